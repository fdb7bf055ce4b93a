/*
 * Edits a survey's title and end date, then saves it or sends it to one patient. initView reads
 * the template and a save-only flag from the intent, fills in the title, and sets the end date to
 * seven days from now; the range buttons or the date picker then replace selectedEndDate. The save
 * button checks its input and calls saveOrSend, which writes the title and end-date millis into
 * the shared template and submits it. Results come back through the callback methods, where
 * onTemplateSaved copies the server's fields into the template, broadcasts it, and either offers
 * patient selection or closes the related survey screens.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.common.util.view.time.TimePickerView2;
import com.melnovik.common.util.view.time.utils.Type;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateEditRequest;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateEditCallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyGetHasSelectedSendPatientResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateEditSaveResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.SimpleLoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Stack;

@NBSInstrumented
public class WorkBenchSurveyStartNewSurveyEditActivity extends BaseActivity implements TextWatcher, View.OnClickListener, SurveyTemplateEditCallBack {

	/**
	 * Holds the fully qualified class name, which the activity-stack loops compare with each
	 * entry's class name to find and finish instances of this screen.
	 */
	public static final String TAG = WorkBenchSurveyStartNewSurveyEditActivity.class.getName();

	@ViewInject(R.id.surveyTemplateNameEt)
	private EditText surveyNameEdit;
	@ViewInject(R.id.endDate)
	private TextView endDateText;

	@ViewInject(R.id.oneWeek)
	private Button oneWeekBtn;

	@ViewInject(R.id.twoWeek)
	private Button twoWeekBtn;

	@ViewInject(R.id.month)
	private Button monthBtn;

	@ViewInject(R.id.customTime)
	private Button customTimeBtn;

	@ViewInject(R.id.clearInputBtn)
	private ImageButton clearInputBtn;

	@ViewInject(R.id.saveBtn)
	private Button saveBtn;

	//如果是保存 设置为true
	private boolean isSaveOnly;

	/**
	 * One mutable object taken from the "templateObj" extra; saveOrSend, the patient dialog and
	 * onTemplateSaved each write into it before passing it on in intents.
	 */
	private AdviceMyTemplateResBean.ResJson.MyTemplate template;

	/**
	 * initView always sets this through setEndDays(7), so saveOrSend and the patient dialog can
	 * read its millis without a null check.
	 */
	private Date selectedEndDate;

	/**
	 * Created in initView; saveOrSend shows it, and onFail, onTemplateSaveFail and onTemplateSaved
	 * each dismiss it.
	 */
	SimpleLoadingDialogManager loadingDialog = null;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_workbench_survey_startsurvey_edit;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setTitleText(getString(R.string.advice_survey_title));

		loadingDialog = new SimpleLoadingDialogManager(this);

		// The "from" extra defaults to false, which makes the save button send rather than only
		// save.
		isSaveOnly = getIntent().getBooleanExtra("from", false);

		// Both the extra and its title are used without a null check, so callers must supply a
		// template with a title.
		template = (AdviceMyTemplateResBean.ResJson.MyTemplate) getIntent().getSerializableExtra("templateObj");
		surveyNameEdit.setText(template.getQuestionnaireTitle());
		// Puts the cursor after the existing title so typing appends to it.
		surveyNameEdit.setSelection(template.getQuestionnaireTitle().length());

		getIntent().getStringExtra("");

		oneWeekBtn.setOnClickListener(this);
		twoWeekBtn.setOnClickListener(this);
		monthBtn.setOnClickListener(this);
		customTimeBtn.setOnClickListener(this);
		clearInputBtn.setOnClickListener(this);

		saveBtn.setOnClickListener(this);

		// Only the label changes here; onClick picks the operation from isSaveOnly.
		if(!isSaveOnly)
			saveBtn.setText(getString(R.string.advice_survey_send_btn));

		surveyNameEdit.addTextChangedListener(this);

		// Sets a default end date of one week from now until the user picks another range.
		setEndDays(7);

	}

	@Override
	protected void exitPage() {
		super.exitPage();
	}

	@Override
	public void onClick(View v) {
		// Every early return below calls onClickEventExit itself, so each enter has a matching
		// exit.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.saveBtn:
				// A blank title stops the submit and shows a warning.
				if (StringUtil.isEmpty(String.valueOf(surveyNameEdit.getText()))) {
					Alert.getInstance(this).showWarning("请填写调查名称");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}

				// A template whose isDeleted flag is 1 cannot be saved or sent.
				if (template.getIsDeleted() == 1){
					Alert.getInstance(context).showWarning(getResources().getString(R.string.advice_survey_deleted_toast));
					NBSEventTraceEngine.onClickEventExit();
					return ;
				}

				// Operation codes follow saveOrSend: 1 saves only, 4 sends.
				if (isSaveOnly) {
					saveOrSend(1);
				} else {
					saveOrSend(4);
				}
				break;
			case R.id.clearInputBtn:
				// Setting empty text also triggers onTextChanged, which hides the button as well.
				surveyNameEdit.setText("");
				clearInputBtn.setVisibility(View.GONE);
				break;
			case R.id.oneWeek:
				// Each range button first clears the highlight on all four, then highlights itself
				// and sets the date.
				this.resetRangeButtons();
				oneWeekBtn.setBackgroundResource(R.drawable.btn_sheweisiyou);
				oneWeekBtn.setTextColor(getResources().getColor(R.color.role_color));
				setEndDays(7);
				break;
			case R.id.twoWeek:
				this.resetRangeButtons();
				twoWeekBtn.setBackgroundResource(R.drawable.btn_sheweisiyou);
				twoWeekBtn.setTextColor(getResources().getColor(R.color.role_color));
				setEndDays(14);
				break;
			case R.id.month:
				this.resetRangeButtons();
				monthBtn.setBackgroundResource(R.drawable.btn_sheweisiyou);
				monthBtn.setTextColor(getResources().getColor(R.color.role_color));
				setEndDays(30);
				break;
			case R.id.customTime:
				this.resetRangeButtons();
				customTimeBtn.setBackgroundResource(R.drawable.btn_sheweisiyou);
				customTimeBtn.setTextColor(getResources().getColor(R.color.role_color));
				// The date changes only when the picker reports a selection, so dismissing it
				// keeps the earlier date while the custom button stays highlighted.
				showDatePicker();
				StringUtil.hideSoftInput(this);
				break;
			default:
				break;
		}
		// Reached for every view except the early returns above.
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Restores all four range buttons to the unselected background and text color.
	 */
	void resetRangeButtons() {
		oneWeekBtn.setBackgroundResource(R.drawable.btn_yijieshou);
		twoWeekBtn.setBackgroundResource(R.drawable.btn_yijieshou);
		monthBtn.setBackgroundResource(R.drawable.btn_yijieshou);
		customTimeBtn.setBackgroundResource(R.drawable.btn_yijieshou);

		oneWeekBtn.setTextColor(getResources().getColor(R.color.banner_text_color));
		twoWeekBtn.setTextColor(getResources().getColor(R.color.banner_text_color));
		monthBtn.setTextColor(getResources().getColor(R.color.banner_text_color));
		customTimeBtn.setTextColor(getResources().getColor(R.color.banner_text_color));
	}

	/**
	 * 设置截止日期
	 *
	 * @param days
	 */
	void setEndDays(int days) {
		// Adds the given days to the current moment. For example, 14 days from the 20th of a
		// 31-day month gives the 3rd of the next month. Values other than 7, 14 and 30 leave the
		// date at now. Case 30 falls into default, which only breaks.
		Calendar calendar = Calendar.getInstance();
		switch (days) {
			case 7:
				calendar.add(Calendar.DATE, 7);
				break;
			case 14:
				calendar.add(Calendar.DATE, 14);
				break;
			case 30:
				calendar.add(Calendar.DATE, 30);
			default:
				break;
		}

		// The stored Date keeps the current time of day, and that time is part of the millis later
		// sent.
		selectedEndDate = calendar.getTime();
		endDateText.setText(formatDate(selectedEndDate));
	}

	String formatDate(Date date) {
		// Builds a new formatter on each call, using the device's default time zone to show only
		// the day part.
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
	}

	/**
	 * Shown after a save-only success. Confirming opens patient selection with the template's
	 * current title and end date; when the dialog appears, the survey screens behind it are
	 * closed.
	 */
	void showAddPatientDialog() {
		DialogUtils.showTwoButtonTitleDialog(this, new DialogTip(this) {
			@Override
			public String getHint() {
				return "保存成功!";
			}

			@Override
			public void onClick() {
				Intent intent = new Intent(WorkBenchSurveyStartNewSurveyEditActivity.this, WorkBenchSurveyChoosePatientSendActivity.class);
				// The end date goes on as epoch millis in string form, the same encoding
				// saveOrSend uses.
				template.setEndDatetime(String.valueOf(selectedEndDate.getTime()));
				template.setQuestionnaireTitle(surveyNameEdit.getText() + "");
				intent.putExtra("templateObj", template);

				intent.putExtra("fromEditSave", true);

				WorkBenchSurveyStartNewSurveyEditActivity.this.startActivity(intent);
			}

			@Override
			public void onShow() {
				// Finishes each stacked template-library, start-new-survey or edit screen, and
				// sends a template-changed broadcast once for every screen it finishes.
				Stack<BaseActivity> activityStack = AcaApplication.getInstance().getActivityStack();

				for (int i = 0; i < activityStack.size(); i++) {
					if (WorkBenchSurveyTemplateLibraryActivity.activityClassName
							.equals(activityStack.get(i).getClass().getName())
							|| WorkBenchSurveyStartNewSurveyActivity.TAG.equals(activityStack.get(i).getClass().getName())
							|| WorkBenchSurveyStartNewSurveyEditActivity.TAG.equals(activityStack.get(i).getClass().getName())) {
						activityStack.get(i).finish();
						sendBroadcast(new Intent(AppConstants.BroadcastActions.SURVEY_TEMPLATE_CHANGED));
					}
				}
			}

			@Override
			public String getTitle() {
				return "是否现在添加调查对象?";
			}

			@Override
			public String getCancelText() {
				return "以后再说";
			}

			@Override
			public String getConfirmText() {
				return "现在就去";
			}
		});
	}

	private void showDatePicker() {
		// The picker's range runs from now to twenty years ahead.
		Calendar startDate = Calendar.getInstance();
		// 设定一个开始日期为当前
		startDate.setTimeInMillis(new Date().getTime());
		Calendar endDate = Calendar.getInstance();
		endDate.setTimeInMillis(startDate.getTimeInMillis());
		endDate.add(Calendar.YEAR, 20);
		TimePickerView2 pvTime2 = new TimePickerView2(this, Type.YEAR_MONTH_DAY, startDate, endDate);
		pvTime2.setCyclic(false);//设置是否允许循环滚动
		pvTime2.setCancelable(true);
		pvTime2.setTitle("请选择截止日期");
		//时间选择后回调
		pvTime2.setOnTimeSelectListener(new TimePickerView2.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				CMLog.e(WorkBenchSurveyStartNewSurveyEditActivity.this.getClass().getName(), "select date : " + date);
				// Replaces whatever date a range button had set.
				selectedEndDate = date;
				endDateText.setText(formatDate(date));
			}
		});
		pvTime2.show();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The clear button is visible only while the title has text.
		if (s != null && !StringUtil.isEmpty(s.toString())) {
			clearInputBtn.setVisibility(View.VISIBLE);
		} else {
			clearInputBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onFail(String msg) {
		// Only dismisses the loading dialog; no message is shown here.
		loadingDialog.dismiss();
	}

	@Override
	public void onSelectedPatientsLoaded(SurveyGetHasSelectedSendPatientResBean.ResJson resJson) {

	}

	@Override
	public void onSelectedPatientsFail(int resultCode, String resultMsg) {

	}

	@Override
	public void onSysFail(int errCode, String errMsg) {

	}

	@Override
	public void onTemplateSaved(final SurveyTemplateEditSaveResBean.ResJson resJson) {
		// Both branches need the send-log id that the server returned.
		template.setQuestionnaireSendLogCid(resJson.getData().getQuestionnaireSendLogCid());

		loadingDialog.dismiss();

		// In save-only mode, the template gets every returned field and is broadcast as edited
		// before the patient dialog opens.
		if (isSaveOnly) {
			Intent intentEditSave = new Intent(AppConstants.BroadcastActions.SURVEY_EDIT_SAVED);
			template.setQuestionnaireCid(resJson.getData().getQuestionnaireCid());
			template.setQuestionnaireTitle(resJson.getData().getQuestionnaireTitle());
			template.setEndDatetime(resJson.getData().getEndDatetime());
			template.setSendStatus(resJson.getData().getSendStatus());
			template.setQuestionnaireSendLogCid(resJson.getData().getQuestionnaireSendLogCid());
			template.setQuestionnaireUrl(resJson.getData().getQuestionnaireUrl());
			template.setSendTotal(resJson.getData().getSendTotal());

			intentEditSave.putExtra("fromEditSave", true);
			intentEditSave.putExtra("templateObj", template);
			sendBroadcast(intentEditSave);

			showAddPatientDialog();
		} else {
			// Sending shows a success toast; only after it finishes are the survey screens, the
			// survey list included, closed and the "surveySend" broadcast sent.
			Alert.getInstance(context).showSuccess(getResources().getString(R.string.send_success_string), new MToast.Callback() {
				@Override
				public void finished() {
					Stack<BaseActivity> activityStack = AcaApplication.getInstance().getActivityStack();

					for (int i = 0; i < activityStack.size(); i++) {
						if (WorkBenchSurveyTemplateLibraryActivity.activityClassName
								.equals(activityStack.get(i).getClass().getName())
								|| WorkBenchSurveyStartNewSurveyActivity.TAG.equals(activityStack.get(i).getClass().getName())
								|| WorkBenchSurveyStartNewSurveyEditActivity.TAG.equals(activityStack.get(i).getClass().getName())
								|| WorkBenchSurveyActivity.CLASS_NAME.equals(activityStack.get(i).getClass().getName())) {
							activityStack.get(i).finish();
						}
					}

					Intent intent = new Intent("surveySend");
					intent.putExtra("surveyTitle", resJson.getData().getQuestionnaireTitle());
					intent.putExtra("surveyDate", resJson.getData().getEndDatetime());
					intent.putExtra("surveyUrl", resJson.getData().getQuestionnaireUrl());
					intent.putExtra("surveySendLogCid", resJson.getData().getQuestionnaireSendLogCid());

					// The template is updated before it is put into the intent, so the broadcast
					// carries the server's values.
					template.setQuestionnaireCid(resJson.getData().getQuestionnaireCid());
					template.setQuestionnaireTitle(resJson.getData().getQuestionnaireTitle());
					template.setEndDatetime(resJson.getData().getEndDatetime());
					template.setSendStatus(resJson.getData().getSendStatus());
					template.setQuestionnaireSendLogCid(resJson.getData().getQuestionnaireSendLogCid());
					template.setQuestionnaireUrl(resJson.getData().getQuestionnaireUrl());
					template.setSendTotal(resJson.getData().getSendTotal());

					intent.putExtra("surveyObj", template);
					sendBroadcast(intent);
				}
			});
		}
	}

	@Override
	public void onTemplateSaveFail(int errCode, String errMsg) {
		// Dismisses the dialog so the screen is usable again after a failed save.
		loadingDialog.dismiss();
	}

	/**
	 * 保存或者发送
	 *
	 * @param operationType 1 保存 4 发送
	 */
	void saveOrSend(int operationType) {
		// The activity serves as both the request's context and its callback, so results arrive in
		// the callback methods above.
		SurveyTemplateEditRequest editRequest = new SurveyTemplateEditRequest(this, this);
		// Copies the edited title and end-date millis into the template before submitting, so the
		// request carries what is on screen.
		template.setQuestionnaireTitle(surveyNameEdit.getText().toString());
		template.setEndDatetime(String.valueOf(selectedEndDate.getTime()));
		if (operationType == 1) {
			loadingDialog.show("正在保存");
			// Saving sends no patient list.
			editRequest.submitTemplate(template, null, this, operationType);
		} else {
			loadingDialog.show("正在发送");
			// Sending targets exactly one patient, the template's own patient id.
			List<String> pats = new ArrayList<>();
			pats.add(template.getPatientCid());
			editRequest.submitTemplate(template, pats, this, operationType);
		}
	}
}
