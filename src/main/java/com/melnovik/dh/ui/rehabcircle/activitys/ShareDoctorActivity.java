/*
 * Loads the assistant's doctors into a list, lets the user tick some or all of them, and sends the
 * article or video described by the launching Intent to the ticked doctors. initView reads the
 * extras, adds a footer row and requests the list. DoctorListLoader fills the shared doctors list
 * and adapter, then updateSelectionState redraws the select-all box and send button from
 * adapter.selectedCount. The send button collects the ticked cids, and shareToDoctors chooses the
 * video or article request from articleType, guarded by the submitting flag. Returning from the
 * invite page reloads the list in append mode, using a time fetched on a background thread.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.request.GetMyDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.response.GetMyDoctorListResBean;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ShareDoctorCallBack;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.SharePresenter;
import com.melnovik.dh.ui.rehabcircle.adapter.ShareDoctorAdapter;
import com.melnovik.dh.ui.rehabcircle.beans.request.ShareArticleDoctorReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.ShareVideoDoctorReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.ShareArticleDoctorResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.ShareVideoDoctorResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择要发送的医生类
 */
@NBSInstrumented
public class ShareDoctorActivity extends BaseActivity {

	/**
	 * Passed as the request tag for both the doctor-list request and the share requests.
	 */
	private static final String					TAG				= ShareDoctorActivity.class.getName();

	@ViewInject(R.id.rl_selectAll)
	public RelativeLayout						selectAllLayout;

	@ViewInject(R.id.checkbox_selectAll)
	public CheckBox								selectAllCheckBox;

	@ViewInject(R.id.tv_apply)
	public TextView								applyButton;

	@ViewInject(R.id.lv_doctor)
	public ListView								doctorListView;

	@ViewInject(R.id.back)
	public LinearLayout							backLayout;

	@ViewInject(R.id.postProgressBar)
	public ProgressBar							progressBar;

	@ViewInject(R.id.commonFailView)
	LinearLayout								failView;

	@ViewInject(R.id.commonFailTxt)
	TextView									failTextView;

	/**
	 * Size of doctors after the last load. updateSelectionState compares adapter.selectedCount
	 * against it to decide whether the select-all box shows as checked.
	 */
	public int									doctorCount;

	public RelativeLayout						footView;

	private Context								mContext;

	private ShareDoctorAdapter					adapter;

	/**
	 * Written by the background thread in fetchServerTime and read and zeroed on the main thread
	 * in onActivityResult; volatile makes each write visible to the other thread.
	 */
	private volatile long						serverTime;

	private String								articleTitle;
	private String								articleUrl;
	private int									articleType;
	private String								articleCid;
	private String								articleForeword;
	private String								articleAuthor;
	private String								articleLogo;
	private String								columnName;
	private int									videoId;
	private String								videoName;
	private String								coverImage;
	private String								mobile;

	private String								inviteUrl		= CommonConstants.SERVER + "/cim-liuye/v107/marketingActivities/invites_doctor.jsp";
	private List<DoctorList>					doctors			= new ArrayList<DoctorList>();

