/*
 * Runs the phone-number sign-up screen: the user enters an 11-digit number, asks for an SMS code,
 * types the code and a password, and submits. Tapping the get-code button validates the number and
 * asks AccountPresenter whether the account exists. RegistCallback receives that answer, and only
 * when the account is absent and no network error occurred does it request the code and start a
 * CountdownThread on the button. Submitting sends the account, the MD5 of the password and the
 * code through the presenter. On success the callback stores the new identity in preferences,
 * UserSession and UserInfoDao, then opens the next screen. Each callback overridden here closes
 * the progress dialog that was opened before its request.
 */
package com.melnovik.dh.ui.accountmanage.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.HttpUtils;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.CommonWebActivity;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.CountdownThread;
import com.melnovik.dh.ui.accountmanage.activitys.login.TransformationToggle;
import com.melnovik.dh.ui.accountmanage.beans.request.CheckExistReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.GetVerifyCodeReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.JsonDataReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.RegistReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.RegistResBean;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.ErrorMessageUtil;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/***
 * 注册页面
 */
@NBSInstrumented
public class RegistActivity extends BaseActivity {

    /** 注册账户(此处使用手机号) */
    @ViewInject(R.id.regist_phoneaccount_edt)
    private EditText accountEdit;
    /** 密码 */
    @ViewInject(R.id.regist_pwd_edt)
    private EditText pwdEdit;
    /** 获取验证码 */
    @ViewInject(R.id.regist_getsecurity_iv)
    private TextView getSecurityTv;
    /** 验证码 */
    @ViewInject(R.id.regist_security_edt)
    private EditText securityEdit;
    /** 密码输入框切换 */
    @ViewInject(R.id.regist_showpwd_iv)
    private ImageView showPwdIv;
    /** 手机号输入框清空 */
    @ViewInject(R.id.iv_delete_phone)
    private ImageView ivDeletePhoneIv;
    /** 错误提示文本 */
    @ViewInject(R.id.regist_error_hint_tv)
    private TextView errorHintTv;

    @ViewInject(R.id.regist_agreement_tv)
    private TextView agreementTv;

    /**
     * Set in onCreate to the simple class name and passed as the tag of every request this screen
     * sends.
     */
    private String requestTag;

    /**
     * Rebuilt on every existence check; it is only written here, never read back.
     */
    private CheckExistReqBean checkExistBean;
    /**
     * The activity itself, used by RegistCallback to open preferences and the DAO and to build
     * intents.
     */
    private Context activityContext;

    /**
     * Created in onCreate with a RegistCallback, so every request sent through it reports back to
     * the inner callback below.
     */
    AccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefills the number passed by the caller under "user_account"; when the extra is
        // missing, TextView treats the null as empty text.
        accountEdit.setText(getIntent().getStringExtra("user_account"));
        accountEdit.addTextChangedListener(textWatcher);// 输入框监听器
        // The caret is moved after the prefill, so it lands after the last character of the passed
        // number.
        accountEdit.setSelection(accountEdit.getText().length());// 光标定位到输入框最后位置

        requestTag = this.getClass().getSimpleName();
        activityContext = this;
        isEnabled = false;
        presenter = new AccountPresenter(RegistActivity.this, new RegistCallback());
        setTitleText(getResources().getString(R.string.regist_title_string));
        // Registers this activity as the listener, which routes the tap into the onClick override.
        agreementTv.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_accountmanage_regist;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls bracket the handler, so no branch inside may return early
        // or the exit call would be skipped.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Lets the base class handle its own clicks before this screen checks for the agreement
        // link.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.regist_agreement_tv:
                Intent intents = new Intent(context, CommonWebActivity.class);
                intents.putExtra("title", getString(R.string.setting_useragree_string));
                // The agreement is a local asset page; CommonWebActivity receives the title and
                // URL as extras.
                intents.putExtra("url", "file:///android_asset/patientprovisiont.html");
                startActivity(intents);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取验证码
     * @param view
     */
    @OnClick(R.id.regist_getsecurity_iv)
    public void onPressdGetSecurityCode(View view) {

        // Checks run in order and stop at the first failure: empty number, then length. Only the
        // length is tested, so "1380013800" (10 characters) shows the number error, while any 11
        // characters pass.
        if (StringUtil.isEmpty(accountEdit.getText().toString())) {
            errorHintTv.setText(getResources().getString(R.string.login_account_error_string));
        } else if (accountEdit.getText().toString().length() != 11) {
            errorHintTv.setText(getResources().getString(R.string.forgetpwd_phonemunerror_string));
        } else {
            securityEdit.setSelected(true);
            if (StringUtil.isEmpty(accountEdit.getText().toString())) {
                errorHintTv.setText(getResources().getString(R.string.forgetpwd_phonemunerror_string));
                errorHintTv.setVisibility(View.VISIBLE);
            } else {
                // Network is checked before the dialog is shown, so returning here leaves no
                // dialog open.
                if (!HttpUtils.isNetworkConnected(RegistActivity.this)) {
                    Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
                    return;
                }
                // The dialog opened here is closed in handleCheckExistResult, onFail or onSysFail,
                // whichever the presenter calls.
                showAlertDialog();
                checkAccountExists();
            }
        }
    }

