/*
 * Reacts to two forced-offline broadcasts: the action com.melnovik.dh leads to the login-elsewhere
 * dialog, and com.melnovik.dh.disable leads to the account-disabled dialog. Both are ignored when
 * there is no top activity or the top one is WelcomeActivity; otherwise CheckServerUtil's checking
 * is stopped first. Each dialog method returns early when AppConstants.verifyDialogShowing is set,
 * the activity stack is empty, or the top activity is going away. If DialogUtils.currentDialog
 * exists it is shown again; otherwise the method marks the user logged out, clears the session and
 * shows a two-button dialog that does not dismiss itself.
 */
package com.melnovik.dh.broadcast;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.melnovik.common.network.checkserver.CheckServerUtil;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.WelcomeActivity;
import com.melnovik.dh.ui.accountmanage.activitys.ForgetPwdActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;

/**
 * 校验是否已经在服务端强制下线
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class VerifyBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null top activity means there is no screen to host a dialog, so the broadcast is
        // dropped.
        BaseActivity topActivity = AcaApplication.getInstance().getTopActivity();
        if(topActivity != null){

            // The two action tests are separate ifs, but an intent has a single action, so at most
            // one dialog path runs.
            if (TextUtils.equals("com.melnovik.dh", intent.getAction())) {
                // Compared by class name; while WelcomeActivity is on top, neither the stop nor
                // the dialog happens.
                if(!topActivity.getClass().getName().equals(WelcomeActivity.class.getName())){
                    CheckServerUtil.getCheckServerUtilInstance(AcaApplication.getInstance().getApplicationContext()).stopCheck();
                    showLoginElsewhereDialog(context);
                }
            }

            if (TextUtils.equals("com.melnovik.dh.disable", intent.getAction())) {
                if(!topActivity.getClass().getName().equals(WelcomeActivity.class.getName())){
                    CheckServerUtil.getCheckServerUtilInstance(AcaApplication.getInstance().getApplicationContext()).stopCheck();
                    showAccountDisabledDialog(context);
                }
            }

        }
    }

    /**
     * 用户账号已由于安全原因被禁用
     */
    private synchronized void showAccountDisabledDialog(final Context context) {

        // Guards against a dialog already flagged as showing, or an app with no activities left to
        // show one.
        if (AppConstants.verifyDialogShowing
                || (AcaApplication.getInstance().getActivityStack() == null
                || AcaApplication.getInstance().getActivityStack().size() <= 0)) {
            return;
        }
        AppConstants.verifyDialogShowing = false;

        Activity topActivity = AcaApplication.getInstance().getTopActivity();
        // Activity.isDestroyed exists only from API 17, which the class-level TargetApi annotation
        // covers; a dying activity cannot host the dialog.
        if(topActivity.isDestroyed() || topActivity.isFinishing()){
            return;
        }

        // An existing dialog is reused: it is shown again if hidden, and in that case the login
        // flag and session are left as they are.
        if(DialogUtils.currentDialog != null){
            if(!DialogUtils.currentDialog.isShowing()){
                DialogUtils.currentDialog.show();
            }
            return;
        }

        // The login flag and session are cleared before the dialog is built, so the user is logged
        // out whichever button is pressed.
        UserPreferences userPreferences = new UserPreferences(context);
        userPreferences.setLogin(false);
        AcaApplication.getInstance().clearSession(AcaApplication.getInstance().getTopActivity());
        DialogUtils.showTwoButtonTitleDialog(
                AcaApplication.getInstance().getTopActivity(), new DialogTip(AcaApplication.getInstance().getTopActivity()) {

            @Override
            public String getTitle() {
                return "此账号已由于安全原因被禁用，您可以联系客服进行申诉";
            }

            @Override
            public boolean isAutoDismiss() {
                return false;
            }

            @Override
            public String getCancelText() {
                return "退出";
            }

            @Override
            public boolean isCancelable() {
                return false;
            }

            @Override
            public String getConfirmText() {
                return "联系客服";
            }

            @Override
            public String getHint() {
                return "账号禁用";
            }

            @Override
            public void onShow() {
                // This callback logs out via logout2, raises LoginActivity.sLoginFlag, opens
                // LoginActivity in a new task and resets verifyDialogShowing.
                AcaApplication.getInstance().logout2(context);
                LoginActivity.sLoginFlag = true;
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                AppConstants.verifyDialogShowing = false;
            }

            @Override
            public void onClick() {
                // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it,
                // startActivity throws a SecurityException.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_CALL);
                UserPreferences userPreferences = new UserPreferences(context);
                // The number comes from UserPreferences.getServiceNum and is read when the button
                // is used, not when the dialog is built.
                Uri data = Uri.parse("tel:" + userPreferences.getServiceNum());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 异地登录
     */
    private synchronized void showLoginElsewhereDialog(final Context context) {

        // Uses the same guards, reuse of an open dialog and logout steps as the account-disabled
        // path; only the texts and callbacks differ.
        if (AppConstants.verifyDialogShowing
                || (AcaApplication.getInstance().getActivityStack() == null
                || AcaApplication.getInstance().getActivityStack().size() <= 0)) {
            return;
        }
        AppConstants.verifyDialogShowing = false;

        Activity topActivity = AcaApplication.getInstance().getTopActivity();

        if(topActivity.isDestroyed() || topActivity.isFinishing()){
            return;
        }

        if(DialogUtils.currentDialog != null){
            if(!DialogUtils.currentDialog.isShowing()){
                DialogUtils.currentDialog.show();
            }
            return;
        }


        UserPreferences userPreferences = new UserPreferences(context);
        userPreferences.setLogin(false);
        AcaApplication.getInstance().clearSession(AcaApplication.getInstance().getTopActivity());
        DialogUtils.showTwoButtonTitleDialog(
                AcaApplication.getInstance().getTopActivity(), new DialogTip(AcaApplication.getInstance().getTopActivity()) {

                    @Override
                    public String getTitle() {
                        return "您的账号在另一台设备登录，如非本人操作，请及时修改密码";
                    }

                    @Override
                    public boolean isAutoDismiss() {
                        return false;
                    }

                    @Override
                    public String getCancelText() {
                        return "重新登录";
                    }

                    @Override
                    public String getConfirmText() {
                        return "修改密码";
                    }

                    @Override
                    public String getHint() {
                        return "下线通知";
                    }

                    @Override
                    public void onShow() {
                        // Here LoginActivity is started before logout2 runs, the reverse of the
                        // order in the account-disabled callback.
                        Intent intent = new Intent(context, LoginActivity.class);
                        LoginActivity.sLoginFlag = true;
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        AppConstants.verifyDialogShowing = false;

                        AcaApplication.getInstance().logout2(context);
                    }

                    @Override
                    public void onClick() {

                        // Logs out first, then opens ForgetPwdActivity so the user can change the
                        // password.
                        AcaApplication.getInstance().logout2(context);
                        Intent intent = new Intent(context, ForgetPwdActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        AppConstants.verifyDialogShowing = false;

                    }
                });
    }

}
