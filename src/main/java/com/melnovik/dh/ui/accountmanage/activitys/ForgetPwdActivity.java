/*
 * Resets an account password using an SMS verification code and, for a user who is not logged in,
 * signs them in with the data the reset returns. Tapping the SMS view checks the phone number and
 * network, then asks the server whether the account exists; only on a positive answer does
 * ForgetPwdCallback start the countdown and request the code. The confirm button validates every
 * field and sends the MD5-hashed password with the code. On success a logged-out user's data is
 * saved to the database, preferences and the static UserSession fields, and then AuthCheckCallback
 * picks the next screen. The phone field is read again at each step, so each request carries its
 * current text.
 */
package com.melnovik.dh.ui.accountmanage.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.HttpUtils;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.callback.SimpleCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.CountdownThread;
import com.melnovik.dh.ui.accountmanage.activitys.login.UserInfoPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.TransformationToggle;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.CheckExistReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.ForgetPwdReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.ForgetPwdReqBean.JsonData;
import com.melnovik.dh.ui.accountmanage.beans.request.GetVerifyCodeReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.ForgetPwdResBean;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.ErrorMessageUtil;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 功能描述：重置密码
 * 
 */
@NBSInstrumented
public class ForgetPwdActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.forgetpwd_phone_edt)
	private EditText phoneEdt;

	@ViewInject(R.id.forgetpwd_sms_verification_edt)
	private EditText smsVerificationEdt;

	@ViewInject(R.id.forgetpwd_pwd_edt)
	private EditText pwdEdt;

	@ViewInject(R.id.forgetpwd_showpwd_img)
	private ImageView showPwdImg;

	@ViewInject(R.id.forgetpwd_getsms_iv)
	private TextView getSmsView;

	@ViewInject(R.id.forgetpwd_confirm_btn)
	private Button confirmBtn;

	@ViewInject(R.id.title)
	private TextView titleView;

	private Context activityContext;

	private String requestTag;

	private ForgetPwdReqBean forgetPwdReq;

	private GetVerifyCodeReqBean getVerifyCodeReq;

	private CheckExistReqBean checkExistReq;

	private AccountPresenter requestSender;
	UserInfoDao userInfoStore;

	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isEnabled = false;
		// The @ViewInject fields are used right after super.onCreate, so they must already be
		// filled by then; the listeners are bound only after the views are set up.
		initViews();
		bindClickListeners();
	}

	private void bindClickListeners() {
		showPwdImg.setOnClickListener(this);
		getSmsView.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_accountmanage_forgetpwd;
	}

	/**
	 * 功能描述：初始化控件
	 * 
	 */
	private void initViews() {
		activityContext = this;
		// The same tag, the class's simple name, is passed with every presenter request from this
		// screen.
		requestTag = ForgetPwdActivity.class.getSimpleName();
		titleView.setText(getResources().getString(R.string.forgetpwd_updatepwd_string));
		// A logged-in user can reset only their own account, so the phone is fixed and disabled.
		// Otherwise it is prefilled from the "user_account" extra, or from the stored temporary
		// account when there is no extra, with the cursor placed at the end.
		if (UserSession.isLoggedIn(activityContext)) {// 修改密码可点击不可输
			phoneEdt.setText(UserSession.getAccountName(activityContext));
			phoneEdt.setEnabled(false);
		} else {
			String account = getIntent().getStringExtra("user_account");
			if (account != null) {
				phoneEdt.setText(account);
				phoneEdt.setSelection(phoneEdt.getText().length());
			} else {
				String phoneNum = new UserPreferences(activityContext).getUserAccountTemp();
				phoneEdt.setText(phoneNum);
				phoneEdt.setSelection(phoneEdt.getText().length());
			}
		}

		// Built once; the results of every request from this screen come back through this single
		// ForgetPwdCallback.
		requestSender = new AccountPresenter(activityContext, new ForgetPwdCallback());
	}

	/**
	 * 功能描述：启动倒计时
	 * 
	 */
	public void startCountdown() {
		// A new thread is created on each call and drives getSmsView with the two colours; it runs
		// only after the account is confirmed to exist.
		CountdownThread countDownTimer = new CountdownThread(getSmsView, getResources().getColor(R.color.color_00AFF0),
				getResources().getColor(R.color.common_inputdivider_color));
		countDownTimer.start();
	}

	/**
	 * 功能描述：显示或隐藏密码内容
	 * 
	 */
	public void togglePasswordVisibility() {
		// If the field is masked, it is switched to plain text and the icon is selected; otherwise
		// it is masked again, so the icon's selected state mirrors visibility.
		if (TransformationToggle.getInstance().isPasswordMethod(pwdEdt.getTransformationMethod())) {
			showPwdImg.setSelected(true);
			pwdEdt.setTransformationMethod(TransformationToggle.getInstance().getHideReturnsMethod());
		} else {
			showPwdImg.setSelected(false);
			pwdEdt.setTransformationMethod(TransformationToggle.getInstance().getPasswordMethod());
		}
		// Changing the transformation method moves the cursor, so it is put back at the end of the
		// text.
		pwdEdt.setSelection(pwdEdt.getText().toString().length());
	}

	/**
	 * 功能描述：清除输入框内容
	 * 
	 */
	public void onClearAccount(View view) {
		// Only the phone field is cleared; the code and password inputs keep their text.
		phoneEdt.setText("");
	}

    /**
     * 功能描述：校验输入框内容
     *
     */
    private boolean validateInput() {
        // Checks run in this order and the first failure shows a single warning and returns false.
        // For example, a 7-digit phone fails at the length check before the code or password is
        // looked at.
        boolean result = false;
        if (StringUtil.isEmpty(phoneEdt.getText().toString())) {

            Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_phone_error_string));

        } else if (phoneEdt.getText().toString().length() != 11) {

            Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_phonemunerror_string));

        } else if (StringUtil.isEmpty(smsVerificationEdt.getText().toString())) {

            Alert.getInstance(context).showWarning(
                    getResources().getString(R.string.forgetpwd_sms_verification_error_string));

        } else if (StringUtil.isEmpty(pwdEdt.getText().toString())) {

            Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_psderror_string));

        } else if (!(pwdEdt.getText().toString().length() >= 6 && pwdEdt.getText().toString().length() <= 18)) {

            Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_psderror_string));

        } else if (smsVerificationEdt.getText().toString().length() != 4) {

            Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_sms_error_string));

        } else {

            result = true;

        }
        return result;
    }

	@Override
	public void onClick(View v) {
		// Every early return below calls onClickEventExit so that each enter is matched by one
		// exit.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {

		case R.id.forgetpwd_showpwd_img:// 密码可见手势
			togglePasswordVisibility();
			break;

		case R.id.forgetpwd_getsms_iv:// 获取验证码

			// Only the phone checks from validateInput are repeated here, since the code and
			// password are not needed to request an SMS.
			if (StringUtil.isEmpty(phoneEdt.getText().toString())) {

				Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_phone_error_string));
				NBSEventTraceEngine.onClickEventExit();
				return;

			} else if (phoneEdt.getText().toString().length() != 11) {

				Alert.getInstance(context).showWarning(
						getResources().getString(R.string.forgetpwd_phonemunerror_string));
				NBSEventTraceEngine.onClickEventExit();
				return;

			}

			if (!HttpUtils.isNetworkConnected(activityContext)) {
				Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
				NBSEventTraceEngine.onClickEventExit();
				return;
			}

			// The dialog opens before the request, and each ForgetPwdCallback result handler
			// closes it.
			showAlertDialog();
			// The code itself is not requested here; handleCheckExistResult requests it only if
			// the account exists.
			checkAccountExists();
			break;

		case R.id.forgetpwd_confirm_btn:// 确认按钮

			if (!validateInput()) {
				// A break rather than a return, so this path still reaches super.onClick and the
				// trace exit.
				break;
			}

			if (!HttpUtils.isNetworkConnected(activityContext)) {
				Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
				NBSEventTraceEngine.onClickEventExit();
				return;
			}

			showAlertDialog();
			submitForgetPwd();
			break;
		}
		// Reached only by the paths that break; the early returns skip super.onClick.
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 功能描述：提交更改密码请求
	 * 
	 */
	private void submitForgetPwd() {
		forgetPwdReq = new ForgetPwdReqBean();
		JsonData request = forgetPwdReq.new JsonData();
		request.setAccount(phoneEdt.getText().toString());
		// The password is sent as the MD5 of its raw text, while the account and code are sent as
		// typed. The account is set both inside the JSON data and on the outer bean.
		request.setPasswd(new MD5Util().getMD5ofStr(pwdEdt.getText().toString()));
		request.setVerifyCode(smsVerificationEdt.getText().toString());
		forgetPwdReq.setJsonData(request);
		forgetPwdReq.setAccount(phoneEdt.getText().toString());

		requestSender.resetPwd(requestTag, forgetPwdReq);
	}

	/**
	 * 功能描述：获取验证码
	 * 
	 */
	private void requestVerifyCode() {
		getVerifyCodeReq = new GetVerifyCodeReqBean();
		GetVerifyCodeReqBean.JsonData request = getVerifyCodeReq.new JsonData();
		request.setCellPhone(phoneEdt.getText().toString());
		// The business code "passwd_modify" is sent with the phone number in the SMS request.
		request.setBizCode("passwd_modify");
		getVerifyCodeReq.setJsonData(request);
		getVerifyCodeReq.setAccount(phoneEdt.getText().toString());

		requestSender.getVerifyCode(requestTag, getVerifyCodeReq);
	}

	/**
	 * 功能描述：检查手机号是否存在
	 * 
	 */
	private void checkAccountExists() {
		checkExistReq = new CheckExistReqBean();
		CheckExistReqBean.JsonData request = checkExistReq.new JsonData();
		request.setAccount(phoneEdt.getText().toString());
		checkExistReq.setJsonData(request);
		checkExistReq.setAccount(phoneEdt.getText().toString());
		requestSender.checkExist(requestTag, checkExistReq);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 功能描述：重置密码回调
	 * 
	 */
	public class ForgetPwdCallback extends AccountCallBack {

		/**
		 * 功能描述：校验账号状态
		 * 
		 */
		@Override
		public void handleCheckExistResult(String message, boolean isExist, boolean isReqNet) {
			// When the account exists, the countdown starts and the code is requested. Otherwise
			// isReqNet selects a failure alert or a warning for the server's message.
			dismissAlertDialog();
			if (isExist) {// 存在
				startCountdown();
				requestVerifyCode();// 开始获取验证码

			} else {// 不存在
				if (isReqNet) {
					Alert.getInstance(context).showFailure(message);
				} else {
					Alert.getInstance(context).showWarning(message);
				}
			}
		}

		@Override
		public void onEmptyResult() {
			// An empty result only closes the dialog and shows no message.
			dismissAlertDialog();
		}

		@Override
		public void onFail(String errMsg) {
			// errMsg is ignored, and a generic network message is shown instead.
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onSysFail(int errCode, String errMsg) {
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
		}

		/**
		 * 功能描述：设置重置密码请求回调
		 * 
		 */
		@Override
		public void handleForgetPwdResult(ForgetPwdResBean resultBean) {
			dismissAlertDialog();

			// The result is checked in tiers. A resultCode other than 100 gives a generic error.
			// Otherwise a msgCode other than "BS105" is shown through ErrorMessageUtil's mapping.
			// Only "BS105" counts as success, and the login state then chooses the branch.
			if (resultBean.getResultCode() != 100) {
				Alert.getInstance(context).showFailure(getResources().getString(R.string.forgetpwd_error_string));
			} else if (!StringUtil.isEquals(resultBean.getResultJson().getMsgCode(),
					"BS105")) {
				Alert.getInstance(context).showFailure(
						ErrorMessageUtil.getErrorMessage(resultBean.getResultJson().getMsgCode()));
			} else if (!UserSession.isLoggedIn(activityContext)) {
				// For a logged-out user, the success is treated as a login. The returned user is
				// inserted, the account, name, cid and chat credentials are saved, the static
				// session fields are set and the user's own info is requested. The next screen is
				// chosen in AuthCheckCallback.onRefresh. This local userInfo hides the field of
				// the same name.
				UserInfoDao userInfo = new UserInfoDao(activityContext);
				userInfo.insertUser(resultBean.getResultJson().getData());
				UserPreferences userPre = new UserPreferences(activityContext);
				userPre.setUserAccount(phoneEdt.getText().toString());
				userPre.setUserAccountTemp(phoneEdt.getText().toString());
				userPre.setUserName(resultBean.getResultJson().getData().getUserName());
				userPre.setLogin(true);
				userPre.setCid(resultBean.getResultJson().getData().getCid());
				UserSession.userId = resultBean.getResultJson().getData().getCid();
				UserSession.accountName = phoneEdt.getText().toString();
				userPre.setHxUserName(resultBean.getResultJson().getData().getImUserName());
				userPre.setHxPasswd(resultBean.getResultJson().getData().getImPasswd());

				UserInfoPresenter loginPresenter = new UserInfoPresenter(context, new AuthCheckCallback());
				loginPresenter.requestSelfInfo(requestTag);

			} else {
				Alert.getInstance(context).showSuccess(
						getResources().getString(R.string.forgetpwd_success_string),
						true);
			}

		}
	}

	public class AuthCheckCallback extends SimpleCallBack {

		@Override
		public void onRefresh() {
			// The user read here is the first stored record. A nonzero authenticate state goes
			// straight to the home screen. A state of 0 goes home only when the name, company and
			// office area are all non-empty, and otherwise to the profile screen with "Coming" set
			// to "2". finish() runs in every case.
			userInfoStore = new UserInfoDao(activityContext);
			userInfo = userInfoStore.findFirst();
			if (userInfo.getAuthenticateState() != 0) {// 认证状态非0直接进入首页
				Intent intent = new Intent(activityContext, HomeFragmentActivity.class);
				startActivity(intent);
			} else {
				if (userInfo.getUserName().length() > 0 && userInfo.getCompany().length() > 0
						&& userInfo.getOfficeArea().length() > 0) {
					Intent intent = new Intent(activityContext, HomeFragmentActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(activityContext, PerfectinformationActivity.class);
					intent.putExtra("Coming", "2");
					startActivity(intent);
				}
			}
			finish();
		}

		/**
		 * Failures are ignored, so the screen stays open even though the session and preferences
		 * were already written.
		 */
		@Override
		public void onFail(String errMsg) {
		}

		@Override
		public void onSysFail(int errCode, String errMsg) {
		}
	}
}
