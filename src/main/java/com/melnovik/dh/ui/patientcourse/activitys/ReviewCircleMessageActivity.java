/*
 * Shows one follow-up check record with its comment thread, and lets the user post a new comment
 * to it. initViews puts a header view into the message list and asks ReviewPresenter for the
 * record, keyed by the "checkId" intent extra. The presenter answers through the
 * ReviewCommentCallBack methods: onCommentsLoaded fills the header and the list, and onClick sends
 * a new comment that onCommentAdded then adds to the list locally. The boolean "isreview" extra
 * decides whether the doctor block is hidden and whether a CodeCountDownTimer controls the input
 * box. The alert dialog covers the first load and the loading dialog covers sending.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.request.ReviewCommentReqBean;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.ReviewPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewCommentCallBack;
import com.melnovik.dh.ui.patientcourse.adapters.IndicatorExpandableAdapter;
import com.melnovik.dh.ui.patientcourse.adapters.ReviewDetailAdapter;
import com.melnovik.dh.ui.patientcourse.adapters.ReviewImageAdapter;
import com.melnovik.dh.ui.patientcourse.adapters.ReviewMessageAdapter;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCommentListReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCommentListBean;
import com.melnovik.dh.utils.CodeCountDownTimer;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.CustomExpandableListView;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * 复查消息界面
 */
@NBSInstrumented
public class ReviewCircleMessageActivity extends BaseActivity implements ReviewCommentCallBack {

    /**
     * Passed as the request tag on every presenter call made here.
     */
    private static final String TAG = ReviewCircleMessageActivity.class.getSimpleName();

    @ViewInject(R.id.reviewDateTv)
    TextView reviewDateTv;

    @ViewInject(R.id.reviewDateWeekTv)
    TextView reviewDateWeekTv;

    @ViewInject(R.id.reviewItemGv)
    MyGridView reviewItemGv;

    @ViewInject(R.id.relativeReviewLayout)
    LinearLayout relativeReviewLayout;

    @ViewInject(R.id.reviewDatePracticalTv)
    TextView reviewDatePracticalTv;

    @ViewInject(R.id.reviewDatePracticalWeekTv)
    TextView reviewDatePracticalWeekTv;

    @ViewInject(R.id.reviewSituationTv)
    TextView reviewSituationTv;

    @ViewInject(R.id.reviewImageGv)
    MyGridView reviewImageGv;

    @ViewInject(R.id.zanwuneirongTxt)
    TextView zanwuneirongTxt;

    @ViewInject(R.id.msgContainer)
    LinearLayout msgContainer;

    @ViewInject(R.id.etMessageContentInput)
    EditText etMessageContentInput;

    @ViewInject(R.id.sendMessageBtn)
    TextView sendMessageBtn;

    /**
     * Not injected; initViews finds it in the activity's own content layout with findViewById.
     */
    ListView messageLv;

    /**
     * Hidden when the "isreview" extra is true and shown otherwise; both initViews and
     * onCommentsLoaded apply this rule.
     */
    @ViewInject(R.id.doctorRelative)
    RelativeLayout doctorRelative;

    @ViewInject(R.id.doctorPhotoIv)
    CircleImageView doctorPhotoIv;

    @ViewInject(R.id.doctorNameTv)
    TextView doctorNameTv;

    @ViewInject(R.id.doctorSexTv)
    TextView doctorSexTv;

    @ViewInject(R.id.levelNameTv)
    TextView levelNameTv;

    @ViewInject(R.id.officeNameTv)
    TextView officeNameTv;

    @ViewInject(R.id.hospitalNameTv)
    TextView hospitalNameTv;

    ReviewPresenter reviewCirclePresenter;

    /**
     * Backs messageAdapter. Loaded comments are appended, and a comment posted here is inserted at
     * index 0.
     */
    List<ReviewCommentListBean.Message> messageList;

    ReviewMessageAdapter messageAdapter;

