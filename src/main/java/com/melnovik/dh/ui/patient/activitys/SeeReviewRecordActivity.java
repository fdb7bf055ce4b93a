/*
 * Shows a saved review reminder or other reminder plan and lets the user submit it again. onCreate
 * reads the doctor, plan type, schedule title, template and business ids from the Intent, sets
 * labels for the plan type, shows the loading dialog and requests the record.
 * ReviewRecordLoadCallback turns the response's patients into WorkContacts and its plan items into
 * send-request beans, stores them in contacts and planItems, then draws both lists and fills in
 * the advice text. Tapping the right header button builds a send request from those same lists
 * plus the edited advice and passes it to ReviewCalendarManager. Tapping a plan row opens
 * SeeReviewRecordDetailsActivity for that item.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.WorkContacts;
import com.melnovik.dh.ui.patient.activitys.advice.ReviewRecordRequest;
import com.melnovik.dh.ui.patient.activitys.callbacks.ReviewRecordCallback;
import com.melnovik.dh.ui.patient.beans.request.ReviewDetailsSendReqBean;
import com.melnovik.dh.ui.patient.beans.request.ReviewRecordReqBean;
import com.melnovik.dh.ui.patient.beans.response.ReviewRecordResBean;
import com.melnovik.dh.ui.reviewcalendar.model.CalendarDay;
import com.melnovik.dh.ui.reviewcalendar.model.ReviewCalendarManager;
import com.melnovik.dh.ui.reviewcalendar.model.DataCallback;
import com.melnovik.dh.ui.reviewcalendar.model.ReviewEvent;
import com.melnovik.dh.utils.FlowLayout;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 复查记录界面
 */
@NBSInstrumented
public class SeeReviewRecordActivity extends BaseActivity {

    private static final String TAG = SeeReviewRecordActivity.class.getSimpleName();

    @ViewInject(R.id.doctorHortationContentEt)
    EditText docAdviseEt;

    @ViewInject(R.id.addTabFlowLayout)
    FlowLayout contactsFlowLayout;
    @ViewInject(R.id.ll_review_details)
    LinearLayout reviewDetailsLayout;

    @ViewInject(R.id.tv_details_title)
    TextView detailsTitle;

    @ViewInject(R.id.tv_charge_title)
    TextView chargeTitle;

    @ViewInject(R.id.tv_object_title)
    TextView objectTitle;

    @ViewInject(R.id.back)
    LinearLayout backLayout;

