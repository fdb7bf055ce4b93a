/*
 * Lets the signed-in user edit a display name, check it, and then either hand it back to the
 * calling screen or send it to the server. onCreate loads the first stored UserInfo from
 * UserInfoDao and shows its name as the hint. It also reads the isRegist extra, which picks one of
 * those two paths. On save, the text with every space removed must be non-empty, pass
 * RegularVerify.checkString and have at most 6 characters. When the server confirms the change,
 * UpdateNameCallback writes that same stripped name into the DAO, UserSession and UserPreferences,
 * or shows a warning on failure.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.RegularVerify;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.UserInfoReqBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：修改姓名界面
 * 
 */
@NBSInstrumented
public class UpdateNameActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.saveBtn)
	private TextView saveButton;
	
	@ViewInject(R.id.cannelBtn)
	private TextView cancelButton;
	
	@ViewInject(R.id.userNameEdt)
	private EditText nameEditText;
	
	/** 用户每个账号本地化数据 */
	private UserInfo userInfo;
	/** 用户信息存取类对象 */
	UserInfoDao userInfoStore;
	
	 /**
	  * Set from the isRegist extra in onCreate; when true, saving returns the name to the calling
	  * activity instead of calling the server.
	  */
	 private boolean fromRegister = false;
	/**
	 * 账户密码Presenter请求类
	 */
	AccountPresenter apiRequester;
	/**
	 * 上下文
	 */
	private Context activityContext;
	
	/**
	 * tag
	 */
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindClickListeners();
		activityContext = this;
		tag = UpdateNameActivity.class.getSimpleName();
		// When the extra is absent it defaults to false, so saving sends the name to the server.
		fromRegister = getIntent().getBooleanExtra("isRegist", false);
		/** 用户信息存取类对象 */
		userInfoStore = new UserInfoDao(activityContext);
		
		// Only the first stored record is used; when none exists, no hint is set.
		userInfo = userInfoStore
				.findFirst();
		if (userInfo != null) {
			// The old name goes in as a hint, not as text, so the field starts empty and the user
			// types the whole new name.
			nameEditText.setHint(userInfo.getUserName());
			nameEditText.setSelection(nameEditText.getText().length());
		}
		// The callback is an inner class, so when the reply arrives it reads this activity's
		// userInfo, nameEditText and userInfoStore.
		apiRequester = new AccountPresenter(activityContext, new UpdateNameCallback());
	}
	/**
	 * 注册点击事件
	 */
	private void bindClickListeners() {
		//保存按钮
		saveButton.setOnClickListener(this);
		
		//取消按钮
		cancelButton.setOnClickListener(this);
	}
	
	/**
	 * Sends the rename request. The property map carries only userName, with every space removed.
	 */
	private void submitName() {
		
		// 网络请求
		UserInfoReqBean updatePwdReq = new UserInfoReqBean(activityContext);
		// JsonData is an inner class, so it must be created through the request instance.
		UserInfoReqBean.JsonData jsondata = updatePwdReq.new JsonData();
		jsondata.setAccountCid(UserSession.getUserId(activityContext));
		Map<String, Object> map2 = new HashMap<String, Object>();
		// Stripped the same way as in onClick, so the value sent is the one that passed
		// validation.
		map2.put("userName", nameEditText.getText()
				.toString().replaceAll(" ", ""));
		jsondata.setPropertyMap(map2);
		updatePwdReq.setJsonData(jsondata);
		apiRequester.modifyUserInfo(tag, updatePwdReq);
	}


	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_updatename;
	}

	@Override
	protected int getHeadLayoutId() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);//统计代码
		super.onClick(v);
		switch (v.getId()) {
		case R.id.saveBtn:
			// Input made only of spaces becomes "" here, and the click ends silently with no
			// dialog.
			if (StringUtil.isEmpty(nameEditText.getText().toString()
					.replaceAll(" ", ""))) {
				// Each early return must close the trace opened on entry, as the normal exit at
				// the end does.
				NBSEventTraceEngine.onClickEventExit();
				return;
			}

			// Length is counted after stripping: "Ann Lee" becomes "AnnLee", 6 characters, and
			// passes, while "Anna Lee" gives 7 and shows the dialog.
			if (!RegularVerify.checkString(nameEditText.getText().toString().replaceAll(" ", ""))
					|| nameEditText.getText().toString().replaceAll(" ", "").length() > 6) {
				DialogUtils.showOneButtonDialog(activityContext, new DialogTip(activityContext) {
					@Override
					public void onClick() {
					}

					@Override
					public String getTitle() {
						return "姓名只能包含中文、英文和数字,最多输入6个字";
					}

					@Override
					public String getConfirmText() {
						return "我知道了";
					}
				});
			
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			if (fromRegister) {
				Intent intent = new Intent();
				intent.putExtra("userName", nameEditText
						.getText().toString().replaceAll(" ", ""));
				// The caller receives result code 22 with the userName extra; nothing is stored
				// locally on this path.
				setResult(22, intent);
				finish();
			} else {
				showLoadingDialog();
				submitName();
			}
			break;
		case R.id.cannelBtn:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();//统计代码
	}
	
	public class UpdateNameCallback extends AccountCallBack {

		@Override
		public void onUserInfoModified() {
			// Closes the loading dialog shown before submitName.
			dismissAlertDialog();
			// The name is read again from the field when the reply arrives; stripping it the same
			// way keeps the DAO, session and preferences equal.
			userInfo.setUserName(nameEditText.getText()
					.toString().replaceAll(" ", ""));
			// 将用户信息保存下来
			userInfoStore.updateUser(userInfo);
			UserSession.userName = nameEditText.getText()
					.toString().replaceAll(" ", "");
			UserPreferences prefs = new UserPreferences(activityContext);
			prefs.setUserName(nameEditText.getText()
					.toString().replaceAll(" ", ""));
			finish();
		}

		/**
		 * @param errMsg
		 *            错误信息描述
		 */
		@Override
		public void onFail(String errMsg) {
			dismissAlertDialog();
			Alert.getInstance(context).showWarning(
					getResources().getString(R.string.network_error_operate_later));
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
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(
					getResources().getString(R.string.operate_failed_operate_later));
		}

	}
}
