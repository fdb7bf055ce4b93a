/*
 * Screen for creating or editing a review (recheck) plan for one patient. The intent's checkId
 * picks the mode: with no checkId it loads default check items for a new plan, and with one it
 * loads an existing plan that can be edited or deleted. Network results come back through the
 * inner presenter callback, which sets the base time startTime, the target date selectedDate and
 * the day count in inputTimeEt, and fills checkItems so it ends with an empty placeholder entry.
 * Typing a day count moves selectedDate forward from startTime, and picking a date rewrites the
 * day count while the text watcher is detached. Sending turns every entry except the placeholder
 * into one request, and each outcome is announced by a broadcast before the screen closes.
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
import android.widget.LinearLayout;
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
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patient.adapter.ReviewCheckAdapter;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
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
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.LoginUserUtil;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description 复查圈发起
 */
@NBSInstrumented
public class ReviewCircleSendActivity extends BaseActivity implements ReviewCheckAdapter.RefreshCallback {

	private static final String TAG = ReviewCircleSendActivity.class.getSimpleName();

	@ViewInject(R.id.planContentTimeTv)
	TextView           timeTv;

	@ViewInject(R.id.layoutTimeContainer)
	LinearLayout       timeContainer;

	@ViewInject(R.id.planContentWeekTv)
	TextView           weekTv;

	@ViewInject(R.id.inputTimeEt)
	EditText           inputTimeEt;

	@ViewInject(R.id.doctorHortationContentEt)
	EditText           hortationEt;

	@ViewInject(R.id.timeDifferenceTv)
	TextView           timeDifferenceTv;

	@ViewInject(R.id.mgvReviewItem)
	MyGridView         reviewGrid;

	@ViewInject(R.id.btnSendReview)
	Button             sendButton;

	@ViewInject(R.id.reviewTipTv)
	TextView           reviewTipTv;

	/**
	 * Base time that the typed day count is added to. It starts as the moment the activity is
	 * built and is replaced by a server time in each load callback.
	 */
	long               startTime   = System.currentTimeMillis();
	int                zero        = 0;

	ReviewCheckAdapter adapter     = null;
	TimePickerView2    timePicker  = null;
	/**
	 * Target review date. The text watcher calls setTime on it, so it must be assigned by a load
	 * callback before any non-empty text reaches inputTimeEt.
	 */
	Date               selectedDate = null;

	ReviewPresenter    presenter   = null;

	/**
	 * Backing list shared with the adapter. After fillCheckItems runs, its last element is a blank
	 * placeholder, so loops stop one short of the end and new items are inserted just before it.
	 */
	List<ReviewCircleCheckItemBean.OptionList> checkItems = null;

	ReviewDetailListBean.Datum datum = null;
	/**
	 * Review id from the intent. When it is empty the screen creates a new review; otherwise it
	 * edits or deletes that review. It also picks the success text and which broadcast is sent.
	 */
	private String checkId = null;

	EduSelectReceiver receiver = null;
	boolean flag = false;
	/**
	 * Checked option names joined by "/", built in sendReview and sent as the "checkItmes" extra
	 * after a successful send.
	 */
	private String checkItemsText = "";