    @OnClick(R.id.iv_delete_phone)
    public void deletePhone(View view) {
        // Clearing the text fires the watcher, which hides this delete icon again.
        accountEdit.setText("");
        accountEdit.requestFocus();
    }

    @OnClick(R.id.back)
    public void onBack(View view) {
        finish();
    }

    /**
     * 注册业务处理
     * @param view
     */
    @OnClick(R.id.regist_next_btn)
    public void onRegistClick(View view) {
        // Fields are checked in the order number, length, code, password, and only the first
        // failure is shown. A password must have at least six characters, so "12345" is rejected.
        if (StringUtil.isEmpty(accountEdit.getText().toString())) {
            errorHintTv.setText(getResources().getString(R.string.login_account_error_string));
        } else if (accountEdit.getText().toString().length() != 11) {
            errorHintTv.setText(getResources().getString(R.string.forgetpwd_phonemunerror_string));
        } else if (StringUtil.isEmpty(securityEdit.getText().toString())) {
            errorHintTv.setText(getResources().getString(R.string.forgetpwd_sms_verification_error_string));
        } else if (pwdEdit.getText().toString().length() < 6) {
            errorHintTv.setText(getResources().getString(R.string.forgetpwd_psderror_string));
        } else {
            // The network check runs only when the code has exactly four characters; a non-empty
            // code of any other length goes to requestRegist without it.
            if (securityEdit.getText().length() == 4) {
                if (!HttpUtils.isNetworkConnected(this)) {
                    Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
                    return;
                }
            }
            errorHintTv.setText("");
            requestRegist();
        }
    }

    /**
     * 提交注册请求
     */
    private void requestRegist() {
        // The dialog is closed by handleRegistResult on every path, or by onFail or onSysFail.
        showAlertDialog();
        errorHintTv.setText("");
        RegistReqBean mRebean = new RegistReqBean();
        mRebean.setAccount(accountEdit.getText().toString());
        JsonDataReqBean mRejsonBean = new JsonDataReqBean();
        mRejsonBean.setAccount(accountEdit.getText().toString());
        // The password leaves the device only as its MD5 hash. The account is set both on the
        // outer bean and inside its JSON data.
        mRejsonBean.setPasswd(new MD5Util().getMD5ofStr(pwdEdit.getText().toString()));
        mRejsonBean.setVerifyCode(securityEdit.getText().toString());
        mRebean.setJsonData(mRejsonBean);
        presenter.regist(requestTag, mRebean);
    }

    /**
     * 获取验证码业务接口
     */
    private void requestVerifyCode() {
        errorHintTv.setText("");
        GetVerifyCodeReqBean getVerifyCodeReqBean = new GetVerifyCodeReqBean();
        GetVerifyCodeReqBean.JsonData jsonData = getVerifyCodeReqBean.new JsonData();
        jsonData.setCellPhone(accountEdit.getText().toString());
        // The business code "user_register" marks this code as a sign-up code; the phone number
        // fills both the cell phone and the account fields.
        jsonData.setBizCode("user_register");
        getVerifyCodeReqBean.setJsonData(jsonData);
        getVerifyCodeReqBean.setAccount(accountEdit.getText().toString());
        // Called only from handleCheckExistResult, once the number is known to be unregistered.
        presenter.getVerifyCode(requestTag, getVerifyCodeReqBean);
    }

    /**
     * 输入框内容监听：内容为空时隐藏清空按钮，否则显示
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 输入的内容变化的监听
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 输入前的监听
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift while
        // typing.
        @Override
        public void afterTextChanged(Editable arg0) {
            // 输入后的监听
            if (TextUtils.isEmpty(arg0)) {
                ivDeletePhoneIv.setVisibility(View.INVISIBLE);
            } else {
                ivDeletePhoneIv.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 切换密码可见与不可见
     * @param view
     */
    @OnClick(R.id.regist_showpwd_iv)
    public void onSwitchPwdVisible(View view) {
        // Compares the field's current method by identity with the shared password method. If the
        // text is masked, it switches to plain text and selects the icon; otherwise it masks the
        // text and deselects the icon.
        if (TransformationToggle.getInstance().isPasswordMethod(pwdEdit.getTransformationMethod())) {
            pwdEdit.setTransformationMethod(TransformationToggle.getInstance().getHideReturnsMethod());
            showPwdIv.setSelected(true);
        } else {
            pwdEdit.setTransformationMethod(TransformationToggle.getInstance().getPasswordMethod());
            showPwdIv.setSelected(false);
        }

        // Changing the transformation moves the caret, so it is put back after the last character.
        pwdEdit.setSelection(pwdEdit.getText().toString().length());
    }