    @ViewInject(R.id.ll_right)
    LinearLayout rightLayout;

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.schedule)
    TextView scheduleView;

    /**
     * Title text from the Intent. It is shown in the schedule view, used as the reminder event
     * title on submit and passed on to the details screen.
     */
    String reviewSchedule;

    /**
     * Created on the first submit and reused after that. It shows the dialog on refresh and hides
     * it once calendar days arrive.
     */
    private DataCallback remindCallback;

    //开始时间
    public Calendar startCalendar = Calendar.getInstance();
    //结束时间
    public Calendar endCalendar = Calendar.getInstance();

    //复查详情计划列表
    List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean> planItems=new ArrayList<>();

    //联系人列表
    List<WorkContacts> contacts=new ArrayList<>();

    //医生cid
    public String doctorCid="";

    /**
     * A value of 1 selects review-reminder wording and remind type, and any other value selects
     * the other-reminder wording. It defaults to 1 when the Intent has no such extra.
     */
    int planType=1;

    //请求模板CID
    String templeteCid="";

    //是否是综合复查项目
    int combine=1;

    //业务CID
    String businessCid="";

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_see_review_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing extra, so the empty-string defaults of the cid
        // fields do not survive an Intent that lacks them.
        Intent intent = getIntent();
        doctorCid = intent.getStringExtra("INTENT_DOCTOR_CID");
        planType = intent.getIntExtra("INTENT_PLAN_TYPE",1);
        reviewSchedule=intent.getStringExtra("INTENT_REVIEW_SCHEDULE");
        templeteCid=intent.getStringExtra("INTENT_TEMPLECT_CID");
        businessCid=intent.getStringExtra("INTENT_BUSINESS_CID");
        // showAlertDialog runs before the request so the dialog covers the network call, and every
        // callback path dismisses it again.
        initViews();
        showAlertDialog();
        loadReviewRecord();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls wrap the whole handler, so new cases should end with
        // break rather than return early, which would skip the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_right:
                // Sends whatever contacts and planItems hold at this moment; both are filled only
                // by the load callback.
                submitReview();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initViews() {
        scheduleView.setText(reviewSchedule);
        // Only planType 1 gets review wording; every other value gets the generic reminder labels.
        if(1==planType){
            titleView.setText("复查提醒");
            detailsTitle.setText("复查详情");
            chargeTitle.setText("复查嘱咐");
            objectTitle.setText("复查对象");
        }else{
            titleView.setText("其他提醒");
            detailsTitle.setText("提醒详情");
            chargeTitle.setText("嘱咐");
            objectTitle.setText("提醒对象");
        }
        backLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }


    /**
     * 提交复查提醒
     */
    private void submitReview() {
        // Only patient cids are sent; the names gathered while loading are used just for display.
        List<String> patientCids=new ArrayList<>();
        for (WorkContacts contact:contacts){
            patientCids.add(contact.getCid());
        }
        // The advice is read from the editable field at submit time, so any edits the user made to
        // the loaded text are what get sent.
        String docAdvise=docAdviseEt.getText().toString().trim();
        ReviewDetailsSendReqBean reviewDetailsSendReqBean=new ReviewDetailsSendReqBean();
        ReviewDetailsSendReqBean.JsonDataBean jsonData=new ReviewDetailsSendReqBean.JsonDataBean();
        jsonData.setPlanType(planType);
        // combine starts at 1 and is replaced by the loaded record's value, so a submit made
        // before loading finishes sends 1.
        jsonData.setCombine(combine);
        jsonData.setCreatorType(AppConstants.CREATOR_TYPE);
        jsonData.setDoctorCid(doctorCid);
        // The current user's id goes in as the assistant, while doctorCid comes from the Intent.
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setPatientCids(patientCids);
        jsonData.setDocAdvise(docAdvise);
        jsonData.setPlanItemList(planItems);

        reviewDetailsSendReqBean.setJsonData(jsonData);
        if (remindCallback == null) {
            remindCallback = new DataCallback() {
                @Override
                public void onRefresh() {
                    showAlertDialog();
                }

                @Override
                public void onDataLoaded(List<CalendarDay> days) {
                    dismissAlertDialog();
                }
            };
        }
        ReviewEvent reviewEvent=new ReviewEvent();
        reviewEvent.setType(ReviewEvent.ReviewType.REVIEW_RECODE);
        // The remind type follows the same rule as initViews: 1 maps to REVIEW_REMIND and anything
        // else maps to OTHER_REMIND.
        reviewEvent.setRemindType((1==planType)? ReviewEvent.RemindType.REVIEW_REMIND: ReviewEvent.RemindType.OTHER_REMIND);
        reviewEvent.setTitle(reviewSchedule);
        ReviewCalendarManager.getInstance().submitReviewPlan(context,
                reviewDetailsSendReqBean, remindCallback,reviewEvent );

    }

    /**
     * 查看复查记录
     */

    private void loadReviewRecord() {
        // Results from this request come back on a new ReviewRecordLoadCallback instance.
        ReviewRecordRequest reviewRecordRequest = new ReviewRecordRequest(SeeReviewRecordActivity.this,new ReviewRecordLoadCallback());
        ReviewRecordReqBean reviewRecordReqBean = new ReviewRecordReqBean();
        // JsonDataBean is an inner, non-static class, so it must be created through the outer bean
        // instance.
        ReviewRecordReqBean.JsonDataBean jsonDataBean = reviewRecordReqBean.new JsonDataBean();
        // The template cid is sent as planCid and the business cid as cid.
        jsonDataBean.setPlanCid(templeteCid);
        jsonDataBean.setCid(businessCid);
        reviewRecordReqBean.setJsonData(jsonDataBean);
        reviewRecordRequest.requestReviewRecord(TAG, reviewRecordReqBean);
    }

    /**
     * 复查记录加载回调
     */
    class ReviewRecordLoadCallback extends ReviewRecordCallback {
        @Override
        public void onReviewRecordLoaded(ReviewRecordResBean data) {
            // The dialog is dismissed first, before any of the conversion below runs.
            dismissAlertDialog();
            ReviewRecordResBean.ResultJsonBean.DataBean dataBean = data.getResultJson().getData();

            // Each patient becomes a WorkContacts that carries only a cid and a name, appended to
            // contacts.
            for (ReviewRecordResBean.ResultJsonBean.DataBean.PatientBean bean:dataBean.getPatient() ) {
                WorkContacts workContacts =new WorkContacts();
                workContacts.setCid(bean.getPatientCid());
                workContacts.setUserName(bean.getPatientName());
                contacts.add(workContacts);
            }
            // Each plan item from the response is rebuilt as a send-request PlanItemListBean so
            // submitReview can post planItems as they are. Its check options are copied field by
            // field into CheckoptionListBean, with the edu and option fields mapped to their
            // check-prefixed setters.
            for(ReviewRecordResBean.ResultJsonBean.DataBean.PlanItemBean planItemBean:dataBean.getPlanItem()){
                List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> checkoptionListBeans =new ArrayList<>();
                for (ReviewRecordResBean.ResultJsonBean.DataBean.PlanItemBean.CheckoptionBean checkoptionBean :planItemBean.getCheckoption()){
                    ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean checkoptionList=new ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean();
                    checkoptionList.setCheckEduCid(checkoptionBean.getEduCid());
                    checkoptionList.setCheckEduUrl(checkoptionBean.getEduUrl());
                    checkoptionList.setCheckEduName(checkoptionBean.getEduName());
                    checkoptionList.setCheckOptionCid(checkoptionBean.getOptionCid());
                    checkoptionList.setCheckOptionName(checkoptionBean.getOptionName());
                    checkoptionListBeans.add(checkoptionList);
                }

                ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean planItemList=new ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean();
                // Start and end arrive as millisecond timestamps and are stored as decimal
                // strings; showReviewDetails and the details screen parse them back with
                // Long.valueOf.
                planItemList.setStartDatetime(String.valueOf(planItemBean.getStartDatetime()));
                planItemList.setEndDatetime(String.valueOf(planItemBean.getEndDatetime()));
                planItemList.setPeriodDays(planItemBean.getPeriodDays());
                planItemList.setRemindDetail(planItemBean.getRemindDetail());
                planItemList.setCheckoptionList(checkoptionListBeans);
                // Whole days between start and end, found by dividing the milliseconds by
                // 86400000. For example, start 0 and end 172800000 give 2, which is shown later as
                // a 3-day span.
                planItemList.setPlanDays(Integer.parseInt(String.valueOf((planItemBean.getEndDatetime()-planItemBean.getStartDatetime())/86400000)));
                planItems.add(planItemList);
            }
            // Keeping the record's combine value means a resubmit sends that same value back.
            combine=dataBean.getCombine();
            // Drawing happens only after both lists are fully built.
            showContacts(contacts);
            showReviewDetails();
            docAdviseEt.setText(dataBean.getDocAdvise());
        }


        @Override
        public void onSysFail(int status, String errorInfo) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(SeeReviewRecordActivity.this.getString(R.string.network_error_operate_later),true);
        }

        @Override
        public void onFail(String failMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(SeeReviewRecordActivity.this.getString(R.string.network_error_operate_later),true);
        }
    }

    /**
     * 显示复查详情
     */
    public void showReviewDetails() {
        // Clearing first leaves one row per plan item, in planItems order, which the click handler
        // below relies on.
        reviewDetailsLayout.removeAllViews();
        for (final ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean planItemListBean : planItems) {
            // startCalendar and endCalendar are shared fields reused for each item, so their
            // values hold only for the current pass of the loop.
            startCalendar.setTimeInMillis(Long.valueOf(planItemListBean.getStartDatetime()));
            endCalendar.setTimeInMillis(Long.valueOf(planItemListBean.getEndDatetime()));
            StringBuffer stringBuffer=new StringBuffer();
            List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> checkoptionList=planItemListBean.getCheckoptionList();
            // Option names are joined with the enumeration comma and the trailing comma is then
            // cut off. For example, names A and B give A、B、 and then A、B.
            for (int i=0;i<checkoptionList.size();i++){
                stringBuffer.append(checkoptionList.get(i).getCheckOptionName()+"、");
            }
            String checkNames="";
            // A buffer of length 1 holds only a lone separator, which happens with one option
            // whose name is empty. It stays an empty string, and that hides the project row.
            if(stringBuffer.length()>1){
                checkNames=stringBuffer.substring(0,stringBuffer.length()-1);
            }
            View view = getLayoutInflater().inflate(R.layout.item_review_details, null);
            TextView tvStartReviewDetailsYear = (TextView) view.findViewById(R.id.tv_start_review_details_year);
            TextView tvStartReviewDetailsDay = (TextView) view.findViewById(R.id.tv_start_review_details_day);
            TextView tvStartReviewDetailsWeek = (TextView) view.findViewById(R.id.tv_start_review_details_week);
            TextView tvEndReviewDetailsYear = (TextView) view.findViewById(R.id.tv_end_review_details_year);
            TextView tvEndReviewDetailsDay = (TextView) view.findViewById(R.id.tv_end_review_details_day);
            TextView tvEndReviewDetailsWeek = (TextView) view.findViewById(R.id.tv_end_review_details_week);
            TextView tvReviewDetailsCycle = (TextView) view.findViewById(R.id.tv_review_details_cycle);
            TextView tvReviewDetailsRemindCycle = (TextView) view.findViewById(R.id.tv_review_details_remind_cycle);
            TextView tvRemind = (TextView) view.findViewById(R.id.tv_remind);
            TextView tvReviewDetailsProject = (TextView) view.findViewById(R.id.tv_review_details_project);

            tvStartReviewDetailsYear.setText(startCalendar.get(Calendar.YEAR)+"年");
            tvStartReviewDetailsDay.setText((startCalendar.get(Calendar.MONTH)+1)+"月"+startCalendar.get(Calendar.DAY_OF_MONTH)+"日");
            // In the weekday text from DateFormatUtils, 星期 is replaced with 周.
            tvStartReviewDetailsWeek.setText(DateFormatUtils.getWeekOfDate(new Date(startCalendar.getTimeInMillis())).replace("星期","周"));
            tvEndReviewDetailsYear.setText(endCalendar.get(Calendar.YEAR)+"年");
            tvEndReviewDetailsDay.setText((endCalendar.get(Calendar.MONTH)+1)+"月"+endCalendar.get(Calendar.DAY_OF_MONTH)+"日");
            tvEndReviewDetailsWeek.setText(DateFormatUtils.getWeekOfDate(new Date(endCalendar.getTimeInMillis())).replace("星期","周"));
            // One is added to planDays so that both the start day and the end day are counted; a
            // two-day difference shows 共3天.
            tvReviewDetailsCycle.setText("共" + (planItemListBean.getPlanDays()+1) + "天");
            tvReviewDetailsRemindCycle.setText("每"+planItemListBean.getPeriodDays()+"天提醒一次");
            // The remind row and the project row are each hidden when their text is empty.
            tvRemind.setVisibility(StringUtil.isEmpty(planItemListBean.getRemindDetail())?View.GONE:View.VISIBLE);
            tvRemind.setText(planItemListBean.getRemindDetail());
            tvReviewDetailsProject.setVisibility(StringUtil.isEmpty(checkNames)?View.GONE:View.VISIBLE);
            tvReviewDetailsProject.setText(checkNames);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The row's index within reviewDetailsLayout matches its index in planItems
                    // because rows are added in list order right after removeAllViews.
                    int position = ((ViewGroup) v.getParent()).indexOfChild(v);
                    Intent intent = new Intent(context, SeeReviewRecordDetailsActivity.class);
                    intent.putExtra("INTENT_DOCTOR_CID",doctorCid);
                    // The plan item goes across as an extra, and the details screen reads it back
                    // with getSerializableExtra.
                    intent.putExtra("INTENT_REVIEW_DETAILS",planItems.get(position));
                    intent.putExtra("INTENT_PLAN_TYPE",planType);
                    intent.putExtra("INTENT_REVIEW_SCHEDULE",reviewSchedule);
                    startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            reviewDetailsLayout.addView(view);
        }
    }

    /**
     * 展示联系人
     */
    private void showContacts(List<WorkContacts> contactsList) {
        // Contact chips are rebuilt from scratch; a null or empty list just leaves the layout
        // cleared.
        contactsFlowLayout.removeAllViews();
        if (contactsList != null && contactsList.size() > 0) {
            for (final WorkContacts contacts : contactsList) {
                // Each chip is 28dp tall with a 10dp left margin and a 5dp top margin, all
                // converted to pixels through dip2px.
                int h = dip2px(context, 28);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, h);
                params.setMargins(dip2px(context, 10), dip2px(context, 5), 0, 0);
                RelativeLayout contactsLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.add_flowtab_item2, null);
                TextView contansinfo = (TextView) contactsLayout.findViewById(R.id.tv_add_flowtab_item);
                ImageView deleteIv = (ImageView) contactsLayout.findViewById(R.id.iv_delete);
                contansinfo.setBackgroundResource(R.drawable.v1231_btn_xuanzhong3);
                contansinfo.setPadding(dip2px(context, 15), 0, dip2px(context, 15), 0);
                contansinfo.setText(contacts.getUserName());
                contansinfo.setTextColor(context.getResources().getColor(R.color.color_656D78));
                // The delete icon is hidden, so the chips here only display names.
                deleteIv.setVisibility(View.GONE);
                contactsFlowLayout.addView(contactsLayout, params);
            }
        }
    }

    /**
     * Converts dp to whole pixels by adding 0.5 before the int cast, which rounds to the nearest
     * value. For example, 5dp at density 1.5 is 7.5, plus 0.5 gives 8.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new Intent.
        setIntent(intent);
    }

}
