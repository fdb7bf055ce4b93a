/*
 * Opens a one-to-one medication-consultation chat by hosting a SingleChatFragment. onCreate copies
 * the caller's intent extras (peer id, account type, conversation bean, login name and cid) into
 * the fragment's argument bundle, then places the fragment in chat_container_rl. onResume asks the
 * fragment to reload its messages each time the screen comes back.
 */
package com.melnovik.dh.ui.message.activitys;

import android.os.Bundle;
import android.view.View;

import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.chat.beans.ConversationBean;
import com.melnovik.dh.ui.chat.fragments.SingleChatFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 用药咨询会话
 */
@NBSInstrumented
public class UsingMedicationChatActivity extends BaseActivity implements View.OnClickListener {

    protected String chatUserId = "";
    private String loginName = "";

    SingleChatFragment chatFragment;
    private int accountType;
    private ConversationBean conversation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the empty default, and is null when the caller leaves out this extra.
        chatUserId = getIntent().getStringExtra("hxToChatSingleId");
        chatFragment = new SingleChatFragment();
        // Falls back to 1 when the caller sends no account type.
        accountType = getIntent().getIntExtra("appAccountType", 1);
        conversation = (ConversationBean) getIntent().getSerializableExtra("appUserInfo");
        loginName = getIntent().getStringExtra("appUserLoginName");
        Bundle userBundle = new Bundle();
        // The fragment always receives chat type 1 and gets the peer id under the key userId.
        userBundle.putInt("chatType", 1);
        userBundle.putString("userId", chatUserId);

        userBundle.putString("appUserLoginName", loginName);
        userBundle.putBoolean("isMedicationConsultation", true);
        userBundle.putInt("appAccountType", accountType);
        userBundle.putString("appUserLoginCid", getIntent().getStringExtra("appUserLoginCid"));
        if (conversation != null) userBundle.putSerializable("appUserInfo", conversation);
        else userBundle.putSerializable("appUserInfo", null);

        // The same login name goes to the fragment under both appUserLoginName and userName.
        userBundle.putString("userName", loginName);
        chatFragment.setArguments(userBundle);
        // replace swaps out any fragment already in the container, and commit only schedules the
        // transaction.
        getSupportFragmentManager().beginTransaction().replace(com.melnovik.dh.R.id
                .chat_container_rl, chatFragment).commit();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取激活容器界面的布局
     */
    @Override
    protected int getContentLayoutId() {

        return com.melnovik.dh.R.layout.activity_chat_chatroom;
    }

    /**
     * 获取激活头标题界面的布局
     */
    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    /**
     * 刷新聊天消息
     */
    @Override
    protected void onResume() {
        // chatFragment is set in onCreate, so the refresh runs on every resume before the base
        // class resumes.
        if (chatFragment != null) {
            chatFragment.notifyAllMessage();
        }
        super.onResume();
    }

}
