/*
 * Builds and sends one review request covering one or more patients: a set of check items, a
 * review date given as a day count or picked from a calendar, advice text and the chosen patients.
 * onCreate registers an education-update receiver, reads the doctor and patient extras and calls
 * initCheckItems, which asks ReviewPresenter either for fresh check items or for an existing
 * review's data, depending on the "checkId" extra. Results come back through ReviewSendCallback,
 * which sets startTime, selectedDate and currentDate and refills optionList, the list shared with
 * ReviewCheckAdapter and the receiver. The day-count watcher and DateSelectListener keep the day
 * count and selectedDate in step, and updateSendButton gates the send button. sendReview then
 * packs the state into one updateCircle request.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.common.util.view.time.TimePickerView2;
import com.melnovik.common.util.view.time.utils.Type;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.WorkContacts;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.patient.adapter.ReviewCheckAdapter;
import com.melnovik.dh.ui.patient.beans.PatientInfoForReviewCheck;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.ReviewPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewCircleCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCircleCheckItemReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCircleSendBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCircleSendReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCommentListReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewDeleteReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.OptionModel;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCircleCheckItemBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCommentListBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewDeleteBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewDetailListBean;
import com.melnovik.dh.ui.patientcourse.dao.OptionModelDao;
import com.melnovik.dh.utils.FlowLayout;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.MyGridView;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 群体复查发起界面
 */
public class ReviewCircleMutiSendActivity extends BaseActivity implements ReviewCheckAdapter.RefreshCallback {
    @ViewInject(R.id.planContentTimeTv)
    TextView dateTv;
    @ViewInject(R.id.layoutTimeContainer)
    LinearLayout timeContainer;
    @ViewInject(R.id.planContentWeekTv)
    TextView weekTv;
    @ViewInject(R.id.inputTimeEt)
    EditText dayCountEt;
    @ViewInject(R.id.doctorHortationContentEt)
    EditText adviseEt;
    @ViewInject(R.id.timeDifferenceTv)
    TextView timeDifferenceTv;
    @ViewInject(R.id.mgvReviewItem)
    MyGridView reviewItemGrid;
    @ViewInject(R.id.btnSendReview)
    Button sendButton;
    @ViewInject(R.id.reviewTipTv)
    TextView reviewTipTv;
    @ViewInject(R.id.addTabFlowLayout)
    FlowLayout contactFlowLayout;
    @ViewInject(R.id.reviewcheckperson_layout_below_blank_view)
    View blankView;
    @ViewInject(R.id.reviewcheckperson_layout)
    RelativeLayout checkPersonLayout;
    /**
     * Base instant that the day count is added to; callbacks replace it with a server date before
     * the day count is first filled in.
     */
    long startTime = System.currentTimeMillis();
    int pendingIndex = 0;
    /**
     * Created in initCheckItems together with optionList, so it stays null when the activity
     * starts with no patients.
     */
    ReviewCheckAdapter checkItemAdapter = null;
    TimePickerView2 datePicker = null;
    Date selectedDate = null;
    ReviewPresenter requestHelper = null;
    /**
     * The same list object is held by the adapter and the receiver, so callbacks refill it in
     * place rather than reassigning it; the loops below skip its last entry, the blank one
     * appended by fillOptions.
     */
    List<ReviewCircleCheckItemBean.OptionList> optionList = null;
    ReviewDetailListBean.Datum reviewDetail = null;
    /**
     * Taken from the "checkId" extra: empty means a new review, non-empty means an existing one
     * that is loaded, saved instead of sent, and may be deleted.
     */
    private String checkCid = null;
    ReviewEduUpdateReceiver receiver = null;
    boolean isEdited = false;

