/*
 * Shows one plan item, passed from SeeReviewRecordActivity, as a read-only detail page. onCreate
 * reads the doctor cid, the serialized plan item, the plan type and the schedule title from the
 * Intent. initViews then fills in the labels, the remind text and the formatted start and end
 * dates, and initCheckItems copies the item's check options into the grid adapter. Both steps
 * dereference planItem, so the INTENT_REVIEW_DETAILS extra must be present.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patient.beans.request.ReviewDetailsSendReqBean;
import com.melnovik.dh.ui.patientcourse.adapters.ReviewDetailAdapter;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCircleCheckItemBean;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 复查记录详情
 */
@NBSInstrumented
public class SeeReviewRecordDetailsActivity extends BaseActivity {

    private static final String TAG = SeeReviewRecordDetailsActivity.class.getSimpleName();

    @ViewInject(R.id.back)
    LinearLayout backLayout;

    @ViewInject(R.id.title)
    TextView titleView;


    @ViewInject(R.id.schedule)
    TextView scheduleView;

    //其他提醒详情
    @ViewInject(R.id.ll_remind_contents)
    LinearLayout remindContentsLayout;

    @ViewInject(R.id.et_remind_contents)
    EditText remindContentsEt;

    //开始时间
    @ViewInject(R.id.tv_start_time)
    TextView startTimeView;

    //开始时间星期
    @ViewInject(R.id.tv_start_week)
    TextView startWeekView;

    //复查周期
    @ViewInject(R.id.tv_cycle)
    TextView cycleView;

    //结束时间
    @ViewInject(R.id.tv_end_time)
    TextView endTimeView;

    //结束时间星期
    @ViewInject(R.id.tv_end_week)
    TextView endWeekView;

    //复查内容
    @ViewInject(R.id.mgvReviewItem)
    MyGridView reviewItemGrid;
    //复查项目/检查项目
    @ViewInject(R.id.reviewContainerTv)
    TextView reviewContainerView;

    /**
     * Read back from the INTENT_REVIEW_DETAILS extra with getSerializableExtra and cast to the
     * send-request plan item type.
     */
    ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean planItem;

    String schedule;

    ReviewDetailAdapter checkItemAdapter = null;

    //医生cid
    public String doctorCid="";

    /**
     * Rebuilt by initCheckItems from planItem and given to the grid adapter.
     */
    List<ReviewCircleCheckItemBean.OptionList> options=new ArrayList<>();

    /**
     * A value of 1 selects review wording and hides the remind-contents block; any other value
     * shows that block. It defaults to 1 when the extra is missing.
     */
    int planType=1;

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_see_review_record_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        doctorCid = intent.getStringExtra("INTENT_DOCTOR_CID");
        planItem = (ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean)intent.getSerializableExtra("INTENT_REVIEW_DETAILS");
        planType=intent.getIntExtra("INTENT_PLAN_TYPE",1);
        schedule=intent.getStringExtra("INTENT_REVIEW_SCHEDULE");
        initViews();
        initCheckItems();
    }

    private void initViews() {
        scheduleView.setText(schedule);
        backLayout.setOnClickListener(this);
        if(1==planType){
            titleView.setText("复查详情");
            reviewContainerView.setText("复查项目");
            remindContentsLayout.setVisibility(View.GONE);
        }else{
            titleView.setText("提醒详情");
            reviewContainerView.setText("检查项目");
            remindContentsLayout.setVisibility(View.VISIBLE);
        }
        // The remind text is set even when the block is hidden for plan type 1.
        remindContentsEt.setText(planItem.getRemindDetail());
        // Start and end are stored as millisecond strings and parsed back with Long.valueOf, which
        // throws NumberFormatException on text that is not a number.
        Date startDate=new Date(Long.valueOf(planItem.getStartDatetime()));
        startTimeView.setText(DateFormatUtils.dateToString(startDate,"yyyy-MM-dd"));
        startWeekView.setText(DateFormatUtils.getWeekOfDate(startDate).replace("星期","周"));
        // Shows the bare reminder period in days, without the wording the list screen adds.
        cycleView.setText(String.valueOf(planItem.getPeriodDays()));
        Date endDate=new Date(Long.valueOf(planItem.getEndDatetime()));
        endTimeView.setText(DateFormatUtils.dateToString(endDate,"yyyy-MM-dd"));
        endWeekView.setText(DateFormatUtils.getWeekOfDate(endDate).replace("星期","周"));
    }

    private void initCheckItems() {
        // Clearing before copying keeps options matching planItem if this method runs again.
        options.clear();
        for (ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean checkoptionListBean:planItem.getCheckoptionList()){
            // Each send-request option is copied field by field into the adapter's OptionList
            // type.
            ReviewCircleCheckItemBean.OptionList checkOptionItem=new ReviewCircleCheckItemBean.OptionList();
            checkOptionItem.setCheckEduCid(checkoptionListBean.getCheckEduCid());
            checkOptionItem.setCheckEduName(checkoptionListBean.getCheckEduName());
            checkOptionItem.setCheckEduUrl(checkoptionListBean.getCheckEduUrl());
            checkOptionItem.setCheckOptionCid(checkoptionListBean.getCheckOptionCid());
            checkOptionItem.setCheckOptionName(checkoptionListBean.getCheckOptionName());
            options.add(checkOptionItem);
        }
        // A new adapter is built on each call and replaces the grid's previous one.
        checkItemAdapter = new ReviewDetailAdapter(options, context, "", "");
        reviewItemGrid.setAdapter(checkItemAdapter);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the handler, so cases added here should end with
        // break.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
