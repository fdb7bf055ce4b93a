/*
 * Runs the phone-number-and-SMS-code login screen: it prefills the number saved under the
 * temporary account key, lets the user ask for a code, and then submits the number and code. Each
 * request is checked on screen first (number present and exactly 11 characters, plus a code for
 * login), and any problem goes into the inline error text. Code requests go through the presenter,
 * whose LoginCallback only hides the loader. Login requests go through QuicklyLoginRequest with
 * this fragment as the LoginView, so the outcome comes back through handleLoginResult, onFail or
 * onSysFail. On success, saveLoginAndNavigate stores the user locally, broadcasts the login and
 * leaves the activity.
 */
package com.melnovik.dh.ui.accountmanage.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.HttpUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.CommonWebActivity;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.callback.LoginView;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.CountdownThread;
import com.melnovik.dh.ui.accountmanage.activitys.login.QuicklyLoginRequest;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.GetVerifyCodeReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.QuicklyLoginReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.LoginResBean;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.ErrorMessageUtil;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 快捷登录界面
 */
@NBSInstrumented
public class QuicklyLoginFragment extends BaseFragment implements View.OnClickListener, LoginView {

    private View rootView;

    private Context context;
    /**
     * Set in onCreateView to the class's simple name and passed as the tag of both the code
     * request and the login request.
     */
    private String tag;

    /**
     * 账号输入框
     */
    @ViewInject(R.id.login_phoneaccount_edt)
    private EditText phoneEdit;
    /**
     *  验证码输入框
     */
    @ViewInject(R.id.login_security_edt)
    private EditText securityCodeEdit;
    /**
     * 获取验证码
     */
    @ViewInject(R.id.login_getsecurity_iv)
    private TextView securityCodeView;
    /**
     * 登录按钮
     */
    @ViewInject(R.id.login_login_btn)
    private Button loginButton;
    /**
     * Created in onCreateView with a LoginCallback; in this fragment it is used only by
     * sendVerifyCodeRequest.
     */
    AccountPresenter presenter;
    /**
     * 错误提示
     */
    @ViewInject(R.id.login_error_hint_tv)
    private TextView errorHintView;

    /**
     * 手机清除按钮
     */
    @ViewInject(R.id.iv_delete_phone)
    private ImageView clearPhoneView;
    /**
     * 用户协议
     */
    @ViewInject(R.id.regist_agreement_tv)
    private TextView agreementView;

    /**
     * 账号输入框输入监听
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Shows the clear icon only while the number field holds text. INVISIBLE rather than GONE
        // keeps the icon's space in the layout, so the field does not resize as the user types.
        @Override
		public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable)) {
                clearPhoneView.setVisibility(View.INVISIBLE);
            } else {
                clearPhoneView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quicklylogin, container, false);
        // Injection must run before any @ViewInject field is used; every view access below depends
        // on it.
        ViewUtils.inject(this, rootView);
        context = getActivity();
        tag = QuicklyLoginFragment.class.getSimpleName();
        // The watcher is attached before setText, so a prefilled number also shows the clear icon
        // straight away.
        String login_account = new UserPreferences(context).getUserAccountTemp();
        phoneEdit.addTextChangedListener(phoneTextWatcher);
        phoneEdit.setText(new UserPreferences(context).getUserAccountTemp());
        // Moves the cursor to the end of a prefilled number, e.g. a saved 11-character account
        // puts it at index 11; with no saved account the selection is left alone.
        if (!StringUtil.isEmpty(login_account)) {
            phoneEdit.setSelection(login_account.length());
        }
        presenter = new AccountPresenter(context, new LoginCallback());
        agreementView.setOnClickListener(this);
        clearPhoneView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        securityCodeView.setOnClickListener(this);

        return rootView;
    }


    /**
     * 请求验证码
     */
    public void requestVerifyCode() {

        // Checks run in order: empty number first, then length. Only the length is tested, so any
        // 11 characters pass, while a 7-character entry gets the phone-format error.
        if (StringUtil.isEmpty(phoneEdit.getText().toString())) {
            errorHintView.setText(getResources().getString(R.string.regist_phone_null_string));
            errorHintView.setVisibility(View.VISIBLE);
        } else if (phoneEdit.getText().toString().length() != 11) {
            errorHintView.setText(getResources().getString(R.string.regist_phone_error_string));
            errorHintView.setVisibility(View.VISIBLE);
        } else {
            securityCodeEdit.setSelected(true);

            // Without a connection only a failure alert appears and the countdown is not started,
            // so the user can tap again at once.
            if (!HttpUtils.isNetworkConnected(context)) {
                Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
            } else {

                //网络请求
                sendVerifyCodeRequest();
                //验证码倒计时
                new CountdownThread(securityCodeView, getResources().getColor(R.color.color_00AFF0), getResources().getColor(R.color.common_inputdivider_color)).start();
            }
        }
    }

