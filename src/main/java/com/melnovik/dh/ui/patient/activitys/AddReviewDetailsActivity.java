/*
 * Edits one review or reminder plan item and hands it back to the launching screen as an activity
 * result. onCreate reads the doctor, selected patients, last chosen time, list position, an
 * existing item and the plan type from the intent. setupAdapter then either fills the form from
 * the existing item or loads default check items through ReviewPresenter. Start date, repeat days
 * and plan days live in fields and EditTexts, and text watchers clamp the numbers, recompute the
 * end date and toggle the save button. Saving or deleting finishes with result code 769 and an
 * extra of 1, 2 or 3 marking add, edit or delete.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.time.TimePickerView;
import com.melnovik.common.util.view.time.utils.Type;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.WorkContacts;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patient.adapter.ReviewCheckAdapter;
import com.melnovik.dh.ui.patient.beans.request.ReviewDetailsSendReqBean;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.ReviewPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewCircleCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCircleCheckItemNewsReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.OptionModel;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCircleCheckItemBean;
import com.melnovik.dh.ui.patientcourse.dao.OptionModelDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 作用 添加复查详情页面类
 */
@NBSInstrumented
public class AddReviewDetailsActivity extends BaseActivity implements ReviewCheckAdapter.RefreshCallback {
    /**
     * Passed as the request tag to requestCheckItems in loadCheckItems.
     */
    private static final String TAG = AddReviewDetailsActivity.class.getSimpleName();

    @ViewInject(R.id.layoutTimeContainer)
    LinearLayout timeContainer;

    @ViewInject(R.id.planContentTimeTv)
    TextView timeTv;

    @ViewInject(R.id.planContentWeekTv)
    TextView weekTv;

    @ViewInject(R.id.tv_InputTimeContainer)
    TextView inputTimeTv;

    @ViewInject(R.id.et_repeat_time)
    EditText repeatTimeEt;

    @ViewInject(R.id.end_Time)
    EditText endTimeEt;

    @ViewInject(R.id.viewLine_2)
    View line2;

    @ViewInject(R.id.icon_2)
    ImageView icon2;

    @ViewInject(R.id.stop_time)
    LinearLayout stopTimeContainer;

    @ViewInject(R.id.end_time_days)
    TextView endDaysTv;

    @ViewInject(R.id.end_time_week)
    TextView endWeekTv;

    @ViewInject(R.id.btndelete)
    Button deleteBtn;

    @ViewInject(R.id.mgvReviewItem)
    MyGridView reviewItemGrid;

    @ViewInject(R.id.ll_remind_contents)
    LinearLayout remindContainer;
    @ViewInject(R.id.et_remind_contents)
    EditText remindContentEt;
    @ViewInject(R.id.reviewContainerTv)
    TextView titleTv;

    /**
     * Non-null at setup means editing: the form is filled from it and the delete button shown.
     * submitResult creates it if it is still null and writes the form values into it before
     * returning it.
     */
    ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean planItem;

    /**
     * Reassigned for each checked option in submitResult, so after saving it holds only the last
     * checked option.
     */
    ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean checkOptionBean;

    ReviewCheckAdapter reviewAdapter = null;

    TimePickerView timePicker = null;

    /** 选择的开始日期 **/
    Date startDate = null;

    /** 上次选择时间 **/
    long lastSelectTime = -1L;


    /**
     * 停止重复
     */
    long endTime;

    /**
     * 当前时间
     */
    long nowMillis = System.currentTimeMillis();

    /**
     * Shared scratch calendar for updateDates and updateEndDate; each sets its time before adding
     * days, so its earlier state never leaks into a result.
     */
    public Calendar calendar = Calendar.getInstance();

    /**
     * 医生cid
     */
    public String doctorCid = "";

    /**
     * The same list instance is handed to ReviewCheckAdapter, so edits here followed by
     * notifyDataSetChanged redraw the grid. Entries with isCheck true are the ones sent on save;
     * the last entry is treated as a placeholder that new items are inserted before.
     */
    List<ReviewCircleCheckItemBean.OptionList> optionList = new ArrayList<>();

    /** 广播接收器 **/
    PatientEduReceiver receiver = null;

    /** 上个页面选中患者的集合 **/
    List<WorkContacts> patientList = new ArrayList<>();

