/*
 * Hosts a one-to-one chat by placing a SingleChatFragment in the chat container. onCreate reads
 * the chat partner's id, account type, login name, cid and optional conversation info from the
 * launching intent, packs them into the fragment's arguments and commits it. A receiver for the
 * refresh_chatmsg broadcast, like onResume, tells the fragment to reload all messages. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.melnovik.dh.ui.chat.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.chat.beans.ConversationBean;
import com.melnovik.dh.ui.chat.fragments.SingleChatFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 聊天室对话界面
 * 
 */
@NBSInstrumented
public class SingleChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 单聊的用户名称
     */
    private String                                           loginName          = "";

    /**
     * 单聊用户id
     */
    protected String                                         chatUserId         = "";
    /**
     * 单聊碎片
     */
    SingleChatFragment                                       fragment;

    /**
     * 用户相关信息
     */
    private ConversationBean                                 conversationInfo;
    /**
     * 账号类型
     */
    private int                                              accountType;

    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate registered.
     */
    public BroadcastReceiver                                 receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取对话对象id

        loadIntentExtras(getIntent());
        // 加载聊天碎片
        loadChatFragment();
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only the refresh action is registered, so this check matches every broadcast the
                // filter lets through.
                if (action.equals("com.melnovik.dh.refresh_chatmsg")) {
                    refreshMessages();
                }
            }
        };
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.melnovik.dh.refresh_chatmsg");
        // Registered after the fragment is created and committed, so a refresh broadcast always
        // finds a fragment to notify.
        registerReceiver(receiver, intent);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base activity gets the click; only the trace calls are added here.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 加载参数(从intent里读取).
     */
    private void loadIntentExtras(Intent intent) {
        if (intent != null) {
            chatUserId = getIntent().getStringExtra("hxToChatSingleId");
            // The fragment is created only here, so this method must run before loadChatFragment,
            // which calls setArguments on it.
            fragment = new SingleChatFragment();
            // A missing account-type extra gives 0.
            accountType = getIntent().getIntExtra("appAccountType", 0);
            conversationInfo = (ConversationBean) getIntent().getSerializableExtra("appUserInfo");
            loginName = getIntent().getStringExtra("appUserLoginName");
        }
    }

    /**
     * 封装参数并加载单聊碎片.
     */
    private void loadChatFragment() {
        Bundle bundle = new Bundle();
        // chatType 1 is the value this activity always sends for the single-chat mode.
        bundle.putInt("chatType", 1);
        bundle.putString("userId", chatUserId);
        bundle.putString("appUserLoginName", loginName);
        bundle.putInt("appAccountType", accountType);
        bundle.putString("appUserLoginCid", getIntent().getStringExtra("appUserLoginCid"));
        // Both branches write the appUserInfo key, so the fragment's arguments always contain it,
        // holding null when the intent had no conversation info.
        if (conversationInfo != null) {
            bundle.putSerializable("appUserInfo", conversationInfo);
        }
        else {
            bundle.putSerializable("appUserInfo", null);
        }
        // userName gets the same value as appUserLoginName.
        bundle.putString("userName", loginName);
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container_rl, fragment).commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chat_chatroom;
    }

    @Override
    protected int getHeadLayoutId() {
        // Returning 0 for the head layout means no header view is supplied.
        return 0;
    }

    @Override
    protected void onResume() {
        // Refreshes messages each time the activity returns to the foreground, before the base
        // class's onResume runs.
        if (fragment != null) {
            fragment.notifyAllMessage();
        }
        super.onResume();
    }

    public void refreshMessages() {
        if (fragment != null) {
            fragment.notifyAllMessage();
        }
    }

    /**
     * 销毁接收器
     */
    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();

    }

}