    private void sendVerifyCodeRequest() {

        // Empties the error text but leaves its visibility as it was.
        errorHintView.setText("");
        GetVerifyCodeReqBean request = new GetVerifyCodeReqBean();
        GetVerifyCodeReqBean.JsonData jsonData = request.new JsonData();
        jsonData.setCellPhone(phoneEdit.getText().toString());
        jsonData.setBizCode("user_register");
        request.setJsonData(jsonData);

        // The number is sent twice, as the outer account and as the cellPhone inside the JSON
        // payload.
        request.setAccount(phoneEdit.getText().toString());

        presenter.getVerifyCode(tag, request);
    }


    /**
     * 清除用户输入的电话号码
     */
    public void clearPhoneInput() {
        phoneEdit.setText("");
        phoneEdit.requestFocus();
    }

    public void doLogin() {


        // Same number checks as requestVerifyCode, followed by an empty-code check. The first
        // failing check sets the only message shown.
        if (StringUtil.isEmpty(phoneEdit.getText().toString())) {
            errorHintView.setText(getResources().getString(R.string.login_account_error_string));
            errorHintView.setVisibility(View.VISIBLE);
        } else if (phoneEdit.getText().toString().length() != 11) {
            errorHintView.setText(getResources().getString(R.string.regist_phone_error_string));
            errorHintView.setVisibility(View.VISIBLE);

        } else if (StringUtil.isEmpty(securityCodeEdit.getText().toString())) {
            errorHintView.setText(getResources().getString(R.string.forgetpwd_sms_verification_error_string));
            errorHintView.setVisibility(View.VISIBLE);
        } else {
            errorHintView.setText("");
            // The loading indicator shown here is hidden on every outcome: handleLoginResult,
            // onFail and onSysFail each call dismissLoadingDialog.
            showLoadingDialog();
            QuicklyLoginRequest login = new QuicklyLoginRequest(context, QuicklyLoginFragment.this);
            QuicklyLoginReqBean quicklyLoginReq = new QuicklyLoginReqBean();
            quicklyLoginReq.setAccount(phoneEdit.getText().toString());
            QuicklyLoginReqBean.JsonData jsonData = quicklyLoginReq.new JsonData();
            jsonData.setAccount(phoneEdit.getText().toString());
            jsonData.setVerifyCode(securityCodeEdit.getText().toString());
            // Login type 1 is sent as a fixed value; this screen never sends another.
            jsonData.setLoginType(1);
            quicklyLoginReq.setJsonData(jsonData);

            // The result comes back through this fragment's LoginView methods, because the
            // fragment was passed to QuicklyLoginRequest as the view.
            login.quicklyLogin(tag, quicklyLoginReq);
        }

    }

