/*
 * Lets a doctor compose one reminder plan for several patients, either a review reminder or
 * another kind chosen by the plan type extra, and saves it through ReviewCalendarManager. Patients
 * come from a selector screen and plan items from AddReviewDetailsActivity; both arrive in
 * onActivityResult and land in the shared lists selectedContacts and planItems. refreshContactTags
 * and showReviewDetails redraw those lists as chips and rows. When a template id is passed,
 * onCreate loads the template, and its callback fills both lists and moves every item so the first
 * one starts now. Later edits to the first item can then drag the rest along while
 * autoShiftEnabled holds.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.melnovik.dh.ui.patient.beans.request.TemplateDetailsReqBean;
import com.melnovik.dh.ui.patient.beans.response.ReviewRecordResBean;
import com.melnovik.dh.ui.reviewcalendar.model.CalendarDay;
import com.melnovik.dh.ui.reviewcalendar.model.DataCallback;
import com.melnovik.dh.ui.reviewcalendar.model.ReviewCalendarManager;
import com.melnovik.dh.ui.reviewcalendar.model.ReviewEvent;
import com.melnovik.dh.utils.FlowLayout;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every click, result and focus hook works on the same patient and plan-item lists, and the send
 * button is enabled only while both are non-empty.
 */
@NBSInstrumented
public class ReviewCircleMutiSendNewsActivity extends BaseActivity {

    /**
     * Simple class name, passed as the request tag when template details are loaded.
     */
    private static final String TAG = ReviewCircleMutiSendNewsActivity.class.getSimpleName();

    /**
     * Advice text; submitReview trims it and falls back to the default advice for the current plan
     * type when it is blank.
     */
    @ViewInject(R.id.doctorHortationContentEt)
    EditText contentEt;

    /**
     * 发送通知(立即提醒)
     */
    @ViewInject(R.id.btnSendReview)
    Button sendButton;

    /**
     * Holds one removable chip per selected patient followed by a trailing add chip;
     * refreshContactTags rebuilds it from scratch.
     */
    @ViewInject(R.id.addTabFlowLayout)
    FlowLayout flowLayout;

    /**
     * Its top edge is the anchor onWindowFocusChanged uses to place the hint icon.
     */
    @ViewInject(R.id.ll_review_details_abroad)
    LinearLayout abroadDetailsLayout;

    /**
     * Receives one inflated row per plan item in planItems order, so a row's child index equals
     * its list position.
     */
    @ViewInject(R.id.ll_review_details)
    LinearLayout detailsLayout;

    @ViewInject(R.id.tv_no_review_details)
    TextView noDetailsText;

    @ViewInject(R.id.tv_details_title)
    TextView detailsTitle;

    @ViewInject(R.id.tv_charge_title)
    TextView chargeTitle;

    @ViewInject(R.id.tv_object_title)
    TextView objectTitle;

    @ViewInject(R.id.iv_add_review_details)
    ImageView addDetailsIcon;

    /**
     * Hint overlay: made invisible when opening from a template, shown once after focus if the
     * template gave more than one item, and hidden when tapped.
     */
    @ViewInject(R.id.rl_remind)
    RelativeLayout remindLayout;

    @ViewInject(R.id.iv_remind)
    ImageView remindIcon;

    // 选中的联系人集合
    List<WorkContacts> selectedContacts = new ArrayList<WorkContacts>();

    /**
     * Doctor id from the launch intent, forwarded to every request and child screen.
     */
    public String doctorCid = "";

    /**
     * Scratch calendars reused for every row in showReviewDetails; after a redraw they hold the
     * last plan item's dates.
     */
    public Calendar startCalendar = Calendar.getInstance();

    public Calendar endCalendar = Calendar.getInstance();

    /**
     * Plan items in display order; start and end datetimes are millisecond values kept as decimal
     * strings and parsed with Long.valueOf wherever they are read.
     */
    List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean> planItems = new ArrayList<>();

    /**
     * Initial and fallback advice for review plans (plan type 1).
     */
    String defaultReviewAdvise = "请遵医嘱按时来院复查。";