    /**
     * 账号验证
     */
    private void checkAccountExists() {
        errorHintTv.setText("");
        // The number goes into both the JSON data and the outer account field, as in the other
        // requests.
        checkExistBean = new CheckExistReqBean();
        CheckExistReqBean.JsonData jsonDate = checkExistBean.new JsonData();
        jsonDate.setAccount(accountEdit.getText().toString());
        checkExistBean.setJsonData(jsonDate);
        checkExistBean.setAccount(accountEdit.getText().toString());
        presenter.checkExist(requestTag, checkExistBean);
    }

    /**
     * Inner class, so the presenter's results can reach this activity's views, fields and dialog
     * methods directly.
     */
    public class RegistCallback extends AccountCallBack {
        @Override
        public void handleRegistResult(RegistResBean resBean) {
            // Two gates: any result code other than 100 shows a generic failure alert. A code of
            // 100 with any message code except "BS103" shows the mapped error text in the hint.
            // Only "BS103" goes on to save the session.
            if (resBean.getResultCode() != 100) {
                dismissAlertDialog();
                Alert.getInstance(context).showFailure(context.getResources().getString(R.string.BE009));
                return;
            } else {
                if (!StringUtil.isEquals(resBean.getResultJson().getMsgCode(), "BS103")) {
                    dismissAlertDialog();
                    errorHintTv.setVisibility(View.VISIBLE);
                    errorHintTv.setText(ErrorMessageUtil.getErrorMessage(resBean.getResultJson().getMsgCode()));
                    return;
                }
                dismissAlertDialog();
                // The same account and server data are written to three places: UserPreferences
                // (account, temporary account, name, login flag, cid), the static UserSession
                // fields, and a row in UserInfoDao.
                final UserPreferences smPreferences = new UserPreferences(activityContext);
                smPreferences.setUserAccount(accountEdit.getText().toString());
                smPreferences.setUserAccountTemp(accountEdit.getText().toString());
                smPreferences.setUserName(resBean.getResultJson().getData().getUserName());
                smPreferences.setLogin(true);
                smPreferences.setCid(resBean.getResultJson().getData().getCid());
                UserSession.userId = resBean.getResultJson().getData().getCid();
                UserSession.accountName = accountEdit.getText().toString();
                new UserInfoDao(activityContext).insertUser(resBean.getResultJson().getData());

                // The IM credentials returned by the server are stored alongside the login data.
                smPreferences.setHxUserName(resBean.getResultJson().getData().getImUserName());
                smPreferences.setHxPasswd(resBean.getResultJson().getData().getImPasswd());
                // Resets the cached image URL to empty for the new user; commit writes
                // synchronously before the next screen opens.
                SharedPreferences imgUrlPreferences = context.getSharedPreferences("ImgURL", Context.MODE_PRIVATE);
                SharedPreferences.Editor imgUrlEditor = imgUrlPreferences.edit();
                imgUrlEditor.putString("imgUrl", "");
                imgUrlEditor.commit();

                // Writes fixed marker values into the "NewDoctor" and "NewPatient" preference
                // files.
                SharedPreferences newdoctor = context.getSharedPreferences("NewDoctor", Context.MODE_PRIVATE);
                SharedPreferences.Editor newdoctorEditor = newdoctor.edit();
                newdoctorEditor.putString("NewDoctor", "doctor");
                newdoctorEditor.commit();

                SharedPreferences newpatient = context.getSharedPreferences("NewPatient", Context.MODE_PRIVATE);
                SharedPreferences.Editor newpatientEditor = newpatient.edit();
                newpatientEditor.putString("NewPatient", "patient");
                newpatientEditor.commit();

                // When getIsCttqUser is 1, the home screen opens and this activity stays on the
                // back stack. Any other value opens the profile-completion screen with "Coming"
                // set to "1" and finishes this one.
                if (resBean.getResultJson().getData().getIsCttqUser() == 1) {
                    Intent intent = new Intent(activityContext, HomeFragmentActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activityContext, PerfectinformationActivity.class);
                    intent.putExtra("Coming", "1");
                    startActivity(intent);
                    finish();
                }
            }
        }

        @Override
        public void handleCheckExistResult(String message, boolean isExist, boolean isNetError) {
            dismissAlertDialog();
            // Only the "not registered, no error" case requests the code and starts the button
            // countdown, using the two colours passed.
            if (!isExist && !isNetError) {
                requestVerifyCode();
                new CountdownThread(getSecurityTv, getResources().getColor(R.color.color_00AFF0),
                        getResources().getColor(R.color.common_inputdivider_color)).start();
            } else if (isNetError) {
                // Network-type errors show the presenter's message in a popup alert rather than in
                // the hint.
                Alert.getInstance(context).showSuccess(message);
            } else {
                // An existing account shows the message inline under the fields.
                errorHintTv.setVisibility(View.VISIBLE);
                errorHintTv.setText(message);
            }
        }

        @Override
        public void onFail(String message) {
            // 访问后台-解析数据失败
            dismissAlertDialog();
            // The server's message is ignored; a fixed "try later" warning is shown instead.
            Alert.getInstance(context).showWarning(context.getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int status, String message) {
            dismissAlertDialog();
            // The status and message are ignored; a fixed failure text is shown.
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }
}
