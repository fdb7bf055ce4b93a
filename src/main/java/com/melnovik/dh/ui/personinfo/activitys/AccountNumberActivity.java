/*
 * Runs the account-management screen, which lets the user open the password and phone screens, log
 * out, and bind or unbind a WeChat login. On create it asks UserInfoPresenter for the user's
 * profile; AccountInfoListener then reads the stored UserInfo and sets isBound and the status
 * label from its union id. Tapping the WeChat row either offers to unbind or, when WeChat is
 * installed, opens a confirm dialog that starts ShareSDK authorization. The SDK callbacks post
 * messages to the handler, which stores the union id on success and calls sendBindRequest.
 * BindCallback then turns the server message code into isBound, the label and an alert, so
 * isBound, unionId and operateType are shared by all of these paths.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.checkserver.CheckServerUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.ForgetPwdActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.SimpleCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.UserInfoPresenter;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.AccountNumberCallback;
import com.melnovik.dh.ui.personinfo.activitys.presenters.AccountNumberRequester;
import com.melnovik.dh.ui.personinfo.beans.request.AccountNumberReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.AccountNumberRespBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 账户管理界面
 */
@NBSInstrumented
public class AccountNumberActivity extends BaseActivity implements View.OnClickListener,
        PlatformActionListener {
    @ViewInject(R.id.updatePwdLayout)
    private LinearLayout updatePwdLayout;
    @ViewInject(R.id.phoneNumLayout)
    private LinearLayout phoneNumLayout;
    @ViewInject(R.id.phoneNumTxt)
    private TextView phoneNumTxt;
    @ViewInject(R.id.weChat_loginLayout)
    private LinearLayout weChatLoginLayout;
    @ViewInject(R.id.editLogin)
    private Button editLogin;
    /**
     * 返回按钮
     */
    @ViewInject(R.id.back)
    private LinearLayout backLayout;
    @ViewInject(R.id.loginTxt)
    private TextView loginTxt;
    /**
     * Created again in AccountInfoListener.onRefresh each time the profile request succeeds.
     */
    UserInfoDao userInfoDao;
    private UserInfo userInfo;

    private Context mContext;
    private String className;
    /**
     * 账号管理api请求类
     */
    private AccountNumberRequester accountPresenter;
    /**
     * Decides whether a tap on the WeChat row offers unbinding or authorization; it is set from
     * the stored union id and from each bind or unbind result.
     */
    private Boolean isBound = false;
    /**
     * Sent as the WeChat id by sendBindRequest; it is filled from the stored profile and from the
     * platform database after authorization.
     */
    private String unionId = "";
    /**
     * Set to 1 before a bind request and to 2 before an unbind request; sendBindRequest copies it
     * into the request body.
     */
    private int operateType;
    /**
     * Keeps a second authorization dialog from opening; it is set after the dialog call and
     * cleared by the dialog's onShow or by the reset timer.
     */
    private boolean authPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = AccountNumberActivity.this;
        // ShareSDK is initialized here, before any WeChat authorization can start from a click.
        ShareSDK.initSDK(mContext);
        setTitleText("账号管理");
        // className must be set before requestUserInfo and sendBindRequest run, because both pass
        // it to their presenters.
        className = AccountNumberActivity.class.getSimpleName();
        initViews();
        requestUserInfo();
    }

    private void initViews() {
        // The requester reports bind and unbind results to a BindCallback, which updates isBound,
        // the label and the alerts.
        accountPresenter = new AccountNumberRequester(mContext, new BindCallback());
        phoneNumLayout.setOnClickListener(this);
        updatePwdLayout.setOnClickListener(this);
        weChatLoginLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        editLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole switch, so every branch is recorded as
        // one click event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.updatePwdLayout:
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            case R.id.phoneNumLayout:
                startActivity(new Intent(mContext, UpdatePhoneActivity.class));
                break;
            case R.id.weChat_loginLayout:
                // An already bound account only gets the unbind dialog; the unbound path first
                // checks that the WeChat package is installed.
                if (isBound) {
                    showUnbindDialog();
                } else {
                    if (isPackageInstalled(mContext, "com.tencent.mm")) {
                        // The flag is set only after the dialog call, so a repeat tap made before
                        // the flag is cleared opens no second dialog.
                        if (!authPending) {
                            showWechatAuthDialog();
                            authPending = true;
                        }
                        // Resets authPending after 3000 ms, so a dialog that never appeared does
                        // not block later taps.
                        scheduleAuthPendingReset();
                    } else {
                        showInstallWechatDialog();
                    }
                }
                break;
            case R.id.editLogin:
                // Hides the button, sets LoginActivity.sLoginFlag before starting the login
                // screen, then stops the server check and logs the session out.
                editLogin.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, LoginActivity.class);
                LoginActivity.sLoginFlag = true;
                startActivity(intent);
                CheckServerUtil.getCheckServerUtilInstance(AcaApplication.getInstance().getApplicationContext()).stopCheck();
                AcaApplication.getInstance().logout2(mContext);
                break;
            case R.id.back: //返回
                exitPage();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Each call creates a new Timer whose single task clears authPending 3000 ms later on the
     * timer's own thread, whether or not a dialog appeared.
     */
    public void scheduleAuthPendingReset() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                authPending = false;
            }
        };
        timer.schedule(task, 3000);
    }

    /**
     * Offers to open the app-market page for the package; if no activity can handle the market
     * URI, startActivity throws and a toast says no market app is installed.
     */
    private void showInstallWechatDialog() {
        DialogUtils.showTwoButtonDialog(mContext, new DialogTip(mContext) {
            @Override
            public String getTitle() {
                return "尚未安装微信\n无法使用微信登录";
            }

            @Override
            public String getCancelText() {
                return "知道了";
            }

            @Override
            public String getConfirmText() {
                return "安装微信";
            }

            @Override
            public void onShow() {
                super.onShow();
            }

            @Override
            public void onClick() {
                try {
                    Uri uri = Uri.parse("market://details?id=com.tencent.mm");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(AccountNumberActivity.this.context, "您没有安装应用市场", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks the user to confirm opening WeChat. Confirming registers this activity as the platform
     * listener and starts authorization, whose result arrives in onComplete, onError or onCancel.
     */
    private void showWechatAuthDialog() {
        DialogUtils.showTwoButtonDialog(mContext, new DialogTip(mContext) {
            @Override
            public String getTitle() {
                return "\n" + "「晨星医伴」想要打开「微信」" + "\n";
            }

            @Override
            public String getCancelText() {
                return "取消";
            }

            @Override
            public String getConfirmText() {
                return "打开";
            }

            @Override
            public void onShow() {
                super.onShow();
                authPending = false;
            }

            @Override
            public void onClick() {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(AccountNumberActivity.this);
                wechat.authorize();
            }
        });
    }

    /**
     * Confirming sets operateType to 2 and sends the request with the current unionId, so the
     * unbind uses whichever id was last loaded or authorized.
     */
    private void showUnbindDialog() {
        DialogUtils.showTwoButtonTitleDialog(mContext, new DialogTip(mContext) {
            @Override
            public String getTitle() {
                return "解除后将无法使用微信登录此账号";
            }

            @Override
            public String getHint() {
                return "解除绑定";
            }

            @Override
            public String getCancelText() {
                return "暂不解除";
            }

            @Override
            public String getConfirmText() {
                return "解除绑定";
            }

            @Override
            public void onShow() {
                super.onShow();
            }

            @Override
            public void onClick() {
                operateType = 2;
                sendBindRequest();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the shown number follows the session's account name whenever
        // the screen comes back to the front.
        phoneNumTxt.setText(UserSession.getAccountName(mContext));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_number;
    }

    /**
     * 判断是否安装目标应用
     *
     * @param context     上下文
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        // Collects every installed package name and checks it for membership; a null list gives
        // false. For example, with packages a and b installed, asking for c returns false.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<String> installedPackageNames = new ArrayList<String>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                installedPackageNames.add(installedPackages.get(i).packageName);
            }
        }
        return installedPackageNames.contains(packageName);
    }


    /**
     * Processes the SDK results in handleMessage. arg1 picks the case, matching the values set by
     * the callbacks: 1 for onComplete, 2 for onError and 3 for onCancel. The what field is 2 for
     * all three and is not read here.
     */
    @SuppressLint("HandlerLeak")
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1:
                    final Platform platform = (Platform) msg.obj;
                    platform.getDb().getUserName();
                    platform.getDb().getUserIcon();
                    // The union id read from the platform database becomes the id that is sent,
                    // and operateType 1 marks the request as a bind.
                    unionId = platform.getDb().get("unionid");
                    operateType = 1;
                    sendBindRequest();
                    break;
                case 2:
                    // Error and cancel both mark the account unbound, but only cancel also resets
                    // the label text and colour.
                    isBound = false;
                    Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    isBound = false;
                    loginTxt.setText("未绑定");
                    loginTxt.setTextColor(getResources().getColor(R.color.color_DA4800));
                    Toast.makeText(mContext, "取消授权登录", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Wraps the authorized platform in a message with arg1 set to 1, so the union-id read and
        // the bind request run inside handleMessage rather than in this callback.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        if (platform.getName().equals(Wechat.NAME)) {
        }

        handler.sendMessage(msg);
    }


    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Passes the throwable as obj with arg1 set to 2; the handler only shows a toast and does
        // not read it.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Posts arg1 3, which makes the handler reset the label to unbound and show a cancel
        // toast.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        handler.sendMessage(msg);
    }

    /**
     * The result arrives in AccountInfoListener.onRefresh, which takes the bound state from the
     * local database rather than from the response object.
     */
    public void requestUserInfo() {
        new UserInfoPresenter(mContext, new AccountInfoListener())
                .requestSelfInfo(className);
    }

    private void sendBindRequest() {
        // Shows the progress dialog first, and every BindCallback outcome dismisses it. unionId
        // and operateType must already be set, because their current values go into the request
        // with the session account and the account-type constant.
        showAlertDialog();
        AccountNumberReqBean accountNumberReqBean = new AccountNumberReqBean();
        // JsonDataBean is an inner class of the request bean, so it has to be created through the
        // outer instance.
        AccountNumberReqBean.JsonDataBean jsonDataBean = accountNumberReqBean.new JsonDataBean();
        jsonDataBean.setAccount(UserSession.getAccountName(mContext));
        jsonDataBean.setAccountType(AppConstants.ACCOUNT_TYPE);
        jsonDataBean.setWebchatOpenId(unionId);
        jsonDataBean.setOperateType(operateType);
        accountNumberReqBean.setJsonData(jsonDataBean);
        accountPresenter.bindWebChatId(mContext, className, accountNumberReqBean);
    }


    /**
     * 微信绑定/解绑结果回调
     */
    public class BindCallback implements AccountNumberCallback {

        /**
         * Maps the response message code to a state: BS394 and BE302 leave the account bound,
         * while BS395, BE301 and BE304 leave it unbound. Any other code only dismisses the dialog
         * and changes nothing else.
         */
        @Override
        public void onAccountNumber(AccountNumberRespBean accountNumberRespBean) {
            dismissAlertDialog();
            String msgCode = accountNumberRespBean.getResultJson().getMsgCode();
            if (msgCode.equals("BS394")) {
                isBound = true;
                loginTxt.setText("已绑定");
                loginTxt.setTextColor(getResources().getColor(R.color.workbench_accept_apply_color));
                Alert.getInstance(mContext).showSuccess("绑定成功");

            } else if (msgCode.equals("BE301")) {
                isBound = false;
                loginTxt.setText("未绑定");
                loginTxt.setTextColor(getResources().getColor(R.color.color_DA4800));
                Alert.getInstance(mContext).showFailure("绑定失败");

            } else if (msgCode.equals("BS395")) {
                isBound = false;
                Alert.getInstance(mContext).showSuccess("解绑成功");
                loginTxt.setText("未绑定");
                loginTxt.setTextColor(getResources().getColor(R.color.color_DA4800));

            } else if (msgCode.equals("BE302")) {
                isBound = true;
                Alert.getInstance(mContext).showFailure("解绑失败");
                loginTxt.setText("已绑定");
                loginTxt.setTextColor(getResources().getColor(R.color.workbench_accept_apply_color));

            } else if (msgCode.equals("BE304")) {
                isBound = false;
                loginTxt.setText("未绑定");
                loginTxt.setTextColor(getResources().getColor(R.color.color_DA4800));

                // BE304 gets a one-button dialog instead of an alert, and its confirm handler is
                // empty.
                DialogUtils.showOneButtonDialog(mContext, new DialogTip(mContext) {
                    @Override
                    public String getTitle() {
                        return "绑定失败\n" + "该微信已绑定其他手机号";
                    }

                    @Override
                    public String getConfirmText() {
                        return "好的";
                    }

                    @Override
                    public void onClick() {
                    }
                });
            }
        }

        @Override
        public void onFail(String msg) {
            // Network and system failures dismiss the dialog and show a generic message; isBound
            // and the label keep their previous values.
            dismissAlertDialog();
            Alert.getInstance(context)
                    .showFailure(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int sysCode, String errMsg) {
            dismissAlertDialog();
            Alert.getInstance(context)
                    .showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

    /**
     * 用户信息请求回调
     */
    public class AccountInfoListener extends SimpleCallBack {

        @Override
        public void onRefresh() {
            // Reads the first stored user row and writes it back. A non-empty union id counts as
            // bound, and a null or empty id gives the unbound text and colour. The id is also kept
            // in unionId for a later unbind.
            userInfoDao = new UserInfoDao(mContext);
            userInfo = userInfoDao.findFirst();
            userInfoDao.updateUser(userInfo);
            unionId = userInfo.getWebchatUnionId();
            if (unionId != null && unionId.length() > 0) {
                isBound = true;
                loginTxt.setText("已绑定");
                loginTxt.setTextColor(getResources().getColor(R.color.workbench_accept_apply_color));
            } else {
                isBound = false;
                loginTxt.setText("未绑定");
                loginTxt.setTextColor(getResources().getColor(R.color.color_DA4800));
            }
        }

        @Override
        public void onFail(String msg) {
            // A failed profile request shows a message but leaves isBound and the label as they
            // were.
            Alert.getInstance(AccountNumberActivity.this.context)
                    .showFailure(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int sysCode, String errMsg) {
            Alert.getInstance(AccountNumberActivity.this.context)
                    .showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

}
