/*
 * Lets the user either bind a new wallet account or replace the bound one, chosen by the "CODE"
 * intent extra ("1" replaces, any other value binds). initView reads the saved account from the
 * "Walletinfo" preferences, sets the titles and the old-account row, then wires the listeners and
 * two presenters. Every text edit posts a message to uiHandler, which re-checks the required
 * fields and restyles the save button. Clicking the verify-code button starts a countdown and
 * requests an SMS code. Clicking save validates the fields and sends an add or update request,
 * whose success callback writes the new account back to the same preferences and closes the screen
 * after 1.5 seconds.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.CountdownThread;
import com.melnovik.dh.ui.accountmanage.beans.request.GetVerifyCodeReqBean;
import com.melnovik.dh.ui.homepage.activitys.callbacks.HomePageCallBack;
import com.melnovik.dh.ui.homepage.activitys.presenter.HomeDataPresenter;
import com.melnovik.dh.ui.personinfo.beans.request.AddAccountReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.ModifyAccountReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.AddAccountResBean;
import com.melnovik.dh.ui.personinfo.beans.response.ModifyAccountResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 〈添加/修改支付宝账号〉
 */
@NBSInstrumented
public class ModifyAccountActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	@ViewInject(R.id.tv_txzhanghao)
	private TextView titleText;

	@ViewInject(R.id.tv_phonenumber)
	private TextView phoneNumberText;

	@ViewInject(R.id.wallet_getsecurity)
	private TextView getSecurityButton;

	@ViewInject(R.id.tv_accountOne)
	private EditText newAccountInput;

	@ViewInject(R.id.tv_accountTwo)
	private EditText confirmAccountInput;

	@ViewInject(R.id.tv_yuanaccount)
	private RelativeLayout oldAccountLayout;

	@ViewInject(R.id.security_edt)
	private EditText verifyCodeInput;

	@ViewInject(R.id.tv_accountyuan)
	private EditText oldAccountInput;

	@ViewInject(R.id.tv_accountname)
	private EditText accountNameInput;

	@ViewInject(R.id.tv_baocun)
	private TextView saveButton;

	private int TYPE_ONE = 1;

	// 钱包账号类型
	private int TYPE_TWO = 2;

	private int TYPE_THREE = 3;

	// 保存钱包中的支付宝账号
	private String savedWalletAccount;

	// 保存钱包中的可提现金额
	private String savedWalletAmount;

	/** 请求对象标识 */
	private String requestTag;

	/** 修改支付宝成功后的返回码 */
	private int RESULT_MODIFIED = 22;

	/** 获取验证码请求对象 */
	private GetVerifyCodeReqBean verifyCodeRequest;

	/** 获取验证码Presenter **/
	private AccountPresenter verifyCodePresenter;

	/** 钱包presenter **/
	private HomeDataPresenter accountPresenter;

	/** 添加支付宝账号请求对象 */
	private AddAccountReqBean addAccountRequest;

	/** 修改支付宝账号请求对象 */
	private ModifyAccountReqBean modifyAccountRequest;

	/** 修改或添加(1修改 2添加) **/
	private String modifyMode;

	/**
	 * Application context passed to both presenters and to the UserSession lookups, and used to
	 * build the Intent in the success callbacks.
	 */
	private Context appContext;

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		appContext = getApplicationContext();
		// Missing keys read as empty strings; the saved account is what onClick compares the typed
		// old account against in modify mode.
		SharedPreferences sharedPreferences = context.getSharedPreferences("Walletinfo", context.MODE_PRIVATE);
		savedWalletAccount = sharedPreferences.getString("WalletAccount", "");
		savedWalletAmount = sharedPreferences.getString("WalletCanAmount", "");
		// 根据传递过来的参数作判断 1 修改账号，2 绑定账号
		modifyMode = getIntent().getStringExtra("CODE");
		// Mode "1" shows the old-account row and any other value hides it, so the row matches
		// which save path onClick takes and which message afterTextChanged posts.
		if (modifyMode.equals("1")) {
			setTitleText(getResources().getString(R.string.ModifyAccount_title1));
			titleText.setText(getResources().getString(R.string.ModifyAccount_title1));
			oldAccountLayout.setVisibility(View.VISIBLE);
		} else {
			setTitleText(getResources().getString(R.string.ModifyAccount_title2));
			titleText.setText(getResources().getString(R.string.ModifyAccount_title2));
			oldAccountLayout.setVisibility(View.GONE);
		}
		initViews();
		ViewUtils.inject(this);
	}

	/** 初始化手机号显示、点击和输入监听以及请求对象 **/
	private void initViews() {
		// The session's account name is shown as the phone number and is reused as the bind phone
		// and SMS target in all three request builders.
		String accountName = UserSession.getAccountName(appContext);
		phoneNumberText.setText(accountName);
		// Both presenters get inner-class callbacks, so their results run against this activity's
		// views and preferences.
		accountPresenter = new HomeDataPresenter(appContext, new AccountResultCallback());
		getSecurityButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// All five inputs share this activity as their watcher, so any edit reaches
		// afterTextChanged and the save-button re-check.
		oldAccountInput.addTextChangedListener(this);
		newAccountInput.addTextChangedListener(this);
		confirmAccountInput.addTextChangedListener(this);
		accountNameInput.addTextChangedListener(this);
		verifyCodeInput.addTextChangedListener(this);
		verifyCodePresenter = new AccountPresenter(appContext, new VerifyCodeCallback());
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_modify_account;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the whole switch for the tracing agent; an early return
		// added inside the switch would skip the exit call at the end.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.wallet_getsecurity:
			// 获取短信验证码
			startCountdown();
			requestVerifyCode();
			break;

		case R.id.tv_baocun:
			// 添加/修改支付宝
			if (modifyMode.equals("1")) {
				// Modify mode sends the request only when four fields are non-empty, the new and
				// confirm entries match, and the typed old account equals the saved one. Example:
				// new "a", confirm "a", old equal to the saved value → submit; old differs →
				// failure alert and the inactive style.
				if (newAccountInput.getText().length() > 0 && confirmAccountInput.getText().length() > 0
						&& accountNameInput.getText().length() > 0 && verifyCodeInput.getText().length() > 0) {
					if (newAccountInput.getText().toString().equals(confirmAccountInput.getText().toString())) {
						if (oldAccountInput.getText().toString().equals(savedWalletAccount)) {
							// Each branch sets focusability and background together, keeping the
							// button's look in step with the rule uiHandler applies on edits.
							saveButton.setFocusable(true);
							saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_denglu));
							submitModifyAccount();
						} else {
							saveButton.setFocusable(false);
							saveButton.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.btn_chuangjianzuozhen));
							Alert.getInstance(context).showFailure(
									getResources().getString(R.string.ModifyAccount_oldaccount));
						}
					} else {
						Alert.getInstance(context).showFailure(
								getResources().getString(R.string.ModifyAccount_account));
						saveButton.setFocusable(false);
						saveButton
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_chuangjianzuozhen));
					}
				} else {
					// With any required field empty, the click only restyles the button; no alert
					// is shown.
					saveButton.setFocusable(false);
					saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_chuangjianzuozhen));
				}
			} else {
				// Add mode skips the old-account comparison, and a mismatch between the two
				// entries shows a warning instead of the failure alert used in modify mode.
				if (newAccountInput.getText().length() > 0 && confirmAccountInput.getText().length() > 0
						&& accountNameInput.getText().length() > 0 && verifyCodeInput.getText().length() > 0) {
					if (newAccountInput.getText().toString().equals(confirmAccountInput.getText().toString())) {
						saveButton.setFocusable(true);
						saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_denglu));
						submitAddAccount();
					} else {
						saveButton.setFocusable(false);
						saveButton
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_chuangjianzuozhen));
						Alert.getInstance(context)
								.showWarning(getResources().getString(R.string.ModifyAccount_account));
					}
				} else {
					saveButton.setFocusable(false);
					saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_chuangjianzuozhen));
				}
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/** 添加支付宝账号 **/
	private void submitAddAccount() {
		String userId = UserSession.getUserId(appContext);
		addAccountRequest = new AddAccountReqBean();
		// JsonDataBean is an inner class, so it has to be created through the request instance
		// before being filled and attached.
		AddAccountReqBean.JsonDataBean addAccountBean = addAccountRequest.new JsonDataBean();
		addAccountBean.setUserCid(userId);
		addAccountBean.setUserType(AppConstants.USER_TYPE);
		addAccountBean.setWalletAccount(newAccountInput.getText().toString());
		// The account type is always TYPE_TWO, the value its field comment marks as the wallet
		// account type.
		addAccountBean.setWalletAccountType(TYPE_TWO);
		addAccountBean.setVerifyCode(verifyCodeInput.getText().toString());
		String accountName = UserSession.getAccountName(appContext);
		addAccountBean.setBindPhone(accountName);
		addAccountBean.setAccountUserName(accountNameInput.getText().toString());
		addAccountRequest.setJsonData(addAccountBean);
		// The reply arrives in AccountResultCallback.handleAddAccount or its failure methods.
		accountPresenter.bindAccount(requestTag, addAccountRequest);
	}

	/** 修改支付宝账号 **/
	private void submitModifyAccount() {
		String userId = UserSession.getUserId(appContext);
		modifyAccountRequest = new ModifyAccountReqBean();
		ModifyAccountReqBean.JsonDataBean modifyAccountBean = modifyAccountRequest.new JsonDataBean();
		modifyAccountBean.setUserCid(userId);
		modifyAccountBean.setUserType(AppConstants.USER_TYPE);
		// The old account comes from the input, which onClick has already matched against the
		// saved account; old and new are both sent with TYPE_TWO.
		modifyAccountBean.setOldWalletAccount(oldAccountInput.getText().toString());
		modifyAccountBean.setOldWalletAccountType(TYPE_TWO);
		modifyAccountBean.setAccountUserName(accountNameInput.getText().toString());
		modifyAccountBean.setWalletAccount(newAccountInput.getText().toString());
		modifyAccountBean.setWalletAccountType(TYPE_TWO);
		modifyAccountBean.setVerifyCode(verifyCodeInput.getText().toString());
		String accountName = UserSession.getAccountName(appContext);
		modifyAccountBean.setBindPhone(accountName);
		modifyAccountRequest.setJsonData(modifyAccountBean);
		// The reply arrives in AccountResultCallback.handleModifyAccount or its failure methods.
		accountPresenter.updateAccount(requestTag, modifyAccountRequest);
	}

	/** 获取验证码 **/
	private void requestVerifyCode() {
		verifyCodeRequest = new GetVerifyCodeReqBean();
		GetVerifyCodeReqBean.JsonData jsonData = verifyCodeRequest.new JsonData();
		String accountName = UserSession.getAccountName(appContext);
		jsonData.setCellPhone(accountName);
		// The same business code is used in both add and modify modes.
		jsonData.setBizCode("wallet_account_bind");
		verifyCodeRequest.setJsonData(jsonData);
		verifyCodePresenter.getVerifyCode(requestTag, verifyCodeRequest);
	}

	/** 点击获取验证码,开始进行倒计时 **/
	public void startCountdown() {
		// A new CountdownThread is created on every click and given the button plus two colour
		// values.
		CountdownThread thread = new CountdownThread(getSecurityButton, getResources().getColor(R.color.role_color),
				getResources().getColor(R.color.common_inputdivider_color));
		thread.start();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The message number mirrors the mode: 1 adds the old-account field to the required set, 2
		// leaves it out.
		if (modifyMode.equals("1")) {
			uiHandler.sendEmptyMessage(1);
		} else {
			uiHandler.sendEmptyMessage(2);
		}

	}

	/**
	 * 验证码回调
	 */
	public class VerifyCodeCallback extends AccountCallBack {

		@Override
		public void onEmptyResult() {
			// An empty result only closes the dialog, with no alert.
			dismissAlertDialog();
		}

		@Override
		public void onFail(String description) {
			dismissAlertDialog();
			// A network failure on the code request shows a failure alert, while the same case in
			// AccountResultCallback shows a warning.
			Alert.getInstance(context).showFailure(
					getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onSysFail(int status, String statusDescription) {
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(
					getResources().getString(R.string.operate_failed_operate_later));
		}

	}

	/**
	 * 账户回调
	 */
	public class AccountResultCallback extends HomePageCallBack {

		@Override
		public void handleAddAccount(AddAccountResBean bean) {
			// After the base handling, shows success and stores the new account and holder name
			// under "Walletinfo", so the next initView compares against the new account.
			super.handleAddAccount(bean);
			Alert.getInstance(context).showSuccess(
					getResources().getString(R.string.ModifyAccount_xinjzhangh));
			SharedPreferences.Editor mEditor = context.getSharedPreferences("Walletinfo", context.MODE_PRIVATE).edit();
			mEditor.putString("WalletAccount", newAccountInput.getText().toString());
			mEditor.putString("WalletAccountName", accountNameInput.getText().toString());
			mEditor.commit();
			// The 1500 ms delay leaves the success alert visible before the screen closes; the
			// task runs on the Timer's own thread, then starts WithdrawalsActivity and finishes
			// this one.
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					Intent intent = new Intent(appContext, WithdrawalsActivity.class);
					startActivity(intent);
					ModifyAccountActivity.this.finish();
				}
			}, 1500);
		}

		@Override
		public void handleModifyAccount(ModifyAccountResBean result) {
			// Unlike the add path, this returns to the caller with result code 22
			// (RESULT_MODIFIED) instead of starting WithdrawalsActivity; the Intent only carries
			// the result.
			super.handleModifyAccount(result);
			Alert.getInstance(context).showSuccess(
					getResources().getString(R.string.ModifyAccount_xiugaizhangh));
			SharedPreferences.Editor mEditor = context.getSharedPreferences("Walletinfo", context.MODE_PRIVATE).edit();
			mEditor.putString("WalletAccount", newAccountInput.getText().toString());
			mEditor.putString("WalletAccountName", accountNameInput.getText().toString());
			mEditor.commit();
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					Intent intent = new Intent(appContext, WithdrawalsActivity.class);
					ModifyAccountActivity.this.setResult(RESULT_MODIFIED, intent);
					ModifyAccountActivity.this.finish();
				}
			}, 1500);
		}

		@Override
		public void onFail(String description) {
			// Closes the dialog first so the warning is not left behind it.
			dismissAlertDialog();
			Alert.getInstance(context).showWarning(
					getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onSysFail(int status, String statusDescription) {
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(
					getResources().getString(R.string.operate_failed_operate_later));
		}

	}

	// 异步消息处理
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Case 1 (modify) needs five non-empty fields and case 2 (add) needs four; neither
			// checks that new and confirm match, which only onClick does. Example: in add mode,
			// typing the last verify-code character with the other three filled makes the button
			// focusable with the active drawable.
			switch (msg.what) {
			case 1:
				if (newAccountInput.getText().length() > 0 && confirmAccountInput.getText().length() > 0
						&& accountNameInput.getText().length() > 0 && verifyCodeInput.getText().length() > 0
						&& oldAccountInput.getText().length() > 0) {
					saveButton.setFocusable(true);
					saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_denglu));
				} else {
					saveButton.setFocusable(false);
					saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_chuangjianzuozhen));
				}
				break;
			case 2:
				if (newAccountInput.getText().length() > 0 && confirmAccountInput.getText().length() > 0
						&& accountNameInput.getText().length() > 0 && verifyCodeInput.getText().length() > 0) {
					saveButton.setFocusable(true);
					saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_denglu));
				} else {
					saveButton.setFocusable(false);
					saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_chuangjianzuozhen));
				}
				break;
			default:
				break;
			}
		}
	};

}