	PatientInfo patientInfo = null;
	/**
	 * Server "now" from the last load callback. showTimePicker uses it as the earliest selectable
	 * day.
	 */
	long currentDate = 0;
	private String doctorCid = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Handles only request code 256 with result code 512, which carries an OptionModel under
		// "checkItemModel".
		if (requestCode == 256 && resultCode == 512) {
			// update check item data
			OptionModel checkItemModel = (OptionModel) intent
					.getSerializableExtra("checkItemModel");
			boolean flag = false;
			// Looks for an existing entry with the same non-empty checkOptionCid. If one is found,
			// it is marked checked and takes the returned education fields.
			for (ReviewCircleCheckItemBean.OptionList item : checkItems) {
				if (TextUtils.equals(item.getCheckOptionCid(), checkItemModel.getCheckOptionCid())
						&& !TextUtils.isEmpty(checkItemModel.getCheckOptionCid())) {
					flag = true;
					item.setCheck(true);
					item.setCheckEduCid(checkItemModel.getCheckEduCid());
					item.setCheckEduName(checkItemModel.getCheckEduName());
					item.setCheckEduUrl(checkItemModel.getCheckEduUrl());
					break;
				}
			}
			if (!flag) {
				// 如果是输入的复查项
				ReviewCircleCheckItemBean.OptionList newOptionList = new ReviewCircleCheckItemBean.OptionList();
				newOptionList.setCheckEduCid(checkItemModel.getCheckEduCid());
				newOptionList.setCheckEduName(checkItemModel.getCheckEduName());
				newOptionList.setCheckOptionName(checkItemModel.getCheckOptionName());
				newOptionList.setCheckOptionCid(checkItemModel.getCheckOptionCid());
				newOptionList.setCheckEduUrl(checkItemModel.getCheckEduUrl());
				newOptionList.setCheck(true);
				newOptionList.setOptionCid("");
				// Puts the new item just before the trailing placeholder. With [A, B, placeholder]
				// (size 3) it goes in at index 2. A list of size 1 or 0 inserts at index 0.
				int size = checkItems.size();
				if (size > 1)
					size -= 1;
				else
					size = 0;
				checkItems.add(size, newOptionList);
			}
			adapter.notifyDataSetChanged();
			// The checked count may have changed, so the send button's state is re-evaluated.
			updateSendButton(inputTimeEt.getText());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.review_build_new_title_string);
		// The receiver is registered here and unregistered in onDestroy. Education picks can reach
		// checkItems only while this activity exists.
		receiver = new EduSelectReceiver();
		IntentFilter filter = new IntentFilter(AppConstants.BroadcastActions.ACTION_PATIENT_EDU_SELECTED);
		registerReceiver(receiver, filter);