    @Override
    public void handleLoginResult(LoginResBean bean) {
        // Three outcomes: result code 100 with message code BS106 saves the session and navigates;
        // 100 with any other message code shows that code's mapped text inline; any other result
        // code shows a service-error alert.
        int resultCode = bean.getResultCode();
        if (resultCode == 100) {
            if (StringUtil.isEquals(bean.getResultJson().getMsgCode(), "BS106")) {
                dismissLoadingDialog();
                //保存登录信息并根据认证状态跳转
                saveLoginAndNavigate(bean);
            } else {
                dismissLoadingDialog();
                errorHintView.setVisibility(View.VISIBLE);
                errorHintView.setText(ErrorMessageUtil.getErrorMessage(bean.getResultJson().getMsgCode()));
            }
        } else {
            dismissLoadingDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.login_netservice_error_string));
        }

    }

    /**
     * Stores the returned user in the local user table, then writes account, name, cid and login
     * flag to preferences, and mirrors userId and accountName into UserSession's static fields so
     * other screens can read them without preferences.
     */
    private void saveLoginAndNavigate(LoginResBean bean) {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo entity = bean.getResultJson().getData();
        userInfoDao.insertUser(entity);

        UserPreferences prefs = new UserPreferences(context);
        prefs.setUserAccount(phoneEdit.getText().toString());
        // Saving the number as the temporary account too means the next visit to this screen
        // prefills it.
        prefs.setUserAccountTemp(phoneEdit.getText().toString());
        prefs.setUserName(bean.getResultJson().getData().getUserName());
        prefs.setCid(bean.getResultJson().getData().getCid());
        UserSession.userId = bean.getResultJson().getData().getCid();
        prefs.setLogin(true);
        UserSession.accountName = phoneEdit.getText().toString();

        // 将环信登录信息保存到本地
        prefs.setHxUserName(bean.getResultJson().getData().getImUserName());
        // The Hx user name and password come from the response's IM fields.
        prefs.setHxPasswd(bean.getResultJson().getData().getImPasswd());

        // save the new doctor tag
        SharedPreferences sharedPreferences = context.getSharedPreferences("NewDoctor",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("NewDoctor", "doctor");
        // commit writes synchronously, so the value is on disk before the activity finishes below.
        editor.commit();

        SharedPreferences sharedPreferences1 = context.getSharedPreferences("NewPatient",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putString("NewPatient", "patient");
        editor1.commit();

        // 发送登录成功广播
        getActivity().sendBroadcast(new Intent(AppConstants.BroadcastActions.LOGIN_SUCCESS));

        // A user with authenticateState 1 or isCttqUser 1 goes to the home screen; anyone else
        // goes to PerfectinformationActivity with Coming set to "1". Both paths finish the current
        // activity, so Back does not return to login.
        if (entity.getAuthenticateState() == 1 || entity.getIsCttqUser() == 1) {
            startActivity(new Intent(context, HomeFragmentActivity.class));
            getActivity().finish();
        } else {
            Intent intent = new Intent(context, PerfectinformationActivity.class);
            intent.putExtra("Coming", "1");
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole switch, so every click is recorded,
        // including ids not handled here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.regist_agreement_tv:
                Intent intent1 = new Intent(context, CommonWebActivity.class);
                intent1.putExtra("title", getString(R.string.setting_useragree_string));
                // Opens the agreement as a page bundled in the app's assets rather than a network
                // URL.
                intent1.putExtra("url", "file:///android_asset/patientprovisiont.html");
                startActivity(intent1);
                break;
            case R.id.iv_delete_phone:
                clearPhoneInput();
                break;
            case R.id.login_login_btn:
                doLogin();
                break;
            case R.id.login_getsecurity_iv:
                requestVerifyCode();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The view-side failure handlers hide the loader and show a warning, unlike LoginCallback,
     * which only hides it.
     */
    @Override
    public void onFail(String error) {
        dismissLoadingDialog();
        Alert.getInstance(context).showWarning(context.getResources().getString(R.string.network_error_operate_later));
    }

    @Override
    public void onSysFail(int code, String msg) {
        dismissLoadingDialog();
        Alert.getInstance(context).showWarning(context.getResources().getString(R.string.operate_failed_operate_later));
    }


    /**
     * Handed to AccountPresenter in onCreateView. Each of its handlers only hides the loading
     * dialog, so a failed code request shows the user no message.
     */
    public class LoginCallback extends AccountCallBack {

        @Override
        public void onEmptyResult() {
            dismissLoadingDialog();
        }

        @Override
        public void onFail(String error) {
            dismissLoadingDialog();
        }

        @Override
        public void onSysFail(int code, String msg) {
            dismissLoadingDialog();
        }
    }

}
