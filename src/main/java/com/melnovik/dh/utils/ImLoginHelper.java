/*
 * Starts the CttqMsgService service and logs the current session into the EMChat server. It can
 * also resume JPush and register the stored cid as the push alias. A failed login starts a server
 * check through CheckServerUtil, and when that check reports the server running, login is tried
 * again. A successful login stops the check, loads groups and conversations, and records the login
 * in UserPreferences. All state is static, so callers use the static methods directly.
 */
package com.melnovik.dh.utils;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.melnovik.common.network.checkserver.CheckCallBack;
import com.melnovik.common.network.checkserver.CheckServerReqBean;
import com.melnovik.common.network.checkserver.CheckServerUtil;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.service.CttqMsgService;
import com.melnovik.dh.actions.AppConstants;

public class ImLoginHelper {

    private static ImLoginHelper instance;

    /**
     * Lazily creates one shared instance on the first call; the helper's other methods are static
     * and don't use it.
     */
    public static ImLoginHelper getInstance() {
        if (instance == null) {
            instance = new ImLoginHelper();
        }
        return instance;
    }

    /**
     * Starts the message service before the chat login is requested; loginImChat returns at once
     * and reports only through its callback.
     */
    public static void startImServices() {
        AcaApplication.getInstance().startService(new Intent(AcaApplication.getInstance(), CttqMsgService.class));
        loginImChat();
    }

    public static void resumePushAndRegisterAlias() {
        JPushInterface.resumePush(AcaApplication.getInstance());
        JPushAliasHelper.registerAlias(AcaApplication.getInstance(), new UserPreferences(AcaApplication.getInstance()).getCid());
    }

    public static void startAllServices() {
        startImServices();
        resumePushAndRegisterAlias();

    }

    /**
     * Lets only one server check be started from login failures: onError clears it right after
     * starting the check, and no code in this class sets it back to true.
     */
    static boolean shouldRetryLogin = true;

    public static void loginImChat() {
        CMLog.e("huanxin", "begin login emchat getImUserName is: " + UserSession.getImUserName(AcaApplication.getInstance()));
        // With no logged-in session this does nothing. The credentials are read from UserSession
        // on every call, so a retry uses the current values.
        if (UserSession.isLoggedIn(AcaApplication.getInstance())) {
            EMChatManager.getInstance().login(UserSession.getImUserName(AcaApplication.getInstance()), UserSession.getImPassword(AcaApplication.getInstance()),
                    new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            // Stops any server check started by an earlier failure before loading
                            // local chat data.
                            CheckServerUtil.getCheckServerUtilInstance(AcaApplication.getInstance()).stopCheck();
                            CMLog.e("main", "登陆聊天服务器成功");

                            EMGroupManager.getInstance().loadAllGroups();
                            EMChatManager.getInstance().loadAllConversations();
                            new UserPreferences(AcaApplication.getInstance()).setHxLogin(true);
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            CMLog.d("main", progress + ":" + status);
                        }

                        @Override
                        public void onError(int code, String message) {
                            CMLog.e("main", "登陆聊天服务器失败！" + message);
                            // The check's callback calls loginImChat again when the server is
                            // running, so only the first failure leads to that retry path.
                            if (shouldRetryLogin) {
                                startServerCheck();
                                shouldRetryLogin = false;
                            }
                        }
                    });
        }
    }

    private static void startServerCheck() {
        CheckServerReqBean checkServerReqBean = new CheckServerReqBean();
        checkServerReqBean.setAccount(UserSession.getAccountName(AcaApplication.getInstance()));
        checkServerReqBean.setAccountType(AppConstants.ACCOUNT_TYPE);
        checkServerReqBean.setAppCode("cim");
        checkServerReqBean.setDigestRole("aabbcc112233");
        CheckServerUtil.getCheckServerUtilInstance(AcaApplication.getInstance())
                .startCheck(checkServerReqBean, new CheckCallBack() {
                    @Override
                    public void checkResult(boolean isRunning) {
                        // A false result ends the retry here, and no further login attempt is
                        // made.
                        if (isRunning) {
                            loginImChat();
                        }

                    }
                });

    }

}
