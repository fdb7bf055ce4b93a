/*
 * Collects free-text feedback plus an optional contact phone and submits it to the server.
 * onCreate binds the click listeners and two text watchers: one switches the confirm button's
 * background depending on whether there is content, the other shows or hides the phone clear icon.
 * Confirm does nothing when the content is empty; otherwise it disables the button, shows a
 * dialog, and submitFeedback builds and sends the request. FeedBackHandler dismisses the dialog
 * and turns the button back on only after a failure.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.FeedbackCallback;
import com.melnovik.dh.ui.personinfo.activitys.presenters.FeedbackRequester;
import com.melnovik.dh.ui.personinfo.beans.request.FeedBackReqBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 反馈意见页面
 */
@NBSInstrumented
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.feedConfirmBtn) private Button confirmBtn;

	@ViewInject(R.id.feedRemindContentEdt) private EditText contentEdt;
	
	@ViewInject(R.id.phoneNumEdt) private EditText phoneEdt;

	@ViewInject(R.id.phoneClearImg) private ImageView phoneClearImg;

	@ViewInject(R.id.back) private LinearLayout backLayout;
	
	private Context activityContext;
	
	/**
	 * Set to the class's simple name in initData and passed along with the feedback request.
	 */
	private String requestTag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activityContext = this;
		setTitleText(getResources().getString(R.string.setting_feedback_string));

		initListeners();
		initData();
	}
	
	private void initData() {
		requestTag = FeedBackActivity.class.getSimpleName();
		// The hint shows the account name, which submitFeedback sends in place of a phone number
		// when the field is left empty.
		phoneEdt.setHint(UserSession.getAccountName(activityContext));
	}

	/**
	 * 绑定listener
	 * */

	private void initListeners() {
		phoneClearImg.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		phoneEdt.addTextChangedListener(phoneWatcher);
		contentEdt.addTextChangedListener(contentWatcher);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:// 返回
			exitPage();
			break;
		case R.id.phoneClearImg:// 清空手机文本
			phoneEdt.setText("");
			break;
		case R.id.feedConfirmBtn:// 确定
			// An empty message sends nothing. The trace exit call is made before the early return
			// so that it stays paired with the enter call.
			if(StringUtil.isEmpty(contentEdt.getText().toString())){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// The button stays disabled while the request runs; only onFail and onSysFail turn it
			// back on, so after a success it stays disabled.
			confirmBtn.setEnabled(false);
			showAlertDialog();
			submitFeedback();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	TextWatcher contentWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Only the background changes here and the button stays clickable; the empty check in
			// onClick is what actually blocks sending.
			if (TextUtils.isEmpty(s)) {
				confirmBtn.setBackgroundResource(R.drawable.feedback_button_unpressed_drawable);
			} else {
				confirmBtn.setBackgroundResource(R.drawable.feedback_button_pressed_drawable);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};
	
	TextWatcher phoneWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (TextUtils.isEmpty(s)) {
				// INVISIBLE keeps the icon's space in the layout, so the phone field does not
				// shift when the icon toggles.
				phoneClearImg.setVisibility(View.INVISIBLE);
			} else {
				phoneClearImg.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};
	
	/**
	 * 提交反馈内容，未填写联系电话时使用账号名
	 */
	void submitFeedback() {
		String name = UserSession.getAccountName(activityContext);
		// A typed phone number wins; for example, an empty field sends the account name, while
		// "138..." sends the typed text.
		if (!StringUtil.isEmpty(phoneEdt.getText().toString())) {
			name = phoneEdt.getText().toString();
		}
		FeedBackReqBean request = new FeedBackReqBean(activityContext);
		FeedBackReqBean.JsonData jsonData = request.new JsonData();
		jsonData.setPhone(name);
		jsonData.setContent(contentEdt.getText().toString());
		// The version code is turned into a string by concatenating it with an empty string.
		jsonData.setAppVersion(""+ StringUtil.getVersionCode(activityContext));
		jsonData.setAccountCid(UserSession.getUserId(activityContext));
		request.setJsonData(jsonData);
		// A new requester and handler are created for each submission.
		FeedbackRequester feedbackRequester = new FeedbackRequester(activityContext, new FeedBackHandler());
		feedbackRequester.requestFeedback(requestTag, request);

	}

	public class FeedBackHandler extends FeedbackCallback {
		@Override
		public void onFeedbackSaved() {
			dismissAlertDialog();
			Alert.getInstance(context).showSuccess(getResources().getString(R.string.suggestions_success_string),true);
		}

		@Override
		public void onFail(String error) {
			dismissAlertDialog();
			Alert.getInstance(activityContext).showWarning(context.getResources().getString(R.string.network_error_operate_later),false);
			confirmBtn.setEnabled(true);
		}

		@Override
		public void onSysFail(int code, String message) {
			dismissAlertDialog();
			Alert.getInstance(activityContext).showFailure(context.getResources().getString(R.string.operate_failed_operate_later),false);
			confirmBtn.setEnabled(true);
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_feedback;
	}

}