		// The presenter must exist before initData, because initData issues the first request
		// through it.
		presenter = new ReviewPresenter(this, new ReviewCheckCallback());
		bindListeners();
		initData();
	}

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

	private void initData() {
		checkItems = new ArrayList<>();
		// Requires a PatientInfo extra. Its sickness id is passed to the adapter and used in every
		// request.
		patientInfo = (PatientInfo) getIntent().getSerializableExtra("patientInfo");
		checkId = getIntent().getStringExtra("checkId");
		doctorCid = getIntent().getStringExtra("doctorCid");
		adapter = new ReviewCheckAdapter(checkItems, this, patientInfo.getSicknessCid(), doctorCid);
		reviewGrid.setAdapter(adapter);
		adapter.setCallback(this);
		// The dialog opened here is dismissed by whichever presenter callback answers first.
		showAlertDialog();
		// New plan: default check items are requested for this doctor, patient, sickness and
		// stage, and the tip is hidden.
		if (TextUtils.isEmpty(checkId)) {
			ReviewCircleCheckItemReqBean reqBean = new ReviewCircleCheckItemReqBean(this);
			ReviewCircleCheckItemReqBean.JsonData jsonData = reqBean.new JsonData();
			jsonData.setDocCid(LoginUserUtil.getDoctorCid(this));
			jsonData.setPatientCid(patientInfo.getPatientCid());
			jsonData.setSicknessKindCid(patientInfo.getSicknessCid());
			jsonData.setStageCid(patientInfo.getStageCid());
			reqBean.setJsonData(jsonData);
			presenter.requestCheckItem(TAG, reqBean);
			reviewTipTv.setVisibility(View.GONE);
		} else {
			// Edit mode: the existing plan is loaded by checkId, the tip is shown, the button is
			// relabelled to save, and the title bar's right button becomes delete.
			ReviewCommentListReqBean reqBean = new ReviewCommentListReqBean(context);
			ReviewCommentListReqBean.JsonData jsonData = reqBean.new JsonData();
			jsonData.setCheckCid(checkId);
			reqBean.setJsonData(jsonData);
			presenter.requestCommentList(TAG, reqBean);
			reviewTipTv.setVisibility(View.VISIBLE);
			sendButton.setText(getString(R.string.review_save_btn_string));
			setRightButtonTextRes(R.string.review_delete_string);
			setRightButtonVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRightButtonClick() {
		// delete recheck review circle
		ReviewDeleteReqBean reviewDeleteReqBean = new ReviewDeleteReqBean(context);
		ReviewDeleteReqBean.JsonData jsonData = reviewDeleteReqBean.new JsonData();
		jsonData.setCheckCid(checkId);
		reviewDeleteReqBean.setJsonData(jsonData);
		showLoadingDialog();
		presenter.requestDelete(TAG, reviewDeleteReqBean);
	}

	private void bindListeners() {
		sendButton.setOnClickListener(this);
		timeContainer.setOnClickListener(this);
		inputTimeEt.addTextChangedListener(textWatcher);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_workbench_review_circle_send;
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view /*将要被点击的视图*/ ,this/*当前的上下文*/);
		super.onClick(view);
		switch (view.getId()) {
		case R.id.layoutTimeContainer:
			// The keyboard is hidden first so it does not stay open over the picker.
			hideKeyboard();
			showTimePicker();
			break;

		case R.id.btnSendReview:
			sendReview();
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void showTimePicker() {
		// The picker is built only once, so its range is fixed from currentDate at the first open.
		// That range runs from that day to 999 days later, and later loads do not widen it.
		if (timePicker == null) {
			Calendar startDate = Calendar.getInstance();
			Calendar endDate = Calendar.getInstance();
			startDate.setTimeInMillis(currentDate);
			endDate.setTimeInMillis(startDate.getTimeInMillis());
			endDate.add(Calendar.DATE, 999);
			timePicker = new TimePickerView2(this, Type.YEAR_MONTH_DAY, startDate, endDate);
			timePicker.setCyclic(false);
			timePicker.setTitle(getString(R.string.review_toast_choose_time_string));
			timePicker.setCancelable(true);
			timePicker.setRange(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR));
			timePicker.setOnTimeSelectListener(new TimeSelectListener());
		}
		// Reopens on the last chosen date, or on startTime if nothing has been chosen yet.
		if (selectedDate != null)
			timePicker.setTime(selectedDate);
		else
			timePicker.setTime(new Date(startTime));
		timePicker.show();
	}

	private void sendReview() {
		List<ReviewCircleSendReqBean.CheckDatum> checkDatums = new ArrayList<>();
		int count = adapter.getCount();
		// Skips the last adapter position, which is the placeholder. A checked item is sent with
		// isChecked "0" and an unchecked one with "1".
		for (int i = 0; i < count - 1; i++) {
			ReviewCircleSendReqBean bean = new ReviewCircleSendReqBean();
			ReviewCircleSendReqBean.CheckDatum checkDatum = bean.new CheckDatum();
			checkDatum.setCheckEduCid(adapter.getOption(i).getCheckEduCid());
			checkDatum.setCheckEduName(adapter.getOption(i).getCheckEduName());
			checkDatum.setCheckEduUrl(adapter.getOption(i).getCheckEduUrl());
			checkDatum.setIsChecked(adapter.getOption(i).isCheck() ? "0" : "1");
			checkDatum.setOptionCid(adapter.getOption(i).getOptionCid());
			checkDatum.setCheckOptionCid(adapter.getOption(i).getCheckOptionCid());
			checkDatum.setCheckOptionName(adapter.getOption(i).getCheckOptionName());
			checkDatums.add(checkDatum);
		}

		List<String> stringList = new ArrayList<>();
		count = adapter.getCount();
		// Collects only checked names. For example, checked names "Blood" and "CT" produce
		// "Blood/CT".
		for (int i = 0; i < count - 1; i++) {
			if (adapter.getOption(i).isCheck()) {
				stringList.add(adapter.getOption(i).getCheckOptionName());
			}
		}
		checkItemsText = TextUtils.join("/", stringList);
		showLoadingDialog();
		UserInfoDao dao = new UserInfoDao(this);
		UserInfo info = dao.findByCid(LoginUserUtil.getDoctorCid(context));
		// The doctor's office, level and hospital come from the local profile. When none is
		// stored, a blank UserInfo is used instead so the getters below can still be called.
		if (info == null) {
			info = new UserInfo();
		}
		ReviewCircleSendReqBean reqBean = new ReviewCircleSendReqBean(this);
		ReviewCircleSendReqBean.JsonData jsonData = reqBean.new JsonData();
		jsonData.setCheckData(checkDatums);
		// The plan time comes from selectedDate, not from the typed text. The typed day count is
		// sent separately as week.
		jsonData.setCheckSetDatetime(DateFormatUtils.dateToString(selectedDate, "yyyy-MM-dd HH:mm:ss"));
		jsonData.setDocAdvise(hortationEt.getText().toString());
		jsonData.setDocCid(LoginUserUtil.getDoctorCid(this));
		jsonData.setDocName(LoginUserUtil.getDoctorName(this));
		jsonData.setPatientCid(patientInfo.getPatientCid());
		jsonData.setPatientName(patientInfo.getPatientName());
		jsonData.setSicknessKindCid(patientInfo.getSicknessCid());
		jsonData.setSicknessKindName(patientInfo.getSicknessName());
		jsonData.setOfficeName(info.getOffice());
		jsonData.setJobTitleName(info.getLevel());
		jsonData.setHospitalName(info.getHospital());
		jsonData.setWeek(inputTimeEt.getText().toString());
		// checkId is null when creating a new review and set when saving an edited one.
		jsonData.setCheckCid(checkId);
		reqBean.setJsonData(jsonData);
		presenter.sendCircle(TAG, reqBean);
	}

	@Override
	protected void onDestroy() {
		if (receiver != null)
			unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void exitPage() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
		// delete selected patient list activity
		if (AcaApplication.getInstance().getTopActivity() instanceof ReviewCirclePatientSearchActivity) {
			AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
		}
		if (AcaApplication.getInstance().getTopActivity() instanceof ReviewPatientContactsActivity) {
			AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
		}
	}

	private void updateSendButton(CharSequence s) {
		// Enabled only when the day count is non-empty, the adapter has at least two positions,
		// and at least one entry before the placeholder in checkItems is checked.
		if (!TextUtils.isEmpty(s)) {
			if (adapter.getCount() >= 2) {
				int checkCount = 0;
				int size = checkItems.size() - 1;
				for (int i = 0; i < size; i++) {
					if (checkItems.get(i).isCheck())
						checkCount++;
				}
				if (checkCount > 0) {
					sendButton.setEnabled(true);
				} else {
					sendButton.setEnabled(false);
				}
			} else {
				sendButton.setEnabled(false);
			}
		} else {
			sendButton.setEnabled(false);
		}
	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!TextUtils.isEmpty(s)) {
				try {
					// Converts days to milliseconds: "7" becomes 7 × 86,400,000 = 604,800,000 ms
					// added to startTime. Text that does not parse falls back to startTime itself.
					long interval = Long.parseLong(s.toString()) * 24l * 60l * 60l * 1000l;
					selectedDate.setTime(startTime + interval);
				} catch (Exception e) {
					selectedDate.setTime(startTime);
				}
				weekTv.setText(DateFormatUtils.getWeekOfDate(selectedDate));
				timeTv.setText(DateFormatUtils.dateToString(selectedDate, "yyyy-MM-dd"));
			} else {
				weekTv.setText("");
				timeTv.setText("");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every text change, including programmatic setText calls made while the watcher is
			// attached, re-evaluates the send button.
			updateSendButton(s);
		}
	};

	class ReviewCheckCallback extends ReviewCircleCallBack {

		@Override
		public void onCheckItemLoaded(ReviewCircleCheckItemBean.Data data) {
			dismissAlertDialog();
			dismissLoadingDialog();
			// Kept as the picker's lower bound. The else branch below moves it to midnight, and
			// possibly to the next midnight.
			currentDate = data.getCurrentDate();
			CMLog.e(TAG, DateFormatUtils.dateToString(Long.valueOf(currentDate), "yyyy-MM-dd"));
			// A zero previous check date means no earlier review: the base becomes the server's
			// current time, and the week from the response is used unchanged.
			if (data.getBeforeCheckDate() == 0) {
				// 如果没发起过复查
				selectedDate = new Date(data.getCurrentDate());
				startTime = data.getCurrentDate();
				timeDifferenceTv.setText(getString(R.string.review_time_difference_left_string));
			} else {
				Calendar currentCalendar = Calendar.getInstance();
				currentCalendar.setTimeInMillis(currentDate);
				currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
				currentCalendar.set(Calendar.MINUTE, 0);
				currentCalendar.set(Calendar.SECOND, 0);
				currentCalendar.set(Calendar.MILLISECOND, 0);
				// 如果之前发起过
				currentDate = currentCalendar.getTimeInMillis();

				// Computes the due day as the midnight of (previous check date + week days), using
				// the default time zone.
				Calendar beforeCalendar = Calendar.getInstance();
				beforeCalendar.setTimeInMillis(data.getBeforeCheckDate());
				beforeCalendar.add(Calendar.DAY_OF_MONTH, data.getWeek());
				long time = beforeCalendar.getTimeInMillis();

				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(time);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				time = calendar.getTimeInMillis();

				CMLog.e(TAG, DateFormatUtils.dateToString(Long.valueOf(time), "yyyy-MM-dd HH:mm:ss"));
				CMLog.e(TAG, DateFormatUtils.dateToString(Long.valueOf(currentDate), "yyyy-MM-dd HH:mm:ss"));
				// If the due day has already passed, the picker's earliest day moves to tomorrow's
				// midnight and week is stretched to reach it. Example: previous check at day 0
				// 10:00 with week 30 gives due day 30 at midnight; if today is day 35, tomorrow is
				// day 36, the gap is 6 days, and week becomes 36.
				if (time < currentDate) {
					currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
					currentDate = currentCalendar.getTimeInMillis();
					data.setWeek((int) ((currentDate - time) / (1000 * 60 * 60 * 24)) + data.getWeek());
				}
				// The base becomes the previous check time itself, so the later setText(week) puts
				// selectedDate at base + week days, which is day 36 10:00 in the example.
				selectedDate = new Date(data.getBeforeCheckDate());
				startTime = data.getBeforeCheckDate();
				timeDifferenceTv.setText(getString(R.string.review_time_difference_left_1_string));
			}

			// fillCheckItems writes week into inputTimeEt while the watcher is attached, and that
			// step is what finally sets selectedDate.
			fillCheckItems(data.getOptionList(), data.getOptionModelList(), data.getWeek());
		}

		@Override
		public void onCircleFail() {
			// Loading failed, so a failure message is shown and the screen closes once the message
			// finishes.
			dismissAlertDialog();
			dismissLoadingDialog();
			Alert.getInstance(context).showFailure(getString(R.string.getdata_failure_string),
					new MToast.Callback() {
				@Override
				public void finished() {
					onBackPressed();
				}
			});
		}

		@Override
		public void onCircleEmpty() {
			dismissLoadingDialog();
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(getString(R.string.getdata_failure_string),
					new MToast.Callback() {
				@Override
				public void finished() {
					onBackPressed();
				}
			});
		}

		@Override
		public void onFail(String message) {
			dismissAlertDialog();
			dismissLoadingDialog();
			// no warning when the save/update request itself failed
			if (!TextUtils.equals("/cim-advice-gwy/v260/doctor/recheck/saveOrUpdate", message)) {
				Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later), true);
			}
		}

		@Override
		public void onSysFail(int errorCode, String message) {
			dismissAlertDialog();
			dismissLoadingDialog();
			// no warning when the save/update request itself failed
			if (!TextUtils.equals("/cim-advice-gwy/v260/doctor/recheck/saveOrUpdate", message)) {
				Alert.getInstance(context).showWarning(getString(R.string.operate_failed_operate_later), true);
			}
		}

		@Override
		public void onSendSuccess(final ReviewCircleSendBean.Data data) {
			dismissAlertDialog();
			dismissLoadingDialog();
			String msg;
			if (TextUtils.isEmpty(checkId)) {
				msg = getString(R.string.send_success_string);
			} else {
				msg = getString(R.string.save_success_btn_string);
			}
			Alert.getInstance(context).showSuccess(msg, new MToast.Callback() {
				@Override
				public void finished() {
					Intent broadcast;
					if (TextUtils.isEmpty(checkId)) {
						// A new review broadcasts ACTION_REVIEW_SENT with the patient. An edit
						// broadcasts ACTION_REVIEW_CHANGED without it.
						broadcast = new Intent(AppConstants.BroadcastActions.ACTION_REVIEW_SENT);
						broadcast.putExtra("patientInfo", patientInfo);
					} else {
						broadcast = new Intent(AppConstants.BroadcastActions.ACTION_REVIEW_CHANGED);
					}
					// isedit is 1 when DateFormatUtils.getDiff between the server time and the
					// planned check date is greater than 3, and 0 otherwise.
					broadcast.putExtra("isedit", DateFormatUtils.getDiff(data.getSystemTime(), data.getPlanCheckDate()) > 3 ? 1 : 0);
					broadcast.putExtra("checkItmes", checkItemsText);
					broadcast.putExtra("checkId", data.getCheckCid());
					sendBroadcast(broadcast);
					onBackPressed();
				}
			});
		}

		@Override
		public void onSendFail() {
			dismissLoadingDialog();
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(getString(R.string.review_send_failure_string));
		}

		@Override
		public void onDeleted(ReviewDeleteBean.ResultJson result) {
			dismissLoadingDialog();
			// Tells listeners this review changed, with type false. It then calls finish directly
			// instead of going through onBackPressed.
			Intent broadcast = new Intent(AppConstants.BroadcastActions.ACTION_REVIEW_CHANGED);
			broadcast.putExtra("checkId", checkId);
			broadcast.putExtra("type", false);
			sendBroadcast(broadcast);
			finish();
		}

		@Override
		public void onCommentsLoaded(ReviewCommentListBean.MessageData data) {
			super.onCommentsLoaded(data);
			dismissAlertDialog();
			dismissLoadingDialog();
			currentDate = data.getCurrentDate();
			int week = data.getWeek();
			// An isFirst of 0 makes the base the server's current time. The day count is
			// recomputed from the saved plan date, with the watcher detached so selectedDate keeps
			// that date.
			if (data.getIsFirst() == 0) {
				// 并非第一次
				timeDifferenceTv.setText(getString(R.string.review_time_difference_left_string));
				startTime = data.getCurrentDate();
				try {
					inputTimeEt.removeTextChangedListener(textWatcher);
					selectedDate = new Date(data.getCheckSetDate());
					week = DateFormatUtils.daysBetween(new Date(startTime), selectedDate);
					inputTimeEt.setText(String.valueOf(week));
					timeTv.setText(DateFormatUtils.dateToString(selectedDate, "yyyy-MM-dd"));
					// The watcher is reattached before fillCheckItems, so its setText(week)
					// recomputes selectedDate as startTime + week days.
					inputTimeEt.addTextChangedListener(textWatcher);
				} catch (ParseException e) {
					CMLog.e(TAG, e.getMessage());
				}
			} else {
				timeDifferenceTv.setText(getString(R.string.review_time_difference_left_1_string));
				// Works backward from the saved date: a plan date D with week 14 gives startTime =
				// D − 14 × 86,400,000 ms, so setText(week) later lands selectedDate back on D.
				startTime = data.getCheckSetDate() - data.getWeek() * 24L * 60L * 60L * 1000L;
				selectedDate = new Date(startTime);
			}
			fillCheckItems(data.getOptionList(), data.getOptionModelList(), week);
		}

		private void fillCheckItems(List<ReviewCircleCheckItemBean.OptionList> optionList, List<OptionModel> optionModels, int week) {
			// An empty or null list leaves the current entries as they are. Otherwise every loaded
			// option starts checked, the list is replaced, and a blank placeholder is appended at
			// the end.
			if (optionList != null && optionList.size() > 0) {
				for (ReviewCircleCheckItemBean.OptionList in : optionList) {
					in.setCheck(true);
				}
				checkItems.clear();
				checkItems.addAll(optionList);
				checkItems.add(checkItems.size(), new ReviewCircleCheckItemBean.OptionList());
				adapter.notifyDataSetChanged();
			}
			if(optionModels != null && optionModels.size() > 0) {
				// store the option models of this sickness locally
				OptionModelDao dao = new OptionModelDao(context);
				dao.replaceOptions(patientInfo.getSicknessCid(), optionModels);
			}
			if (adapter.getCount() < 2) {
				sendButton.setEnabled(false);
			} else {
				sendButton.setEnabled(true);
			}
			// This runs the watcher, which sets selectedDate from startTime and re-evaluates the
			// send button. The cursor is then moved to the end of the text.
			inputTimeEt.setText(String.valueOf(week));
			inputTimeEt.setSelection(inputTimeEt.getText().length());
		}
	}

	class TimeSelectListener implements TimePickerView2.OnTimeSelectListener {

		@Override
		public void onTimeSelect(Date date) {
			// The watcher is detached so writing the day count does not recompute selectedDate
			// from startTime and replace the date that was just picked.
			inputTimeEt.removeTextChangedListener(textWatcher);
			selectedDate = date;
			weekTv.setText(DateFormatUtils.getWeekOfDate(selectedDate));
			timeTv.setText(DateFormatUtils.dateToString(selectedDate, "yyyy-MM-dd"));

			try {
				// The field shows the number of days from startTime to the picked date. If the
				// date cannot be parsed, it shows 90 instead.
				inputTimeEt.setText(String.valueOf(DateFormatUtils.daysBetween(new Date(startTime), selectedDate)));
			} catch (ParseException e) {
				CMLog.e(TAG, e.getMessage());
				inputTimeEt.setText("90");
			} finally {
				// Reattaching in finally keeps the watcher in place on both paths.
				inputTimeEt.addTextChangedListener(textWatcher);
				inputTimeEt.setSelection(inputTimeEt.getText().length());
			}

			updateSendButton(inputTimeEt.getText());
		}

	}

	class EduSelectReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (AppConstants.BroadcastActions.ACTION_PATIENT_EDU_SELECTED.equals(intent.getAction())) {
				PatientEduSendRecordResBean.ResJson.PEduData eduData =
						(PatientEduSendRecordResBean.ResJson.PEduData) intent.getSerializableExtra("patientEduData");
				int position = intent.getIntExtra("position", -1);
				// Both the "position" extra (which defaults to −1) and the index are checked, so a
				// missing or out-of-range position changes nothing.
				if (eduData != null && position >= 0) {
					if (checkItems != null && checkItems.size() > position) {
						checkItems.get(position).setCheckEduCid(eduData.getPatientEduCid());
						checkItems.get(position).setCheckEduName(eduData.getPatientEduTitle());
						checkItems.get(position).setCheckEduUrl(eduData.getPatientEduUrl());
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		updateSendButton(inputTimeEt.getText());
	}
}
