/*
 * Shows one doctor's profile page to the current user and lets that user apply to assist the
 * doctor or invite an unregistered doctor to register; the doctor is picked by the doctorCid
 * intent extra. Each onResume sends two requests through the DoctorListCallback presenter, one for
 * the profile and one for the first page of messages, and the inner DoctorInfoCallback fills the
 * views when each reply arrives. The loaded profile is kept in doctorInfo, and the click handlers
 * read it to build intents for the linked screens, so most of them depend on a reply having
 * arrived first. When the loaded basic fields differ from the list item passed in, a broadcast
 * asks the "my doctor" page to refresh.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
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
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.expandablelayout.ExpandableLayoutListenerAdapter;
import com.melnovik.common.util.view.expandablelayout.ExpandableRelativeLayout;
import com.melnovik.common.util.view.flowlayout.FlowLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.chat.activitys.SingleChatActivity;
import com.melnovik.dh.ui.doctor.ViewAnimations;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback;
import com.melnovik.dh.ui.doctor.adapter.ServiceItemAdapter;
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
import com.melnovik.dh.ui.patient.activitys.ReviewCircleActivity;
import com.melnovik.dh.utils.FastClickUtil;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.ShareHelperBase;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class PersonalInformationToDoctorActivity extends BaseActivity {

    /**
     * Passed as the tag of every presenter request sent from this class: the profile, message
     * list, apply and QR code requests.
     */
    private static final String TAG = PersonalInformationToDoctorActivity.class.getSimpleName();

    private static final String[] BOOLEAN_STRINGS = {"false", "true"};

    /******************************** 界面控件 **********************************/
    @ViewInject(R.id.icon_my_doctor_iv)
    private ImageView myDoctorIconIv;
    @ViewInject(R.id.right_iv)
    private ImageView rightArrowIv;
    // 共担关系
    @ViewInject(R.id.assistant_ship_tv)
	private TextView assistantShipTv;
    @ViewInject(R.id.assistant_ship_layout)
	private LinearLayout assistantShipLayout;
    // 留言评价
    @ViewInject(R.id.leave_msg_add_layout)
    private LinearLayout leaveMsgAddLayout;
    @ViewInject(R.id.doctor_no_leave_msg_layout)
    private LinearLayout noLeaveMsgLayout;
    // (3)
    @ViewInject(R.id.user_levaer_number_count_tv)
    private TextView leaveCountTv;
    // > 查看全部
    @ViewInject(R.id.user_levaer_more_tv)
    private TextView leaveMoreTv;
    // 印象容器
    @ViewInject(R.id.addTabFlowLayout)
    private FlowLayout tabFlowLayout;

    /**
     * Snapshot of the doctor's basic fields taken from the doctorItem extra in onCreate;
     * notifyDoctorInfoChanged compares the loaded profile against these four strings and the two
     * ints below.
     */
    private String userName;
    private String level;
    private String hospital;
    private String office;
    @ViewInject(R.id.doctorNameTv)
	TextView doctorNameTv;
	/**
	 * These stay 0 unless filled from doctorItem, so a loaded value of 0 matches an unset snapshot
	 * and does not count as a change.
	 */
	private int registerState;
	private int isCommission;
	@ViewInject(R.id.doctorSexTv)
	TextView doctorSexTv;
	@ViewInject(R.id.doctorLevelTv)
	TextView doctorLevelTv;
	@ViewInject(R.id.doctorOfficeTv)
	TextView doctorOfficeTv;	
	@ViewInject(R.id.numberOfServiceTv)
	TextView numberOfServiceTv;
	@ViewInject(R.id.doctorHospital)
	TextView doctorHospitalTv;
	@ViewInject(R.id.doctorHead)
	CircleImageView doctorHeadIv;
	@ViewInject(R.id.recommendVs)
	ViewStub recommendVs;
	@ViewInject(R.id.serviceVs)
	ViewStub serviceVs;
	/**
	 * Hold the views inflated from the two stubs. A non-null value marks a stub as already
	 * inflated, which matters because a ViewStub can be inflated only once and is removed from the
	 * hierarchy afterwards.
	 */
	View serviceView;
	View recommendView;
	@ViewInject(R.id.scholasticAttainmentTv)
	TextView scholasticAttainmentTv;
	@ViewInject(R.id.goodAtFieldTv)
	TextView goodAtFieldTv;
	@ViewInject(R.id.linear_container_good_at_diseases)
	LinearLayout goodAtDiseasesContainer;
	@ViewInject(R.id.linear_container_good_at_field)
	LinearLayout goodAtFieldContainer;

	/**
	 * Last loaded profile. It is null until onPersonalInfoLoaded runs and is replaced on every
	 * reload from onResume, so handlers that read it at tap time always see the newest reply.
	 */
	DoctorPersonalInfoBean.DoctorPersonalInfo doctorInfo;
	LayoutInflater layoutInflater;
    /******************************** 网络数据型 **********************************/
    private DoctorListCallback presenter;

    @ViewInject(R.id.connect_docotr_iv)
    private ImageView connectDoctorIv;
    @ViewInject(R.id.activityDesTv)
	private TextView activityDesTv;
    @ViewInject(R.id.icon_my_doctor_registerstate_iv)
	private ImageView registerStateIv;
    
    View placeholderView = null;
	/**
	 * Set from the isJudge extra; only when it is true is the doctorItem extra read as the
	 * comparison snapshot.
	 */
	boolean isJudge = false;
	/**
	 * Kept in a field so that onGlobalLayout can pass the same instance back to the observer when
	 * it removes itself.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
	
	@Override
	protected void onResume() {
		// Both requests are sent again each time the page returns to the front, so changes made in
		// screens opened from here show up when the user comes back.
		super.onResume();
		// 请求医生信息
		loadDoctorInfo();
		// 请求留言列表
		requestLeaveMessages();
		// 百度统计
		StatService.onPageStart(PersonalInformationToDoctorActivity.this, "医生主页");

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 百度统计
		StatService.onPageEnd(PersonalInformationToDoctorActivity.this, "医生主页");
	}
	
	/**
	 * 从医生印象页面返回时刷新标签
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 256 && resultCode == 512) {
			if(data.getBooleanExtra("result", false)) {
				
			}
		} else if(resultCode == 10) {
			// A result code of 10 redraws the tags from the static tagList field of
			// DoctorImpressionActivity rather than from the returned intent, so that field must
			// already hold the new tags when this runs.
			List<TagList> tagList = DoctorImpressionActivity.tagList;
			showDoctorTags(tagList);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The @ViewInject fields are used right after super.onCreate, so the base class must have
		// bound them by this point. The good-at-field block starts hidden.
		goodAtFieldContainer.setVisibility(View.GONE);
		// The presenter has to exist before onResume, because onResume sends both requests through
		// it.
		this.presenter = new DoctorListCallback(context,
				new DoctorInfoCallback());
		layoutInflater = LayoutInflater.from(context);
        // These three views are also in the @OnClick list; setting this activity as their listener
        // routes their taps to onClick below.
        leaveMoreTv.setOnClickListener(this);
    	numberOfServiceTv.setOnClickListener(this);
        noLeaveMsgLayout.setOnClickListener(this);
        this.isJudge = getIntent().getBooleanExtra("isJudge", false);
        // 记录传入的医生信息，加载后用于比较是否需要通知我的医生页面刷新
        if(this.isJudge){
        	// The extra may be missing even when isJudge is true; the snapshot fields then keep
        	// their defaults (null strings and 0 ints), and any non-empty loaded field will
        	// trigger the refresh broadcast.
        	DoctorList doctorItem = (DoctorList) getIntent().getSerializableExtra("doctorItem");
        	if(doctorItem != null){
        		this.userName = doctorItem.getUserName();
        		this.hospital = doctorItem.getHospital();
        		this.level = doctorItem.getLevel();
        		this.office = doctorItem.getOffice();
        		this.registerState = doctorItem.getRegisterState();
        		this.isCommission = doctorItem.getIsCommission();
        	}
        	
        }

	}
	

	
	/**
	 * Requests the profile of the doctor named by the doctorCid extra, sending the current user's
	 * id as assistantCid so that the reply can carry this user's relation to the doctor. The reply
	 * arrives in DoctorInfoCallback.onPersonalInfoLoaded.
	 */
	void loadDoctorInfo(){
		DoctorPersonalInfoReqBean requestBean = new DoctorPersonalInfoReqBean(context);
		// JsonData is a non-static inner class of the request bean, so it must be created through
		// the bean instance with requestBean.new.
		DoctorPersonalInfoReqBean.JsonData jsonData = requestBean.new JsonData();
		jsonData.setDoctorCid(getIntent().getStringExtra("doctorCid"));
		jsonData.setAssistantCid(UserSession.getUserId(context));
		requestBean.setJsonData(jsonData);

		this.presenter.requestDoctorPersonalInfo(TAG, requestBean);
	}
	

	@Override
	@SuppressLint("InflateParams")
	protected int getHeadLayoutId() {
		return 0;
	}
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_personal_information_to_doctor;
	}
	
	/**
	 * Colors the characters from start up to end (end excluded) with the blue color. For example,
	 * "Ann:hi" with start 0 and end 3 colors only "Ann". It is used for replies that have no
	 * parent reply.
	 */
	private SpannableString buildColoredText(String orign, int start, int end) {
        SpannableString span = new SpannableString(orign);
        if(end == 0){
            span.setSpan(null, start, orign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            ForegroundColorSpan styleSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
            span.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }
	
	/**
	 * 将医生基本信息变化动态通知到我的医生里面
	 * @param doctorPersonInfo
	 */
	private void notifyDoctorInfoChanged(DoctorPersonalInfoBean.DoctorPersonalInfo doctorPersonInfo){
		// TextUtils.equals treats two nulls as equal, so a field missing in both the snapshot and
		// the reply is not a change. For example, a snapshot level of "A" and a loaded level of
		// "B" send the broadcast with the whole loaded profile. The snapshot is never updated
		// afterwards, so each later reload that still differs broadcasts again.
		String tempUserName = doctorPersonInfo.getUserName();
		String tempLevel = doctorPersonInfo.getLevel();
		String tempHospital = doctorPersonInfo.getHospital();
		String tempOffice = doctorPersonInfo.getOffice();
		int tempRegisterState = doctorPersonInfo.getRegisterState();
		int tempIsCommission = doctorPersonInfo.getIsCommission();
		// The stored fields are only filled when isJudge was true and a doctorItem was passed.
		// Otherwise they stay null, and any non-null loaded value counts as a change.
		if(!TextUtils.equals(tempUserName, this.userName) || !TextUtils.equals(tempLevel, this.level) 
				|| !TextUtils.equals(tempHospital, this.hospital) || !TextUtils.equals(tempOffice, this.office)
				|| tempRegisterState != this.registerState || tempIsCommission != this.isCommission){
			// An implicit broadcast matched by its action string alone; every receiver registered
			// for that action gets the loaded profile under the doctorItem key.
			Intent intent = new Intent();  
		    intent.setAction("com.melnovik.dh.refresh.mydocotorpage");
		    intent.putExtra("doctorItem", doctorPersonInfo);
		    PersonalInformationToDoctorActivity.this.sendBroadcast(intent);
		}
	}

	/**
	 * 控件监听
	 */
	@OnClick({R.id.back,R.id.right_iv,R.id.numberOfServiceTv,R.id.user_levaer_more_tv,R.id.doctor_no_leave_msg_layout})
	@Override
	public void onClick(View v) {
		// The tracing enter and exit calls wrap the whole handler. super.onClick runs before the
		// switch, so the base class sees every click as well.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			// Back does not return to the previous screen: it opens ReviewCircleActivity with the
			// doctor's cid and profile and then finishes this page. doctorInfo is passed as it is,
			// even if the profile has not loaded yet.
			Intent intent = new Intent(context, ReviewCircleActivity.class);
			intent.putExtra("doctorCid",getIntent().getStringExtra("doctorCid"));
			intent.putExtra("doctorPersonInfo", doctorInfo);
			startActivity(intent);
			finish();
			break;
		case R.id.right_iv:
			intent = new Intent(context, DoctorQrCodeActivity.class);
			intent.putExtra("doctorPersonInfo", doctorInfo);
			startActivity(intent);
			break;
		case R.id.numberOfServiceTv:
			// Without a loaded profile there is no name or cid to pass, so the tap is ignored.
			if (doctorInfo == null) break;
			intent = new Intent(context, PatientManagerActivity.class);
			intent.putExtra("INTENT_DOCTOR_NAME", doctorInfo.getUserName());
			intent.putExtra("INTENT_DOCTOR_CID", doctorInfo.getCid());
			//registerState 医生认证状态 1已认证 2认证中
			int registerState=doctorInfo.getRegisterState();
			// For a state other than 1 or 2 the authentication extra is left out entirely, and the
			// receiving screen falls back to its own default.
			if (registerState==1){
				intent.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", true);
			}else if (registerState==2){
				intent.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", false);
			}
			if (doctorInfo.getIsAssistant() == 1) {
				intent.putExtra("INTENT_DOCTOR_IS_MINE", true);
			} else {
				intent.putExtra("INTENT_DOCTOR_IS_MINE", false);
			}
			// The raw isCommission int is passed here, not a boolean.
			intent.putExtra("INTENT_IS_CHECKED", doctorInfo.getIsCommission());
			intent.putExtra("doctorPersonInfo",doctorInfo);
			context.startActivity(intent);
			break;
		case R.id.icon_my_doctor_registerstate_iv:
			intent = new Intent(context, SingleChatActivity.class);
			intent.putExtra("appUserLoginName","在线客服");
			intent.putExtra("hxToChatSingleId", "kefucttq");
			intent.putExtra("appAccountType", AppConstants.ACCOUNT_TYPE_CUSTOMER_SERVICE);
			context.startActivity(intent);
			break;
		case R.id.connect_docotr_iv:
			DialogUtils.showCallOrSaveDialog(context, doctorInfo.getUserName(), doctorInfo.getPhoneNumber());
			break;
		case R.id.doctor_dynamic_layout:
			intent = new Intent(context, DoctorDynamicActivity.class);
			intent.putExtra("INTENT_DOCTOR_CID", doctorInfo.getCid());
			// This screen's assistant flag comes from isMy, not from isAssistant.
			if (1 == doctorInfo.getIsMy()) {
				intent.putExtra("INTENT_IS_ASSISTANT", true);
			} else {
				intent.putExtra("INTENT_IS_ASSISTANT", false);
			}
			intent.putExtra("INTENT_DOCTOR_NAME", doctorInfo.getUserName());
			context.startActivity(intent);
			break;
		case R.id.user_levaer_more_tv:
		// Both the "view all" link and the empty-messages layout open the full message list for
		// this doctor, and both need the profile loaded first.
		case R.id.doctor_no_leave_msg_layout:
			if (doctorInfo == null) break;
			intent = new Intent(context, LeaveMessageActivity.class);
			intent.putExtra("lookAccountCid", doctorInfo.getCid());
			intent.putExtra("lookAccountName", doctorInfo.getUserName());
			intent.putExtra("lookAccountType", 1);
			intent.putExtra("targetType", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/** 申请成为该医生的助手 */
	private void submitCheck(String doctorCid,String assistantCid){
		// Sends the apply-to-assist request, pairing the doctor's cid with the current user's id.
		// The reply goes to onSubmitCheckResult, which changes the label only on message code
		// BS317.
		SubmitCheckReqBean requesetBean = new SubmitCheckReqBean(context);
		SubmitCheckReqBean.JsonData jsonData = new SubmitCheckReqBean.JsonData();
		jsonData.setAssistantCid(assistantCid);
		jsonData.setDoctorCid(doctorCid);
		requesetBean.setJsonData(jsonData);
		this.presenter.requestSubmitCheck(TAG, requesetBean);
	}
	
	/** 请求留言列表 */
	private void requestLeaveMessages() {
		// Only page 1 with a page size of 3 is requested, for the short preview. The total shown
		// in the header comes from the count field of the reply, not from the list size.
		GetLeaveMessageListReqBean bean = new GetLeaveMessageListReqBean(context);
		GetLeaveMessageListReqBean.JsonData jsonBean = new GetLeaveMessageListReqBean.JsonData();
		jsonBean.setAccountCid(getIntent().getStringExtra("doctorCid"));
		jsonBean.setAccountType(1);
		jsonBean.setCurrentPage(1);
		jsonBean.setPageSize(3);
		jsonBean.setCurrentUserCid(UserSession.getUserId(context));
		jsonBean.setCurrentUserType(AppConstants.CURRENT_USER_TYPE);
		bean.setJsonData(jsonBean);
		this.presenter.requestLeaveMessageList(TAG, bean);
	}
	
	/** 医生所有标签 */
	private void showDoctorTags(List<TagList> list){
		// Rebuilds the tag row from scratch. The first child is always the edit button, and one
		// plain tag follows for each list entry; a null or empty list leaves only the button.
		tabFlowLayout.removeAllViews();
		TextView tag = (TextView) getLayoutInflater().inflate(R.layout.add_tab_item, null);
		tag.setBackgroundResource(R.drawable.dh_btn_bianjibiaoqian_youzi);
		tag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				Intent intent = new Intent(context, DoctorImpressionActivity.class);
				// doctorInfo is read at tap time, so the button relies on the profile having
				// loaded. It opens the impression page for result with request code 10, and
				// onActivityResult redraws the tags when that page returns result code 10.
				intent.putExtra("lookAccountCid", doctorInfo.getCid());
				intent.putExtra("lookAccountName", doctorInfo.getUserName());
				intent.putExtra("lookAccountType", 1);
				startActivityForResult(intent, 10);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		tabFlowLayout.addView(tag);
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				TextView tag2 = (TextView) getLayoutInflater().inflate(R.layout.add_tab_item, null);
				tag2.setBackgroundResource(R.drawable.dh_ico_biaoqian);
				tag2.setText(list.get(i).getTagContent());
				tabFlowLayout.addView(tag2);
			}
		}
	}

	/** 请求邀请医生的二维码内容 */
	void requestQrCodeContent() {
		// Uses the cid stored in UserPreferences with the assistant account type. The reply goes
		// to onQrCodeContentLoaded, which builds the invite link.
		GetQueryQrCodeContentReqBean bean = new GetQueryQrCodeContentReqBean(context);
		GetQueryQrCodeContentReqBean.JsonData jsonData = new GetQueryQrCodeContentReqBean.JsonData();
		jsonData.setAccountCid(new UserPreferences(context).getCid());
		jsonData.setAccountType(AppConstants.ACCOUNT_TYPE_ASSISTANT);
		bean.setJsonData(jsonData);
		this.presenter.requestQrCodeContent(TAG, bean);
	}

    /**
     * 点击留言进入留言详情
     */
    @NBSInstrumented
    class LeaveMessageClickListener implements View.OnClickListener {

        private View rootLayout;

        /**
         * The message is captured for each card when the list is drawn, so each card opens its own
         * message through messageCid.
         */
        private GetLeaveMessageListResBean.MessageList messageItem;

        LeaveMessageClickListener(View rootLayout, GetLeaveMessageListResBean.MessageList messageItem) {
            this.rootLayout = rootLayout;
            this.messageItem = messageItem;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            Intent intent = new Intent(context, LeaveMessageDetailsActivity.class);
            // The doctor's identity comes from the shared doctorInfo field at tap time, not from
            // the message.
            intent.putExtra("lookAccountCid", doctorInfo.getCid());
            intent.putExtra("lookAccountName", doctorInfo.getUserName());
            intent.putExtra("lookAccountType", 1);
            intent.putExtra("targetType", 1);
            intent.putExtra("messageCid", messageItem.getMessageCid());
            startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }

    }

    /**
     * Receives every presenter reply for this page. Each handler writes straight into the
     * activity's views and fields, so it must run where touching views is allowed.
     */
    class DoctorInfoCallback extends DoctorListCallBack {
        @Override
        public void onFail(String zdyMsgCode) {
            // Both failure handlers close any loading or alert dialog first, so the alert dialog
            // opened before an apply request does not stay on screen after a failure.
            dismissLoadingDialog();
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(
                    getString(R.string.network_error_operate_later),true);
        }

        @Override
        public void onSysFail(int httpCode, String resultCode) {
            dismissLoadingDialog();
            dismissAlertDialog();
            Alert.getInstance(context).
                    showFailure(getString(R.string.operate_failed_operate_later),true);
        }
        
        @Override
		public void onSubmitCheckResult(final SubmitCheckResBean submitCheckResBean) {
			super.onSubmitCheckResult(submitCheckResBean);
			dismissAlertDialog();
   			dismissLoadingDialog();
    		final String msgCode = submitCheckResBean.getResultJson().getMsgCode();
    		
    		 // Only BS317 changes the page. Setting the local isAssistant to 0 makes the apply
    		 // listener, which checks for 2 at tap time, ignore further taps, and the label reads
    		 // as under review without a reload.
    		 if (msgCode.equals("BS317")) {
    	        	doctorInfo.setIsAssistant(0);
    	        	assistantShipTv.setText("医生审核中");
    	        	assistantShipTv.setBackgroundResource(R.drawable.v1231_btn_yishengzhuye_s);
    		 }
        } 
        
        @Override
        public void onPersonalInfoLoaded(final DoctorPersonalInfoBean.DoctorPersonalInfo doctorPersonInfo) {
        	dismissAlertDialog();
            // Stored before anything else, so the click handlers and listeners set below read the
            // new profile. notifyDoctorInfoChanged then compares it with the snapshot.
            doctorInfo = doctorPersonInfo;
            notifyDoctorInfoChanged(doctorPersonInfo);
            String activityDes = doctorPersonInfo.getActivityDes();
            if(!TextUtils.isEmpty(activityDes)){
            	activityDesTv.setVisibility(View.VISIBLE);
            	activityDesTv.setText(activityDes);
            }else{
            	activityDesTv.setVisibility(View.GONE);
            }
            //医生认证标志
            int registerState = doctorPersonInfo.getRegisterState();
            // Only state 2, in progress, makes the badge clickable. State 1 and every other value
            // leave it unclickable, with the certified or uncertified image.
            if(registerState == 1){
            	registerStateIv.setImageResource(R.drawable.v1231_lab_yirenzheng);
            	registerStateIv.setClickable(false);
            }else if(registerState == 2){
            	//如果是认证中，则可以点击
            	registerStateIv.setImageResource(R.drawable.v1231_lab_renzhengzhong);
            	registerStateIv.setClickable(true);
            }else{
            	registerStateIv.setImageResource(R.drawable.v1231_lab_weirenzheng);
            	registerStateIv.setClickable(false);
            }
            //我的医生标志
            if(1 == doctorPersonInfo.getIsMy()){
            	// isMy equal to 1 shows both the contact button and the "my doctor" icon; any
            	// other value hides both.
            	connectDoctorIv.setVisibility(View.VISIBLE);
            	myDoctorIconIv.setVisibility(View.VISIBLE);
            }else{
            	connectDoctorIv.setVisibility(View.GONE);
            	myDoctorIconIv.setVisibility(View.GONE);
            }
            // 已认证且是我的医生时显示二维码入口
            if(registerState == 1 && doctorPersonInfo.getIsMy() == 1){
            	// The QR entry is shown only for a certified doctor who is also the user's own
            	// doctor, and only that case runs the one-time guide check.
            	rightArrowIv.setVisibility(View.VISIBLE);
            	// 首次进入时弹出引导
				if (new UserPreferences(context).isFirstOpenDoctorDetailActivity()) {
					DialogUtils.showHelpDoctorGuideDialogAlt(context, (ShareHelperBase) null);
				}
				// The flag is cleared every time this branch runs, so the guide appears at most
				// once, on the first load that meets both conditions.
				new UserPreferences(context).setFirstOpenDoctorDetailActivity(false);
            }else{
            	rightArrowIv.setVisibility(View.GONE);
            }
            //医生姓名
            doctorNameTv.setText(doctorPersonInfo.getUserName());
			//医生头像
            int isRegistered = doctorPersonInfo.getIsRegistered();
			// Only registered doctors get their photo loaded, with a default avatar passed in the
			// display options. All other doctors get a fixed default avatar.
			if(isRegistered ==1){
				DisplayImageOptions options = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
                ImageLoader.getInstance().displayImage(doctorPersonInfo.getPhoto(), doctorHeadIv, options);
			} else {
				doctorHeadIv.setImageResource(R.drawable.v1231_img_morentouxiang2);
			}
			
			// Tags are redrawn on every profile load, and any tag views from the previous load are
			// removed.
			showDoctorTags(doctorPersonInfo.getTagList());
			
			//医生性别
            int sex = doctorPersonInfo.getSex();
            // Sex 1 is shown as male and 2 as female. Any other value clears the text, so nothing
            // stale is left from an earlier load.
            if (sex == 1) {
            	doctorSexTv.setText(getString(R.string.sex_male));
            } else if (sex == 2) {
            	doctorSexTv.setText(getString(R.string.sex_female));
            } else {
            	doctorSexTv.setText("");
            }
            
            //医院
            doctorHospitalTv.setText(doctorPersonInfo.getHospital());
          //医生level
			if (TextUtils.isEmpty(doctorPersonInfo.getLevel())) {
				// An empty or null level hides the view instead of leaving a blank gap; the office
				// below follows the same rule.
				doctorLevelTv.setVisibility(View.GONE);
			}else {
				doctorLevelTv.setVisibility(View.VISIBLE);
				doctorLevelTv.setText(doctorPersonInfo.getLevel());
			}
            //科室
            if(TextUtils.isEmpty(doctorPersonInfo.getOffice())){
            	doctorOfficeTv.setVisibility(View.GONE);
            }else{
            	doctorOfficeTv.setVisibility(View.VISIBLE);
            	doctorOfficeTv.setText(doctorPersonInfo.getOffice());
            }
            
            //服务患者数
            numberOfServiceTv.setText(String.valueOf(doctorPersonInfo.getServicePatNum()));
            //学术成就
            scholasticAttainmentTv.setText(doctorPersonInfo.getAcademicAchiece());
            //善于领域
            goodAtFieldTv.setText(StringUtil.join("、",
            		doctorPersonInfo.getSpecializesSike(), doctorPersonInfo.getSpecializesField()));            
            
            //共担关系(若isRegistered = 1 为注册医生; 否则:为不注册医生)
            if(1 == isRegistered) {
            	// isAssistant is read only for registered doctors: 0 means under review, 2 means
            	// the user may apply, and 1 means the user is already an assistant. Any other
            	// value leaves the label and the listener from the previous load in place.
            	int is_Assistant = doctorPersonInfo.getIsAssistant();
            	//"0":医生审核中;"1":已成为其助手;"2":申请成为其助手
            	if(0 == is_Assistant) {
            		assistantShipTv.setText("医生审核中");
            		assistantShipTv.setBackgroundResource(R.drawable.v1231_btn_yishengzhuye_s);
            	} else if(2 == is_Assistant) {
            		assistantShipTv.setText("申请成为其助手");
            		assistantShipTv.setBackgroundResource(R.drawable.v1231_btn_yishengzhuye);
            		// The listener sits on the surrounding layout and checks the current
            		// doctorInfo.isAssistant again at tap time. FastClickUtil, keyed by the layout
            		// id, drops rapid repeat taps. The alert dialog opened here is closed by the
            		// result or failure handlers.
            		assistantShipLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							if(2 == doctorInfo.getIsAssistant() && !FastClickUtil.isFastDoubleClick(R.id.assistant_ship_layout)){
								showAlertDialog();
								submitCheck(doctorPersonInfo.getCid(), UserSession.getUserId(context));
							}
							NBSEventTraceEngine.onClickEventExit();
						}
					});
            	} else if(1 == is_Assistant){//该医生的助手
            		// doctorInfo is the same object as doctorPersonInfo at this point. Both texts
            		// use the same background; only the wording depends on isCommission.
            		int isCommission = doctorInfo.getIsCommission();
            		//"1"：已获得维护病例的授权
            		if(1 == isCommission){
            			assistantShipTv.setText("您是该医生的助手,且已获得维护病例的授权");
						assistantShipTv.setBackgroundResource(R.drawable.v1231_btn_yishengzhuye_s);
            		}else{
            			assistantShipTv.setText("您是该医生的助手,但未获得维护病例的授权");
						assistantShipTv.setBackgroundResource(R.drawable.v1231_btn_yishengzhuye_s);
            		}
            	}
            } else {
            	// Unregistered doctors get an invite action instead. This listener is on the text
            	// view itself, yet it uses the same fast-click key as the apply button.
            	assistantShipTv.setText("邀请该医生注册并申请成为其助手");
				assistantShipTv.setBackgroundResource(R.drawable.v1231_btn);
	            assistantShipTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						if(!FastClickUtil.isFastDoubleClick(R.id.assistant_ship_layout)){
							requestQrCodeContent();
						}
						NBSEventTraceEngine.onClickEventExit();
					}
				});
            }

            // The divider line is shown when there is no academic achievement text and hidden
            // otherwise.
            if(TextUtils.isEmpty(doctorPersonInfo.getAcademicAchiece())){
            	goodAtDiseasesContainer.setVisibility(View.GONE);
				findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            }else{
            	goodAtDiseasesContainer.setVisibility(View.VISIBLE);
				findViewById(R.id.view_line).setVisibility(View.GONE);
            }
            goodAtDiseasesContainer.setVisibility(View.GONE);

            // The service grid is built only when the profile lists services; with none, the stub
            // is never inflated.
            if (doctorPersonInfo.getServiceList() != null && doctorPersonInfo.getServiceList().size() > 0) {
            	if (serviceView == null) {
            		// Inflated on the first load that has services; later loads reuse the view,
            		// because a second inflate of the same stub would fail.
            		serviceView = serviceVs.inflate();
            	}
            	GridView gridView = (GridView) findViewById(R.id.doctorServiceGv);
								
            	gridView.setAdapter(new ServiceItemAdapter(context, doctorPersonInfo.getServiceList()));
            	int size = doctorPersonInfo.getServiceList().size();
            	DisplayMetrics dm = new DisplayMetrics();
            	getWindowManager().getDefaultDisplay().getMetrics(dm);
            	float baseDesity=dm.density;
	       		// The grid is sized to fit every service in one row, at 110 dp per item converted
	       		// to pixels. For example, 3 services at density 2.0 give 3 × 110 × 2 = 660 px,
	       		// with columns of 100 dp (200 px). The horizontal spacing of 10 set below is in
	       		// raw pixels and is not scaled by density.
	       		int gridviewWidth = (int) (size * (110) * baseDesity);
	       		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
	       	 	gridView.setLayoutParams(params);
	       	 	gridView.setColumnWidth((int) (100 * baseDesity));
	       	 	gridView.setHorizontalSpacing(10);
	       	 	gridView.setStretchMode(android.widget.GridView.NO_STRETCH);
	       	 	// One column per service keeps all items in a single row.
	       	 	gridView.setNumColumns(size);
	       	 	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(view, position, this);
						Intent intent = new Intent(context, ServiceUpdateActivity.class);
						Bundle bundle = new Bundle();
						// The whole service list is sent together with the tapped position. The
						// cast requires the list object to be Serializable at runtime.
						bundle.putSerializable("servicelist", (Serializable) doctorPersonInfo.getServiceList());
						intent.putExtra("position", position);
				        intent.putExtra("bundle", bundle);	
				        context.startActivity(intent);
				        NBSEventTraceEngine.onItemClickExit();
					}
				});
           }

            // The recommend stub is inflated once on the first profile load and kept for later
            // reloads.
            if (recommendView == null) {
            	recommendView = recommendVs.inflate();
			}
            
            final ImageView readMoreIv = (ImageView)findViewById(R.id.readMoreLayout);
            final ExpandableRelativeLayout expandableLayout = (ExpandableRelativeLayout)findViewById(R.id.expandableLayout);
            TextView readMoreTv = (TextView)findViewById(R.id.readMoreTv);
            final TextView overlayTv = (TextView)findViewById(R.id.overlayText);
            readMoreIv.setOnClickListener(new View.OnClickListener() {
            	// firstClick belongs to this listener instance, and a new listener is set on every
            	// profile load. So the first tap after each load calls expand, and later taps
            	// toggle.
            	boolean firstClick = true;
                @Override
                public void onClick(final View v) {
                	NBSEventTraceEngine.onClickEventEnter(v, this);
                	CMLog.e("", String.valueOf(expandableLayout.isExpanded()));
                	if(firstClick) {
                		expandableLayout.expand();
                		firstClick = false;
                	} else {
                		expandableLayout.toggle();
                	}
                	NBSEventTraceEngine.onClickEventExit();
                }
            });            

            expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
				@Override
				@TargetApi(11)
                public void onPreOpen() {
                	CMLog.e("onPreOpen", String.valueOf(expandableLayout.isExpanded()));
                	// Opening turns the arrow from 0° to 180° and fades the overlay out over 300
                	// ms. INVISIBLE rather than GONE keeps the overlay's space in the layout.
                	ViewAnimations.rotationAnimator(readMoreIv, 0f, 180f).start();
					overlayTv.startAnimation(ViewAnimations.alphaAnimation(1.0f,0f,300));
					overlayTv.setVisibility(View.INVISIBLE);//设置透明状态
                }

				@Override
				@TargetApi(11)
                public void onPreClose() {
                	CMLog.e("onPreClose", String.valueOf(expandableLayout.isExpanded()));
                	// Closing reverses the arrow to 0° and fades the overlay back in over 400 ms
                	// before making it visible again.
                	ViewAnimations.rotationAnimator(readMoreIv, 180f, 0f).start();
					overlayTv.startAnimation(ViewAnimations.alphaAnimation(0f,1f,400));
					overlayTv.setVisibility(View.VISIBLE);
                }
                
            });
            // Builds one text from up to three titled sections: strengths, introduction and
            // achievements. A title is dropped when its content is empty, so no heading appears
            // without a body.
            String excellentTitle = "擅长\n";
            String excellentContent = StringUtil.join("、", doctorPersonInfo.getSpecializesSike(), doctorPersonInfo.getSpecializesField());
            String introductionTitle = "\n简介\n";
            String introductionContent = doctorPersonInfo.getSummary();
            String achievementTitle = "\n学术成就\n";
            String achievementContent = doctorPersonInfo.getAcademicAchiece();
            
			if(TextUtils.isEmpty(excellentContent)) {
				excellentTitle = "";
			}
			
			if(TextUtils.isEmpty(introductionContent)) {
				introductionTitle = "";
				introductionContent = "";
			}
			
			if(TextUtils.isEmpty(achievementContent)) {
				achievementTitle = "";
			}
			
			String tempStr = excellentTitle + excellentContent + introductionTitle + introductionContent
					+ achievementTitle + achievementContent;
			SpannableString spannableString = new SpannableString(tempStr);
			ForegroundColorSpan foreTitleSpan = null;
			foreTitleSpan = new ForegroundColorSpan(context.getResources().
								getColor(R.color.workbench_friend_notice_color));
			// Each title is colored by character offset. For example, the strengths title "擅长\n"
			// has 3 chars, content "A、B" has 3 and the introduction title "\n简介\n" has 4, so the
			// spans cover [0,3) and [6,10). The achievement span starts after the introduction
			// content. An emptied title gives a zero-length span at the same offset.
			spannableString.setSpan(foreTitleSpan, 0, excellentTitle.length(), 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			foreTitleSpan = new ForegroundColorSpan(context.getResources().
								getColor(R.color.workbench_friend_notice_color));
			spannableString.setSpan(foreTitleSpan, excellentTitle.length() + excellentContent.length(), 
					excellentTitle.length() + excellentContent.length() + introductionTitle.length(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			foreTitleSpan = new ForegroundColorSpan(context.getResources().
					getColor(R.color.workbench_friend_notice_color));
			spannableString.setSpan(foreTitleSpan, excellentTitle.length() + excellentContent.length() + introductionTitle.length() + introductionContent.length(), 
					excellentTitle.length() + excellentContent.length() + introductionTitle.length() + introductionContent.length() + achievementTitle.length(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The same styled text goes to the full text inside the expandable layout and to the
			// overlay that shows it in collapsed form.
			readMoreTv.setText(spannableString);
			overlayTv.setText(spannableString);
               // 首次布局后将展开布局收起到遮罩文字的高度
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)				
                public void onGlobalLayout() {
	                	if(expandableLayout.getHeight() > overlayTv.getHeight()) {
		                	expandableLayout.move(overlayTv.getHeight(), 1L, null);
	                	}

                    // Below API 16 only the older method name removeGlobalOnLayoutListener exists;
                    // both calls perform the same removal.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        overlayTv.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);

                    } else {
                        overlayTv.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

                    }

                }
            };
            // Registered on the overlay's observer, the same observer the listener later removes
            // itself from.
            overlayTv.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
         
            
        }


        @Override
        public void onLeaveMessagesLoaded(final GetLeaveMessageListResBean leaveMessageListResBean) {
            super.onLeaveMessagesLoaded(leaveMessageListResBean);
            // The container is cleared first, so a reload from onResume replaces the cards instead
            // of stacking duplicates.
            leaveMsgAddLayout.removeAllViews();
            List<GetLeaveMessageListResBean.MessageList> messageList = leaveMessageListResBean.getResultJson().getData().getMessages();
            String count = leaveMessageListResBean.getResultJson().getData().getCount();
            // The count string is shown as sent, in parentheses; for example "12" becomes "(12)".
            // It is set even when the list is empty, where the count view is then hidden.
            leaveCountTv.setText("("+count+")");
            if (messageList != null && !messageList.isEmpty()) {
                noLeaveMsgLayout.setVisibility(View.GONE);
	            leaveCountTv.setVisibility(View.VISIBLE);
	            leaveMoreTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < messageList.size(); i++) {
                    View childView = layoutInflater.inflate(
                            R.layout.item_leave_reply_layout, null);
                    CircleImageView photoIv = (CircleImageView) childView.findViewById(R.id.leave_msg_header);
                    ImageLoader.getInstance().displayImage(messageList.get(i).getDispatcherPhoto(), photoIv, ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));
                    TextView nameTv = (TextView) childView.findViewById(R.id.display_name_tv);
                    nameTv.setText(messageList.get(i).getDispatcherName());
                    TextView cityTv = (TextView) childView.findViewById(R.id.display_belong_city_name_tv);
                    cityTv.setText(messageList.get(i).getDispatcherArea());
                    TextView illnessRoleTv = (TextView) childView.findViewById(R.id.display_belong_role_tv);
                    if(!TextUtils.isEmpty(messageList.get(i).getDispatcherSickName())){
                    	// A sickness name gets the patient suffix; an empty or null name shows
                    	// nothing.
                    	illnessRoleTv.setText(messageList.get(i).getDispatcherSickName()+"患者");
                    }else{
                    	illnessRoleTv.setText("");
                    }
                    TextView timeTv = (TextView) childView.findViewById(R.id.leave_msg_createtime_tv);
                    timeTv.setText(messageList.get(i).getCreateDatetime());
                    TextView replyNumberTv = (TextView) childView.findViewById(R.id.leave_msg_number_tv);
                    if (messageList.get(i).getReplyCount() == 0) {
                    	replyNumberTv.setText("回复");
                    } else {
                    	replyNumberTv.setText("回复");
                    }
                    TextView contentTv = (TextView) childView.findViewById(R.id.user_leave_content_tv);
                    contentTv.setText(messageList.get(i).getMessageContent());
                    LinearLayout replyMessagesLayout = (LinearLayout) childView.findViewById(R.id.leave_msg_reply_layout);
                    List<GetLeaveMessageListResBean.ReplyMessages> replyMessages = messageList.get(i).getReplyMessages();
                    LinearLayout rootLayout = (LinearLayout) childView.findViewById(R.id.leave_msg_root_layout);
                    // Each card's root gets its own listener holding that message, so a tap opens
                    // the matching detail page.
                    rootLayout.setOnClickListener(new LeaveMessageClickListener(rootLayout, messageList.get(i)));

                    if (replyMessages != null && !replyMessages.isEmpty()) {
                        replyMessagesLayout.setVisibility(View.VISIBLE);
                        for (int j = 0; j < replyMessages.size(); j++) {
                            TextView tv = new TextView(context);
                            tv.setTextColor(context.getResources().getColor(R.color.banner_text_color));
                            // A reply without a parent reply cid is shown as "name:content" with
                            // the name blue. Otherwise it is shown as "replier回复target:content"
                            // with both names blue.
                            if (TextUtils.isEmpty(replyMessages.get(j).getParentReplyCid())) {
                                String tempStr = replyMessages.get(j).getReplyerContent();
                                String content = replyMessages.get(j).getReplyerName();
                                tempStr = content + ":" + tempStr;
                                tv.setText(buildColoredText(tempStr, 0, content.length()));
                                replyMessagesLayout.addView(tv);
                            } else {
                                String tempStr = replyMessages.get(j).getReplyerContent();
                                String content = replyMessages.get(j).getReplyerName() + "回复" + replyMessages.get(j).getBeReplyerName();
                                tempStr = content + ":" + tempStr;
                                SpannableString spannableString = new SpannableString(tempStr);
                                ForegroundColorSpan foreTitleSpan = null;
                                foreTitleSpan = new ForegroundColorSpan(context.getResources().
                                        getColor(R.color.blue));
                                spannableString.setSpan(foreTitleSpan, 0, replyMessages.get(j).getReplyerName().length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foreTitleSpan2 = new ForegroundColorSpan(context.getResources().
                                        getColor(R.color.blue));
                                // The second span skips the two characters of "回复". For example,
                                // replier "Ann" and target "Bo" give "Ann回复Bo:..." with blue spans
                                // [0,3) and [5,7).
                                spannableString.setSpan(foreTitleSpan2, replyMessages.get(j).getReplyerName().length() + 2,
                                        replyMessages.get(j).getReplyerName().length() + 2 + replyMessages.get(j).getBeReplyerName().length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv.setText(spannableString);
                                replyMessagesLayout.addView(tv);
                            }
                            // 最多显示三条回复
                            if (j > 1) {
                                // Reply j is added before this check, and j reaches 2 on the third
                                // reply. So a card with five replies draws replies 0, 1 and 2 and
                                // stops.
                                break;
                            }

                        }
                    } else {
                        replyMessagesLayout.setVisibility(View.GONE);
                    }

                    // The card is added only after its replies are filled in.
                    leaveMsgAddLayout.addView(childView);
                }
            } else {
                // With no messages, the empty layout replaces the count and the "view all" link.
                // That layout is itself clickable and opens the message list.
                noLeaveMsgLayout.setVisibility(View.VISIBLE);
                leaveCountTv.setVisibility(View.GONE);
                leaveMoreTv.setVisibility(View.GONE);
            }
        }

		@Override
		public void onQrCodeContentLoaded(GetQueryQrCodeContentResBean bean) {
			super.onQrCodeContentLoaded(bean);
			// The invite link is the server's URL with fixed query parameters appended. They are
			// the current user's cid, name and account from preferences, a constant it=3, the
			// doctor's name and cid from doctorInfo, an empty ba and bt=1.
			String baseQrCode = bean.getResultJson().getData().getInvitedDocQrcodeUrl();
            String fullQrCode = baseQrCode + "&ic=" + new UserPreferences(context).getCid()
            		  + "&iN=" + new UserPreferences(context).getUserName()
                      + "&ia=" + new UserPreferences(context).getUserAccount()
                      + "&it=3"
                      + "&bn=" + doctorInfo.getUserName()
                      + "&bc=" + doctorInfo.getCid()
                      + "&ba="
                      + "&bt=1";
            // The dialog greets the doctor by name, states the current user's request to become an
            // assistant, and shows the full link as the QR content.
            DialogUtils.showInviteDoctorQrDialog(context,doctorInfo.getUserName() + "医生,您好!", new UserPreferences(context).getUserName() + " 申请成为您的助手", fullQrCode);
		}
    }
}