    /**
     * Index of this item in the caller's list; -1 means a new item, which submitResult reports as
     * action 1 instead of 2.
     */
    int position = -1;

    /**
     * Clamp values as strings so they can be written straight back into the EditTexts; the
     * watchers compare against the literals 365 and 3000, not these fields.
     */
    String maxRepeatDays = "365";
    String minRepeatDays = "1";
    String maxPlanDays = "3000";
    String minPlanDays = "1";

    /**
     * 1 selects review mode with the reminder text hidden; any other value shows the reminder
     * content field.
     */
    int planType = 1;
    String templateName = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_review_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra is read before initViews and setupAdapter, because those use planType,
        // templateName, doctorCid, patientList and planItem.
        Intent intent = getIntent();
        doctorCid = intent.getStringExtra("INTENT_DOCTOR_CID");
        patientList = (List<WorkContacts>) intent.getSerializableExtra("INTENT_PATIENT_CONTENT_SET");
        // -1 means no earlier selection, in which case updateDates takes the default start date
        // from the current time instead.
        lastSelectTime = intent.getLongExtra("INTENT_LAST_SELECT_TIME", -1L);
        position = intent.getIntExtra("INTENT_REVIEW_DETAILS_POSITION", -1);
        planItem = (ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean) intent.getSerializableExtra("INTENT_REVIEW_DETAILS");
        planType = intent.getIntExtra("INTENT_PLAN_TYPE", 1);
        templateName = intent.getStringExtra("INTENT_TEMPLECT_NAME");
        initViews();
        setupAdapter();
    }

    /**
     * @Description: 初始化标题和控件监听
     */
    private void initViews() {
        // Plan type decides the title, the grid heading and whether the reminder text row is
        // shown.
        if (1 == planType) {
            setTitleText("添加复查详情");
            titleTv.setText("复查项目");
            remindContainer.setVisibility(View.GONE);
        } else {
            setTitleText("添加提醒详情");
            titleTv.setText("检查项目");
            remindContainer.setVisibility(View.VISIBLE);
        }
        // A template name overrides the title just set, with a suffix that again depends on the
        // plan type.
        if (!StringUtil.isEmpty(templateName)) {
            setTitleText(templateName + (1 == planType ? "复查详情" : "详情"));
        }
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("保存");
        // Save starts disabled; refreshSaveEnabled turns it on once a start date exists and both
        // day fields are non-empty.
        rightButton.setEnabled(false);
        // The activity itself is the click listener, so these views are handled in onClick below.
        timeContainer.setOnClickListener(AddReviewDetailsActivity.this);
        deleteBtn.setOnClickListener(AddReviewDetailsActivity.this);
        // Each watcher ends by calling refreshSaveEnabled; the two day watchers also clamp their
        // values first.
        endTimeEt.addTextChangedListener(new PlanDaysWatcher());
        repeatTimeEt.addTextChangedListener(new RepeatTimeWatcher());
        remindContentEt.addTextChangedListener(new RemindTextWatcher());
    }

    private void setupAdapter() {
        // Registered here and unregistered in onDestroy, so education choices broadcast while this
        // screen lives update the grid.
        receiver = new PatientEduReceiver();
        IntentFilter filter = new IntentFilter(AppConstants.BroadcastActions.ACTION_PATIENT_EDU_SELECTED);
        registerReceiver(receiver, filter);

        // Setting this activity as the adapter callback makes adapter changes call onRefresh and
        // so re-check the save button.
        reviewAdapter = new ReviewCheckAdapter(optionList, this, "", doctorCid);
        reviewItemGrid.setAdapter(reviewAdapter);
        reviewAdapter.setCallback(this);

        // Editing shows delete and restores the saved values. Adding passes a null start date so
        // updateDates picks the day after the last selection or after now, then shows a loading
        // dialog that ReviewCheckCallback dismisses.
        if (null != planItem) {
            deleteBtn.setVisibility(View.VISIBLE);
            fillPlanData();
        } else {
            deleteBtn.setVisibility(View.GONE);
            updateDates(new Date(nowMillis), startDate);
            showLoadingDialog();
            loadCheckItems();
        }
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the handler, and every case breaks, so exit is
        // always reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutTimeContainer:
                hideKeyboard();
                showDatePicker();
                break;
            case R.id.btndelete:
                showDeleteConfirm();
                break;
            case R.id.right_btn:
                hideKeyboard();
                submitResult();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 填充已有计划数据
     */
    private void fillPlanData() {
        // Setting the plan days text fires PlanDaysWatcher while startDate is still the old value,
        // so the end date it computes is provisional.
        repeatTimeEt.setText(String.valueOf(planItem.getPeriodDays()));
        endTimeEt.setText(String.valueOf(planItem.getPlanDays()));
        remindContentEt.setText(planItem.getRemindDetail());
        // The saved start is a millisecond string, as submitResult writes it; after parsing it,
        // both labels are recomputed from the real start date, overwriting the provisional end
        // date.
        startDate = new Date(Long.valueOf(planItem.getStartDatetime()));
        updateDates(new Date(nowMillis), startDate);
        updateEndDate(String.valueOf(planItem.getPlanDays()));
        // The grid is rebuilt from the saved item's options, all checked. The placeholder is then
        // appended after them.
        optionList.clear();
        for (ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean checkoption : planItem.getCheckoptionList()) {
            ReviewCircleCheckItemBean.OptionList option = new ReviewCircleCheckItemBean.OptionList();
            option.setCheckEduCid(checkoption.getCheckEduCid());
            option.setCheckEduName(checkoption.getCheckEduName());
            option.setCheckEduUrl(checkoption.getCheckEduUrl());
            option.setCheckOptionCid(checkoption.getCheckOptionCid());
            option.setCheckOptionName(checkoption.getCheckOptionName());
            option.setCheck(true);
            optionList.add(option);
        }
        ReviewCircleCheckItemBean.OptionList showmore = new ReviewCircleCheckItemBean.OptionList();
        showmore.setCheck(false);
        // Inserting at the current size appends, keeping the unchecked placeholder last after the
        // restored options.
        optionList.add(optionList.size(), showmore);
        reviewAdapter.notifyDataSetChanged();
        // The day fields are filled by now, so this normally enables save for an edited item.
        refreshSaveEnabled();
    }

    /**
     * 加载检查项
     */
    private void loadCheckItems() {
        // The request carries the doctor, every selected patient's cid, and empty sickness kind
        // and stage cids.
        List<String> patientCIdList = new ArrayList<>();
        for (WorkContacts workContacts : patientList) {
            patientCIdList.add(workContacts.getCid());
        }
        ReviewPresenter presenter = new ReviewPresenter(AddReviewDetailsActivity.this, new ReviewCheckCallback());
        ReviewCircleCheckItemNewsReqBean vo = new ReviewCircleCheckItemNewsReqBean(AddReviewDetailsActivity.this);
        ReviewCircleCheckItemNewsReqBean.JsonData jsonData = vo.new JsonData();
        jsonData.setDocCid(doctorCid);
        jsonData.setPatientCid(patientCIdList);
        jsonData.setSicknessKindCid("");
        jsonData.setStageCid("");
        vo.setJsonData(jsonData);
        presenter.requestCheckItems(TAG, vo);
    }

    /**
     * @Description: 显示删除确认框
     */
    private void showDeleteConfirm() {
        // Confirming returns only the position with action 3 under result code 769; no item data
        // is sent, and the caller is expected to remove that position.
        DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {

            @Override
            public String getTitle() {
                return "确定删除此条详情？";
            }

            @Override
            public String getConfirmText() {
                return "删除";
            }

            @Override
            public String getCancelText() {
                return "取消";
            }

            @Override
            public void onClick() {
                // The intent's target class is not used by setResult; the intent only carries the
                // extras back.
                Intent intent = new Intent(AddReviewDetailsActivity.this.context, ReviewCircleMutiSendNewsActivity.class);
                intent.putExtra("INTENT_REVIEW_DETAILS_POSITION", AddReviewDetailsActivity.this.position);
                intent.putExtra("INTENT_REVIEW_DETAILS_DELETE_CHANFE", 3);
                AddReviewDetailsActivity.this.setResult(769, intent);
                AddReviewDetailsActivity.this.finish();
            }
        });
    }

    /**
     * @Description: 页面数据封装回传
     */
    private void submitResult() {
        // Relies on the save button being enabled only when startDate and both day fields are set,
        // and on the watchers having clamped the day values.
        if (null == planItem) {
            planItem = new ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean();
        }
        planItem.setStartDatetime(String.valueOf(startDate.getTime()));
        // endTime is whatever the last updateEndDate call computed from the start date and plan
        // days.
        planItem.setEndDatetime(String.valueOf(endTime));
        planItem.setPeriodDays(Integer.valueOf(repeatTimeEt.getText().toString()));
        planItem.setPlanDays(Integer.valueOf(endTimeEt.getText().toString()));
        planItem.setRemindDetail(remindContentEt.getText().toString().trim());
        List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> list = new ArrayList<>();
        // Only checked entries are copied, so the placeholder, which stays unchecked, is left out.
        for (int i = 0; i < optionList.size(); i++) {
            ReviewCircleCheckItemBean.OptionList option = optionList.get(i);
            if (option.isCheck()) {
                checkOptionBean = new ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean();
                checkOptionBean.setCheckEduCid(option.getCheckEduCid());
                checkOptionBean.setCheckEduName(option.getCheckEduName());
                checkOptionBean.setCheckEduUrl(option.getCheckEduUrl());
                checkOptionBean.setCheckOptionCid(option.getCheckOptionCid());
                checkOptionBean.setCheckOptionName(option.getCheckOptionName());
                list.add(checkOptionBean);
            }
        }
        planItem.setCheckoptionList(list);

        Intent intent = new Intent(context, ReviewCircleMutiSendNewsActivity.class);
        intent.putExtra("INTENT_REVIEW_DETAILS", planItem);
        intent.putExtra("INTENT_REVIEW_DETAILS_POSITION", position);
        // A new item (position -1) is reported as action 1 and an edited one as action 2.
        intent.putExtra("INTENT_REVIEW_DETAILS_DELETE_CHANFE", position == -1 ? 1 : 2);
        setResult(769, intent);
        finish();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The keyboard is hidden only when some view holds focus, since the window token comes
        // from that view.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示时间选择控件
     */
    private void showDatePicker() {
        // The picker is built once and reused. Its year range is three years either side of the
        // year of nowMillis, and each show presets it to the current startDate.
        if (null == timePicker) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(nowMillis);
            timePicker = new TimePickerView(this, Type.YEAR_MONTH_DAY);
            //设置时间不可循环
            timePicker.setCyclic(false);
            timePicker.setTitle(getString(R.string.review_toast_choose_time_string));
            timePicker.setCancelable(true);
            timePicker.setRange(calendar.get(Calendar.YEAR) - 3, calendar.get(Calendar.YEAR) + 3);
            timePicker.setOnTimeSelectListener(new TimeSelectListener());
        }
        timePicker.setTime(startDate);
        timePicker.show();
    }

    /**
     * 根据选择的日期更新控件数据
     *
     * @param date      当前日期
     * @param startDate 开始时间
     */
    public void updateDates(Date date, Date startDate) {
        // With no start date, the default is one day after lastSelectTime, or after nowMillis when
        // there is none, and it is also stored in the field. For example, a creation time on day D
        // gives a start of D+1.
        if (null == startDate) {
            if (-1L != lastSelectTime) {
                calendar.setTimeInMillis(lastSelectTime);
            } else {
                calendar.setTimeInMillis(nowMillis);
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            startDate = calendar.getTime();
            this.startDate = startDate;
        }
        // Both the weekday label and the date label are derived from startDate; the replace
        // shortens the weekday prefix.
        String weekTvText = DateFormatUtils.getWeekOfDate(startDate);
        weekTv.setText(weekTvText.replace("星期", "周"));
        timeTv.setText(DateFormatUtils.dateToString(startDate, "yyyy-MM-dd"));
        try {
            // date is always the creation-time instant here. For example, D against D+1 gives 1
            // and the days-later suffix; a negative count shows its absolute value with the
            // days-ago suffix.
            int daysBetween = DateFormatUtils.daysBetween(date, startDate);
            if (daysBetween >= 0) {
                inputTimeTv.setText(String.valueOf(Math.abs(daysBetween)) + "天后");
            } else {
                inputTimeTv.setText(String.valueOf(Math.abs(daysBetween)) + "天前");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description: 更新结束时间
     */
    public void updateEndDate(String planDays) {
        // Empty plan days hide the whole end section; TimeSelectListener later reads line2's
        // visibility to know whether an end date is shown.
        if (StringUtil.isEmpty(planDays)) {
            line2.setVisibility(View.GONE);
            icon2.setVisibility(View.GONE);
            stopTimeContainer.setVisibility(View.GONE);
        } else {
            line2.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.VISIBLE);
            stopTimeContainer.setVisibility(View.VISIBLE);
            // The end is the start (or nowMillis when no start is set) plus planDays calendar
            // days. For example, start D with 30 plan days gives D+30, stored in endTime for
            // submitResult.
            if (startDate == null) {
                calendar.setTimeInMillis(nowMillis);
            } else {
                calendar.setTimeInMillis(startDate.getTime());
            }
            calendar.add(Calendar.DAY_OF_MONTH, Integer.valueOf(planDays));
            endTime = calendar.getTimeInMillis();
            Date endDate = new Date(endTime);
            endWeekTv.setText(DateFormatUtils.getWeekOfDate(endDate).replace("星期", "周"));
            endDaysTv.setText(DateFormatUtils.dateToString(endDate, "yyyy-MM-dd"));
        }
    }

    /**
     * @Description: 适配器回调，刷新保存按钮状态
     */
    @Override
    public void onRefresh() {
        // Called by ReviewCheckAdapter when its items change.
        refreshSaveEnabled();
    }

    /**
     * @Description: 刷新保存按钮状态
     */
    private void refreshSaveEnabled() {
        // Reminder content is not part of the rule, so RemindTextWatcher's call only re-applies
        // the same check.
        if (null == startDate || StringUtil.isEmpty(repeatTimeEt.getText().toString()) ||
                StringUtil.isEmpty(endTimeEt.getText().toString())) {
            rightButton.setEnabled(false);
        } else {
            rightButton.setEnabled(true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 256 answered with 512 carries an OptionModel. A matching existing entry
        // (same non-empty option cid) is re-checked and gets the new education fields; otherwise a
        // new checked entry is inserted.
        if (requestCode == 256 && resultCode == 512) {
            OptionModel checkItemModel = (OptionModel) data.getSerializableExtra("checkItemModel");
            //遍历列表
            boolean homehasItem = false;
            for (ReviewCircleCheckItemBean.OptionList item : optionList) {
                if (TextUtils.equals(item.getCheckOptionCid(), checkItemModel.getCheckOptionCid()) &&
                        !TextUtils.isEmpty(checkItemModel.getCheckOptionCid())) {
                    item.setCheck(true);
                    item.setCheckEduCid(checkItemModel.getCheckEduCid());
                    item.setCheckEduName(checkItemModel.getCheckEduName());
                    item.setCheckEduUrl(checkItemModel.getCheckEduUrl());
                    homehasItem = true;
                    break;
                }
            }
            if (!homehasItem) {
                ReviewCircleCheckItemBean.OptionList item = new ReviewCircleCheckItemBean.OptionList();
                item.setCheckEduCid(checkItemModel.getCheckEduCid());
                item.setCheckEduName(checkItemModel.getCheckEduName());
                item.setCheckOptionName(checkItemModel.getCheckOptionName());
                item.setCheckOptionCid(checkItemModel.getCheckOptionCid());
                item.setCheckEduUrl(checkItemModel.getCheckEduUrl());
                item.setCheck(true);
                item.setOptionCid("");
                // New entries go before the last entry, or at 0 when the list has at most one
                // entry. For example, with 4 entries the item lands at index 3 and the previous
                // last entry moves to 4.
                int mid = optionList.size() <= 1 ? 0 : optionList.size() - 1;
                optionList.add(mid, item);
            }
            reviewAdapter.notifyDataSetChanged();
        }
        // Runs for every returned result, not only the handled request.
        refreshSaveEnabled();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, matching its registration in
        // setupAdapter.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /** 选择患者教育回调 **/
    class PatientEduReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.BroadcastActions.ACTION_PATIENT_EDU_SELECTED.equals(action)) {
                PatientEduSendRecordResBean.ResJson.PEduData patientEduData =
                        (PatientEduSendRecordResBean.ResJson.PEduData) intent
                                .getSerializableExtra("patientEduData");
                // The broadcast position indexes optionList directly; -1 or any index past the end
                // is ignored.
                int position = intent.getIntExtra("position", -1);
                if (null != patientEduData && position >= 0 && null != optionList
                        && optionList.size() > position) {
                    // Only the education fields change; the entry's checked state is left as it
                    // was.
                    optionList.get(position).setCheckEduCid(patientEduData.getPatientEduCid());
                    optionList.get(position).setCheckEduName(patientEduData.getPatientEduTitle());
                    optionList.get(position).setCheckEduUrl(patientEduData.getPatientEduUrl());
                    reviewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 监听重复天数内容变化
     */
    class RepeatTimeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 0 becomes 1 and anything above 365 becomes 365, with the cursor moved to the end.
            // setText re-enters this watcher, and the second pass sees an in-range value, so it
            // stops. For example, 400 is rewritten to 365.
            String repeatDays = s.toString();
            if (!StringUtil.isEmpty(repeatDays)) {
                Integer minTime = Integer.valueOf(repeatDays);
                if (minTime == 0) {
                    repeatTimeEt.setText(minRepeatDays);
                    repeatTimeEt.setSelection(minRepeatDays.length());
                } else if (minTime > 365) {
                    repeatTimeEt.setText(maxRepeatDays);
                    repeatTimeEt.setSelection(maxRepeatDays.length());
                }
            }
            // Runs even for empty text, so clearing the field disables save.
            refreshSaveEnabled();
        }
    }

    /**
     * 监听计划天数内容变化
     */
    class PlanDaysWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 0 becomes 1 and anything above 3000 becomes 3000. planDays is reassigned so the
            // updateEndDate call below uses the clamped value; for example, 5000 is rewritten to
            // 3000 and the end becomes the start plus 3000 days.
            String planDays = s.toString();
            if (!StringUtil.isEmpty(planDays)) {
                Integer maxTime = Integer.valueOf(planDays);
                if (maxTime == 0) {
                    planDays = minPlanDays;
                    endTimeEt.setText(planDays);
                    endTimeEt.setSelection(planDays.length());
                } else if (maxTime > 3000) {
                    planDays = maxPlanDays;
                    endTimeEt.setText(planDays);
                    endTimeEt.setSelection(planDays.length());
                }
            }
            // Empty text reaches updateEndDate unchanged and hides the end section.
            updateEndDate(planDays);
            refreshSaveEnabled();
        }
    }

    /**
     * 监听提醒内容变化
     */
    class RemindTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reminder text only triggers the save-button check.
            refreshSaveEnabled();
        }
    }

    /**
     * 时间选择回调
     */
    class TimeSelectListener implements TimePickerView.OnTimeSelectListener {
        @Override
        public void onTimeSelect(Date date) {
            // The chosen date replaces startDate. The end date is recomputed only when the end
            // section is visible, meaning plan days were entered.
            startDate = date;
            updateDates(new Date(nowMillis), startDate);
            if (line2.getVisibility() == View.VISIBLE) {
                updateEndDate(endTimeEt.getText().toString());
            }
            refreshSaveEnabled();
        }
    }

    class ReviewCheckCallback extends ReviewCircleCallBack {

        @Override
        public void onCheckItemLoaded(ReviewCircleCheckItemBean.Data data) {
            // The loading dialog is dismissed on every outcome, success or any of the three
            // failure callbacks.
            dismissLoadingDialog();
            List<ReviewCircleCheckItemBean.OptionList> loadedOptions = data.getOptionList();
            if (null != loadedOptions && loadedOptions.size() > 0) {
                // Loaded items start checked and go before the placeholder the adapter appended.
                for (ReviewCircleCheckItemBean.OptionList option : loadedOptions) {
                    option.setCheck(true);
                }
                // Inserting at size() - 1 needs optionList to hold at least one entry already.
                optionList.addAll(optionList.size() - 1, loadedOptions);
                reviewAdapter.notifyDataSetChanged();
            }
            final List<OptionModel> optionModelList = data.getOptionModelList();
            if (null != optionModelList && optionModelList.size() > 0) {
                // The option models are stored through OptionModelDao under an empty key for the
                // add-item pick list.
                new OptionModelDao(AddReviewDetailsActivity.this.context).replaceOptions("", optionModelList);
            }
        }

        @Override
        public void onCircleFail() {
            // Failures only close the dialog; the grid keeps whatever entries it had.
            dismissLoadingDialog();
        }

        @Override
        public void onFail(String failMsg) {
            dismissLoadingDialog();
        }

        @Override
        public void onSysFail(int code, String failMsg) {
            dismissLoadingDialog();
        }
    }
}
