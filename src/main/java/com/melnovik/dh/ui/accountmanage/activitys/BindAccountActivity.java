/*
 * Links a WeChat identity, passed in through the launching intent, to a phone number proven by an
 * SMS code, then logs the user in with the result. The send-code button checks the number,
 * requests a code and starts a countdown on the button. The confirm button checks number and code,
 * then fetches the WeChat head image, saves it locally and uploads it, so the bind request can
 * carry the uploaded URL. A failure anywhere on that image path still binds, but with an empty
 * photo URL. The bind reply's message code chooses between a dialog, an error, or onBindSuccess,
 * which stores the user, redirects, closes login screens, broadcasts login success and finishes
 * this screen.
 */
package com.melnovik.dh.ui.accountmanage.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.FileUtil;
import com.melnovik.common.util.HttpUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.wantu_ali.FileUploadUtils;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.callback.LoginWeChatCallback;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.CountdownThread;
import com.melnovik.dh.ui.accountmanage.activitys.login.WeChatPresenter;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.BindAccountLoginReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.GetVerifyCodeReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.LoginResBean;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ErrorMessageUtil;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Stack;

/**
 * Description： 微信绑定
 */
@NBSInstrumented
public class BindAccountActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.bind_phone_edt)
    private EditText phoneEdit;

    @ViewInject(R.id.bind_sms_verification_edt)
    private EditText smsCodeEdit;

    @ViewInject(R.id.bind_getsms_iv)
    private TextView getSmsView;

    @ViewInject(R.id.bind_account_confirm_btn)
    private Button confirmButton;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.login_error_hint_tv)
    private TextView errorHintView;

    /**
     * WeChat identifier from the "webchatUnionId" extra; it is sent as the bind request's
     * webchatOpenId. If the intent lacks the extra, getStringExtra returns null and replaces this
     * empty default.
     */
    private String unionId = "";

    /**
     * URL of the WeChat head image, read from the "wechatHeadImg" extra and fetched only after the
     * confirm button passes validation.
     */
    private String headImgUrl = "";

    /**
     * Computed once per activity instance, so repeated confirm attempts in the same screen save
     * and upload under the same file name.
     */
    private String headImgName = System.currentTimeMillis() + "_wechatimghead";

    private Context context;

    private String tag;

    /**
     * Holds the most recent verify-code request; each send-code click replaces it.
     */
    private GetVerifyCodeReqBean verifyCodeReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            unionId = intent.getStringExtra("webchatUnionId");
            headImgUrl = intent.getStringExtra("wechatHeadImg");
        }

        this.isEnabled = false;
        initViews();
        initListeners();
    }

    private void initListeners() {

        getSmsView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_bind_account;
    }

    /**
     * Prefills the phone field in priority order: the logged-in session account, else the
     * "user_account" extra, else the temporary account kept in UserPreferences.
     */
    private void initViews() {
        context = BindAccountActivity.this;
        tag = BindAccountActivity.class.getSimpleName();
        titleView.setText(getResources().getString(R.string.bind_account_tips_str));
        if (UserSession.isLoggedIn(context)) {
            phoneEdit.setText(UserSession.getAccountName(context));
        } else {
            String account = getIntent().getStringExtra("user_account");
            if (account != null) {
                phoneEdit.setText(account);
            } else {
                UserPreferences userPreferences = new UserPreferences(BindAccountActivity.this);
                phoneEdit.setText(userPreferences.getUserAccountTemp());
            }
        }
    }

    /**
     * 启动短信验证码倒计时
     *
     * void
     */
    public void startSmsCountdown() {
        // The countdown thread drives getSmsView between the two given colours, throttling repeat
        // code requests from the button.
        new CountdownThread(getSmsView, getResources().getColor(R.color.color_00AFF0),
                getResources().getColor(R.color.common_inputdivider_color)).start();
    }

    /**
     * 输入的有效性判断
     *
     * @return boolean
     */
    private boolean checkInput() {
        // Checks run in order and only the first failing one writes its message to errorHintView.
        // For example, a 10-digit number shows the phone-length message even if the code is also
        // empty. Success requires exactly 11 characters of phone and exactly 4 of code, and clears
        // the hint.
        boolean isValid = false;
        if (StringUtil.isEmpty(phoneEdit.getText().toString())) {
            errorHintView.setText(getResources().getString(R.string.forgetpwd_phone_error_string));

        } else if (phoneEdit.getText().toString().length() != 11) {
            errorHintView.setText(getResources().getString(R.string.forgetpwd_phonemunerror_string));

        } else if (StringUtil.isEmpty(smsCodeEdit.getText().toString())) {
            errorHintView.setText(getResources().getString(R.string.forgetpwd_sms_verification_error_string));

        } else if (smsCodeEdit.getText().toString().length() != 4) {
            errorHintView.setText(getResources().getString(R.string.forgetpwd_sms_error_string));

        } else {
            errorHintView.setText("");
            isValid = true;
        }
        return isValid;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Every early return below calls onClickEventExit itself, pairing with this enter call,
        // because it skips the exit call at the end of the method.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {

            //          获取验证码
            case R.id.bind_getsms_iv:

                // The send-code path checks only the phone number; the SMS code field is not
                // needed yet.
                if (StringUtil.isEmpty(phoneEdit.getText().toString())) {

                    errorHintView.setText(getResources().getString(R.string.forgetpwd_phone_error_string));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                } else if (phoneEdit.getText().toString().length() != 11) {

                    errorHintView.setText(getResources().getString(R.string.forgetpwd_phonemunerror_string));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                if (!HttpUtils.isNetworkConnected(context)) {

                    Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
                    NBSEventTraceEngine.onClickEventExit();
                    return;

                }
                errorHintView.setText("");

                // The dialog is opened before the request so VerifyCodeCallback can dismiss it.
                // The countdown starts right away, without waiting for the server's reply.
                showAlertDialog();

                requestVerifyCode();

                startSmsCountdown();

                break;

            /**
             *    确认绑定
             */
            case R.id.bind_account_confirm_btn:

                // On invalid input checkInput has already set the hint text, so nothing else
                // happens here.
                if (checkInput()) {

                    if (!HttpUtils.isNetworkConnected(context)) {

                        Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    showAlertDialog();

                    // Binding does not start here directly: it is triggered from the image-load
                    // and upload callbacks, each of which ends in bindAccount.
                    loadWechatHead();

                }

                break;

        }
        // Reached for both buttons and any other id, so BaseActivity still handles the click after
        // the cases above.
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 向平台绑定手机号
     */
    private void bindAccount(String url) {

        // Receives either the uploaded head-image URL or an empty string when loading or uploading
        // failed. The request pairs the typed phone and code with the WeChat id, and the reply is
        // handled by BindAccountCallback.
        BindAccountLoginReqBean bindAccountLoginReqBean = new BindAccountLoginReqBean();
        BindAccountLoginReqBean.JsonData jsonData = new BindAccountLoginReqBean.JsonData();

        jsonData.setAccount(phoneEdit.getText().toString());
        jsonData.setVerifyCode(smsCodeEdit.getText().toString());
        jsonData.setAccountType(AppConstants.ACCOUNT_TYPE);
        jsonData.setWebchatOpenId(unionId);
        jsonData.setLoginType(3);
        jsonData.setPhoto(url);
        bindAccountLoginReqBean.setJsonData(jsonData);

        new WeChatPresenter(context, new BindAccountCallback()).bindAccountLogin(tag, bindAccountLoginReqBean);
    }

    /**
     * 获取手机验证码
     */
    private void requestVerifyCode() {

        // The code is requested for the number currently typed, which may differ from the one
        // later submitted with confirm.
        verifyCodeReq = new GetVerifyCodeReqBean();
        GetVerifyCodeReqBean.JsonData jsonData = verifyCodeReq.new JsonData();
        jsonData.setCellPhone(phoneEdit.getText().toString());
        jsonData.setBizCode("user_register");
        verifyCodeReq.setJsonData(jsonData);
        verifyCodeReq.setAccount(phoneEdit.getText().toString());

        new AccountPresenter(context, new VerifyCodeCallback()).getVerifyCode(tag, verifyCodeReq);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Description： 验证码获取
     */
    public class VerifyCodeCallback extends AccountCallBack {

        /*
         * (non-Javadoc)
         *
         * @see com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack
         * #onEmptyResult()
         */
        @Override
        public void onEmptyResult() {
            // Keeps the base empty-result handling and additionally closes the dialog opened
            // before the request.
            super.onEmptyResult();
            dismissAlertDialog();
        }

        @Override
        public void onFail(String message) {

            dismissAlertDialog();
            Alert.getInstance(context).showWarning(
                    context.getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errcode, String errmsg) {

            dismissAlertDialog();

            Alert.getInstance(context).showFailure(
                    getResources().getString(R.string.operate_failed_operate_later));
        }

    }

    // 绑定手机号码
    class BindAccountCallback extends LoginWeChatCallback {

        @Override
        public void handleLoginResult(LoginResBean resBean) {

            dismissAlertDialog();

            // Each branch below is chosen by exact string match on this code. Codes not listed
            // fall through to a mapped message in the hint field.
            String msgcode = resBean.getResultJson().getMsgCode();

            // Shows a one-button dialog telling the user this phone is already bound to another
            // WeChat account and asking for a different number. Its onClick does nothing, and
            // isAutoDismiss returning true closes it.
            if (msgcode.equals("BE303")) {

                dismissAlertDialog();

                DialogUtils.showOneButtonTitleDialog(context, new DialogTip(context) {
                    @Override
                    public String getHint() {

                        return "该手机已绑定其他微信号";
                    }

                    @Override
                    public String getTitle() {

                        return "请更换手机号";
                    }

                    @Override
                    public String getConfirmText() {

                        return "好的";
                    }

                    @Override
                    public boolean isAutoDismiss() {

                        return true;
                    }

                    @Override
                    public void onClick() {

                    }
                });

            } else if (msgcode.equals("BS394")) {

                Alert.getInstance(context).showSuccess("绑定成功");

                // Both this code and BS106 lead to onBindSuccess; only this one shows the "绑定成功"
                // success message first.
                onBindSuccess(resBean.getResultJson().getData());

            } else if (msgcode.equals("BE301")) {

                Alert.getInstance(context).showFailure("绑定失败");

            } else if (msgcode.equals("BS106")) {

                onBindSuccess(resBean.getResultJson().getData());

            } else {
                // The hint text under the form is reused for server-side errors, so the user sees
                // them next to the inputs.
                errorHintView.setText(ErrorMessageUtil.getErrorMessage(resBean.getResultJson().getMsgCode()));
            }
        }

        @Override
        public void onFail(String message) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errcode, String errmsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

    /**
     * Persists the returned user to the local database and to UserPreferences. It also sets the
     * static UserSession id and account, so later screens see a logged-in user.
     */
    public void onBindSuccess(UserInfo userInfo) {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.insertUser(userInfo);

        UserPreferences uPreferences = new UserPreferences(context);
        uPreferences.setUserAccount(userInfo.getAccount());
        uPreferences.setUserAccountTemp(userInfo.getAccount());
        uPreferences.setUserName(userInfo.getUserName());
        uPreferences.setCid(userInfo.getCid());
        // UserSession's static fields are filled alongside the preferences, so code reading either
        // source sees the same account.
        UserSession.userId = userInfo.getCid();
        uPreferences.setLogin(true);
        UserSession.accountName = (userInfo.getAccount());
        uPreferences.setHxUserName(userInfo.getImUserName());
        uPreferences.setHxPasswd(userInfo.getImPasswd());
        uPreferences.setLogin(true);

        // These two marker values are rewritten on every successful bind.
        SharedPreferences sharedPreferencesNewDoctor = context.getSharedPreferences("NewDoctor", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesNewDoctor.edit();
        editor.putString("NewDoctor", "doctor");
        editor.commit();

        SharedPreferences sharedPreferencesNewPatient = context.getSharedPreferences("NewPatient", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferencesNewPatient.edit();
        editor1.putString("NewPatient", "patient");
        editor1.commit();

        // Navigation depends on authentication state and profile completeness. A nonzero state, or
        // state 0 with non-empty name, company and office area, opens HomeFragmentActivity only
        // when LoginActivity.sLoginFlag is set. State 0 with any of those three empty, e.g.
        // company "", always opens PerfectinformationActivity with "Coming" set to "2".
        if (userInfo.getAuthenticateState() != 0) {

            if (LoginActivity.sLoginFlag) {

                Intent intent1 = new Intent(context, HomeFragmentActivity.class);
                startActivity(intent1);

            }

        } else {

            // 存在名字、公司和科室
            if (userInfo.getUserName().length() > 0 && userInfo.getCompany().length() > 0 && userInfo.getOfficeArea().length() > 0) {
                if (LoginActivity.sLoginFlag) {

                    Intent intent1 = new Intent(context, HomeFragmentActivity.class);
                    startActivity(intent1);
                }
            } else {

                Intent intent1 = new Intent(context, PerfectinformationActivity.class);
                intent1.putExtra("Coming", "2");
                startActivity(intent1);
            }
        }

        // 关闭登录页面
        Stack<BaseActivity> activitySet = AcaApplication.getInstance().getActivityStack();
        // Finishes every LoginActivity instance found in the application's activity stack by
        // comparing class names, so back navigation does not return to the login screen.
        for (int i = 0; i < activitySet.size(); i++) {

            String className = LoginActivity.class.getName();

            String className1 = activitySet.get(i).getClass().getName();

            if (className.equals(className1)) {
                activitySet.get(i).finish();
            }
        }

        // Broadcasts login success after the local state above is written, so receivers read the
        // new account.
        Intent localIntent = new Intent(AppConstants.BroadcastActions.ACTION_LOGIN_SUCCESS);
        sendBroadcast(localIntent);

        finish();
    }

    private void loadWechatHead() {
        // The result arrives asynchronously in imageLoadListener; every outcome except a
        // successful load calls bindAccount with an empty URL.
        ImageLoader.getInstance().loadImage(headImgUrl, imageLoadListener);
    }

    // 微信头像加载回调
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String arg0, View arg1) {
        }

        @Override
        public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
            bindAccount("");
        }

        @Override
        public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
            // A completed load can still carry no bitmap, which is treated like a failure.
            if (arg2 == null) {
                bindAccount("");
                return;
            }
            // Clears the head-picture directory of earlier images before this one is written.
            FileUtil.deleteDirectory(FileSystemManager.getWechatHeadPicPath(context));
            saveBitmap(FileSystemManager.getWechatHeadPicPath(context) + headImgName, arg2);

            // Upload starts only after saveBitmap returns; UploadCallback then performs the bind.
            uploadWechatHead();
        }

        @Override
        public void onLoadingCancelled(String arg0, View arg1) {
            bindAccount("");
        }
    };

    /**
     * 保存微信头像到本地
     *
     * @param fileName
     * @param bm
     */
    public void saveBitmap(String fileName, Bitmap bm) {
        try {
            File f = new File(fileName);
            FileOutputStream out = new FileOutputStream(f);
            // Writes JPEG at quality 100. IO errors are only printed, so the later upload runs
            // regardless of whether the file was written.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    class UploadCallback implements UploadListener {

        @Override
        public void onUploadCancelled(UploadTask arg0) {
            dismissLoadingDialog();
            bindAccount("");
        }

        @Override
        public void onUploadComplete(UploadTask arg0) {
            // The URL comes from the finished upload task's result and is passed on as the photo
            // in the bind request.
            String url = arg0.getResult().url;

            CMLog.e("上传url成功", url);
            // The bind request is sent before the local copy is deleted; once the remote URL is
            // known the saved file is no longer needed.
            bindAccount(url);

            FileUtil.deleteDirectory(FileSystemManager.getWechatHeadPicPath(context));
        }

        @Override
        public void onUploadFailed(UploadTask arg0, FailReason arg1) {

            dismissLoadingDialog();
            CMLog.e("上传url失败", "上传url失败");
            // Upload failure, like cancellation, still completes the bind with an empty photo URL.
            bindAccount("");
        }

        @Override
        public void onUploading(UploadTask arg0) {

        }
    }

    private void uploadWechatHead() {
        // Uploads from the head-picture directory under headImgName, the same name saveBitmap
        // used, with UploadCallback receiving the outcome.
        FileUploadUtils.uploadImage(FileSystemManager.getWechatHeadPicPath(context), true, new UploadCallback(), 0, 0, 80, headImgName, context);
    }
}