    /**
     * Initial and fallback advice for any other plan type.
     */
    String defaultRemindAdvise = "请遵医嘱按时来院。";

    // 默认为1，复查提醒；其他值表示非复查提醒
    int planType = 1;

    /**
     * Sent as the combine flag; it stays 1 unless a loaded template supplies its own value.
     */
    int combine = 1;

    /**
     * Empty means a new plan: submission is tagged REVIEW_NEW and date shifting in updatePlanItem
     * never runs. A non-empty value marks a template-based plan.
     */
    String templateCid = "";

    String templateName = "";

    /**
     * While true, changing both dates of the first item in a template plan moves the later items
     * by the same amount. Adding or deleting an item, or any other date change, turns it off for
     * the rest of this screen's life.
     */
    boolean autoShiftEnabled = true;

    /**
     * Set once template data is drawn, so the next focus change can place the hint after layout
     * has given the views real coordinates.
     */
    boolean pendingLayoutAdjust = false;

    /**
     * Created on the first submit and reused afterwards; it shows the progress dialog on refresh
     * and dismisses it when data arrives.
     */
    private DataCallback submitCallback;

    /**
     * Gap between the template's first start time and the current time at load; subtracting it
     * from every item moves the first item to now.
     */
    long timeOffset;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_review_circle_muti_send_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras must be read before initViews, which picks titles, labels, icons and default
        // advice from planType (1, a review reminder, when the extra is absent).
        doctorCid = intent.getStringExtra("INTENT_DOCTOR_CID");
        planType = intent.getIntExtra("INTENT_PLAN_TYPE", 1);
        templateCid = intent.getStringExtra("INTENT_TEMPLECT_CID");
        templateName = intent.getStringExtra("INTENT_TEMPLECT_NAME");
        initViews();
        // The list is still empty here, so only the add chip is drawn.
        refreshContactTags(selectedContacts);
        if (!StringUtil.isEmpty(templateCid)) {
            // A template title replaces the generic one set in initViews.
            setTitleText(templateName + (1 == planType ? "复查提醒" : "提醒"));
            remindLayout.setVisibility(View.INVISIBLE);
            // The dialog stays up until the template callback reports success or failure; both
            // paths dismiss it.
            showAlertDialog();
            requestTemplateDetails();
        }
    }

    private void initViews() {
        if (1 == planType) {
            setTitleText("发起复查提醒");
            contentEt.setText(defaultReviewAdvise);
            noDetailsText.setText("暂无复查详情");
            detailsTitle.setText("复查详情");
            chargeTitle.setText("复查嘱咐");
            objectTitle.setText("复查对象");
            addDetailsIcon.setImageResource(R.drawable.v271_btn_xinzengfuchaxiangqing);
            remindIcon.setImageResource(R.drawable.v271_help_fuchamuban);
        } else {
            setTitleText("发起其他提醒");
            contentEt.setText(defaultRemindAdvise);
            noDetailsText.setText("暂无提醒详情");
            detailsTitle.setText("提醒详情");
            chargeTitle.setText("嘱咐");
            objectTitle.setText("提醒对象");
            addDetailsIcon.setImageResource(R.drawable.v271_btn_xinzengtixingxiangqing);
            remindIcon.setImageResource(R.drawable.v271_help_qitamuban);
        }
        sendButton.setOnClickListener(this);
        addDetailsIcon.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSendReview:  // 立即提交发送提醒
                submitReview();
                break;
            case R.id.iv_add_review_details:  // 添加复查详情
                // Opens the editor for a new item. onActivityResult recognizes the editor's reply
                // by result code 769, not by this request code.
                Intent intent = new Intent(context, AddReviewDetailsActivity.class);
                intent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                intent.putExtra("INTENT_PATIENT_CONTENT_SET", (Serializable) selectedContacts);
                intent.putExtra("INTENT_PLAN_TYPE", planType);
                intent.putExtra("INTENT_TEMPLECT_NAME", templateName);
                // The last item's end time goes along so the editor can place the new item after
                // it; with no items this extra is left out.
                if (planItems.size() > 0) {
                    intent.putExtra("INTENT_LAST_SELECT_TIME", Long.valueOf(planItems.get(planItems.size() - 1).getEndDatetime()));
                }
                startActivityForResult(intent, 768);
                break;
            case R.id.rl_remind:
                remindLayout.setVisibility(View.GONE);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取模板记录
     */
    private void requestTemplateDetails() {
        // The request body carries only the doctor and template ids; the response is handled by
        // ReviewRecordLoadCallback.
        ReviewRecordRequest reviewRecordRequest = new ReviewRecordRequest(this, new ReviewRecordLoadCallback());
        TemplateDetailsReqBean templateDetailsReqBean = new TemplateDetailsReqBean();
        TemplateDetailsReqBean.JsonDataBean jsonData = templateDetailsReqBean.new JsonDataBean();
        jsonData.setDoctorCid(doctorCid);
        jsonData.setTempletCid(templateCid);
        templateDetailsReqBean.setJsonData(jsonData);
        reviewRecordRequest.requestTemplateDetails(TAG, templateDetailsReqBean);
    }

    private void submitReview() {
        // Only the ids of the selected patients go into the request.
        List<String> patients = new ArrayList<String>();
        for (WorkContacts patient : selectedContacts) {
            patients.add(patient.getCid());
        }
        String content = contentEt.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            // Blank or whitespace-only advice is replaced by the default for the plan type, so the
            // request never carries empty advice.
            content = 1 == planType ? defaultReviewAdvise : defaultRemindAdvise;
        }
        ReviewDetailsSendReqBean reviewDetailsSendReqBean = new ReviewDetailsSendReqBean();
        ReviewDetailsSendReqBean.JsonDataBean jsonData = new ReviewDetailsSendReqBean.JsonDataBean();
        jsonData.setPlanType(planType);
        jsonData.setCombine(combine);
        jsonData.setCreatorType(AppConstants.CREATOR_TYPE_DOCTOR);
        // The logged-in user id serves as both creator and assistant.
        jsonData.setCreatorCid(UserSession.getUserId(context));
        jsonData.setDoctorCid(doctorCid);
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setPatientCids(patients);
        jsonData.setDocAdvise(content);
        jsonData.setTempletCid(templateCid);
        jsonData.setTempletName(templateName);
        // planItems is handed over as it stands, including any date shifts already applied.
        jsonData.setPlanItemList(planItems);
        reviewDetailsSendReqBean.setJsonData(jsonData);
        // The callback is built once and shared by all later submissions.
        if (submitCallback == null) {
            submitCallback = new DataCallback() {
                @Override
                public void onRefresh() {
                    showAlertDialog();
                }

                @Override
                public void onDataLoaded(List<CalendarDay> events) {
                    dismissAlertDialog();
                }
            };
        }
        ReviewEvent event = new ReviewEvent();
        // An empty template id marks a new plan, otherwise a template-based one; plan type 1 maps
        // to a review reminder and any other value to another reminder.
        event.setType(StringUtil.isEmpty(templateCid) ? ReviewEvent.ReviewType.REVIEW_NEW : ReviewEvent.ReviewType.REVIEW_MODLE);
        event.setRemindType(1 == planType ? ReviewEvent.RemindType.REVIEW_REMIND : ReviewEvent.RemindType.OTHER_REMIND);
        event.setTitle(templateName);
        // Saving, and the dialog that goes with it, happen in ReviewCalendarManager, which reports
        // back through submitCallback.
        ReviewCalendarManager.getInstance().saveReview(context, reviewDetailsSendReqBean, submitCallback, event);
    }

    /**
     * 更新发送按钮状态
     */
    private void updateSendButton() {
        // Needs at least one patient and at least one plan item; the disabled state is also shown
        // by the grey text colour.
        if (selectedContacts.size() > 0 && planItems.size() > 0) {
            sendButton.setEnabled(true);
            sendButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            sendButton.setEnabled(false);
            sendButton.setTextColor(getResources().getColor(R.color.color_aab2bd));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择联系人后的回显
        if (257 == requestCode && resultCode == Activity.RESULT_OK) {
            // The selector returns the whole selection, so the list is replaced rather than merged
            // before the chips are redrawn.
            ArrayList<WorkContacts> contacts = (ArrayList<WorkContacts>) data.getSerializableExtra("selected");
            selectedContacts.clear();
            selectedContacts.addAll(contacts);
            refreshContactTags(contacts);
        } else if (769 == resultCode) {  // 回显复查详情
            int modify = data.getIntExtra("INTENT_REVIEW_DETAILS_POSITION", -1);
            ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean planItemListBean = (ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean) data.getSerializableExtra("INTENT_REVIEW_DETAILS");
            int deleteChange = data.getIntExtra("INTENT_REVIEW_DETAILS_DELETE_CHANFE", 1);
            // Appending or deleting changes the item sequence, so template auto-shifting is
            // switched off.
            if (modify == -1 && deleteChange == 1) {
                planItems.add(planItemListBean);
                autoShiftEnabled = false;
            } else if (deleteChange == 2) {
                updatePlanItem(modify, planItemListBean);
            } else if (deleteChange == 3) {
                planItems.remove(modify);
                autoShiftEnabled = false;
            }
            // Rows are rebuilt after every editor reply so their child indices match planItems
            // again.
            showReviewDetails();
        }
        // Runs after every result, including cancelled ones and ones matching neither branch.
        updateSendButton();
    }

    /**
     * Subtracts intervalTimeStamp milliseconds from the start and end of each item; with contain
     * false, index 0 is skipped. Example: start "5000", end "9000" and interval 1000 become "4000"
     * and "8000"; a negative interval moves items later.
     */
    private void shiftPlanDates(boolean contain, long intervalTimeStamp) {
        for (int i = 0; i < planItems.size(); i++) {
            ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean planItem = planItems.get(i);
            if (contain || i != 0) {
                planItem.setStartDatetime(String.valueOf(Long.valueOf(planItem.getStartDatetime()) - intervalTimeStamp));
                planItem.setEndDatetime(String.valueOf(Long.valueOf(planItem.getEndDatetime()) - intervalTimeStamp));
            }
        }
    }

    /**
     * Replaces the item at pos. For a template plan with auto-shifting still on, a date change on
     * item 0 that alters both start and end shifts the other items; any other date change switches
     * shifting off.
     */
    private void updatePlanItem(int pos, ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean newPlanItem) {
        ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean oldPlanItem = planItems.get(pos);
        String oldStart = oldPlanItem.getStartDatetime(), oldEnd = oldPlanItem.getEndDatetime();
        String newStart = newPlanItem.getStartDatetime(), newEnd = newPlanItem.getEndDatetime();
        planItems.set(pos, newPlanItem);
        if (!StringUtil.isEmpty(templateCid) && autoShiftEnabled && !(oldStart.equals(newStart) && oldEnd.equals(newEnd))) {
            if (pos == 0) {
                if (!oldEnd.equals(newEnd) && !oldStart.equals(newStart)) {
                    // Example: the first item moves one day later, so the interval is oldStart
                    // minus newStart = -86,400,000. shiftPlanDates then adds a day to every later
                    // item, keeping their gaps to the first item. Item 0 already holds its new
                    // dates, so it is skipped.
                    long intervalTimeStamp = Long.valueOf(oldStart) - Long.valueOf(newStart);
                    shiftPlanDates(false, intervalTimeStamp);
                } else {
                    // Only one bound of item 0 changed, so its length changed instead of its
                    // position; shifting stops.
                    autoShiftEnabled = false;
                }
            } else {
                // A date change on any item other than the first ends auto-shifting.
                autoShiftEnabled = false;
            }
        }
    }

    /**
     * 显示复查详情
     */
    public void showReviewDetails() {
        // Rows are rebuilt from scratch so they always match planItems one to one.
        detailsLayout.removeAllViews();
        for (ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean planItem : planItems) {
            startCalendar.setTimeInMillis(Long.valueOf(planItem.getStartDatetime()));
            endCalendar.setTimeInMillis(Long.valueOf(planItem.getEndDatetime()));
            StringBuffer stringBuffer = new StringBuffer();
            List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> checkoptionList = planItem.getCheckoptionList();
            for (int i = 0; i < checkoptionList.size(); i++) {
                ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean checkoptionListBean = checkoptionList.get(i);
                stringBuffer.append(checkoptionListBean.getCheckOptionName() + "、");
            }
            // Each option name is followed by "、" and the final separator is cut off, so A and B
            // give "A、B". A buffer of length 0 or 1 yields an empty string, which hides the
            // project row below.
            String checkOption = stringBuffer.length() > 1 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
            View reviewDetailsView = getLayoutInflater().inflate(R.layout.item_review_details, null);
            TextView startYearTv = (TextView) reviewDetailsView.findViewById(R.id.tv_start_review_details_year);
            TextView startDayTv = (TextView) reviewDetailsView.findViewById(R.id.tv_start_review_details_day);
            TextView startWeekTv = (TextView) reviewDetailsView.findViewById(R.id.tv_start_review_details_week);
            TextView endYearTv = (TextView) reviewDetailsView.findViewById(R.id.tv_end_review_details_year);
            TextView endDayTv = (TextView) reviewDetailsView.findViewById(R.id.tv_end_review_details_day);
            TextView endWeekTv = (TextView) reviewDetailsView.findViewById(R.id.tv_end_review_details_week);
            TextView cycleTv = (TextView) reviewDetailsView.findViewById(R.id.tv_review_details_cycle);
            TextView remindCycleTv = (TextView) reviewDetailsView.findViewById(R.id.tv_review_details_remind_cycle);
            TextView remindTv = (TextView) reviewDetailsView.findViewById(R.id.tv_remind);
            TextView projectTv = (TextView) reviewDetailsView.findViewById(R.id.tv_review_details_project);
            startYearTv.setText(startCalendar.get(Calendar.YEAR) + "年");
            // Calendar.MONTH counts from 0, hence the +1.
            startDayTv.setText(startCalendar.get(Calendar.MONTH) + 1 + "月" + startCalendar.get(Calendar.DAY_OF_MONTH) + "日");
            // The weekday label's "星期" prefix is shortened to "周".
            startWeekTv.setText(DateFormatUtils.getWeekOfDate(new Date(startCalendar.getTimeInMillis())).replace("星期", "周"));
            endYearTv.setText(endCalendar.get(Calendar.YEAR) + "年");
            endDayTv.setText(endCalendar.get(Calendar.MONTH) + 1 + "月" + endCalendar.get(Calendar.DAY_OF_MONTH) + "日");
            endWeekTv.setText(DateFormatUtils.getWeekOfDate(new Date(endCalendar.getTimeInMillis())).replace("星期", "周"));
            // planDays counts the whole days between start and end, so adding 1 gives an inclusive
            // count: a planDays of 2 shows "共3天".
            cycleTv.setText("共" + (planItem.getPlanDays() + 1) + "天");
            remindCycleTv.setText("每" + planItem.getPeriodDays() + "天提醒一次");
            remindTv.setVisibility(StringUtil.isEmpty(planItem.getRemindDetail()) ? View.GONE : View.VISIBLE);
            remindTv.setText(planItem.getRemindDetail());
            projectTv.setVisibility(StringUtil.isEmpty(checkOption) ? View.GONE : View.VISIBLE);
            projectTv.setText(checkOption);
            reviewDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The row's index in detailsLayout is its planItems position. This holds
                    // because rows are added in list order and rebuilt after every change.
                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                    int pos = viewGroup.indexOfChild(v);
                    Intent intent = new Intent(context, AddReviewDetailsActivity.class);
                    intent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                    intent.putExtra("INTENT_REVIEW_DETAILS_POSITION", pos);
                    // The editor's 769 reply echoes this position back for an update or delete.
                    intent.putExtra("INTENT_REVIEW_DETAILS", planItems.get(pos));
                    intent.putExtra("INTENT_PLAN_TYPE", planType);
                    intent.putExtra("INTENT_TEMPLECT_NAME", templateName);
                    startActivityForResult(intent, 768);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            detailsLayout.addView(reviewDetailsView);
        }
        if (detailsLayout.getChildCount() > 0) {
            noDetailsText.setVisibility(View.GONE);
        } else {
            noDetailsText.setVisibility(View.VISIBLE);
        }
    }

    private void refreshContactTags(List<WorkContacts> contacts) {
        flowLayout.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        if (contacts != null && contacts.size() > 0) {
            // Each patient chip is 25 dp high with a 10 dp left margin and a 5 dp top margin.
            for (final WorkContacts patient : contacts) {
                int all_height = dpToPx(context, 25);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, all_height);
                lp.setMargins(dpToPx(context, 10), dpToPx(context, 5), 0, 0);
                final RelativeLayout relativeLayout = (RelativeLayout) inflater
                        .inflate(R.layout.add_flowtab_item2, null);
                TextView tab = (TextView) relativeLayout.findViewById(R.id.tv_add_flowtab_item);
                ImageView deleteIv = (ImageView) relativeLayout.findViewById(R.id.iv_delete);
                tab.setBackgroundResource(R.drawable.v1231_btn_xuanzhong3);
                tab.setPadding(dpToPx(context, 15), 0, dpToPx(context, 15), 0);
                tab.setText(patient.getUserName());
                tab.setTextColor(context.getResources().getColor(R.color.color_656D78));
                deleteIv.setVisibility(View.VISIBLE);
                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The chip and its contact are removed together without redrawing the
                        // other chips, then the send button is rechecked.
                        flowLayout.removeView(relativeLayout);
                        selectedContacts.remove(patient);
                        updateSendButton();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                flowLayout.addView(relativeLayout, lp);
            }
        }
        // The add chip is always appended last, even when the list is null or empty.
        int all_height = dpToPx(context, 25);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, all_height);
        lp.setMargins(dpToPx(context, 10), dpToPx(context, 5), 0, 0);
        final RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.add_flowtab_item2, null);
        TextView addingTabTv = (TextView) relativeLayout.findViewById(R.id.tv_add_flowtab_item);
        addingTabTv.setBackgroundResource(R.drawable.v271_btn_tianjiahuanzhe);
        addingTabTv.setPadding(dpToPx(context, 15), 0, dpToPx(context, 15), 0);
        addingTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context, ReviewCheckPatientSelectActivity.class);
                intent.putExtra("fromReviewCheckSendPage", false);  // 标签点击的是否是发送团推复查提醒
                intent.putExtra("doctorCid", doctorCid);
                Bundle args = new Bundle();
                // The current selection goes along so the selector can start from it; its reply
                // under code 257 replaces the list.
                args.putSerializable("selected", (Serializable) selectedContacts);
                intent.putExtras(args);
                startActivityForResult(intent, 257);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        flowLayout.addView(relativeLayout, lp);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel: 25 dp at density 1.5 gives 37.5 + 0.5 = 38, and at density
        // 3.0 gives 75.5, truncated to 75.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only after a template load with more than one plan item. Once the window has focus
        // the views are laid out, so getTop and getHeight return real values.
        if (hasFocus && pendingLayoutAdjust && planItems.size() > 1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) remindIcon.getLayoutParams();
            // Places the icon so that its bottom sits 15 dp below the top of abroadDetailsLayout.
            lp.topMargin = abroadDetailsLayout.getTop() - remindIcon.getHeight() + dpToPx(context, 15);
            remindIcon.setLayoutParams(lp);
            remindLayout.setVisibility(View.VISIBLE);
        }
        // The flag is cleared on any focus change, so the adjustment is tried only once.
        pendingLayoutAdjust = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates what getIntent returns; the fields read in onCreate keep their earlier
        // values.
        setIntent(intent);
    }

    /**
     * 获取模板复查详情接口回调处理
     */
    class ReviewRecordLoadCallback extends ReviewRecordCallback {

        /**
         * Converts the template response into the request beans used for sending, then redraws
         * everything. Template patients are appended to selectedContacts with only id, name and
         * photo filled in.
         */
        @Override
        public void onTemplateDetailsLoaded(ReviewRecordResBean resBean) {
            // 刷新UI界面填充数据
            dismissAlertDialog();
            ReviewRecordResBean.ResultJsonBean.DataBean data = resBean.getResultJson().getData();
            // 选中的联系人显示，选中的病人人员列表填充
            for (ReviewRecordResBean.ResultJsonBean.DataBean.PatientBean patientBean : data.getPatient()) {
                WorkContacts workContacts = new WorkContacts();
                workContacts.setCid(patientBean.getPatientCid());
                workContacts.setUserName(patientBean.getPatientName());
                workContacts.setPhoto(patientBean.getHeadUrl());
                selectedContacts.add(workContacts);
            }
            // 复查详情回显
            List<ReviewRecordResBean.ResultJsonBean.DataBean.PlanItemBean> planItem = data.getPlanItem();
            for (int i = 0; i < planItem.size(); i++) {
                // 遍历每条复查详情数据
                ReviewRecordResBean.ResultJsonBean.DataBean.PlanItemBean planItemBean = planItem.get(i);
                List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> checkoptionBeanList = new ArrayList<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean>();
                for (ReviewRecordResBean.ResultJsonBean.DataBean.PlanItemBean.CheckoptionBean checkoptionBean : planItemBean.getCheckoption()) {
                    // 遍历复查项目集，遍历每一个复查项目data数据
                    ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean checkoptionListBean = new ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean();
                    checkoptionListBean.setCheckEduCid(checkoptionBean.getEduCid());
                    checkoptionListBean.setCheckEduUrl(checkoptionBean.getEduUrl());
                    checkoptionListBean.setCheckEduName(checkoptionBean.getEduName());
                    checkoptionListBean.setCheckOptionCid(checkoptionBean.getOptionCid());
                    checkoptionListBean.setCheckOptionName(checkoptionBean.getOptionName());
                    checkoptionBeanList.add(checkoptionListBean);
                }

                ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean itemListBean = new ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean();
                itemListBean.setStartDatetime(String.valueOf(planItemBean.getStartDatetime()));
                itemListBean.setEndDatetime(String.valueOf(planItemBean.getEndDatetime()));
                // 设置复查周期
                itemListBean.setPeriodDays(planItemBean.getPeriodDays());
                // 设置提醒嘱咐
                itemListBean.setRemindDetail(planItemBean.getRemindDetail());
                itemListBean.setCheckoptionList(checkoptionBeanList);
                // Integer division keeps whole days only: a span of 2 days and 5 hours gives 2.
                itemListBean.setPlanDays(Integer.parseInt(String.valueOf((planItemBean.getEndDatetime() - planItemBean.getStartDatetime()) / 86400000L)));
                planItems.add(itemListBean);

                if (i == 0) {
                    // The offset comes from the first item alone. A first start 3 days in the past
                    // gives -259,200,000, and subtracting it moves all items 3 days later.
                    timeOffset = planItemBean.getStartDatetime() - System.currentTimeMillis();
                }
            }
            // 等待View显示完毕
            pendingLayoutAdjust = true;
            combine = data.getCombine();
            // With contain true, item 0 moves too, so the first item starts now and the gaps
            // between items are kept.
            shiftPlanDates(true, timeOffset);
            refreshContactTags(selectedContacts);
            showReviewDetails();
            // 回显嘱咐信息
            contentEt.setText(data.getDocAdvise());
            updateSendButton();
        }

        @Override
        public void onSysFail(int code, String msg) {
            // Both failure paths dismiss the dialog and show the same network warning; the lists
            // stay as they were.
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later), true);
        }

        @Override
        public void onFail(String message) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later), true);
        }
    }
}
