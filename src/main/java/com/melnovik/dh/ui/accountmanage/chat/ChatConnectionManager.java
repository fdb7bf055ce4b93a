/*
 * Lazily created singleton that registers an Easemob chat connection listener. On disconnect,
 * error -1023 is ignored. Error -1014 starts a CheckServerUtil check built from the session
 * account, the account type, app code "cim" and the digest key. That check is stopped as soon as
 * its first result arrives. On connect, the listener logs the event and marks the chat app as
 * initialised.
 */
package com.melnovik.dh.ui.accountmanage.chat;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.util.NetUtils;
import com.melnovik.common.network.checkserver.CheckCallBack;
import com.melnovik.common.network.checkserver.CheckServerReqBean;
import com.melnovik.common.network.checkserver.CheckServerUtil;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.utils.UserSession;

public class ChatConnectionManager {

    private static ChatConnectionManager instance;

    public static ChatConnectionManager getInstance() {
        if (instance == null) {
            instance = new ChatConnectionManager();
        }

        return instance;
    }

    /**
     * 注册聊天连接监听，断开错误码为 -1014 时检查服务器
     */
    public void registerConnectionListener() {
        // Each call adds a new listener and nothing here removes it, so calling this twice
        // delivers every event twice.
        EMChatManager.getInstance().addConnectionListener(new EMConnectionListener() {

            @Override
            public void onDisconnected(int error) {
                if (error != -1023) {
                    if (error == -1014) {
                        CheckServerReqBean checkServerReqBean = new CheckServerReqBean();
                        checkServerReqBean.setAccount(UserSession.getAccountName(AcaApplication.getInstance().getApplicationContext()));
                        checkServerReqBean.setAccountType(AppConstants.ACCOUNT_TYPE);
                        checkServerReqBean.setAppCode("cim");
                        checkServerReqBean.setDigestRole("YOUR_DIGEST_KEY");
                        // The util is fetched from the application context both here and in the
                        // result callback, and that one instance is started and then stopped.
                        CheckServerUtil.getCheckServerUtilInstance(AcaApplication.getInstance().getApplicationContext()).startCheck(checkServerReqBean, new CheckCallBack() {
                            @Override
                            public void checkResult(boolean isLive) {
                                // isLive is never read: any result, live or not, just stops the
                                // check.
                                CheckServerUtil.getCheckServerUtilInstance(AcaApplication.getInstance().getApplicationContext()).stopCheck();
                            }
                        });
                    } else if (NetUtils.hasNetwork(AcaApplication.getInstance())) {
                    }
                }
            }

            @Override
            public void onConnected() {
                CMLog.e("ChatUtils", "onConnected");
                // setAppInited runs on every connect, including reconnects.
                EMChat.getInstance().setAppInited();
            }
        });
    }

}
