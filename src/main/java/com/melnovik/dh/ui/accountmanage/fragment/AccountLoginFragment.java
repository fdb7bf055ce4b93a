/*
 * Signs a user in with an account of exactly 11 characters and a password, then saves the session
 * and moves on. onCreateView inflates the layout, injects the views and restores the last account
 * typed. onClick sends each tap to the agreement page, clearing, password visibility, login,
 * registration or password recovery. attemptLogin checks the input, shows a loading dialog and
 * passes a LoginReqBean with the hashed password to AccountPresenter. LoginResponseListener hides
 * the dialog and either shows an error or calls onLoginSuccess, which stores the user in the
 * database, preferences and UserSession, broadcasts LOGIN_SUCCESS, starts the next activity and
 * finishes the host.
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
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants.BroadcastActions;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.CommonWebActivity;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.ForgetPwdActivity;
import com.melnovik.dh.ui.accountmanage.activitys.RegistActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.TransformationToggle;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.LoginReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.LoginResBean;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.ErrorMessageUtil;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 输入手机号直接点击登录
 */
@NBSInstrumented
public class AccountLoginFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.login_phoneaccount_edt)
    private EditText phoneEdit;//手机号输入框

    @ViewInject(R.id.login_pwd_edt)
    private EditText pwdEdit;//密码输入框

    @ViewInject(R.id.login_pwd_showorhide_iv)
    private ImageView pwdToggleIv;//显示、隐藏密码按钮


    @ViewInject(R.id.login_error_hint_tv)
    private TextView errorHintTv;//错误提示信息
    
    @ViewInject(R.id.iv_delete_phone)
    private ImageView deletePhoneIv;//清除手机输入框文字

    @ViewInject(R.id.login_login_btn)
    private Button loginBtn;//登录按键

    @ViewInject(R.id.login_regist_tv)
    private TextView registTv;//注册

    @ViewInject(R.id.login_forgetpwd_tv)
    private TextView forgetPwdTv;//忘记密码

    /**
     * The host activity, captured in onCreateView; the callbacks and onLoginSuccess use it for
     * resources, preferences and intents.
     */
    private Context context;
    
    /**
     * Used both as the log tag and as the request tag given to AccountPresenter.login.
     */
    private String tag;
    
    private View rootView;
    
    @ViewInject(R.id.regist_agreement_tv)
	 private TextView agreementTv;
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_accountlogin, container,
				false);

		// Must come before any use of the injected fields; phoneEdit below would otherwise be
		// null.
		ViewUtils.inject(this, rootView);

		this.context = getActivity();

		tag = AccountLoginFragment.class.getSimpleName();

		// Restores the account saved by setUserAccountTemp after the last successful login;
		// initViews sets the same value again and moves the cursor to its end.
		phoneEdit.setText(new UserPreferences(context).getUserAccountTemp());
		phoneEdit.addTextChangedListener(textWatcher);
		initViews(); // 初始化界面
		return rootView;
	}

    /**
     * 初始化界面
     */
    private void initViews() {
        phoneEdit.addTextChangedListener(textWatcher);
        phoneEdit.setText(new UserPreferences(context).getUserAccountTemp());
        phoneEdit.setSelection(phoneEdit.getText().length());
        loginBtn.setOnClickListener(this);
        pwdToggleIv.setOnClickListener(this);
        deletePhoneIv.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
        registTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
    }

    /**
     * 手机号输入框为空时隐藏清除按钮，否则显示
     */
    TextWatcher textWatcher = new TextWatcher() {

		// Only afterTextChanged acts; for example, tapping the delete icon sets the text to "" and
		// this hides the icon again. INVISIBLE keeps the icon's layout space.
		@Override
		public void afterTextChanged(Editable s) {

			if (TextUtils.isEmpty(s)) {

				deletePhoneIv.setVisibility(View.INVISIBLE);
			} else {
				deletePhoneIv.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};

    /**
     * 登录回调
     */
    public class LoginResponseListener extends AccountCallBack {

        /**
         * Checks run in order: the transport code must be 100, then msgCode must equal BS106, and
         * only then does login proceed; every path hides the loading dialog.
         */
        @Override
        public void handleLoginResult(LoginResBean loginResBean) {
            CMLog.e(tag, loginResBean.getResultCode() + "");
            if (loginResBean.getResultCode() != 100) {
                dismissLoadingDialog();
                Alert.getInstance(context).showFailure(
                        context.getResources().getString(R.string.login_netservice_error_string));
                return;
            }
            // Any other msgCode is turned into a message by ErrorMessageUtil and shown in the
            // inline hint, not as an alert.
            if (!StringUtil.isEquals(loginResBean.getResultJson().getMsgCode(), "BS106")) {
                dismissLoadingDialog();
                errorHintTv.setVisibility(View.VISIBLE);
                errorHintTv.setText(ErrorMessageUtil.getErrorMessage(loginResBean.getResultJson().getMsgCode()));
                return;
            }
            // onLoginSuccess runs while the dialog is still showing and finishes the host activity
            // before the dialog is dismissed.
            onLoginSuccess(loginResBean);
            dismissLoadingDialog();
        }

        @Override
        public void onFail(String response) {
            dismissLoadingDialog();
            Alert.getInstance(context)
                    .showWarning(context.getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int resultCode, String response) {
            dismissLoadingDialog();
            Alert.getInstance(context).showWarning(
                    context.getResources().getString(R.string.operate_failed_operate_later));
        }
    }

    /**
     * 登录成功后的处理
     * 
     * @param loginResBean
     */
    private void onLoginSuccess(LoginResBean loginResBean) {
        // Saves the returned UserInfo to the local database before the preferences are written, so
        // both hold the same account data.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = loginResBean.getResultJson().getData();

        userInfoDao.insertUser(userInfo);
        UserPreferences preferences = new UserPreferences(context);
        // The typed account goes into both the account and the temp account; the temp one is what
        // onCreateView restores next time.
        preferences.setUserAccount(phoneEdit.getText().toString());
        preferences.setUserAccountTemp(phoneEdit.getText().toString());
        preferences.setUserName(loginResBean.getResultJson().getData().getUserName());
        preferences.setCid(loginResBean.getResultJson().getData().getCid());
        /**
         * 将登录用户的ID同步至UserSession
         */
        UserSession.userId = loginResBean.getResultJson().getData().getCid();
        // The login flag is set after the user id, so anything reading UserSession.userId finds it
        // set once the flag is true.
        preferences.setLogin(true);
        UserSession.accountName = phoneEdit.getText().toString();
        preferences.setHxUserName(loginResBean.getResultJson().getData().getImUserName());
        preferences.setHxPasswd(loginResBean.getResultJson().getData().getImPasswd());
        // Writes a fixed marker string into two separate preference files, NewDoctor and
        // NewPatient, with commit so each write finishes before the code moves on.
        SharedPreferences sharedPreferences = context.getSharedPreferences("NewDoctor", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("NewDoctor", "doctor");
		editor.commit();
        
		SharedPreferences sharedPreferences1 = context.getSharedPreferences("NewPatient", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPreferences1.edit();
		editor1.putString("NewPatient", "patient");
		editor1.commit();
		
        // The broadcast goes out before the next activity starts, so receivers hear of the login
        // before the host finishes.
        getActivity().sendBroadcast(new Intent(BroadcastActions.LOGIN_SUCCESS));

        // A user with authenticateState 1 or isCttqUser 1 goes to HomeFragmentActivity; anyone
        // else goes to PerfectinformationActivity with Coming set to "1". Either way the host
        // activity finishes.
        if (userInfo.getAuthenticateState() == 1 || userInfo.getIsCttqUser() == 1) {
            Intent intent = new Intent(context, HomeFragmentActivity.class);
            startActivity(intent);
            getActivity().finish();

        } else {
            Intent intent = new Intent(context, PerfectinformationActivity.class);
            intent.putExtra("Coming", "1");
            startActivity(intent);
            getActivity().finish();
        }
    }


    /**
     * 进入注册页面
     */
    public void goRegist() {
        Intent intent = new Intent(context, RegistActivity.class);
        // Prefills the registration page only when the text is exactly 11 characters; for example,
        // a 10-digit entry sends an empty user_account instead.
        if (phoneEdit.getText().toString().length() == 11) {
            intent.putExtra("user_account", phoneEdit.getText().toString());
        } else {
            intent.putExtra("user_account", "");
        }
        startActivity(intent);
    }

    /**
     * 进入忘记密码页面
     */
    public void goForgetPwd() {
        // Uses the same rule as goRegist: the account is passed only when it is exactly 11
        // characters long.
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        if (phoneEdit.getText().toString().length() == 11) {
            intent.putExtra("user_account", phoneEdit.getText().toString());
        } else {
            intent.putExtra("user_account", "");
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The trace enter call is paired with the exit call at the end; every case breaks out of
        // the switch, so the exit call always runs.
        NBSEventTraceEngine.onClickEventEnter(view, this);
    	Intent intent = null;
        switch (view.getId()) {
            case R.id.regist_agreement_tv:
            	 intent = new Intent(context, CommonWebActivity.class);
            	 intent.putExtra("title", getString(R.string.setting_useragree_string));
            	 intent.putExtra("url", "file:///android_asset/patientprovisiont.html");
            	 startActivity(intent);
            	break;
            case R.id.iv_delete_phone:
            	phoneEdit.setText("");
            	phoneEdit.requestFocus();
            	break;
            case R.id.login_pwd_showorhide_iv:

                // If the field is currently masked, it switches to plain text and selects the
                // icon; otherwise it masks the field again and deselects the icon.
                if (TransformationToggle.getInstance().isPasswordMethod(pwdEdit.getTransformationMethod())) {

                    pwdEdit.setTransformationMethod(TransformationToggle.getInstance().getHideReturnsMethod());
                    // 切换成高亮
                    pwdToggleIv.setSelected(true);
                } else {

                    pwdEdit.setTransformationMethod(TransformationToggle.getInstance().getPasswordMethod());
                    // 切换成暗色
                    pwdToggleIv.setSelected(false);
                }
                // Puts the cursor back at the end of the password after the switch.
                pwdEdit.setSelection(pwdEdit.getText().toString().length());
                break;
            // 登录
            case R.id.login_login_btn:
                	attemptLogin();
                break;

            // 注册
            case R.id.login_regist_tv:
                goRegist();
                break;

            // 忘记密码
            case R.id.login_forgetpwd_tv:
                goForgetPwd();
                break;
                // Ids not listed fall through with no action.
                default:
        }
        NBSEventTraceEngine.onClickEventExit();
    }   
    
    public void attemptLogin() {

    	// Checks run in order: the account must not be empty, it must be exactly 11 characters,
    	// and the password must not be empty. Only the length check also makes the hint visible;
    	// the other two only change its text.
    	if (StringUtil.isEmpty(phoneEdit.getText().toString())) {
    		errorHintTv.setText(getResources().getString(R.string.login_account_error_string));
    		return;
    	}
		
		if (phoneEdit.getText().toString().length() != 11) {
			errorHintTv.setText(getResources().getString(R.string.regist_phone_error_string));
			errorHintTv.setVisibility(View.VISIBLE);
			return;
		}
		
		if (StringUtil.isEmpty(pwdEdit.getText().toString())) {
			errorHintTv.setText(getResources().getString(R.string.login_pwd_null_string));
			return;
		}
		// Clears any earlier hint before the request starts.
		errorHintTv.setText("");
		showLoadingDialog();
		// A new presenter and listener are made for each attempt, so answers to earlier attempts
		// still reach their own listener.
		AccountPresenter accountPresenter = new AccountPresenter(context, new LoginResponseListener());
		LoginReqBean loginReqBean = new LoginReqBean();
		loginReqBean.setAccount(phoneEdit.getText().toString());
		// JsonData is an inner class, so it has to be built from the loginReqBean instance.
		LoginReqBean.JsonData jsonData = loginReqBean.new JsonData();
		jsonData.setAccount(phoneEdit.getText().toString());
		// The password is never sent as typed; it goes through MD5Util.getMD5ofStr first. The
		// account is set both on the outer bean and inside JsonData.
		jsonData.setPasswd(new MD5Util().getMD5ofStr(pwdEdit.getText().toString()));
		// The login type is always the fixed value 2 on this screen.
		jsonData.setLoginType(2);
		loginReqBean.setJsonData(jsonData);
		accountPresenter.login(tag, loginReqBean);
    }

}
