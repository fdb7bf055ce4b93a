/*
 * Shows a group's chat records: after super.onCreate, initChatRecord sets the title and places a
 * ChatRecordFragment built from the intent extras.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.os.Bundle;

import com.easemob.easeui.ui.EaseChatFragment;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patientcourse.fragments.ChatRecordFragment;

/**
 * 类描述：聊天记录
 */
public class ChatRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initChatRecord();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chat_record;
    }

    /**
     * Sets the title from the "officeDocName" extra and puts a chat fragment into
     * frame_chat_record_container.
     */
    private void initChatRecord() {

        String officeDocName = getIntent().getStringExtra("officeDocName");

        setTitleText(officeDocName);

        ChatRecordFragment ReportFragment = new ChatRecordFragment();
        Bundle bundle = new Bundle();
        // The fragment gets chatType 2, the "groupId" extra under the key userId, and the HISTORY
        // group type.
        bundle.putInt("chatType", 2);
        bundle.putString("userId", getIntent().getStringExtra("groupId"));
        bundle.putInt("group_type", EaseChatFragment.GroupType.HISTORY.getType());
        ReportFragment.setArguments(bundle);
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes any fragment already in the container before adding this one. commit
        // schedules the transaction rather than running it at once.
        fragmentManager.beginTransaction().replace(R.id.frame_chat_record_container, ReportFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