	/**
	 * Only the two failure callbacks of ShareResultListener reset this, so after a successful send
	 * any further tap on send returns at once.
	 */
	private boolean								submitting		= false;															//防止按钮重复点击
	/**
	 * Rebuilt on every send tap from the doctors whose selected flag is set, then handed to the
	 * share request as the receiver list.
	 */
	List<String>								selectedCids	= new ArrayList<String>();
	/**
	 * Neither value changes in this class, so each request asks for page 1 with up to 2000 doctors
	 * and there is no paging.
	 */
	private int									currentPage		= 1;
	private int									pageSize		= 2000;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_choice_doctor;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		// Must run first: it sets mContext, which initFooter uses to inflate the footer.
		initParam();
		initFooter();
		showAlertDialog();
		// opera 1 makes the loader replace the list; queryTime is -1 on this first load.
		getDoctorList(1, -1);
	}

	private void initParam() {
		mContext = ShareDoctorActivity.this;
		// headLayout comes from BaseActivity; this screen hides it.
		headLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		failTextView.setText("加载失败");

		articleTitle = getIntent().getStringExtra("INTENT_ARTICLE_TITLE");
		articleUrl = getIntent().getStringExtra("INTENT_ARTICLE_URL");
		// The default of -1 also marks a video share: shareToDoctors sends a video request
		// whenever articleType is -1.
		articleType = getIntent().getIntExtra("INTENT_ARTICLE_TYPE", -1);
		articleCid = getIntent().getStringExtra("INTENT_ARTICLE_CID");
		articleForeword = getIntent().getStringExtra("INTENT_ARTICLE_FOREWORD");
		articleAuthor = getIntent().getStringExtra("INTENT_ARTICLE_AUTHOR");
		articleLogo = getIntent().getStringExtra("INTENT_ARTICLE_LOGO");
		columnName = getIntent().getStringExtra("INTENT_ARTICLE_COLUMN_NAME");
		// -1 means the Intent carried no id, and shareVideo then leaves the id unset.
		videoId = getIntent().getIntExtra("INTENT_MUDUVIDEO_ID", -1);
		videoName = getIntent().getStringExtra("INTENT_MUDU_VIDEO_NAME");
		coverImage = getIntent().getStringExtra("INTENT_MUDU_VIDEO_COVER_IMAGE");
		mobile = getIntent().getStringExtra("INTENT_MUDU_URL");
	}

	/**
	 * 获取底部布局
	 */
	private void initFooter() {
		// The footer is added here, before any adapter exists; the adapter is only attached in the
		// loader callback.
		footView = (RelativeLayout) View.inflate(mContext, R.layout.item_send_out_doctor_foot, null);
		TextView nullTxt = (TextView) footView.findViewById(R.id.tv_null);
		nullTxt.setText("没有找到您要发送的医生？点此  ");
		doctorListView.addFooterView(footView);

		// All these views route to the single onClick below, which switches on the view id.
		footView.setOnClickListener(this);
		selectAllLayout.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		selectAllCheckBox.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.checkbox_selectAll:
				// 复选框点击时已自行切换状态，先还原，再按整行点击处理
				selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
			// The checkbox case falls through to here. The state read below is the one before the
			// tap. Example: box unchecked with 4 doctors, tap → else branch, every doctor flagged,
			// selectedCount = doctorCount = 4, button reads 发送 (4).
			case R.id.rl_selectAll:
				// With an empty list a tap changes nothing, not even the checkbox.
				if (doctors.size() > 0) {
					if (selectAllCheckBox.isChecked()) { // 全选--->全不选
						selectAllCheckBox.setChecked(false);
						selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
						applyButton.setBackgroundResource(R.color.color_E6E9ED);
						applyButton.setTextColor(getResources().getColor(R.color.color_AAB2BD));
						applyButton.setText("发送");

						for (int i = 0; i < doctors.size(); i++) {
							DoctorList doctor = doctors.get(i);
							doctor.setImgSelected(false);
						}
						// The adapter's counter is set directly so it stays equal to the number of
						// flagged doctors.
						adapter.selectedCount = 0;
					} else { // 全不选--->全选
						selectAllCheckBox.setChecked(true);
						selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
						for (int i = 0; i < doctors.size(); i++) {
							DoctorList doctor = doctors.get(i);
							doctor.setImgSelected(true);
						}
						adapter.selectedCount = doctorCount;
						if (adapter.selectedCount > 0) {
							applyButton.setBackgroundResource(R.color.home_news_doctor);
							applyButton.setTextColor(getResources().getColor(R.color.QR_code_title));
							applyButton.setText("发送 (" + adapter.selectedCount + ")");
						} else {
							applyButton.setBackgroundResource(R.color.color_E6E9ED);
							applyButton.setTextColor(getResources().getColor(R.color.color_AAB2BD));
							applyButton.setText("发送");
						}
					}
					adapter.notifyDataSetChanged();
				}
				break;
			case R.id.tv_apply:
				// Cleared so cids from an earlier tap are not sent twice.
				selectedCids.clear();
				for (int i = 0; i < doctors.size(); i++) {
					DoctorList doctor = doctors.get(i);
					if (doctor.isImgSelected()) {
						selectedCids.add(doctor.getCid());
					}
				}
				// With nothing ticked the tap does nothing and shows no message.
				if (selectedCids.size() > 0) {
					shareToDoctors(selectedCids);
				}
				break;
			case R.id.rl_invitation:
				// 打开邀请医生web页
				fetchServerTime();
				Intent intent = new Intent(mContext, AideActivity.class);
				intent.putExtra("AIDE_WEBURL", inviteUrl);
				// Request code 0 is the one onActivityResult checks to trigger the reload.
				startActivityForResult(intent, 0);
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 获取医生列表
	 */
	private void getDoctorList(int opera, long queryTime) {
		// The loader keeps opera so the response knows whether to replace or append.
		DoctorListCallback callback = new DoctorListCallback(context, new DoctorListLoader(opera));
		GetMyDoctorReqBean reqBean = new GetMyDoctorReqBean(context);
		GetMyDoctorReqBean.JsonData jsonData = new GetMyDoctorReqBean.JsonData();
		jsonData.setAssistantCid(UserSession.getUserId(context));
		jsonData.setCurrentPage(currentPage);
		jsonData.setPageSize(pageSize);
		// -1 on the first load; on the reload after the invite page it is the time captured in
		// fetchServerTime.
		jsonData.setQueryTime(queryTime);
		reqBean.setJsonData(jsonData);
		callback.requestMyDoctors(TAG, reqBean);
	}

	/**
	 * 分享给所选中的医生
	 * 
	 */
	private void shareToDoctors(List<String> selectedCids) {
		// A second tap while a request is pending is ignored.
		if (submitting) {
			return;
		}
		submitting = true;
		showAlertDialog();
		if (articleType == -1) {
			shareVideo(selectedCids);
		} else {
			shareArticle(selectedCids);
		}
	}

	/**
	 * 分享文章给医生
	 */
	private void shareArticle(List<String> selectedCids) {
		// A new presenter is built per send, each with its own ShareResultListener.
		SharePresenter sp = new SharePresenter(new ShareResultListener(), context);
		ShareArticleDoctorReqBean shareReqBean = new ShareArticleDoctorReqBean();
		// JsonDataBean is an inner class, so it is created through the request bean instance.
		ShareArticleDoctorReqBean.JsonDataBean jsonData = shareReqBean.new JsonDataBean();
		jsonData.setAssistantCid(UserSession.getUserId(context));
		jsonData.setAssistantName(UserSession.getUserName(context));
		jsonData.setArticleUrl(articleUrl);
		jsonData.setArticleTitle(articleTitle);
		jsonData.setArticleType(articleType);
		jsonData.setArticleAuthor(articleAuthor);
		jsonData.setArticleCid(articleCid);
		jsonData.setArticleForeword(articleForeword);
		jsonData.setArticleLogo(articleLogo);
		jsonData.setColumnName(columnName);
		jsonData.setDoctorCids(selectedCids);
		shareReqBean.setJsonData(jsonData);
		sp.shareArticleToDoctors(context, TAG, shareReqBean);
	}

	/**
	 * 分享视频给医生
	 */
	private void shareVideo(List<String> selectedCids) {
		SharePresenter sp = new SharePresenter(new ShareResultListener(), context);
		ShareVideoDoctorReqBean shareReqBean = new ShareVideoDoctorReqBean();
		ShareVideoDoctorReqBean.JsonDataBean jsonData = shareReqBean.new JsonDataBean();
		jsonData.setShareUserCid(UserSession.getUserId(context));
		// Sender is marked as an assistant and every receiver as a doctor.
		jsonData.setShareUserType(AppConstants.USER_TYPE_ASSISTANT);
		jsonData.setReceiveUserCids(selectedCids);
		jsonData.setReceiveUserType(AppConstants.USER_TYPE_DOCTOR);
		jsonData.setVideoName(videoName);
		jsonData.setMobile(mobile);
		jsonData.setCoverImage(coverImage);
		// The id is only sent when the Intent supplied one.
		if (videoId != -1) {
			jsonData.setVideoId(videoId);
		}
		shareReqBean.setJsonData(jsonData);
		sp.shareVideoToDoctors(context, TAG, shareReqBean);

	}

	/**
	 * Handles doctor-list responses. opera 1 replaces the whole list; any other value appends the
	 * new doctors already ticked.
	 */
	class DoctorListLoader extends DoctorListCallBack {

		int opera = 0;

		DoctorListLoader(int opera) {
			this.opera = opera;
		}

		@Override
		public void onMyDoctorsLoaded(GetMyDoctorListResBean getMyDoctorListResBean) {
			doctorListView.setVisibility(View.VISIBLE);
			failTextView.setVisibility(View.GONE);
			dismissAlertDialog();
			List<DoctorList> newDoctors;
			// Full load: the old entries and their selection flags are discarded.
			if (opera == 1) {
				doctors.clear();
				newDoctors = getMyDoctorListResBean.getResultJson().getData();
				doctors.addAll(newDoctors);
			} else {
				// This append path uses adapter, so it relies on an earlier opera 1 load having
				// created it. Example: 5 doctors with 2 ticked, 3 new arrive → selectedCount 5,
				// doctorCount 8.
				newDoctors = getMyDoctorListResBean.getResultJson().getData();
				for (int i = 0; i < newDoctors.size(); i++) {
					DoctorList doctorList = newDoctors.get(i);
					doctorList.setImgSelected(true);
				}
				adapter.selectedCount += newDoctors.size();
				doctors.addAll(newDoctors);
			}
			// Recounted after either path so the select-all comparison uses the current size.
			doctorCount = doctors.size();
			// Created on the first successful load over the same doctors list object, so later
			// changes to that list only need notifyDataSetChanged.
			if (adapter == null) {
				adapter = new ShareDoctorAdapter(context, doctors, (ShareDoctorActivity) mContext);
				doctorListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			// Redraws the checkbox and button from the counter just updated.
			updateSelectionState();
		}

		@Override
		public void onDataRefresh() {
			// Empty-data, failure and system-failure responses all hide the list and show the
			// shared failure view.
			doctorListView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			dismissAlertDialog();
		}

		@Override
		public void onFail(String resultMsg) {
			doctorListView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			dismissAlertDialog();
		}

		@Override
		public void onSysFail(int errorCode, String resultMsg) {
			doctorListView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			dismissAlertDialog();
		}

	}

	/**
	 * Success closes the dialog and shows a success alert; both failures also clear submitting so
	 * the user can send again.
	 */
	class ShareResultListener extends ShareDoctorCallBack {

		@Override
		public void onShareArticleSuccess(ShareArticleDoctorResBean shareDoctorResBean) {
			dismissAlertDialog();
			Alert.getInstance(context).showSuccess("发送成功", true);
		}

		@Override
		public void onShareVideoSuccess(ShareVideoDoctorResBean shareDoctorResBean) {
			dismissAlertDialog();
			Alert.getInstance(context).showSuccess("发送成功", true);
		}

		@Override
		public void onSysFail(int errorCode, String resultMsg) {
			submitting = false;
			dismissAlertDialog();
			Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onFail(String resultMsg) {
			submitting = false;
			dismissAlertDialog();
			Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
		}

	}

	/**
	 * Three states: none ticked gives an unchecked box and a grey 发送; all ticked gives a checked
	 * box and 发送 (n); some ticked gives an unchecked box with the active style. Example: 3 of 8
	 * ticked → unchecked, 发送 (3).
	 */
	public void updateSelectionState() {
		if (adapter.selectedCount == 0) {
			selectAllCheckBox.setChecked(false);
			selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
			applyButton.setBackgroundResource(R.color.color_E6E9ED);
			applyButton.setTextColor(mContext.getResources().getColor(R.color.color_AAB2BD));
			applyButton.setText("发送");
		} else {
			if (adapter.selectedCount == doctorCount) {
				selectAllCheckBox.setChecked(true);
				selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
				applyButton.setBackgroundResource(R.color.home_news_doctor);
				applyButton.setTextColor(mContext.getResources().getColor(R.color.QR_code_title));
				applyButton.setText("发送 (" + adapter.selectedCount + ")");
			} else {
				selectAllCheckBox.setChecked(false);
				selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
				applyButton.setBackgroundResource(R.color.home_news_doctor);
				applyButton.setTextColor(mContext.getResources().getColor(R.color.QR_code_title));
				applyButton.setText("发送 (" + adapter.selectedCount + ")");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the invite page reloads, whatever resultCode it carries.
		if (requestCode == 0) {
			showAlertDialog();
			// opera 2 appends. serverTime already holds at least the device time set synchronously
			// in fetchServerTime, even if the network read has not finished; it is zeroed once
			// used.
			getDoctorList(2, serverTime);
			serverTime = 0;
		}
	}

	/**
	 * 获取服务器时间
	 */
	private void fetchServerTime() {
		// Set before the thread starts so a value is ready at once if the network read is slow or
		// fails.
		serverTime = System.currentTimeMillis();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The Date header of this public site's response is used as the time source.
					URL url = new URL("http://www.baidu.com");
					URLConnection uc = url.openConnection();
					uc = NBSInstrumentation.openConnection(uc);
					uc.connect();
					// getDate returns 0 when the response has no Date header. In that case, and
					// when the request throws, the device clock set before the request is kept.
					long date = uc.getDate();
					if (date != 0) {
						serverTime = date;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// If onActivityResult zeroed the value while the request ran, the device time
					// is stored again.
					if (serverTime == 0) {
						serverTime = System.currentTimeMillis();
					}
				}

			}
		}).start();
	}

}