    /**
     * Check-option names of the checked items joined with "/", rebuilt on each sendReview.
     */
    private String joinedOptionNames = "";
    /**
     * Server's current time from the last load callback; the date picker uses it as its earliest
     * selectable day.
     */
    long currentDate = 0;
    /**
     * Patients the request is for, filled from the "selected" extra and replaced when the patient
     * picker returns.
     */
    List<WorkContacts> patients = new ArrayList<WorkContacts>();
    public String doctorCid = "";
    /**
     * Replaced by the "doctorPersonInfo" extra in onCreate; sendReview reads name, office, level
     * and hospital from it.
     */
    DoctorPersonalInfoBean.DoctorPersonalInfo doctorInfo = new DoctorPersonalInfoBean.DoctorPersonalInfo();

    /**
     * 日志标记
     */
    private static final String TAG = ReviewCircleMutiSendActivity.class.getSimpleName();

    /**
     * Receives PATIENT_EDU_UPDATE broadcasts and copies the chosen education's cid, title and url
     * into the option at the broadcast "position"; a missing extra, a negative position or one
     * past the list end changes nothing.
     */
    class ReviewEduUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConstants.BroadcastActions.PATIENT_EDU_UPDATE.equals(intent.getAction())) {
                PatientEduSendRecordResBean.ResJson.PEduData staffEduData =
                        (PatientEduSendRecordResBean.ResJson.PEduData) intent.getSerializableExtra("patientEduData");
                int position = intent.getIntExtra("position", -1);
                if (staffEduData != null && position >= 0 && optionList != null && optionList.size() > position) {
                    optionList.get(position).setCheckEduCid(staffEduData.getPatientEduCid());
                    optionList.get(position).setCheckEduName(staffEduData.getPatientEduTitle());
                    optionList.get(position).setCheckEduUrl(staffEduData.getPatientEduUrl());
                    checkItemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Handles two picker results: request 256 with result 512 returns one check item model,
     * request 257 with RESULT_OK returns a new patient selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256
                && resultCode == 512) {
            // Assumes data is non-null and optionList has been created; a match needs an equal,
            // non-empty check option cid.
            OptionModel optionModel = (OptionModel) data.getSerializableExtra("checkItemModel");
            boolean isReplaced = false;
            for (ReviewCircleCheckItemBean.OptionList option : optionList) {
                if (TextUtils.equals(option.getCheckOptionCid(), optionModel.getCheckOptionCid())
                        && !TextUtils.isEmpty(optionModel.getCheckOptionCid())) {
                    option.setCheck(true);
                    option.setCheckEduCid(optionModel.getCheckEduCid());
                    option.setCheckEduName(optionModel.getCheckEduName());
                    option.setCheckEduUrl(optionModel.getCheckEduUrl());
                    isReplaced = true;
                    break;
                }
            }

            // No match: insert a new checked option before the last entry. With size 0 or 1 the
            // index is 0; with size 3 it is 2, so the blank entry stays last.
            if (!isReplaced) {
                ReviewCircleCheckItemBean.OptionList option1 = new ReviewCircleCheckItemBean.OptionList();
                option1.setCheckEduCid(optionModel.getCheckEduCid());
                option1.setCheckEduName(optionModel.getCheckEduName());
                option1.setCheckOptionName(optionModel.getCheckOptionName());
                option1.setCheckOptionCid(optionModel.getCheckOptionCid());
                option1.setCheckEduUrl(optionModel.getCheckEduUrl());
                option1.setCheck(true);
                option1.setOptionCid("");
                optionList.add(optionList.size() <= 1 ? 0 : optionList.size() - 1, option1);
            }
            checkItemAdapter.notifyDataSetChanged();
            updateSendButton(dayCountEt.getText());
        } else if (257 == requestCode && RESULT_OK == resultCode) {
            // A missing "selected" extra makes addAll throw NullPointerException; check items are
            // not reloaded for the new patients here.
            List<WorkContacts> workContacts = (List<WorkContacts>) data.getSerializableExtra("selected");
            this.patients.clear();
            this.patients.addAll(workContacts);
            showContacts(workContacts);
        }
    }

    /**
     * Order matters: the receiver and presenter exist before any request is made, and patients is
     * filled before initCheckItems, which returns early when it is empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.review_build_new_title_string);

        receiver = new ReviewEduUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.BroadcastActions.PATIENT_EDU_UPDATE);
        registerReceiver(receiver, filter);
        requestHelper = new ReviewPresenter(this, new ReviewSendCallback());
        Intent intent = getIntent();
        boolean isShouldAddPerson = intent.getBooleanExtra("isShouldAddPerson", true);
        doctorCid = intent.getStringExtra("doctorCid");
        doctorInfo = (DoctorPersonalInfoBean.DoctorPersonalInfo) intent.getSerializableExtra("doctorPersonInfo");
        // Same precondition as in onActivityResult: the "selected" list must be present or addAll
        // throws.
        List<WorkContacts> workContacts = (List<WorkContacts>) intent.getSerializableExtra("selected");
        this.patients.clear();
        this.patients.addAll(workContacts);
        // The flag defaults to true; when false the patient tag area and the blank view under it
        // are hidden and no tags are drawn.
        if (isShouldAddPerson) {
            checkPersonLayout.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.VISIBLE);
            showContacts(workContacts);
        } else {
            checkPersonLayout.setVisibility(View.GONE);
            blankView.setVisibility(View.GONE);
        }
        bindListeners();
        initCheckItems();
    }

    /**
     * Only swaps the stored intent so later getIntent calls see the new extras; nothing is
     * reloaded here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Page statistics are started here and ended in onPause under the same label so each visit is
     * paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "发起复查");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "发起复查");
    }

    /**
     * Chooses the request: one patient without checkCid loads check items for that patient's
     * sickness kind and stage; one patient with checkCid loads the existing review and switches to
     * save and delete; several patients without checkCid load check items with an empty patient
     * cid. Several patients with a checkCid make no request.
     */
    private void initCheckItems() {
        if (patients.isEmpty())
            return;

        optionList = new ArrayList<ReviewCircleCheckItemBean.OptionList>();
        checkCid = getIntent().getStringExtra("checkId");
        checkItemAdapter = new ReviewCheckAdapter(optionList, this, "", doctorCid);
        reviewItemGrid.setAdapter(checkItemAdapter);
        checkItemAdapter.setCallback(this);
        // The alert dialog shown here is dismissed by whichever ReviewSendCallback handler
        // answers.
        showAlertDialog();
        if (1 == patients.size()) {
            WorkContacts workContacts = patients.get(0);
            if (TextUtils.isEmpty(checkCid)) {
                ReviewCircleCheckItemReqBean reqBean = new ReviewCircleCheckItemReqBean(this);
                ReviewCircleCheckItemReqBean.JsonData jsonData = reqBean.new JsonData();
                jsonData.setDocCid(doctorCid);
                jsonData.setPatientCid(workContacts.getCid());
                jsonData.setSicknessKindCid(workContacts.getSickKindCid());
                jsonData.setStageCid(workContacts.getStageCid());
                reqBean.setJsonData(jsonData);
                requestHelper.requestCheckItem(TAG, reqBean);
                reviewTipTv.setVisibility(View.GONE);
            } else {
                ReviewCommentListReqBean reqBean = new ReviewCommentListReqBean(context);
                ReviewCommentListReqBean.JsonData jsonData = reqBean.new JsonData();
                jsonData.setCheckCid(checkCid);
                reqBean.setJsonData(jsonData);
                requestHelper.requestCommentList(TAG, reqBean);
                reviewTipTv.setVisibility(View.VISIBLE);
                sendButton.setText(getString(R.string.review_save_btn_string));
                setRightButtonTextRes(R.string.review_delete_string);
                setRightButtonVisibility(View.VISIBLE);
            }
        } else if (TextUtils.isEmpty(checkCid)) {
            ReviewCircleCheckItemReqBean reqBean = new ReviewCircleCheckItemReqBean(this);
            ReviewCircleCheckItemReqBean.JsonData jsonData = reqBean.new JsonData();
            jsonData.setDocCid(doctorCid);
            jsonData.setPatientCid("");
            reqBean.setJsonData(jsonData);
            requestHelper.requestCheckItem(TAG, reqBean);
            reviewTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * The right button is made visible only in the edit branch of initCheckItems, so checkCid is
     * set; onDeleted answers the request.
     */
    @Override
    protected void onRightButtonClick() {
        ReviewDeleteReqBean deleteReqBean = new ReviewDeleteReqBean(context);
        ReviewDeleteReqBean.JsonData jsonData = deleteReqBean.new JsonData();
        jsonData.setCheckCid(checkCid);
        deleteReqBean.setJsonData(jsonData);
        showLoadingDialog();
        requestHelper.requestDelete(TAG, deleteReqBean);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        sendButton.setOnClickListener(this);
        timeContainer.setOnClickListener(this);
        dayCountEt.addTextChangedListener(dayCountWatcher);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_review_circle_muti_send;
    }

    /**
     * Converts the typed day count into selectedDate and both date labels, then re-evaluates the
     * send button once editing ends.
     */
    TextWatcher dayCountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                try {
                    // The day count is added to startTime in milliseconds. For example, 90 days
                    // gives 90 * 86,400,000 = 7,776,000,000 ms. Text that is not a number, or does
                    // not fit in a long, falls back to startTime itself. selectedDate is assigned
                    // a new Date here, so it need not be set beforehand.
                    selectedDate = new Date(startTime + Long.parseLong(s.toString()) * 24 * 60 * 60 * 1000);
                } catch (Exception e) {
                    selectedDate = new Date(startTime);
                }
                weekTv.setText(DateFormatUtils.getWeekOfDate(selectedDate));
                dateTv.setText(DateFormatUtils.dateToString(selectedDate, "yyyy-MM-dd"));
            } else {
                weekTv.setText("");
                dateTv.setText("");
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSendButton(s);
        }
    };

    /**
     * The window token comes from the focused view, so nothing is hidden when no view has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The keyboard is closed before the picker opens so it does not stay over the picker.
            case R.id.layoutTimeContainer:
                hideKeyboard();
                showDatePicker();
                break;
            case R.id.btnSendReview:
                sendReview();
                break;
            default:
                break;
        }
    }

    /**
     * 日期选择监听
     */
    class DateSelectListener implements TimePickerView2.OnTimeSelectListener {

        @Override
        public void onTimeSelect(Date date) {
            // The watcher is detached while the day count is written, otherwise it would reset
            // selectedDate to startTime plus whole days and lose the exact picked date.
            dayCountEt.removeTextChangedListener(dayCountWatcher);
            selectedDate = date;
            weekTv.setText(DateFormatUtils.getWeekOfDate(selectedDate));
            dateTv.setText(DateFormatUtils.dateToString(selectedDate, "yyyy-MM-dd"));
            try {
                dayCountEt.setText(String.valueOf(DateFormatUtils.daysBetween(new Date(startTime), selectedDate)));
            } catch (ParseException e) {
                CMLog.e(TAG, e.getMessage());
                // If the day difference cannot be computed the field falls back to 90 days while
                // selectedDate keeps the picked date.
                dayCountEt.setText("90");
            } finally {
                // Re-attaching in finally keeps the watcher on both paths; the cursor moves to the
                // end of the new text.
                dayCountEt.addTextChangedListener(dayCountWatcher);
                dayCountEt.setSelection(dayCountEt.getText().length());
            }
            // Called directly because the watcher, which normally does this, was detached during
            // setText.
            updateSendButton(dayCountEt.getText());
        }
    }

    /**
     * The picker is built once, so its range is fixed by currentDate at the first call: from that
     * day to 999 days later. A currentDate still at 0 starts the range at the epoch.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(currentDate);
            endCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
            endCalendar.add(Calendar.DAY_OF_MONTH, 999);
            datePicker = new TimePickerView2(ReviewCircleMutiSendActivity.this, Type.YEAR_MONTH_DAY, startCalendar, endCalendar);
            datePicker.setCyclic(false);
            datePicker.setTitle(getString(R.string.review_toast_choose_time_string));
            datePicker.setCancelable(true);
            // The year wheel spans only the years of the two bounds; 999 days ahead lands two or
            // three years after the start year.
            datePicker.setRange(startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR));
            datePicker.setOnTimeSelectListener(new DateSelectListener());
        }
        // The picker opens on the current selection, or on startTime if nothing has been selected
        // yet.
        if (selectedDate != null) {
            datePicker.setTime(selectedDate);
        } else {
            Date date = new Date(startTime);
            datePicker.setTime(date);
        }
        datePicker.show();
    }

    /**
     * Builds the request from adapter options, selectedDate, advice, doctor fields and patients;
     * the loading dialog stays until a callback dismisses it.
     */
    private void sendReview() {
        List<ReviewCircleSendReqBean.CheckDatum> checkData = new ArrayList<>();
        // Stops at count - 1 so the last adapter entry is never sent.
        for (int i = 0, size = checkItemAdapter.getCount() - 1; i < size; i++) {
            ReviewCircleSendReqBean.CheckDatum checkDatum = new ReviewCircleSendReqBean().new CheckDatum();
            checkDatum.setCheckEduCid(checkItemAdapter.getOption(i).getCheckEduCid());
            checkDatum.setCheckEduName(checkItemAdapter.getOption(i).getCheckEduName());
            checkDatum.setCheckEduUrl(checkItemAdapter.getOption(i).getCheckEduUrl());
            // The encoding is inverted: a checked item is sent as "0" and an unchecked one as "1".
            checkDatum.setIsChecked(checkItemAdapter.getOption(i).isCheck() ? "0" : "1");
            checkDatum.setOptionCid(checkItemAdapter.getOption(i).getOptionCid());
            checkDatum.setCheckOptionCid(checkItemAdapter.getOption(i).getCheckOptionCid());
            checkDatum.setCheckOptionName(checkItemAdapter.getOption(i).getCheckOptionName());
            checkData.add(checkDatum);
        }

        List<String> optionNames = new ArrayList<>();
        // Example: items A checked, B unchecked, C checked give "A/C".
        for (int i = 0, size = checkItemAdapter.getCount() - 1; i < size; i++) {
            if (checkItemAdapter.getOption(i).isCheck()) {
                optionNames.add(checkItemAdapter.getOption(i).getCheckOptionName());
            }
        }
        joinedOptionNames = TextUtils.join("/", optionNames);
        showLoadingDialog();
        ReviewCircleSendReqBean reviewSendBean = new ReviewCircleSendReqBean(this);
        ReviewCircleSendReqBean.JsonData jsonData = reviewSendBean.new JsonData();
        jsonData.setCheckData(checkData);
        jsonData.setCheckSetDatetime(
                DateFormatUtils.dateToString(selectedDate, "yyyy-MM-dd HH:mm:ss"));
        jsonData.setDocAdvise(adviseEt.getText().toString());
        jsonData.setDocCid(doctorCid);
        jsonData.setAssistantCid(UserSession.getUserId(this));
        jsonData.setDocName(doctorInfo.getUserName());
        jsonData.setOfficeName(doctorInfo.getOffice());
        jsonData.setJobTitleName(doctorInfo.getLevel());
        jsonData.setHospitalName(doctorInfo.getHospital());
        // The week field carries the day-count text as typed, not a number of weeks.
        jsonData.setWeek(dayCountEt.getText().toString());
        // An empty checkCid makes this a new review; a non-empty one updates that review.
        jsonData.setCheckCid(checkCid);
        List<PatientInfoForReviewCheck> patientInfoForReviewChecks = new ArrayList<>();
        for (int i = 0; i < patients.size(); i++) {
            WorkContacts workContacts = patients.get(i);
            PatientInfoForReviewCheck patientInfo = new PatientInfoForReviewCheck();
            patientInfo.setPatientCid(workContacts.getCid());
            patientInfo.setPatientName(workContacts.getUserName());
            patientInfo.setSicknessKindCid(workContacts.getSickKindCid());
            patientInfo.setSicknessKindName(workContacts.getSickKindName());
            patientInfoForReviewChecks.add(patientInfo);
        }
        jsonData.setPatientList(patientInfoForReviewChecks);
        reviewSendBean.setJsonData(jsonData);
        requestHelper.updateCircle(TAG, reviewSendBean);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the null check covers a receiver that was never
        // created.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Routes page exit through onBackPressed so the same screen unwinding applies.
     */
    @Override
    protected void exitPage() {
        onBackPressed();
    }

    /**
     * Does not call super; it passes the top activity to removeActivity, then also removes a
     * patient search screen and then a patient contacts screen if each is next on top, so one back
     * press can close up to three screens.
     */
    @Override
    public void onBackPressed() {
        AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
        if (AcaApplication.getInstance().getTopActivity() instanceof ReviewCirclePatientSearchActivity) {
            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
        }
        if (AcaApplication.getInstance().getTopActivity() instanceof ReviewPatientContactsActivity) {
            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
        }
    }

    /**
     * 更新发送按钮是否可以点击的状态
     *
     * @param content 复查间隔天数
     */
    private void updateSendButton(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            if (checkItemAdapter.getCount() < 2) {
                sendButton.setEnabled(false);
            } else {
                int count = 0;
                int size = optionList.size() - 1;
                for (int i = 0; i < size; i++) {
                    count = optionList.get(i).isCheck() ? (count + 1) : count;
                }
                if (count > 0) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }

            }
        } else {
            sendButton.setEnabled(false);
        }
    }

    /**
     * Adapter callback; re-runs the send check against the current day count.
     */
    @Override
    public void onRefresh() {
        updateSendButton(dayCountEt.getText());
    }

    /**
     * Presenter results. Each handler dismisses whichever dialogs are open before reacting, so
     * none is left showing.
     */
    class ReviewSendCallback extends ReviewCircleCallBack {
        @Override
        public void onCircleEmpty() {
            dismissLoadingDialog();
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getString(R.string.getdata_failure_string), new MToast.Callback() {
                @Override
                public void finished() {
                    onBackPressed();
                }
            });
        }

        /**
         * Existing review loaded. Both branches set startTime before fillOptions, whose day-count
         * write makes the watcher recompute selectedDate as startTime plus the week days.
         */
        @Override
        public void onCommentsLoaded(ReviewCommentListBean.MessageData messageData) {
            super.onCommentsLoaded(messageData);
            dismissAlertDialog();
            dismissLoadingDialog();
            currentDate = messageData.getCurrentDate();
            // isFirst 0: count from the server's current date and derive the day count from the
            // stored check date, with the watcher detached so it does not alter selectedDate.
            if (0 == messageData.getIsFirst()) {
                timeDifferenceTv.setText(getString(R.string.review_time_difference_left_string));
                startTime = messageData.getCurrentDate();
                try {
                    dayCountEt.removeTextChangedListener(dayCountWatcher);
                    selectedDate = new Date(messageData.getCheckSetDate());
                    dayCountEt.setText(String.valueOf(DateFormatUtils.daysBetween(new Date(startTime), selectedDate)));
                    dateTv.setText(DateFormatUtils.dateToString(selectedDate, "yyyy-MM-dd"));
                    dayCountEt.addTextChangedListener(dayCountWatcher);
                } catch (ParseException e) {
                    CMLog.e(TAG, e.getMessage());
                }
            } else {
                timeDifferenceTv.setText(getString(R.string.review_time_difference_left_1_string));
                // Works back from the stored date: week 30 gives checkSetDate - 30 * 86,400,000 =
                // checkSetDate - 2,592,000,000 ms. The 24L keeps the product in long arithmetic.
                startTime = messageData.getCheckSetDate() - messageData.getWeek() * 24L * 60 * 60 * 1000;
                selectedDate = new Date(startTime);
            }
            fillOptions(messageData.getOptionList(), messageData.getOptionModelList(), messageData.getWeek());
        }

        /**
         * The message says "send" for a new review and "save" for an edit; after it finishes a
         * REVIEW_CIRCLE_SENT broadcast goes out and the screen unwinds.
         */
        @Override
        public void onSendSuccess(ReviewCircleSendBean.Data data) {
            dismissAlertDialog();
            dismissLoadingDialog();
            Alert.getInstance(context).showSuccess(TextUtils.isEmpty(checkCid) ? getString(R.string.send_success_string) : getString(R.string.save_success_btn_string), new MToast.Callback() {
                @Override
                public void finished() {
                    Intent intent = new Intent(AppConstants.BroadcastActions.REVIEW_CIRCLE_SENT);
                    sendBroadcast(intent);
                    onBackPressed();
                }
            });
        }

        /**
         * The screen stays open so the user can retry.
         */
        @Override
        public void onSendFail() {
            dismissLoadingDialog();
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getString(R.string.review_send_failure_string));
        }

        /**
         * Broadcasts REVIEW_CIRCLE_DELETED with the checkId and type false, then closes only this
         * screen with finish instead of onBackPressed.
         */
        @Override
        public void onDeleted(ReviewDeleteBean.ResultJson resultJson) {
            dismissLoadingDialog();
            Intent intent = new Intent(AppConstants.BroadcastActions.REVIEW_CIRCLE_DELETED);
            intent.putExtra("checkId", checkCid);
            intent.putExtra("type", false);
            sendBroadcast(intent);
            finish();
        }

        /**
         * Shared tail of both load callbacks: refills optionList in place and writes the day
         * count, so startTime must already be set.
         */
        private void fillOptions(List<ReviewCircleCheckItemBean.OptionList> optionList1, List<OptionModel> modelList, int week) {
            // A null or empty server list leaves the current options untouched; a non-empty one
            // replaces them, all marked checked, with a blank entry appended last.
            if (optionList1 != null && optionList1.size() > 0) {
                for (ReviewCircleCheckItemBean.OptionList optionList2 : optionList1) {
                    optionList2.setCheck(true);
                }
                optionList.clear();
                optionList.addAll(optionList1);
                optionList.add(optionList.size(), new ReviewCircleCheckItemBean.OptionList());
                checkItemAdapter.notifyDataSetChanged();
            }
            if (modelList != null && modelList.size() > 0) {
                OptionModelDao modelDao = new OptionModelDao(context);
                // Option models are cached through OptionModelDao under an empty key.
                modelDao.replaceOptions("", modelList);
            }
            // Only counts entries, since all server options were just checked; the day-count write
            // below makes the watcher re-run updateSendButton anyway.
            if (checkItemAdapter.getCount() < 2) {
                sendButton.setEnabled(false);
            } else {
                sendButton.setEnabled(true);
            }
            dayCountEt.setText(String.valueOf(week));
            dayCountEt.setSelection(dayCountEt.getText().length());
        }

        /**
         * Fresh check items. A beforeCheckDate of 0 starts from the server's current date;
         * otherwise counting starts from the earlier check date.
         */
        @Override
        public void onCheckItemLoaded(ReviewCircleCheckItemBean.Data data) {
            dismissAlertDialog();
            dismissLoadingDialog();
            currentDate = data.getCurrentDate();
            CMLog.e(TAG, DateFormatUtils.dateToString(Long.valueOf(currentDate), "yyyy-MM-dd"));
            if (0 == data.getBeforeCheckDate()) {
                selectedDate = new Date(data.getCurrentDate());
                startTime = data.getCurrentDate();
                timeDifferenceTv.setText(getString(R.string.review_time_difference_left_string));
            } else {
                // Truncate the current date to its day start by zeroing hour, minute, second and
                // millisecond. The same truncation is applied below to the earlier check date plus
                // week days.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentDate);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                currentDate = calendar.getTimeInMillis();
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(data.getBeforeCheckDate());
                calendar1.add(Calendar.DAY_OF_MONTH, data.getWeek());
                long end = calendar1.getTimeInMillis();
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(end);
                calendar2.set(Calendar.HOUR_OF_DAY, 0);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.SECOND, 0);
                calendar2.set(Calendar.MILLISECOND, 0);
                end = calendar2.getTimeInMillis();
                CMLog.e(TAG, DateFormatUtils.dateToString(Long.valueOf(end), "yyyy-MM-dd HH:mm:ss"));
                CMLog.e(TAG, DateFormatUtils.dateToString(Long.valueOf(currentDate), "yyyy-MM-dd HH:mm:ss"));
                // An overdue due day moves the picker start to tomorrow and stretches week by the
                // gap. Example: earlier check on day B, week 30, today B+35 gives currentDate B+36
                // and week 30 + 6 = 36.
                if (end < currentDate) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    currentDate = calendar.getTimeInMillis();
                    data.setWeek((int) ((currentDate - end) / 1000 / 60 / 60 / 24) + data.getWeek());
                }
                selectedDate = new Date(data.getBeforeCheckDate());
                startTime = data.getBeforeCheckDate();
                timeDifferenceTv.setText(getString(R.string.review_time_difference_left_1_string));
            }
            fillOptions(data.getOptionList(), data.getOptionModelList(), data.getWeek());
        }

        /**
         * Loading failed: show a failure and leave the screen once the message finishes.
         */
        @Override
        public void onCircleFail() {
            dismissAlertDialog();
            dismissLoadingDialog();
            Alert.getInstance(context).showFailure(getString(R.string.getdata_failure_string), new MToast.Callback() {
                @Override
                public void finished() {
                    onBackPressed();
                }
            });
        }

        /**
         * Failures reported for the saveOrUpdate path show no warning; any other path gets a
         * network warning. Dialogs are dismissed either way.
         */
        @Override
        public void onFail(String urlPath) {
            dismissAlertDialog();
            dismissLoadingDialog();
            if (!TextUtils.equals("/cim-advice-gwy/v260/doctor/recheck/saveOrUpdate", urlPath))
                Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later), true);
        }

        /**
         * Same path filter as onFail, with an "operation failed" warning instead.
         */
        @Override
        public void onSysFail(int errorCode, String urlPath) {
            dismissAlertDialog();
            dismissLoadingDialog();
            if (!TextUtils.equals("/cim-advice-gwy/v260/doctor/recheck/saveOrUpdate", urlPath))
                Alert.getInstance(context).showWarning(getString(R.string.operate_failed_operate_later), true);
        }
    }


    /**
     * Scales by screen density and rounds half up: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
     */
    public static int dp2px(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5f);
    }

    /**
     * 展示workContacts
     *
     * @param workContacts
     */
    private void showContacts(List<WorkContacts> workContacts) {
        contactFlowLayout.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup.MarginLayoutParams params;
        if (workContacts != null && workContacts.size() > 0) {
            for (WorkContacts workContact : workContacts) {
                float height = 30;
                params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, dp2px(context, height));
                params.setMargins(dp2px(context, 10.0f), dp2px(context, 5.0f), 0, 0);
                TextView tv = (TextView) inflater.inflate(R.layout.add_flowtab_item, null);
                tv.setBackgroundResource(R.drawable.s260_btn_tianjiahuanzhe);
                tv.setText(workContact.getUserName());
                tv.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
                contactFlowLayout.addView(tv, params);
            }
        }
        float height = 30;
        params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, dp2px(context, height));
        params.setMargins(dp2px(context, 10.0f), dp2px(context, 5.0f), 0, 0);
        TextView addTv = (TextView) inflater.inflate(R.layout.add_flowtab_item, null);
        addTv.setBackgroundResource(R.drawable.s260_btn_tianjiahuanzhe_2);
        addTv.setText("+添加患者");
        addTv.setTextColor(context.getResources().getColor(R.color.color_aab2bd));
        // Opens the patient picker with the current selection; its result comes back as request
        // 257 in onActivityResult.
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReviewCheckPatientSelectActivity.class);
                intent.putExtra("fromReviewCheckSendPage", false);
                intent.putExtra("doctorCid", doctorCid);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected", (Serializable) patients);
                intent.putExtras(bundle);
                startActivityForResult(intent, 257);
            }
        });

        contactFlowLayout.addView(addTv, params);
    }
}
