/*
 * Changes the account's phone number in two server steps, guarded by an SMS code. Tapping the
 * get-code view checks that the number is non-empty, 11 characters long and that the network is
 * up. It then asks the server whether the number already exists. Only when the callback reports
 * neither existence nor a network error does the countdown start and the code request go out.
 * Confirming runs validateInputs and a network check, then sends the phone, user id and code.
 * Every reply lands in UpdatePhoneCallback, which closes the loading dialog and, on msgCode BS176,
 * stores the new number in UserPreferences and UserSession before finishing.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.HttpUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.CountdownThread;
import com.melnovik.dh.ui.accountmanage.beans.request.CheckExistReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.GetVerifyCodeReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.UpdatePhoneResBean;
import com.melnovik.dh.ui.personinfo.beans.request.UpdatePhoneReqBean;
import com.melnovik.dh.utils.ErrorMessageUtil;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 *   描述：修改手机号界面
 */
@NBSInstrumented
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.updphone_phone_edt)
	private EditText phoneEditText;
	
	@ViewInject(R.id.updphone_sms_verification_edt)
	private EditText smsCodeEditText;
	
	
	@ViewInject(R.id.updphone_getsms_iv)
	private TextView getSmsView;
	
	@ViewInject(R.id.updphone_confirm_btn)
	private Button confirmButton;
	
	
	@ViewInject(R.id.title)
	private  TextView titleView;
	
	/** 上下文 */
	private Context activityContext;
	
	/**修改手机号请求bean*/
	private UpdatePhoneReqBean updatePhoneReq;

	/**验证码bean*/
	private GetVerifyCodeReqBean verifyCodeReq;
	
	/** 网络请求管理者 */
	private AccountPresenter apiRequester;
	
	
	/**
	 * tag
	 */
	private String tag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// initViews must run first because it creates apiRequester, which the click handlers use.
		bindClickListeners();
	}
	
	/**
	 * 功能描述：负责注册点击事件
	 *
	 */
	private void bindClickListeners() {
		getSmsView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_updatephone;
	}
	
	
	/** 
	 * 功能描述：负责初始化视图控件
	 *
	 */
	private void initViews (){
		activityContext = this;
		apiRequester = new AccountPresenter(activityContext, new UpdatePhoneCallback());
		tag = UpdatePhoneActivity.class.getSimpleName();
		
		// The title text comes from a string resource and replaces whatever the layout set.
		titleView.setText(getResources().getString(R.string.update_phonenumber_string));
		
		// The optional user_account extra prefills the phone field; when it is absent the field is
		// left as the layout made it.
		String user_account = getIntent().getStringExtra("user_account");
		if (user_account != null) {
			phoneEditText.setText(user_account);
		}
	}
	/**
	 * 开始验证码倒计时
	 */
	public void startCountdown() {
		/** 点击获取验证码 开启线程倒数计时 */
		new CountdownThread(getSmsView,getResources().getColor(R.color.role_color),getResources().getColor(R.color.common_inputdivider_color)).start();
	}
	

	/**
	 * 清除输入框
	 * 
	 * @param view
	 */
	public void onClearAccount(View view) {
		// Empties only the phone field; the SMS code field keeps what was typed.
		phoneEditText.setText("");
	}
	
	/**
	 * The checks run in order and stop at the first failure, each with its own warning. For
	 * example, the phone "1380013800" has 10 characters, so it fails the length check and the code
	 * is never checked. The method returns true only when all four pass.
	 */
	private  boolean validateInputs (){
		boolean vali=false;
		if (StringUtil.isEmpty(phoneEditText.getText().toString())) {
			Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_phone_error_string));
			return vali;
		}

		if (phoneEditText.getText().toString().length() != 11) {
			Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_phonemunerror_string));
			return vali;
		}
		
		if (StringUtil.isEmpty(smsCodeEditText.getText().toString())) {
			Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_sms_verification_error_string));
			return vali;
		}
		
		if (smsCodeEditText.getText().toString().length() != 4) {
			Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_sms_error_string));
			return vali;
		}
		vali=true;
		return vali;
	}
	
	
	
	/**
	 * 功能描述：获取验证码
	 *
	 */
	private void  requestVerifyCode() {
		// This is called only from handleCheckExistResult, after the existence check has replied.
		// The phone goes both into the JSON data and onto the bean's account, with business code
		// "phone_modify".
		verifyCodeReq = new GetVerifyCodeReqBean();
		// JsonData is an inner class, so it is created through the request instance.
		GetVerifyCodeReqBean.JsonData jsondata = verifyCodeReq.new JsonData();
		jsondata.setCellPhone(phoneEditText.getText().toString());
		verifyCodeReq.setJsonData(jsondata);
		// The number is set both in the JSON data and on the bean's own account field.
		verifyCodeReq.setAccount(phoneEditText.getText().toString());
		jsondata.setBizCode("phone_modify");
		apiRequester.getVerifyCode(tag, verifyCodeReq);
	}
	
	
	
	

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);//统计代码
		switch (v.getId()) {
			
			//点击获取验证码
			case R.id.updphone_getsms_iv:
				// These are the same first two phone checks as in validateInputs, but a code is
				// not required yet because this step only requests one.
				if (StringUtil.isEmpty(phoneEditText.getText().toString())) {
					Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_phone_error_string));
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				if (phoneEditText.getText().toString().length() != 11) {
					Alert.getInstance(context).showWarning(getResources().getString(R.string.forgetpwd_phonemunerror_string));
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				if (!HttpUtils.isNetworkConnected(activityContext)) {
					Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// Every callback handler shown calls dismissAlertDialog first, so this dialog
				// closes whichever reply arrives.
				showLoadingDialog();
			
				checkPhoneExists();
			
				break;
			case R.id.updphone_confirm_btn:
				// When validation fails, validateInputs has already shown its warning and control
				// falls to super.onClick.
				if (validateInputs()) {
					if (!HttpUtils.isNetworkConnected(activityContext)) {
						Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
						NBSEventTraceEngine.onClickEventExit();
						return;
					}
					
					showLoadingDialog();
					submitPhoneUpdate ();
				}
				break;

		}
		// Runs after the switch, so any early return above skips the base class click handling.
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}
	/**
	 * 功能描述：验证手机号码是否存在
	 *
	 */
	private void checkPhoneExists() {
		// As in requestVerifyCode, the number goes both into the JSON data and onto the bean's
		// account.
		CheckExistReqBean checkExistReqBean = new CheckExistReqBean ();
		CheckExistReqBean.JsonData jsonData = checkExistReqBean.new JsonData();
		jsonData.setAccount(phoneEditText.getText().toString());
		checkExistReqBean.setJsonData(jsonData);
		checkExistReqBean.setAccount(phoneEditText.getText().toString());
		apiRequester.checkExist(tag, checkExistReqBean);
	}
	
	
	/**
	 * 功能描述：修改手机号码
	 *
	 */
	private void  submitPhoneUpdate () {
		updatePhoneReq = new UpdatePhoneReqBean();
		UpdatePhoneReqBean.JsonData jsondata = updatePhoneReq.new JsonData();
		jsondata.setPhone(phoneEditText.getText().toString());
		jsondata.setAccountCid(UserSession.getUserId(activityContext));
		// Carries the SMS code as typed; validateInputs has already required exactly 4 characters.
		jsondata.setSecityCode(smsCodeEditText.getText().toString());
		updatePhoneReq.setJsonData(jsondata);
		apiRequester.changePhone(tag, updatePhoneReq);
	}
	
	
	
	/**
	 * 功能描述：账户密码回调类
	 * 
	 */
	public class UpdatePhoneCallback extends AccountCallBack {
		
		/**
		 * Presenter返回数据为空时做处理
		 * 
		 */
		@Override
		public void onEmptyResult() {
			// Only closes the dialog, so the user sees no message.
			dismissAlertDialog();
		}

		@Override
		public void handleCheckExistResult(String message, boolean isExist,
									boolean isNetError) {
			dismissAlertDialog();
			// When either flag is set, message is shown as the warning text and no code is
			// requested. Otherwise the countdown starts before the code request is sent, so it
			// keeps running even if that request later fails.
			if (isExist || isNetError) {
				Alert.getInstance(context).showWarning(message);
				return;
			}
			//开始倒计时
			startCountdown();
			//获取验证码
			requestVerifyCode();
		}
					
		/**
		 * 返回成功
		 * 
		 * @param updatePhoneResBean
		 *            返回结果
		 */
		@Override
		public void handleUpdatePhoneResult(UpdatePhoneResBean updatePhoneResBean) {
			
			dismissAlertDialog();
			// Only msgCode BS176 leads to saving and finishing; any other code is turned into
			// failure text through ErrorMessageUtil, and the screen stays open for another try.
			if (updatePhoneResBean.getResultJson().getMsgCode().equals("BS176")) {
				// The typed number is saved as both the account and the temporary account, then
				// copied into UserSession.accountName.
				new UserPreferences(activityContext).setUserAccount(phoneEditText.getText().toString());
				new UserPreferences(activityContext).setUserAccountTemp(phoneEditText.getText().toString());
				UserSession.accountName = phoneEditText.getText().toString();
				UpdatePhoneActivity.this.finish();
				return;
				}else {
					Alert.getInstance(context).showFailure(ErrorMessageUtil.getErrorMessage(updatePhoneResBean.getResultJson().getMsgCode()) );
				}
			
		}
		/**
		 * 错误信息
		 * 
		 * @param errMsg
		 *            错误信息描述
		 */
		@Override
		public void onFail(String errMsg) {
			// errMsg is not shown; a generic network message appears instead.
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(getResources().getString(R.string.network_error_operate_later));
		}

		/**
		 * 系统繁忙、请稍后操作
		 * 
		 * @param errCode
		 *            错误码
		 * @param errMsg
		 *            错误信息描述
		 */
		@Override
		public void onSysFail(int errCode, String errMsg) {
			// errCode and errMsg are not used; a generic failure message is shown.
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
		}
	}

	@Override
	protected void onDestroy() {
		// Only delegates to the base class; no countdown or request is cancelled here.
		super.onDestroy();
	}

}
