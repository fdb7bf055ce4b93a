/*
 * Chat screen for a single conversation, built on the library chat fragment with its title bar
 * hidden. It adds a quick-reply item to the input's extend menu, and a tap on that item is
 * forwarded to the host activity if the activity implements OfficeDataCallBack.
 */
package com.melnovik.dh.ui.office.fragments;

import android.os.Bundle;
import android.view.View;

import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.widget.EaseChatExtendMenu;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.office.activitys.callback.OfficeDataCallBack;

public class OfficeSingleChatFragment extends EaseChatFragment implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

    /**
     * Host activity, set in onViewCreated only when it implements OfficeDataCallBack; it stays
     * null otherwise, so quick-reply taps are then ignored.
     */
    private OfficeDataCallBack quickReplyHelper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideTitleBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 宿主Activity负责处理快捷回复
        if (getActivity() instanceof OfficeDataCallBack) {
            quickReplyHelper = (OfficeDataCallBack) getActivity();
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        //use the menu in base class
        inputMenu.registerExtendMenuItem(R.string.offices_quick_reply_string, R.drawable.btn_kuaijiehuifu, 3, this);
    }

    @Override
    public void onClick(int id, View view) {
        switch (id) {
            case 3:
                if (quickReplyHelper != null) {
                    quickReplyHelper.onQuickReply();
                }
                break;
            default:
                break;
        }
    }


}
