/*
 * Shows one doctor's home page to the signed-in assistant: the profile header, tags, a short
 * leave-message preview, an expandable introduction, the assistant-application button and a grid
 * of shortcuts to other screens. Profile and message requests go through the DoctorListCallback
 * presenter, which reports back to the inner PersonalInfoCallback, and that callback fills the
 * views. The doctorInfo field holds the last loaded profile, and the click handlers read it, so
 * most actions do nothing until a profile has arrived. When the intent carries isJudge, the header
 * is first filled from a serialized DoctorList. The values kept from it are compared with the
 * loaded profile, and when they differ a broadcast tells the doctor list to refresh.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.expandablelayout.ExpandableLayoutListenerAdapter;
import com.melnovik.common.util.view.expandablelayout.ExpandableRelativeLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.chat.activitys.SingleChatActivity;
import com.melnovik.dh.ui.doctor.ViewAnimations;
import com.melnovik.dh.ui.doctor.activitys.adapter.FunctionGridAdapter;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.TagList;
import com.melnovik.dh.ui.doctor.beans.request.DoctorPersonalInfoReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetLeaveMessageListReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetQueryQrCodeContentReqBean;
import com.melnovik.dh.ui.doctor.beans.request.SubmitCheckReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.doctor.beans.response.GetLeaveMessageListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetQueryQrCodeContentResBean;
import com.melnovik.dh.ui.doctor.beans.response.SubmitCheckResBean;
import com.melnovik.dh.ui.dynamic.activitys.DoctorImpressionActivity;
import com.melnovik.dh.ui.exercises.DoctorDynamicActivity;
import com.melnovik.dh.ui.medicine.activitys.DoctorDrugBoxActivity;
import com.melnovik.dh.ui.medicine.activitys.MedicineDetailRecordActivity;
import com.melnovik.dh.ui.medicine.activitys.SubmitQRcodeActivity;
import com.melnovik.dh.ui.patient.activitys.PatientCheckListActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchPatientEduActivity;
import com.melnovik.dh.ui.patientcourse.activitys.AddNewMedicalCasesActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.FastClickUtil;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MedicineStatisticFailView;
import com.melnovik.dh.utils.viewutils.TextViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;


@NBSInstrumented
public class PersonalInformationToDoctorActivity20170605 extends BaseActivity {

	private static final String TAG = PersonalInformationToDoctorActivity20170605.class.getSimpleName();

	@ViewInject(R.id.loadFailView)
	MedicineStatisticFailView loadFailView;
	@ViewInject(R.id.loadSuccessLinear)
	LinearLayout loadSuccessLayout;


	@ViewInject(R.id.doctorNameTv)
	TextView doctorNameTv;
	@ViewInject(R.id.newPatientNumberTv)
	TextView newPatientNumberTv;


	@ViewInject(R.id.doctorSexImg)
	ImageView doctorSexImg;
	@ViewInject(R.id.doctorLevelTv)
	TextView doctorLevelTv;
	@ViewInject(R.id.doctorOfficeTv)
	TextView doctorOfficeTv;
	@ViewInject(R.id.numberOfServiceTv)
	TextView numberOfServiceTv;
	@ViewInject(R.id.doctorHospital)
	TextView doctorHospitalTv;
	@ViewInject(R.id.doctorHead)
	CircleImageView doctorHead;
	@ViewInject(R.id.recommendVs)
	ViewStub recommendVs;
	@ViewInject(R.id.recommendNoDataVs)
	ViewStub recommendNoDataVs;

	@ViewInject(R.id.leave_msg_add_layout)
	private LinearLayout leaveMsgAddLayout;

	@ViewInject(R.id.doctor_no_leave_msg_layout)
	private LinearLayout noLeaveMsgLayout;

	@ViewInject(R.id.user_levaer_number_count_tv)
	private TextView leaveCountTv;

	@ViewInject(R.id.user_levaer_more_tv)
	private TextView leaveMoreTv;

	@ViewInject(R.id.addTabFlowLayout)
	private LinearLayout tabFlowLayout;
	@ViewInject(R.id.addTabTipImg)
    private ImageView tabTipImg;

	/**
	 * Filled lazily from the two ViewStubs; they are kept because a ViewStub can be inflated only
	 * once, and later profile loads only switch their visibility.
	 */
	View recommendView, recommendNoDataView;

	/**
	 * Latest profile from onPersonalInfoLoaded; stays null until the first successful load, and
	 * the click handlers check it or assume it is set.
	 */
	DoctorPersonalInfoBean.DoctorPersonalInfo doctorInfo;

	LayoutInflater inflater;

	private DoctorListCallback presenter;

	private String doctorName;
	private String doctorCid;

	private String doctorHospital;
	private String doctorLevel;
	private String doctorOffice;
	/**
	 * Register state and commission flag from the intent's DoctorList item; they stay 0 when
	 * isJudge is false and are only used by notifyDoctorChanged for comparison.
	 */
	private int registerState;
	private int isCommission;

	@ViewInject(R.id.activityDesTv)
	private TextView activityDesTv;

	@ViewInject(R.id.icon_my_doctor_registerstate_iv)
	private ImageView registerStateIv;

	@ViewInject(R.id.icon_my_doctor_iv)
	private ImageView myDoctorIv;

	@ViewInject(R.id.assistant_ship_tv)
	private TextView assistantShipTv;

	private static final String[] boolStrings = new String[]{"false", "true"};

	@Override
	protected int getHeadLayoutId() {
		return R.layout.include_doctor_main_page_title;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_personal_information_to_doctor20170605;
	}

	View pendingView = null;
	boolean isJudge = false;
	/**
	 * Stored in a field so the anonymous listener can pass itself to the remove call inside its
	 * own onGlobalLayout.
	 */
	ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter must exist before initViews, because the refresh listener wired there
		// calls loadDoctorInfo, which sends through it.
		presenter = new DoctorListCallback(context, new PersonalInfoCallback());
		initViews();
		loadDoctorInfo();
	}

	private void initViews() {
		inflater = LayoutInflater.from(context);
		// These views are routed to this activity's onClick; the leave-message "more" text and the
		// empty-message layout share one case there, and that case opens the full message list.
		leaveMoreTv.setOnClickListener(this);
		numberOfServiceTv.setOnClickListener(this);
		noLeaveMsgLayout.setOnClickListener(this);

		// The retry view reloads both the profile and the messages, because showContent(false)
		// hides the whole page whatever request failed.
		loadFailView.setOnclickRefreshListener(new MedicineStatisticFailView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadDoctorInfo();
				loadLeaveMessages();
			}
		});

		doctorCid = getIntent().getStringExtra("doctorCid");
		isJudge = getIntent().getBooleanExtra("isJudge", false);
		// With isJudge, the serialized DoctorList lets the header show at once, and its values
		// become the baseline that notifyDoctorChanged compares the server profile against.
		if (isJudge) {
			DoctorList doctorItem = (DoctorList) getIntent().getSerializableExtra("doctorItem");
			if (doctorItem != null) {
				doctorName = doctorItem.getUserName();
				doctorHospital = doctorItem.getHospital();
				doctorLevel = doctorItem.getLevel();
				doctorOffice = doctorItem.getOffice();
				registerState = doctorItem.getRegisterState();
				isCommission = doctorItem.getIsCommission();
				doctorNameTv.setText(doctorName);
				// Only sex codes 1 and 2 set an icon; any other value leaves the image as the
				// layout defines it.
				switch (doctorItem.getSex()) {
					case 1:
						doctorSexImg.setImageResource(R.drawable.s260_label_male);
						break;
					case 2:
						doctorSexImg.setImageResource(R.drawable.s260_label_female);
						break;
				}
				// State 2 is the only one that leaves the badge clickable; 1 and every other value
				// disable clicks and differ only in the drawable shown.
				if (registerState == 1) {
					registerStateIv.setImageResource(R.drawable.v1231_lab_yirenzheng);
					registerStateIv.setClickable(false);
				} else if (registerState == 2) {
					registerStateIv.setImageResource(R.drawable.v1231_lab_renzhengzhong);
					registerStateIv.setClickable(true);
				} else {
					registerStateIv.setImageResource(R.drawable.v1231_lab_weirenzheng);
					registerStateIv.setClickable(false);
				}

				// Level and office are hidden when empty, so the header does not show blank
				// labels; onPersonalInfoLoaded repeats the same rule.
				if (TextUtils.isEmpty(doctorLevel)) {
					doctorLevelTv.setVisibility(View.GONE);
				} else {
					doctorLevelTv.setVisibility(View.VISIBLE);
					doctorLevelTv.setText(doctorLevel);
				}

				if (TextUtils.isEmpty(doctorOffice)) {
					doctorOfficeTv.setVisibility(View.GONE);
				} else {
					doctorOfficeTv.setVisibility(View.VISIBLE);
					doctorOfficeTv.setText(doctorOffice);
				}

				doctorHospitalTv.setText(doctorHospital);
			}
		}

	}

	/**
	 * Result code 10 comes from the impression screen started with startActivityForResult(intent,
	 * 10) in showTags; the code checks resultCode here, not requestCode.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 256 && resultCode == 0x200) {
			boolean isSubscribeQR = data.getBooleanExtra("result", false);
			if (isSubscribeQR) {

			}
		} else if(resultCode == 10){
		    // Rebuilds the tag row from the static list kept on DoctorImpressionActivity, so edits
		    // made there show without waiting for a profile reload.
		    showTags(DoctorImpressionActivity.tagList);
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each return to the foreground, so assistant status, tags and messages changed
		// on other screens appear when the user comes back.
		loadDoctorInfo();
		loadLeaveMessages();
		// Paired with onPageEnd in onPause under the same page name, so the analytics page time
		// covers only the time this page is visible.
		StatService.onPageStart(this, "医生主页");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "医生主页");
	}

	/**
	 * Asks for the doctor named by the intent's doctorCid, seen as the current user; the answer
	 * reaches onPersonalInfoLoaded, or onFail or onSysFail.
	 */
	void loadDoctorInfo() {
		DoctorPersonalInfoReqBean doctorPersonalInfoReqBean = new DoctorPersonalInfoReqBean(context);
		DoctorPersonalInfoReqBean.JsonData jsonData = doctorPersonalInfoReqBean.new JsonData();
		jsonData.setDoctorCid(getIntent().getStringExtra("doctorCid"));
		jsonData.setAssistantCid(UserSession.getUserId(context));
		doctorPersonalInfoReqBean.setJsonData(jsonData);
		presenter.requestDoctorPersonalInfo(TAG, doctorPersonalInfoReqBean);
	}



	/**
	 * The third argument is used as the end index, not a length. The only caller passes start 0,
	 * so for "Li:hi" with name "Li" the span colours characters 0 to 2.
	 */
	private SpannableString buildColorSpan(final String text, final int start, final int length) {
		SpannableString spanString = new SpannableString(text);
		if (length == 0) {
			spanString.setSpan(null, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.blue));
			spanString.setSpan(span, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanString;
	}

	// Asks the doctor list to refresh when the loaded data differs from the item passed in
	private void notifyDoctorChanged(DoctorPersonalInfoBean.DoctorPersonalInfo bean) {
		// Locals shadow the fields with the same names; the comparison below uses this. to reach
		// the values stored from the intent.
		String doctorName = bean.getUserName();
		String level = bean.getLevel();
		String hospital = bean.getHospital();
		String office = bean.getOffice();
		int registerState = bean.getRegisterState();
		int commissionState = bean.getIsCommission();

		// When isJudge was false the fields are null and 0, so any profile with a non-empty name
		// differs, and the broadcast is sent.
		if (!TextUtils.equals(doctorName, this.doctorName)
				|| !TextUtils.equals(level, this.doctorLevel)
				|| !TextUtils.equals(hospital, this.doctorHospital)
				|| !TextUtils.equals(office, this.doctorOffice)
				|| registerState != this.registerState
				|| commissionState != this.isCommission) {
			Intent intent = new Intent();
			intent.setAction("com.melnovik.dh.refresh.mydocotorpage");
			intent.putExtra("doctorItem", bean);
			sendBroadcast(intent);
		}
	}

	/**
	 * Success and failure are mutually exclusive: content visible with the fail view hidden, or
	 * content gone with the fail view in its failed state and an empty message.
	 */
	private void showContent(boolean isSuccess) {
		loadSuccessLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
		loadFailView.showState(isSuccess ? MedicineStatisticFailView.FailState.IS_HIDE : MedicineStatisticFailView.FailState.IS_FAILED, "");
	}

	/**
	 * Each NBSEventTraceEngine enter is matched by the exit at the end; every branch falls through
	 * to it.
	 */
	@Override
	@OnClick({R.id.back, R.id.connect_docotr_iv, R.id.numberOfServiceLinear, R.id.right_iv, R.id.newPatientNumberAddLinear})
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		super.onClick(view);
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.connect_docotr_iv:
				if (doctorInfo != null) {
					DialogUtils.showCallOrSaveDialog(context, doctorInfo.getUserName(), doctorInfo.getPhoneNumber());
				}
				break;
			// These two ids are not in the @OnClick list; they reach this method through
			// setOnClickListener(this) in initViews.
			case R.id.user_levaer_more_tv:
			case R.id.doctor_no_leave_msg_layout:
				if (doctorInfo != null) {
					Intent intent = new Intent(context, LeaveMessageActivity.class);
					intent.putExtra("lookAccountCid", doctorInfo.getCid());
					intent.putExtra("lookAccountName", doctorInfo.getUserName());
					intent.putExtra("lookAccountType", 1);
					intent.putExtra("targetType", 1);
					startActivity(intent);
				}
				break;

			// The patient manager opens only for the signed-in assistant's own doctors (isMy 1);
			// otherwise the tap is just logged.
			case R.id.numberOfServiceLinear:
				if (doctorInfo != null && doctorInfo.getIsMy() == 1) {
					Intent intent = new Intent(context, PatientManagerActivity.class);
					intent.putExtra("INTENT_DOCTOR_NAME", doctorInfo.getUserName());
					intent.putExtra("INTENT_DOCTOR_CID", doctorInfo.getCid());
					// The authentication extra is set only for states 1 (true) and 2 (false); for
					// any other state it is left out of the intent.
					int anthenState = doctorInfo.getRegisterState();
					if (anthenState == 1) {
						intent.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", true);
					} else if (anthenState == 2) {
						intent.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", false);
					}
					if (doctorInfo.getIsAssistant() == 1) {
						intent.putExtra("INTENT_DOCTOR_IS_MINE", true);
					} else {
						intent.putExtra("INTENT_DOCTOR_IS_MINE", false);
					}
					intent.putExtra("INTENT_IS_CHECKED",doctorInfo.getIsCommission());
					intent.putExtra("doctorPersonInfo",doctorInfo);
					context.startActivity(intent);
				}else{
					CMLog.d(TAG,"doctorPersonInfo.getIsMy: false");
				}

				break;
			case R.id.newPatientNumberAddLinear:
				if(doctorInfo != null && doctorInfo.getIsMy() == 1){
					openPatientCheckList();
				}else{
					CMLog.d(TAG,"doctorPersonInfo.getIsMy: false");
				}

				break;
			// Unlike the other branches this one does not check doctorInfo, so before the first
			// load the QR screen receives a null extra.
			case R.id.right_iv:
				Intent intent = new Intent(context, DoctorQrCodeActivity.class);
				intent.putExtra("doctorPersonInfo",doctorInfo);
				startActivity(intent);
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * The reply goes to onSubmitCheckResult, which closes the dialog opened by the caller before
	 * this request.
	 */
	private void submitCheck(String doctorCid, String assistantCid) {


		SubmitCheckReqBean bean = new SubmitCheckReqBean(context);
		SubmitCheckReqBean.JsonData data = new SubmitCheckReqBean.JsonData();
		data.setAssistantCid(assistantCid);
		data.setDoctorCid(doctorCid);
		bean.setJsonData(data);
		presenter.requestSubmitCheck(TAG, bean);
	}

	/**
	 * Asks for the first page with page size 3 of leave messages addressed to the doctor (account
	 * type 1); the result is drawn by onLeaveMessagesLoaded.
	 */
	private void loadLeaveMessages() {
		GetLeaveMessageListReqBean bean = new GetLeaveMessageListReqBean(context);
		GetLeaveMessageListReqBean.JsonData data = new GetLeaveMessageListReqBean.JsonData();
		data.setAccountCid(getIntent().getStringExtra("doctorCid"));
		data.setAccountType(1);
		data.setCurrentPage(1);
		data.setPageSize(3);
		data.setCurrentUserCid(UserSession.getUserId(context));
		data.setCurrentUserType(AppConstants.CURRENT_USER_TYPE);
		bean.setJsonData(data);

		presenter.requestLeaveMessageList(TAG, bean);
	}

	/**
	 * Runs after each profile load and each return from the impression screen; clearing first
	 * keeps repeated calls from stacking duplicate tags.
	 */
	private void showTags(List<TagList> tagLists){
        tabFlowLayout.removeAllViews();
        // The add-tag icon reads doctorInfo at click time; the tags are drawn only after a profile
        // is stored, so by then doctorInfo is set.
        tabTipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context, DoctorImpressionActivity.class);
                intent.putExtra("lookAccountCid", doctorInfo.getCid());
                intent.putExtra("lookAccountName", doctorInfo.getUserName());
                intent.putExtra("lookAccountType", 1);
                startActivityForResult(intent,10);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // A null or empty list leaves the row empty but keeps the add-tag icon active.
        if(tagLists != null && tagLists.size() > 0){
            for(TagList tag: tagLists){
                View itemView = getLayoutInflater().inflate(R.layout.add_doctor_label_item, null);
                TextView tvLabel = (TextView) itemView.findViewById(R.id.doctorLabelTv);
                tvLabel.setText(tag.getTagContent());

                tabFlowLayout.addView(itemView);
            }
        }
    }

	/**
	 * Fetches the invite QR base URL for the signed-in user's cid; onQrCodeContentLoaded appends
	 * the query parameters and shows the invite dialog.
	 */
	void requestQrCodeContent() {
		GetQueryQrCodeContentReqBean getQueryQrCodeContentReqBean = new GetQueryQrCodeContentReqBean(context);
		GetQueryQrCodeContentReqBean.JsonData jsonData = new GetQueryQrCodeContentReqBean.JsonData();
		jsonData.setAccountCid(new UserPreferences(context).getCid());
		jsonData.setAccountType(AppConstants.ACCOUNT_TYPE_DOCTOR_QR);
		getQueryQrCodeContentReqBean.setJsonData(jsonData);
		presenter.requestQrCodeContent(TAG, getQueryQrCodeContentReqBean);
	}

	/**
	 * Uses the doctorCid from the intent rather than from doctorInfo, so it works the same from
	 * the header and from grid position 2.
	 */
	private void openPatientCheckList(){
		Intent intent = new Intent(context, PatientCheckListActivity.class);
		intent.putExtra("doctorCid", getIntent().getStringExtra("doctorCid"));
		startActivity(intent);
	}

	/**
	 * The single receiver for every presenter request made by this activity; each callback updates
	 * the views that belong to its request.
	 */
	class PersonalInfoCallback extends DoctorListCallBack {

		@Override
		public void onLeaveMessagesLoaded(final GetLeaveMessageListResBean resultBean) {
			super.onLeaveMessagesLoaded(resultBean);
			// Cleared first because this runs on every resume and every retry; without it each
			// reload would append another copy of the messages.
			leaveMsgAddLayout.removeAllViews();
			final List<GetLeaveMessageListResBean.MessageList> messageList = resultBean.getResultJson().getData().getMessages();

			// The count comes from the response, so it can be larger than the number of message
			// rows drawn below.
			String leaveCountStr = resultBean.getResultJson().getData().getCount();
			leaveCountTv.setText("(" + leaveCountStr + ")");

			// An empty or null list shows the placeholder, and hides the count and the "more" link
			// so the page has only one path to the message list.
			if (messageList == null || messageList.isEmpty()) {
				noLeaveMsgLayout.setVisibility(View.VISIBLE);
				leaveCountTv.setVisibility(View.GONE);
				leaveMoreTv.setVisibility(View.GONE);
			} else {
				noLeaveMsgLayout.setVisibility(View.GONE);
				leaveCountTv.setVisibility(View.VISIBLE);
				leaveMoreTv.setVisibility(View.VISIBLE);
				// One inflated row per returned message; each row's root gets its own listener
				// holding that message, so a tap opens the matching details.
				for (int i = 0; i < messageList.size(); i++) {
					View itemView = inflater.inflate(R.layout.item_leave_reply_layout, null);
					CircleImageView imageView = (CircleImageView) itemView.findViewById(R.id.leave_msg_header);

					ImageLoader.getInstance().displayImage(messageList.get(i).getDispatcherPhoto(), imageView,
							ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));

					TextView displayNameTv = (TextView) itemView.findViewById(R.id.display_name_tv);
					displayNameTv.setText(messageList.get(i).getDispatcherName());

					TextView displayCityNameTv = (TextView) itemView.findViewById(R.id.display_belong_city_name_tv);
					displayCityNameTv.setText(messageList.get(i).getDispatcherArea());

					TextView belongBelongTv = (TextView) itemView.findViewById(R.id.display_belong_role_tv);
					if (!TextUtils.isEmpty(messageList.get(i).getDispatcherSickName())) {
						belongBelongTv.setText(messageList.get(i).getDispatcherSickName() + "患者");
					} else {
						belongBelongTv.setText("");
					}

					TextView leaveContentTv = (TextView) itemView.findViewById(R.id.user_leave_content_tv);

					TextView messageCreateTimeTv = (TextView) itemView.findViewById(R.id.leave_msg_createtime_tv);
					messageCreateTimeTv.setText(messageList.get(i).getCreateDatetime());

					TextView replyCountTv = (TextView) itemView.findViewById(R.id.leave_msg_number_tv);
					final int replyCountInt = messageList.get(i).getReplyCount();
					if (replyCountInt == 0) {
						replyCountTv.setText("回复");
					} else {
						replyCountTv.setText("回复");
					}

					String leaveMsgContentStr = messageList.get(i).getMessageContent();
					leaveContentTv.setText(leaveMsgContentStr);

					LinearLayout replyMsgLayout = (LinearLayout) itemView.findViewById(R.id.leave_msg_reply_layout);
					List<GetLeaveMessageListResBean.ReplyMessages> reply = messageList.get(i).getReplyMessages();

					LinearLayout rootLayout = (LinearLayout) itemView.findViewById(R.id.leave_msg_root_layout);
					rootLayout.setOnClickListener(new LeaveMessageClickListener(rootLayout, messageList.get(i)));

					if (reply == null || reply.isEmpty()) {
						replyMsgLayout.setVisibility(View.GONE);
					} else {
						replyMsgLayout.setVisibility(View.VISIBLE);
						// Shows at most the first three replies
						for (int j = 0; j < reply.size(); j++) {
							TextView textView = new TextView(context);
							int textColor = context.getResources().getColor(R.color.banner_text_color);
							textView.setTextColor(textColor);
							// No parent reply cid means a direct reply, drawn as "name:content";
							// otherwise the line reads "replier 回复 target:content" with both names
							// coloured.
							if (TextUtils.isEmpty(reply.get(j).getParentReplyCid())) {
								String contentStr = reply.get(j).getReplyerContent();
								String replyerName = reply.get(j).getReplyerName();
								String displayTotalMsg = replyerName + ":" + contentStr;
								textView.setText(buildColorSpan(displayTotalMsg, 0, replyerName.length()));

								replyMsgLayout.addView(textView);
							} else {
								String contentStr = reply.get(j).getReplyerContent();
								String replyerName = reply.get(j).getReplyerName();
								String beReplyerName = reply.get(j).getBeReplyerName();
								String displayTotalMsg = replyerName + "回复" + beReplyerName + ":" + contentStr;

								SpannableString sp = new SpannableString(displayTotalMsg);
								ForegroundColorSpan span = new ForegroundColorSpan(context.getResources()
										.getColor(R.color.blue));
								sp.setSpan(span, 0, replyerName.length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

								ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources()
										.getColor(R.color.blue));
								// The second span skips the two characters of 回复. With replier
								// "Ann" and target "Bo", the text is "Ann回复Bo:hi", so the spans
								// cover 0 to 3 and 5 to 7.
								sp.setSpan(span2, replyerName.length() + 2, replyerName.length() + 2 + beReplyerName.length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

								textView.setText(sp);
								replyMsgLayout.addView(textView);
							}
							if (j > 1) {
								break;
							}
						}
					}

					leaveMsgAddLayout.addView(itemView);
				}
			}
		}

		/**
		 * Reached only from the invite button shown to assistants of unregistered doctors, after
		 * requestQrCodeContent.
		 */
		@Override
		public void onQrCodeContentLoaded(GetQueryQrCodeContentResBean resultBean) {
			super.onQrCodeContentLoaded(resultBean);

			// Appends the inviter's cid, name and account as ic, iN and ia, the fixed it=3, the
			// doctor's name and cid as bn and bc, an empty ba, and bt=1 to the URL from the
			// response.
			String userPath = resultBean.getResultJson().getData().getInvitedDocQrcodeUrl()
					+ "&ic=" + new UserPreferences(context).getCid()
					+ "&iN=" + new UserPreferences(context).getUserName()
					+ "&ia=" + new UserPreferences(context).getUserAccount()
					+ "&it=3&bn=" + doctorInfo.getUserName()
					+ "&bc=" + doctorInfo.getCid() + "&ba=" + "&bt=1";

			// Depends on doctorInfo already being set; the invite button is created inside
			// onPersonalInfoLoaded, which stores the profile first.
			DialogUtils.showInviteDoctorQrDialog(context, doctorInfo.getUserName() + "医生,您好!", new UserPreferences(context).getUserName() + " 申请成为您的助手", userPath);

		}

		/**
		 * Closes both dialog kinds, whichever the submit flow opened.
		 */
		@Override
		public void onSubmitCheckResult(SubmitCheckResBean resultBean) {
			super.onSubmitCheckResult(resultBean);
			dismissAlertDialog();
			dismissLoadingDialog();
			// Only msgCode BS317 changes the page; setting isAssistant to 0 locally makes the
			// apply button's handler, which checks for 2, ignore further taps until the next
			// reload.
			if (resultBean.getResultJson().getMsgCode().equals("BS317")) {
				doctorInfo.setIsAssistant(0);
				TextViewUtils.setTextOrHide(assistantShipTv, "等待医生同意您的助手申请");
				assistantShipTv.setBackgroundResource(R.drawable.v1231_btn_yishengzhuye_s);
			}
		}

		@Override
		public void onPersonalInfoLoaded(final DoctorPersonalInfoBean.DoctorPersonalInfo doctorPersonInfo) {
			dismissAlertDialog();
			showContent(true);
			// Stored before anything else so the listeners created below, and the other handlers,
			// read this profile.
			doctorInfo = doctorPersonInfo;
			notifyDoctorChanged(doctorPersonInfo);
			String activityDes = doctorPersonInfo.getActivityDes();

			if (!TextUtils.isEmpty(activityDes)) {
				activityDesTv.setVisibility(View.VISIBLE);
				activityDesTv.setText(activityDes);
			} else {
				activityDesTv.setVisibility(View.GONE);
			}

			// Same badge rule as in initViews, now from server data; this local registerState also
			// gates the assistant and grid branches further down.
			int registerState = doctorPersonInfo.getRegisterState();
			if (registerState == 1) {
				registerStateIv.setImageResource(R.drawable.v1231_lab_yirenzheng);
				registerStateIv.setClickable(false);
			} else if (registerState == 2) {
				registerStateIv.setImageResource(R.drawable.v1231_lab_renzhengzhong);
				registerStateIv.setClickable(true);
			} else {
				registerStateIv.setImageResource(R.drawable.v1231_lab_weirenzheng);
				registerStateIv.setClickable(false);
			}

			if (1 == doctorPersonInfo.getIsMy()) {
				myDoctorIv.setVisibility(View.VISIBLE);
			} else {
				myDoctorIv.setVisibility(View.GONE);
			}

			int todayAddPatientNum = doctorPersonInfo.getTodayIncrePatient();
			newPatientNumberTv.setText(todayAddPatientNum + "");

			doctorNameTv.setText(doctorPersonInfo.getUserName());

			// isRegistered 1 loads the photo with a default placeholder; otherwise a fixed
			// drawable is shown and no image is requested.
			int isRegistered = doctorPersonInfo.getIsRegistered();
			if (isRegistered == 1) {
				DisplayImageOptions options = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
				ImageLoader.getInstance().displayImage(doctorPersonInfo.getPhoto(), doctorHead, options);
			} else {
				doctorHead.setImageResource(R.drawable.v1231_img_morentouxiang2);
			}

			// Called after doctorInfo is assigned, because the add-tag click handler created there
			// reads it.
			showTags(doctorPersonInfo.getTagList());

			switch (doctorPersonInfo.getSex()) {
				case 1:
					doctorSexImg.setImageResource(R.drawable.s260_label_male);
					break;
				case 2:
					doctorSexImg.setImageResource(R.drawable.s260_label_female);
					break;
			}
			doctorHospitalTv.setText(doctorPersonInfo.getHospital());

			if (TextUtils.isEmpty(doctorPersonInfo.getLevel())) {
				doctorLevelTv.setVisibility(View.GONE);
			} else {
				doctorLevelTv.setVisibility(View.VISIBLE);
				doctorLevelTv.setText(doctorPersonInfo.getLevel());
			}

			if (TextUtils.isEmpty(doctorPersonInfo.getOffice())) {
				doctorOfficeTv.setVisibility(View.GONE);
			} else {
				doctorOfficeTv.setVisibility(View.VISIBLE);
				doctorOfficeTv.setText(doctorPersonInfo.getOffice());
			}

			numberOfServiceTv.setText(String.valueOf(doctorPersonInfo.getServicePatNum()));

			// For registered doctors, isAssistant picks the button: 0 shows waiting text, 2 offers
			// to apply, and 1 with an unverified register state links to customer service.
			if (1 == isRegistered) {
				int isAssistant = doctorPersonInfo.getIsAssistant();

				if (isAssistant == 0) {
					TextViewUtils.setTextOrHide(assistantShipTv, "等待医生同意您的助手申请");
					assistantShipTv.setBackgroundResource(R.drawable.v1231_btn_yishengzhuye_s);
				} else if (2 == isAssistant) {
					TextViewUtils.setTextOrHide(assistantShipTv, "申请成为其助手");
					assistantShipTv.setBackgroundResource(R.drawable.v1231_btn_yishengzhuye);
					assistantShipTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							// Checks the current doctorInfo, not the captured profile, so the
							// local change made in onSubmitCheckResult disables this button
							// without a reload.
							if (2 == doctorInfo.getIsAssistant()) {
								// Fast double taps are dropped before the dialog opens, so one tap
								// sends one submit request.
								if (FastClickUtil.isFastDoubleClick(R.id.assistant_ship_tv)) {
									NBSEventTraceEngine.onClickEventExit();
									return;
								}

								showAlertDialog();
								submitCheck(doctorPersonInfo.getCid(), UserSession.getUserId(context));
							}
							NBSEventTraceEngine.onClickEventExit();
						}
					});
				} else if (1 == isAssistant) {
					// When the assistant relationship exists and the doctor is verified (state 1),
					// the button is left as the layout or an earlier load set it.
					if (registerState == 1) {
					} else {
						TextViewUtils.setTextOrHide(assistantShipTv, "此医生尚未通过认证，联系客服核实");
						assistantShipTv.setBackgroundResource(R.drawable.v1231_btn);
						new UserPreferences(context).getServiceNum();
						assistantShipTv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								NBSEventTraceEngine.onClickEventEnter(v, this);
								if(FastClickUtil.isFastDoubleClick(R.id.assistant_ship_tv)){
									NBSEventTraceEngine.onClickEventExit();
									return;
								}

								Intent intent = new Intent(context, SingleChatActivity.class);
								intent.putExtra("appUserLoginName", "在线客服");
								intent.putExtra("hxToChatSingleId", "kefucttq");
								intent.putExtra("appAccountType", AppConstants.ACCOUNT_TYPE_CUSTOMER_SERVICE);
								context.startActivity(intent);
								NBSEventTraceEngine.onClickEventExit();
							}
						});

					}
				}
			} else {
				// Unregistered doctors get an invite button whose tap leads, through
				// requestQrCodeContent, to the QR invite dialog.
				TextViewUtils.setTextOrHide(assistantShipTv, "邀请该医生注册并申请成为其助手");
				assistantShipTv.setBackgroundResource(R.drawable.v1231_btn_yishengzhuye);
				assistantShipTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						if (FastClickUtil.isFastDoubleClick(R.id.assistant_ship_tv)) {
							NBSEventTraceEngine.onClickEventExit();
							return;
						}
						requestQrCodeContent();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
			}

			// The shortcut grid appears only for the user's own doctor with register state 1;
			// otherwise it is hidden.
			final GridView gridView = (GridView) findViewById(R.id.doctorFunctionGv);
			// Captured once per load, so the grid clicks use the commission state of this profile
			// even if doctorInfo later changes locally.
			final int commissionState = doctorPersonInfo.getIsCommission();
			if (doctorPersonInfo.getIsMy() == 1 && registerState == 1) {
				gridView.setVisibility(View.VISIBLE);
				FunctionGridAdapter functionGridAdapter = new FunctionGridAdapter(context);
				gridView.setAdapter(functionGridAdapter);

				final ArrayList<FunctionGridAdapter.FunctionItem> functionItems = functionGridAdapter.getFunctionItems();
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View functionView, final int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(functionView, position, this);
						final FunctionGridAdapter.FunctionItem item = functionItems.get(position);
						CMLog.d(TAG, "DoctorFunctionGridAdapter onItemClick: " + item.getName());
						// Positions are tied to the order of the adapter's function items;
						// reordering the adapter changes which screen each cell opens.
						switch (position) {
							case 0:
								// Positions 0 and 3 need commission state 1; otherwise a
								// two-button dialog is shown, and its onShow callback starts a
								// call intent to the doctor's phone number.
								if (commissionState == 1) {
									Intent intent = new Intent(context,
											AddNewMedicalCasesActivity.class);
									intent.putExtra("INTENT_DOCTOR_CID", doctorPersonInfo.getCid());
									intent.putExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", false);
									startActivity(intent);
								} else {
									DialogUtils.showTwoButtonTitleDialog(context, new DialogTip(context) {

										@Override
										public void onShow() {
											Intent intent = new Intent();
											intent.setAction("android.intent.action.CALL");
											intent.setData(Uri.parse("tel:" + doctorPersonInfo.getPhoneNumber()));
											startActivity(intent);
										}

										@Override
										public String getTitle() {
											return "联系医生为您开通病例专员权限";
										}

										@Override
										public String getHint() {
											return "您无权为医生维护病例";
										}

										@Override
										public String getCancelText() {
											return "取消";
										}

										@Override
										public String getConfirmText() {
											return "联系医生";
										}

										@Override
										public void onClick() {

										}
									});
								}
								break;
							case 1:
								Intent intent = new Intent(context, DoctorQrCodeActivity.class);
								intent.putExtra("doctorPersonInfo", doctorInfo);
								startActivity(intent);
								break;
							case 2:
								openPatientCheckList();
								break;
							case 3:
								if (commissionState == 1) {
									Intent intentFollowUp = new Intent(context, FollowUpPlanActivity.class);
									intentFollowUp.putExtra("doctorCid", getIntent().getStringExtra("doctorCid"));
									intentFollowUp.putExtra("doctorPersonInfo",doctorInfo);
									startActivity(intentFollowUp);
								} else {
									DialogUtils.showTwoButtonTitleDialog(context, new DialogTip(context) {

										@Override
										public void onShow() {
											Intent intent = new Intent();
											intent.setAction("android.intent.action.CALL");
											intent.setData(Uri.parse("tel:" + doctorPersonInfo.getPhoneNumber()));
											startActivity(intent);
										}

										@Override
										public String getTitle() {
											return "联系医生为您开通病例专员权限";
										}

										@Override
										public String getHint() {
											return "您无权为医生发起随访计划";
										}

										@Override
										public String getCancelText() {
											return "取消";
										}

										@Override
										public String getConfirmText() {
											return "联系医生";
										}

										@Override
										public void onClick() {

										}
									});
								}
								break;
							case 4:
								Intent intentDynamic = new Intent(context, DoctorDynamicActivity.class);
								intentDynamic.putExtra("INTENT_DOCTOR_CID", doctorInfo.getCid());

								if (1 == doctorInfo.getIsMy()) {
									intentDynamic.putExtra("INTENT_IS_ASSISTANT", true);
								} else {
									intentDynamic.putExtra("INTENT_IS_ASSISTANT", false);
								}

								intentDynamic.putExtra("INTENT_DOCTOR_NAME", doctorInfo.getUserName());
								context.startActivity(intentDynamic);
								break;
							case 5:
								// Reuses the intent local declared under case 1; all cases share
								// one switch scope, so it only needs assigning here.
								intent = new Intent(context, DoctorDrugBoxActivity.class);
								intent.putExtra("doctor_name", doctorPersonInfo.getUserName());
								intent.putExtra("doctor_id", doctorPersonInfo.getCid());
								startActivity(intent);
								break;
							case 6:
								Intent intentSubmit = new Intent(context,
										SubmitQRcodeActivity.class);
								intentSubmit.putExtra(
										"INTENT_DOCTOR_CID",
										doctorPersonInfo.getCid());
								intentSubmit.putExtra(
										"INTENT_DOCTOR_NAME",
										doctorPersonInfo.getUserName());
								intentSubmit.putExtra(
										"INTENT_DOCTOR_LEVEL",
										doctorPersonInfo.getLevel());
								startActivity(intentSubmit);
								break;
							case 7:
								// Only intentEdu is started for this position.
								Intent intentList = new Intent();
								intentList.setClass(context, MedicineDetailRecordActivity.class);
								intentList.putExtra("INTENT_DOCTOR_CID",
										doctorPersonInfo.getCid());

								Intent intentEdu = new Intent(PersonalInformationToDoctorActivity20170605.this, WorkBenchPatientEduActivity.class);
								intentEdu.putExtra("doctorCid", doctorPersonInfo.getCid());
								intentEdu.putExtra("doctorName", doctorPersonInfo.getUserName());
								startActivity(intentEdu);

								break;
							default:
								break;

						}
						NBSEventTraceEngine.onItemClickExit();
					}
				});
			} else {
				gridView.setVisibility(View.GONE);
			}


			// Section headings are used only when their section has content. The heading strings
			// are 3, 4 and 6 characters long, and the span offsets below depend on those lengths.
			String text1 = "擅长\n", text2 = "\n简介\n", text3 = "\n学术成就\n";

			String showAt = StringUtil.join("、", doctorPersonInfo.getSpecializesSike(), doctorPersonInfo.getSpecializesField());
			String intro = doctorPersonInfo.getSummary();
			String achiece = doctorPersonInfo.getAcademicAchiece();

			if (TextUtils.isEmpty(showAt)) {
				text1 = "";
			}

			// intro is also reset to "" because its length is used in the span offsets for the
			// third heading.
			if (TextUtils.isEmpty(intro)) {
				text2 = "";
				intro = "";
			}

			if (TextUtils.isEmpty(achiece)) {
				text3 = "";
			}

			// Example: showAt "A、B" and intro "xyz" give "擅长\nA、B\n简介\nxyz"; the heading spans
			// cover 0 to 3 and 6 to 10, and the third is empty.
			String orginREcommentValue = text1 + showAt + text2 + intro + text3 + achiece;

			SpannableString sp = new SpannableString(orginREcommentValue);

			ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources()
					.getColor(R.color.workbench_friend_notice_color));
			// Each heading gets a colour span and a size span over the same range, so headings
			// keep their look however long the content between them is.
			sp.setSpan(span1, 0, text1.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan((int) context.getResources()
					.getDimension(R.dimen.sp13));
			sp.setSpan(absoluteSizeSpan1, 0, text1.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources()
					.getColor(R.color.workbench_friend_notice_color));
			// The second heading starts right after the first heading and the specialties text.
			sp.setSpan(span2, text1.length() + showAt.length(), text1.length()
					+ showAt.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan((int) context.getResources()
					.getDimension(R.dimen.sp13));
			sp.setSpan(absoluteSizeSpan2, text1.length() + showAt.length(), text1.length()
					+ showAt.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan span3 = new ForegroundColorSpan(context.getResources()
					.getColor(R.color.workbench_friend_notice_color));
			// The third heading starts after the first three parts and the intro, and ends after
			// its own 6 characters.
			sp.setSpan(span3, text1.length() + showAt.length() + text2.length() + intro.length(), text1.length() + showAt.length() + text2.length() + intro.length() + text3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan((int) context.getResources()
					.getDimension(R.dimen.sp13));
			sp.setSpan(absoluteSizeSpan3, text1.length() + showAt.length() + text2.length() + intro.length(), text1.length() + showAt.length() + text2.length() + intro.length() + text3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// With no text at all, the no-data stub is shown instead of the expandable section;
			// the stubs are inflated once and only toggled on later loads.
			if (StringUtil.isEmpty(sp.toString())) {
				if (recommendView != null) {
					recommendView.setVisibility(View.GONE);
				}
				if (recommendNoDataView == null) {
					recommendNoDataView = recommendNoDataVs.inflate();
				}
				recommendNoDataView.setVisibility(View.VISIBLE);
			} else {
				if (recommendNoDataView != null) {
					recommendNoDataView.setVisibility(View.GONE);
				}
				if (recommendView == null) {
					recommendView = recommendVs.inflate();
				}
				recommendView.setVisibility(View.VISIBLE);
				// These views exist only after the recommend stub has been inflated, so they are
				// looked up inside this branch.
				final LinearLayout readMoreLayout = (LinearLayout) findViewById(R.id.readMoreLayout);
				final TextView textClick = (TextView) findViewById(R.id.readMoreClickTv);
				final ImageView imgClick = (ImageView) findViewById(R.id.readMoreClickImg);
				final ExpandableRelativeLayout expandableLayout = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout);
				final TextView tv = (TextView) findViewById(R.id.readMoreTv);
				final TextView textOverlay = (TextView) findViewById(R.id.overlayText);
				// Each load attaches a new listener with its own isInit flag. The first tap always
				// calls expand(), because the layout was collapsed by the layout pass and not by
				// the layout itself; later taps toggle.
				readMoreLayout.setOnClickListener(new View.OnClickListener() {
					private boolean isInit = true;

					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						CMLog.d(TAG, String.valueOf(expandableLayout.isExpanded()));
						if (isInit) {
							expandableLayout.expand();
							isInit = false;
						} else {
							expandableLayout.toggle();
						}
						NBSEventTraceEngine.onClickEventExit();
					}
				});

				// Opening rotates the arrow to 180 degrees and fades out the overlay; closing
				// reverses both and restores the expand hint text.
				expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					@Override
					public void onPreOpen() {
						CMLog.d(TAG, String.valueOf(expandableLayout.isExpanded()));
						ViewAnimations.rotationAnimator(imgClick, 0f, 180f).start();
						textOverlay.startAnimation(ViewAnimations.alphaAnimation(1f, 0f, 300L));
						textOverlay.setVisibility(View.INVISIBLE);
						textClick.setText(getResources().getString(R.string.shrink_view_tip));
					}

					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					@Override
					public void onPreClose() {
						CMLog.d(TAG, String.valueOf(expandableLayout.isExpanded()));
						ViewAnimations.rotationAnimator(imgClick, 180f, 0f).start();
						textOverlay.startAnimation(ViewAnimations.alphaAnimation(0f, 1f, 400L));
						textOverlay.setVisibility(View.VISIBLE);
						textClick.setText(getResources().getString(R.string.expand_view_tip));
					}
				});

				// The full text and the overlay get the same spanned text; the overlay's height is
				// used as the collapsed height.
				tv.setText(sp);
				textOverlay.setText(sp);

				// Collapses the expandable layout to the overlay's height once, after the first layout pass
				globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void onGlobalLayout() {
						// Moves the expandable layout to the overlay's height over 1 ms, which
						// collapses it almost at once, and only when it is taller.
						if (expandableLayout.getHeight() > textOverlay.getHeight()) {
							expandableLayout.move(textOverlay.getHeight(), 1L, null);
						}
						// Below Jelly Bean only the older removeGlobalOnLayoutListener exists;
						// removing the listener makes the collapse run only on the first layout
						// pass.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							textOverlay.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
						} else {
							textOverlay.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
						}
					}
				};
				textOverlay.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

				// Posted because getLineCount is only valid after the text view has been laid out;
				// "read more" appears when the text takes more than two lines.
				tv.post(new Runnable() {
					@Override
					public void run() {
						int lineCount = tv.getLineCount();
						CMLog.d(TAG, "readMoreTv.getLineCount() = " + lineCount);
						if (lineCount > 2) {
							readMoreLayout.setVisibility(View.VISIBLE);
						} else {
							readMoreLayout.setVisibility(View.GONE);
						}
					}
				});
			}
		}

		/**
		 * Failures close any dialog and switch to the fail view; its refresh listener reloads both
		 * the profile and the messages.
		 */
		@Override
		public void onFail(String resultMsg) {
			dismissLoadingDialog();
			dismissAlertDialog();
			showContent(false);
		}

		@Override
		public void onSysFail(int tag, String resultMsg) {
			dismissLoadingDialog();
			dismissAlertDialog();
			showContent(false);
		}
	}

	/**
	 * One listener per message row; each holds its message so the details screen opens for that
	 * message's cid.
	 */
	@NBSInstrumented
	class LeaveMessageClickListener implements View.OnClickListener {

		private View view;
		private GetLeaveMessageListResBean.MessageList messageInfo;

		LeaveMessageClickListener(View view, GetLeaveMessageListResBean.MessageList messageInfo) {
			this.view = view;
			this.messageInfo = messageInfo;
		}

		/**
		 * The doctor's cid and name come from doctorInfo at tap time, and the message cid from the
		 * row's own message.
		 */
		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			Intent intent = new Intent(context, LeaveMessageDetailsActivity.class);
			intent.putExtra("lookAccountCid", doctorInfo.getCid());
			intent.putExtra("lookAccountName", doctorInfo.getUserName());
			intent.putExtra("lookAccountType", 1);
			intent.putExtra("targetType", 1);
			intent.putExtra("messageCid", messageInfo.getMessageCid());
			startActivity(intent);
			NBSEventTraceEngine.onClickEventExit();
		}
	}
}