    /**
     * Created only in the "isreview" branch of onCommentsLoaded, so it stays null otherwise;
     * onDestroy checks for that.
     */
    CodeCountDownTimer reviewTipHelper;

    LayoutInflater inflater;

    /**
     * Its text depends on whether the loaded remind detail is empty.
     */
    @ViewInject(R.id.reviewContextTxtTv)
    TextView reviewContextTxtTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.review_read_report_string);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the statistics service can
        // measure time spent on the page.
        StatService.onPageStart(this, "复查详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "复查详情");
    }

    /**
     * 初始化视图
     */
    @SuppressLint("InflateParams")
    private void initViews() {

        inflater = LayoutInflater.from(context);

        reviewCirclePresenter = new ReviewPresenter(context, this);
        // Inflated with no parent, because the list attaches it as a header below.
        View headView = LayoutInflater.from(context).inflate(R.layout.review_message_head, null);
        // Must run before doctorRelative is used just below, since that field is bound here.
        ViewUtils.inject(this, headView);
        messageLv = (ListView)findViewById(R.id.messageLv);
        // If the extra is missing it defaults to false, and the doctor block is shown.
        if(getIntent().getBooleanExtra("isreview",false))
        {
            //-----------------可复查的起(隐藏医生信息)
            doctorRelative.setVisibility(View.GONE);
        }
        else
        {
            doctorRelative.setVisibility(View.VISIBLE);
        }

        // Added before setAdapter, which older ListView versions require. From here on the header
        // is position 0 and the first message is position 1.
        messageLv.addHeaderView(headView);
        messageList = new ArrayList<ReviewCommentListBean.Message>();
        messageAdapter = new ReviewMessageAdapter(context, messageList);
        messageLv.setAdapter(messageAdapter);

        // This dialog is closed by onCommentsLoaded, onFail, onSysFail, onCommentsFail
        // or onContentDeleted.
        showAlertDialog();
        // JsonData is an inner class, so it is created through the request bean's instance. The
        // check id comes from the "checkId" extra.
        ReviewCommentListReqBean reviewCommentListReqBean = new ReviewCommentListReqBean(context);
        ReviewCommentListReqBean.JsonData jsonData = reviewCommentListReqBean.new JsonData();
        jsonData.setCheckCid(getIntent().getStringExtra("checkId"));
        reviewCommentListReqBean.setJsonData(jsonData);
        reviewCirclePresenter.requestCommentList(TAG, reviewCommentListReqBean);
        /* 对输入框内容进行监听 */
        etMessageContentInput.addTextChangedListener(inputWatcher);

    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_workbench_review_circle_message;
    }

    /**
     * sendMessageBtn is the only id bound here; other clicks go only to BaseActivity.
     */
    @Override
    @OnClick({R.id.sendMessageBtn})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
        case R.id.sendMessageBtn:
            // An empty input returns early, but it still calls onClickEventExit so that each enter
            // call has a matching exit.
            if (TextUtils.isEmpty(etMessageContentInput.getText())) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Closed by onCommentAdded, onCommentRejected, onCommentAddFailed, onFail or
            // onSysFail.
            showLoadingDialog();
            ReviewCommentReqBean reviewCommentReqBean = new ReviewCommentReqBean(context);
            ReviewCommentReqBean.JsonData jsonData = reviewCommentReqBean.new JsonData();
            jsonData.setCheckCid(getIntent().getStringExtra("checkId"));
            jsonData.setCheckContent(etMessageContentInput.getText().toString());
            // The posting user's id is sent as the doctor id field.
            jsonData.setDocCid(UserSession.getUserId(context));
            reviewCommentReqBean.setJsonData(jsonData);
            reviewCirclePresenter.requestComment(TAG, reviewCommentReqBean);
            break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onFail(String msg) {
        // Either request can end here, so both dialogs are closed.
        dismissAlertDialog();
        dismissLoadingDialog();
    }

    @Override
    public void onCommentsFail() {
        dismissAlertDialog();
        Alert.getInstance(context).showFailure(getString(R.string.getdata_failure_string));

    }

    @Override
    public void onContentDeleted() {
        dismissAlertDialog();
        Alert.getInstance(context).showFailure("该内容已被删除", true);
    }

    @Override
    public void onCommentAdded() {
        dismissLoadingDialog();

        // Builds the new entry locally from the input text instead of reloading the list. The text
        // must be read before the input is cleared at the end.
        ReviewCommentListBean.Message message = new ReviewCommentListBean.Message();
        message.setCreateTime(System.currentTimeMillis());
        message.setUserCid(UserSession.getUserId(context));
        message.setUserComment(etMessageContentInput.getText().toString());
        message.setUserName(UserSession.getUserName(context));
        message.setUserPhoto(UserSession.getUserImage(context));
        message.setUserType(AppConstants.USER_TYPE_ASSISTANT);
        // Index 0 puts the new comment first. Selection 1 scrolls to it, because position 0 is the
        // header.
        messageList.add(0, message);
        messageAdapter.notifyDataSetChanged();
        messageLv.setSelection(1);
        etMessageContentInput.setText("");

    }

    @Override
    public void onCommentRejected() {
        dismissLoadingDialog();
        // The confirm action does nothing and the input text is kept.
        DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
            @Override
            public String getTitle() {
                return "您已不是该患者的医生助手，暂时不能发起报告解读，请重新申请成为医生助手。";
            }

            @Override
            public String getConfirmText() {
                return "我知道了";
            }

            @Override
            public void onClick() {

            }
        });
    }

    @Override
    public void onCommentAddFailed() {
        dismissLoadingDialog();
        // The input is not cleared, so the same text can be sent again.
        Alert.getInstance(context).showFailure(getString(R.string.review_comment_failure_string));

    }

    @Override
    public void onSysFail(int code, String msg) {
        dismissAlertDialog();
        dismissLoadingDialog();
    }

    @Override
    public void onCommentsLoaded(ReviewCommentListBean.MessageData messageData) {
        dismissAlertDialog();
        // The actual-result section is filled and shown only when checkStatus is 1. Otherwise
        // relativeReviewLayout keeps its visibility from the layout.
        if (messageData.getCheckStatus() == 1) {
            relativeReviewLayout.setVisibility(View.VISIBLE);
            // The reply date is epoch milliseconds, used both for the formatted text and for the
            // Date that gives the weekday.
            reviewDatePracticalTv.setText(DateFormatUtils.getMedicalTime(messageData.getCheckReplyDate()));
            reviewDatePracticalWeekTv.setText(DateFormatUtils.getWeekOfDate(new Date(messageData.getCheckReplyDate())));
            // An empty check content hides the text view instead of showing a blank line.
            if (TextUtils.isEmpty(messageData.getCheckContent())) {
                reviewSituationTv.setVisibility(View.GONE);
            } else {
                reviewSituationTv.setText(messageData.getCheckContent());
            }
            // A null or empty image list hides the image grid.
            if(messageData.getUploadImgList()!=null&&messageData.getUploadImgList().size()>0) {
                reviewImageGv.setAdapter(new ReviewImageAdapter(context, messageData.getUploadImgList()));
                reviewImageGv.setVisibility(View.VISIBLE);
            } else {
                reviewImageGv.setVisibility(View.GONE);
            }
            // Looked up in the activity layout. Setting the group indicator to null removes the
            // default expand arrow.
            CustomExpandableListView expandablelistviewIndicatorSuss = (CustomExpandableListView) findViewById(R.id.expandablelistview_indicator_suss);
            expandablelistviewIndicatorSuss.setGroupIndicator(null);
            IndicatorExpandableAdapter adapter = new IndicatorExpandableAdapter(context, messageData.getIndicatorCheckList());
            expandablelistviewIndicatorSuss.setAdapter(adapter);
            // The first group is expanded only when the adapter has at least one group.
            if (adapter != null && adapter.getGroupCount()>0) {
                expandablelistviewIndicatorSuss.expandGroup(0);
            }

        }

        // An empty remind detail chooses the first text resource; any other value chooses the
        // second.
        if(StringUtil.isEmpty(messageData.getRemindDetail())){
        	reviewContextTxtTv.setText(R.string.review_context_string);
        }else{
        	reviewContextTxtTv.setText(R.string.review_context_string2);
        }
        
        // The set date is epoch milliseconds, formatted the same way as the reply date above.
        reviewDateTv.setText(DateFormatUtils.getMedicalTime(messageData.getCheckSetDate()));
        reviewDateWeekTv.setText(DateFormatUtils.getWeekOfDate(new Date(messageData.getCheckSetDate())));


        // The option grid also gets the doctor advice and the remind detail.
        ReviewDetailAdapter itemAdapter = new ReviewDetailAdapter(messageData.getOptionList(), context,messageData.getDocAdvice(),messageData.getRemindDetail());
        reviewItemGv.setAdapter(itemAdapter);
        // messageList is still empty at this point, so the loaded comments become the whole list.
        // When there are none, the "no content" text is shown instead.
        if (messageData.getCommentList() != null && messageData.getCommentList().size() > 0) {
            messageList.addAll(messageData.getCommentList());
            messageAdapter.notifyDataSetChanged();
            zanwuneirongTxt.setVisibility(View.GONE);
        } else {
            zanwuneirongTxt.setVisibility(View.VISIBLE);
        }

        // The same extra as in initViews. On this path the input box is handed to a timer built
        // from the server's submit and current times. startIfActive starts it, and it is released
        // in onDestroy.
        if(getIntent().getBooleanExtra("isreview",false))
        {
            //-----------------可复查的起(隐藏医生信息)
            doctorRelative.setVisibility(View.GONE);
            reviewTipHelper = CodeCountDownTimer.getInstance(messageData.getSubmitDatetime(), messageData.getCurrentDate(),
                    48, 1000L);
            reviewTipHelper.setContext(context).setInputView(etMessageContentInput).setTargetView(msgContainer)
                    .setHintResId(R.string.review_report_time_hint_string).startIfActive();
        }
        else
        {
            doctorRelative.setVisibility(View.VISIBLE);
            // A default avatar drawable is used in the display options while the doctor photo
            // loads or if it fails.
            DisplayImageOptions displayOption = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
            ImageLoader.getInstance().displayImage(messageData.getDocHeadUrl(), doctorPhotoIv, displayOption);
            if(TextUtils.isEmpty(messageData.getDocName())){
            	doctorNameTv.setVisibility(View.GONE);
            }else{
            	doctorNameTv.setText(messageData.getDocName());
            }
            
            
            // Only 1 shows male; 0 or any other value shows female.
            if (messageData.getSex() == 1) {
                doctorSexTv.setText(getString(R.string.sex_male));
            } else {
                doctorSexTv.setText(getString(R.string.sex_female));
            }
            levelNameTv.setText(messageData.getLevelName());
            if(TextUtils.isEmpty(messageData.getOfficeName())){
            	officeNameTv.setVisibility(View.GONE);
            }else{
            	officeNameTv.setText(messageData.getOfficeName());
            }
            
            hospitalNameTv.setText(messageData.getHospitalName());
        }
    }
    
    @Override
    protected void onDestroy() {
    	// Null on the non-"isreview" path or when no load succeeded, hence the check.
    	if (reviewTipHelper != null) {
    		reviewTipHelper.release();
        }
    	super.onDestroy();
    }

    /**
     * Keeps the send button enabled only while the input has text. onClick also checks for empty
     * input.
     */
    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (TextUtils.isEmpty(s)) {
                sendMessageBtn.setEnabled(false);
            } else {
                sendMessageBtn.setEnabled(true);
            }
        }
    };
}
