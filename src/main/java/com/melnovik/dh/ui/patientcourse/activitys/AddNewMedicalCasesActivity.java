/*
 * Screen for entering a new patient case. Its rows open pickers or child screens, and the results
 * land in fields and view tags that submitMedicalCase later packs into a request bean. Child
 * screens report back through onActivityResult, keyed by request code, and checkSaveEnabled turns
 * canSave on only once name, sick kind and sex are all filled. AddCaseResultCallback handles the
 * server reply by return type, which can lead on to mergeCase and MergeCaseResultCallback. Success
 * in either flow closes this screen and related ones through the application's activity stack, and
 * a loading dialog shown before each request is dismissed first in every callback method.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.flowlayout.FlowLayout;
import com.melnovik.common.util.view.time.OptionsPickerView;
import com.melnovik.common.util.view.time.TimePickerView;
import com.melnovik.common.util.view.time.utils.Type;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.dao.CourseProfileDao;
import com.melnovik.dh.ui.accountmanage.beans.CourseProfileDataBean;
import com.melnovik.dh.ui.doctor.activitys.PatientManagerActivity;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.AddMedicalCasePresenter;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.CaseRequestPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.AddMedicalCaseCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CaseCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.AddMedicalCaseReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.MergeCaseReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.AddMedicalCaseRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MergeCaseResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * The layout comes from getContentLayoutId with no head layout (0), and the views are bound by the
 * generated ViewBinder.
 */
@NBSInstrumented
public class AddNewMedicalCasesActivity extends BaseActivity {

	/**
	 * The text colour shows whether saving is possible; clicks are filtered by canSave in onClick,
	 * not by disabling the view.
	 */
	@Bind(R.id.saveBtn)
	TextView saveBtn;

	@Bind(R.id.familyHistoryEdt)
	EditText familyHistoryEdt;// 家族病史

	/**
	 * Its tag holds the chosen stage cid next to the visible stage name.
	 */
	@Bind(R.id.stageTxt)
	TextView stageTxt;
	// 疗程

	@Bind(R.id.stageLayout)
	LinearLayout stageLayout;

	/**
	 * Its text decides the stage hint and whether the stage row reacts at all; its tag holds the
	 * sick-kind cid.
	 */
	@Bind(R.id.sickKindTxt)
	TextView sickKindTxt;
	// 疾病种类

	@Bind(R.id.back)
	LinearLayout back;

	@Bind(R.id.sickKindLayout)
	LinearLayout sickKindLayout;

	/**
	 * Filled only from the height/weight picker; there is no separate input for it.
	 */
	@Bind(R.id.bodySurfaceAreaTxt)
	TextView bodySurfaceAreaTxt;
	// 体表面积(平米)

	@Bind(R.id.bodySurfaceAreaLayout)
	LinearLayout bodySurfaceAreaLayout;

	/**
	 * Shows height and weight joined by "&", for example "170cm&60kg".
	 */
	@Bind(R.id.heightWeightTxt)
	TextView heightWeightTxt;
	// 身高体重(公斤)

	@Bind(R.id.heightWeightLayout)
	LinearLayout heightWeightLayout;

	@Bind(R.id.sexTxt)
	TextView sexTxt;
	// 性别

	@Bind(R.id.sexLayout)
	LinearLayout sexLayout;

	@Bind(R.id.userNameTxt)
	TextView userNameTxt;
	// 患者姓名

	@Bind(R.id.phoneNumTxt)
	TextView phoneNumTxt;
	// 手机号

	@Bind(R.id.personHistoryFlowLayout)
	FlowLayout personHistoryFlowLayout;

	/**
	 * Shown together with its divider line only when the launching intent asks for the doctor
	 * view.
	 */
	@Bind(R.id.patientAffiliationLayout)
	LinearLayout patientAffiliationLayout;

	@Bind(R.id.patientAffiliationLine)
	View patientAffiliationLine;

	@Bind(R.id.userNameLayout)
	LinearLayout userNameLayout;

	@Bind(R.id.phoneNumLayout)
	LinearLayout phoneNumLayout;

	@Bind(R.id.doctorNameTv)
	TextView doctorNameTv;

	@Bind(R.id.diagnosisDateLayout)
	LinearLayout diagnosisDateLayout;  // 患者确诊日期所在layout

	@Bind(R.id.diagnosisDateTxt)
	TextView diagnosisDateTxt;

	@Bind(R.id.ageLayout)
	LinearLayout ageLayout;       // 患者出生日期所在layout

	@Bind(R.id.ageTxt)
	TextView ageTxt;

	/** 表示病历数据是否有变更，否则直接退出页面 **/
	boolean dataChanged = false;

	/** 保存按钮是否可用 **/
	boolean canSave = false;

	/**
	 * Starts non-null with only the cid from the intent set. The affiliation screen's result
	 * replaces the whole object, and its cid is what submit and merge send as the doctor.
	 */
	DoctorList doctor = new DoctorList();
	/**
	 * Copied from the intent in onCreate; it also chooses the dialog wording and the follow-up
	 * screen in the duplicate-phone flow.
	 */
	boolean needShowDoctorView = false;  //是否需要显示选择医生界面
	boolean isFromDoctorManager = false;  //是否从医生管理页面进入
	/**
	 * sex holds the picker label. The stage and sick-kind names and cids come from child-screen
	 * results, and a new sick kind clears both stage values.
	 */
	private String sex,stageName,stageCid,sickKindName,sickKindCid;
	/**
	 * Set together by the height/weight picker and left at 0 until it is used; the values are
	 * always whole numbers, so the int casts in submit lose nothing.
	 */
	private double heightCm,weightKg,bodySurfaceArea;
	private Context activityContext;
	private OptionsPickerView<String> heightWeightPicker;

	private AddMedicalCasePresenter addCasePresenter;

	private String simpleName;
	private CourseProfileDao courseProfilePresenter;
	/**
	 * A merge reply counts as success only when its msg code equals this value.
	 */
	private static String successMsgCode = "BS376";
	/**
	 * Return type from the last add reply, kept here so later dialog callbacks and mergeCase can
	 * read it.
	 */
	int returnType;
	/**
	 * Request code for the phone screen, matched in onActivityResult.
	 */
	public static int requestCodePhone = 0x200;
	/**
	 * Full class name, used as the merge request tag and to find instances of this screen in the
	 * activity stack.
	 */
	public static String className = AddNewMedicalCasesActivity.class.getName();

	/**
	 * -1 means no date was picked, and it is sent unchanged in that case.
	 */
	long birthdayMillis = -1;   // 出生日期的毫秒数
	long diagnoseDateMillis = -1; // 确诊日期的毫秒数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate must already have set the content layout, or every required lookup during
		// binding fails.
		ButterKnife.bind(this);
		activityContext = this;
		simpleName = AddNewMedicalCasesActivity.class.getSimpleName();
		// The cid may be null if the extra is absent; picking a doctor later replaces the whole
		// object.
		doctor.setCid(getIntent().getStringExtra("INTENT_DOCTOR_CID"));
		if (getIntent().getBooleanExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", false)) {
			needShowDoctorView = true;
		} else {
			needShowDoctorView = false;
		}
		isFromDoctorManager = getIntent().getBooleanExtra("IS_FROM_DOCTOR_MANAGER", false);
		if (getIntent().getBooleanExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", false)) {
			//显示选择所属医生的view
			patientAffiliationLayout.setVisibility(View.VISIBLE);
			patientAffiliationLine.setVisibility(View.VISIBLE);
		} else {
			patientAffiliationLayout.setVisibility(View.GONE);
			patientAffiliationLine.setVisibility(View.GONE);
		}

		// The callback is given to the presenter now, so every later save reply reaches
		// AddCaseResultCallback.
		addCasePresenter = new AddMedicalCasePresenter(activityContext, new AddCaseResultCallback());
		// The picker is built once here, so clicks on the height/weight row only show it.
		initHeightWeightPicker();
		// Runs while the sick kind is still empty, so the stage row gets the hint asking for a
		// sick kind first.
		updateStageHint();

		phoneNumTxt.setFocusable(true);
		phoneNumTxt.setFocusableInTouchMode(true);
		// Gives initial focus to the phone text view.
		phoneNumTxt.requestFocus();
		courseProfilePresenter = new CourseProfileDao(this);

		// Each stored course profile becomes one check box; a null or empty result leaves the flow
		// layout empty.
		List<CourseProfileDataBean> dbCourseProfileDatas = courseProfilePresenter.queryAll();

		showPersonHistory(dbCourseProfileDatas);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_addnewmedicalcases;
	}

	@Override
	protected int getHeadLayoutId() {
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch requires non-null data, so a child screen that returns no intent changes
		// nothing beyond the checkSaveEnabled call at the end.
		if (requestCode == 1 && data != null) {
			String userName = data.getStringExtra("userName");
			userNameTxt.setText(userName);
			dataChanged = true;
		} else if (requestCode == 2 && data != null) {
			// Name and cid go both into fields and onto the view: submit reads the fields, while
			// the stage hint and the stage click read the text.
			sickKindName = data.getStringExtra("sickKind");
			sickKindCid = data.getStringExtra("sickKindCid");
			if (!StringUtil.isEquals(sickKindCid, data.getStringExtra("sickKindCid"))) {
				stageTxt.setText("");
			}
			sickKindTxt.setText(sickKindName);
			sickKindTxt.setTag(sickKindCid);
			// Called after the new name is set, so the hint switches from asking for a sick kind
			// to the not-filled wording.
			updateStageHint();
			// Stages are listed per sick kind, so a new sick kind clears the stage fields, text
			// and tag.
			stageCid = "";
			stageName = "";
			dataChanged = true;
			stageTxt.setText(stageName);
			stageTxt.setTag(stageCid);
		} else if (requestCode == 4 && data != null) {
			// A stage result does not set dataChanged, so it alone never triggers the back
			// confirmation.
			stageName = data.getStringExtra("treatmentStage");
			stageCid = data.getStringExtra("treatmentStageCid");
			stageTxt.setText(stageName);
			stageTxt.setTag(stageCid);
		} else if(requestCode == 40 && data != null){
			doctor = (DoctorList)data.getSerializableExtra("doctorListBean");
			// The name is shown only when non-empty, so the previous text stays otherwise.
			if(!StringUtil.isEmpty(doctor.getUserName())){
				doctorNameTv.setText(doctor.getUserName());
			}
		} else if (requestCode == requestCodePhone && data != null) {
			// The phone screen can ask this screen to close through isFinish; otherwise its phone
			// number is shown.
			if (data.getBooleanExtra("isFinish",false)) {
				finish();
			} else {
				String phoneStr = data.getStringExtra("phone");
				phoneNumTxt.setText(phoneStr);
			}
		}
		// Runs after every result, so coming back from the name or sick-kind screen can enable
		// saving.
		checkSaveEnabled();
	}

	@Override
	@OnClick({ R.id.phoneNumLayout, R.id.back, R.id.saveBtn, R.id.sexLayout, R.id.patientAffiliationLayout,
			R.id.userNameLayout,R.id.ageLayout, R.id.heightWeightLayout, R.id.bodySurfaceAreaLayout, R.id.sickKindLayout, R.id.stageLayout, R.id.diagnosisDateLayout })
	public void onClick(View v) {
		// Every path must reach onClickEventExit exactly once, which is why the stage early return
		// calls it before returning.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.phoneNumLayout:
				// Reuses this screen's own launch intent, so the phone screen also gets every
				// extra this screen was started with, plus those added below.
				Intent intent = getIntent();
				intent.setClass(this, CaseAddPhoneActivity.class);
				intent.putExtra("from", "add");
				if (getIntent().getBooleanExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", false)) {
					intent.putExtra("isFromMyPatient", true);
					intent.putExtra("doctorCid", doctor.getCid());
					intent.putExtra("doctorName", doctor.getUserName());
				}
				intent.putExtra("IS_FROM_DOCTOR_MANAGER", getIntent().getBooleanExtra("IS_FROM_DOCTOR_MANAGER", false));
				// doctorCid is put again here whatever the doctor-view flag, so the phone screen
				// always receives it.
				intent.putExtra("doctorCid", doctor.getCid());
				startActivityForResult(intent, requestCodePhone);
				break;

			case R.id.back:
				// Only name, sick-kind and sex changes set dataChanged; other edits still let back
				// exit at once.
				if (dataChanged) {
					DialogUtils.showTwoButtonDialog(activityContext, new DialogTip(activityContext) {
						@Override
						public void onClick() {
							StringUtil.hideSoftInput(activityContext);
							AddNewMedicalCasesActivity.this.finish();
						}

						@Override
						public String getTitle() {
							return "返回后当前内容将不保存\n" + "确定要返回吗？";
						}
					});
				} else {
					StringUtil.hideSoftInput(activityContext);
					finish();
				}
				break;
			case R.id.saveBtn:
				if (canSave) {
					// The loading dialog goes up before the request, and every callback method
					// dismisses it.
					showAlertDialog();
					submitMedicalCase();
				}
				break;
			case R.id.sexLayout:
				StringUtil.hideSoftInput(activityContext);
				showSexPicker();
				break;
			case R.id.patientAffiliationLayout:
				intent = new Intent(context, PatientAffiliationActivity.class);
				intent.putExtra("doctorCid", doctor.getCid());
				// Request code 40 brings the chosen doctor back into onActivityResult.
				startActivityForResult(intent, 40);
				break;
			case R.id.userNameLayout:
				intent = new Intent(context, UpdatePatientNameActivity.class);
				intent.putExtra("userPatientName", userNameTxt.getText().toString());
				startActivityForResult(intent, 1);
				break;
			case R.id.ageLayout:
				showBirthdayPicker();
				break;
			case R.id.heightWeightLayout:
				StringUtil.hideSoftInput(activityContext);
				if (heightWeightPicker != null) {
					heightWeightPicker.show();
				}
				break;
			case R.id.sickKindLayout:
				intent = new Intent(context, SickKindActivity.class);
				intent.putExtra("sickKindCid", sickKindCid);
				intent.putExtra("action", 1);
				startActivityForResult(intent, 2);
				break;
			case R.id.stageLayout:
				// The stage screen is given sickKindCid, so the click is ignored until a sick kind
				// has been chosen.
				if(StringUtil.isEmpty(sickKindTxt.getText().toString())){
					NBSEventTraceEngine.onClickEventExit();
					return ;
				}
				intent = new Intent(context, CureStageActivity.class);
				intent.putExtra("stageCid", stageCid);
				intent.putExtra("sickKindCid", sickKindCid);
				intent.putExtra("action", 1);
				startActivityForResult(intent, 4);
				break;
			case R.id.diagnosisDateLayout:  // 选择确诊日期
				showDiagnosisDatePicker();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void showDiagnosisDatePicker() {
		// Years are limited to 1940 through 2030 and the picker opens on the current time. A pick
		// stores epoch millis for the request and shows the date as yyyy-MM-dd.
		TimePickerView pvTime = new TimePickerView(this, Type.YEAR_MONTH_DAY);
		pvTime.setRange(1940, 2030);
		pvTime.setTime(new Date(System.currentTimeMillis()));
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setTitle("请选择确诊日期");
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				diagnoseDateMillis = date.getTime();
				diagnosisDateTxt.setText(DateFormatUtils.dateToString(date, "yyyy-MM-dd"));
			}
		});

		pvTime.show();
	}

	private void showBirthdayPicker() {
		TimePickerView pvTime = new TimePickerView(activityContext, Type.YEAR_MONTH_DAY);
		Calendar calender = Calendar.getInstance();
		calender.setTime(new Date(System.currentTimeMillis()));
		int nowYear = calender.get(Calendar.YEAR);
		// Years run from 200 before the current year through the current year, so no later year
		// can be picked.
		pvTime.setRange(nowYear-200, nowYear);
		pvTime.setTime(new Date(System.currentTimeMillis()));
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setTitle("请选择出生日期");
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// The row shows the computed age, while the raw millis are kept for the request.
				ageTxt.setText(DateFormatUtils.getAge(date) + "");
				birthdayMillis = date.getTime();
			}
		});

		pvTime.show();
	}

	void submitMedicalCase() {
		// Builds the request only from current fields and view text; the only requirement,
		// canSave, is checked by the caller.
		AddMedicalCaseReqBean bean = new AddMedicalCaseReqBean();
		AddMedicalCaseReqBean.JsonDataBean jsonData = new AddMedicalCaseReqBean.JsonDataBean(activityContext);
		jsonData.setAccountCid(new UserPreferences(context).getCid());
		jsonData.setAccountType(AppConstants.ACCOUNT_TYPE);
		// The doctor cid defaults to the logged-in account cid, then is replaced by the doctor's
		// cid whenever doctor is non-null.
		jsonData.setDoctorCid(new UserPreferences(context).getCid());
		jsonData.setPatientName(userNameTxt.getText().toString());
		if (doctor != null) {
			jsonData.setDoctorCid(doctor.getCid());
		}
		//1 男 2 女
		if (StringUtil.isEquals(sex, "男")) {
			jsonData.setSex(1);
		}
		if (StringUtil.isEquals(sex, "女")) {
			jsonData.setSex(2);
		}

		// 0 is sent for both values if the height/weight picker was never used.
		jsonData.setWeight((int) weightKg);
		jsonData.setStature((int) heightCm);
		jsonData.setBodyArea(bodySurfaceArea);
		jsonData.setSicknessKindCid(sickKindCid);
		jsonData.setSicknessKindName(sickKindName);
		jsonData.setStageName(stageName);
		jsonData.setStageCid(stageCid);

		jsonData.setFamilyMedicalHistory(familyHistoryEdt.getText().toString());
		// Empty phone text leaves the cell phone unset rather than sending an empty string.
		if (!StringUtil.isEmpty(phoneNumTxt.getText().toString())) {
			jsonData.setCellPhone(phoneNumTxt.getText().toString());
		}

		jsonData.setDiagnoseDate(diagnoseDateMillis);
		jsonData.setBirthday(birthdayMillis);

		// Each checked box adds its tag, a patient cid, followed by a comma, and the trailing
		// comma is then dropped. For example, tags A and B build "A,B," and "A,B" is sent; with
		// none checked the field is not set.
		StringBuilder personHistorySb = new StringBuilder();
		for (int i = 0; i < personHistoryFlowLayout.getChildCount(); i++) {
			// The cast relies on showPersonHistory adding nothing but CheckBox children.
			CheckBox checkBox = (CheckBox) personHistoryFlowLayout.getChildAt(i);
			if (checkBox.isChecked()) {
				personHistorySb.append((String) checkBox.getTag());
				personHistorySb.append(",");
			}
		}

		if (personHistorySb.toString().length() > 0) {
			jsonData.setPersonalHistorys(personHistorySb.toString().substring(0, personHistorySb.length() - 1));
		}

		bean.setJsonData(jsonData);
		// simpleName is passed along with the bean; the reply arrives in AddCaseResultCallback.
		addCasePresenter.addMedicalCase(simpleName, bean);
	}

	/**
	 * 体表面积计算公式：
	 * 身高(cm)*0.0061＋体重(kg)*0.0128－0.1529
	 */
	private void initHeightWeightPicker() {
		// Heights run from 30 to 300 cm and weights from 1 to 300 kg, and a single weight list is
		// supplied as the second column.
		heightWeightPicker = new OptionsPickerView<String>(activityContext);
		final ArrayList<String> heightList = new ArrayList<>();
		final ArrayList<String> weightList = new ArrayList<>();
		ArrayList<ArrayList<String>> weightLists = new ArrayList<ArrayList<String>>();
		for (int i = 30; i <= 300; i++) {
			heightList.add(i + "cm");
		}

		for (int i = 1; i <= 300; i++) {
			weightList.add(i + "kg");
		}

		weightLists.add(weightList);
		heightWeightPicker.setPicker(heightList, weightLists, false);

		heightWeightPicker.setTitle("请选择身高和体重");
		heightWeightPicker.setCyclic(false, false, false);
		heightWeightPicker.setCancelable(true);
		// Index 140 is 170cm (30 + 140) and index 59 is 60kg (1 + 59), so the picker opens at
		// 170cm and 60kg.
		heightWeightPicker.setSelectOptions(140, 59);
		heightWeightPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int options2, int options3) {
				// Labels are parsed back by dropping the two-letter unit, so "170cm" gives 170 and
				// "60kg" gives 60.
				String heightStr = heightList.get(options1);
				String weightStr = weightList.get(options2);
				heightWeightTxt.setText(heightStr + "&" + weightStr);
				heightCm = Integer.valueOf(heightStr.substring(0, heightStr.length() - 2));
				weightKg = Integer.valueOf(weightStr.substring(0, weightStr.length() - 2));
				// With 170 and 60 the area is 1.6521, shown as "1.6521m²".
				bodySurfaceArea = calculateBodySurfaceArea(heightCm, weightKg);
				bodySurfaceAreaTxt.setText(bodySurfaceArea + "m\u00b2");
			}
		});

	}

	private double calculateBodySurfaceArea(double height, double weight) {
		// Tracing 170 cm and 60 kg: 1.037 + 0.768 − 0.1529 = 1.6521.
		double result = 0.0061 * height + 0.0128 * weight - 0.1529;
		//调用java中的BigDecimal方法进行精确计算。
		BigDecimal b = new BigDecimal(result);
		double result1 = b.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
		return result1;
	}

	void updateStageHint() {
		// Must be called after sickKindTxt changes. It only sets the hint, so stage text already
		// shown hides it.
		if (StringUtil.isEmpty(sickKindTxt.getText().toString())) {
			stageTxt.setHint("请先选择病种");
		} else {
			stageTxt.setHint("未填写");
		}
	}

	private void showSexPicker() {
		// A fresh picker is built on each click, preselecting the first option; submit later maps
		// the chosen label to 1 or 2.
		OptionsPickerView<String> sexPicker = new OptionsPickerView<String>(this);
		final ArrayList<String> sexList = new ArrayList<>();
		sexList.add("男");
		sexList.add("女");
		sexPicker.setPicker(sexList);
		sexPicker.setTitle("请选择性别");
		sexPicker.setCyclic(false);
		sexPicker.setCancelable(true);
		sexPicker.setSelectOptions(0);
		sexPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				sex = sexList.get(options1);
				dataChanged = true;
				sexTxt.setText(sex);
				// Sex is one of the three save requirements, so saving is rechecked at once.
				checkSaveEnabled();
			}
		});

		sexPicker.show();
	}

	boolean checkSaveEnabled() {
		// Saving needs patient name, sick kind and sex to be non-empty; phone, stage, dates and
		// measurements are optional. The button stays clickable in both states: the colour shows
		// the state and onClick checks canSave.
		if (TextUtils.isEmpty(userNameTxt.getText()) || TextUtils.isEmpty(sickKindTxt.getText())
				|| TextUtils.isEmpty(sexTxt.getText())) {
                /* 病历保存按钮置灰 */
			canSave = false;
			saveBtn.setTextColor(getResources().getColor(R.color.color_ccd1d9));
		} else {
                /* 病历保存按钮置蓝 */
			canSave = true;
			saveBtn.setTextColor(getResources().getColor(R.color.blue));
		}

		return canSave;
	}

	private void showPersonHistory(List<CourseProfileDataBean> courseProfileDatas) {
		// Clearing first means repeated calls don't duplicate boxes.
		personHistoryFlowLayout.removeAllViews();
		if (null == courseProfileDatas || courseProfileDatas.size() < 1) {
			return;
		}
		LayoutInflater inflater = getLayoutInflater();
		for (CourseProfileDataBean data : courseProfileDatas) {
			// Inflated with a null parent and attached by addView; each box shows a profile's
			// personal history and carries its patient cid as the tag submit reads.
			CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.widget_checkbox_check_item, null);
			checkBox.setText(data.getPersonalHistorys());
			checkBox.setTag(data.getPatientCid());
			personHistoryFlowLayout.addView(checkBox);
		}
	}

	/**
	 * Routes the add reply by return type. 1 reports success and sends a broadcast, 3 offers a
	 * merge, and 2 and 4 show the duplicate-phone dialog; other values only dismiss the loading
	 * dialog.
	 */
	class AddCaseResultCallback extends AddMedicalCaseCallBack {

		@Override
		public void onMedicalCaseAdded(AddMedicalCaseRespBean.ResultJson.Data data) {
			dismissAlertDialog();
			// Stored before the switch because the dialog callbacks and mergeCase read this field
			// later, not the data object.
			returnType = data.getReturnType();
			switch (data.getReturnType()) {
				case 1:
					Alert.getInstance(AddNewMedicalCasesActivity.this.context).showSuccess(
							getResources().getString(R.string.tianjiachenggong_string), true);
					// Receivers of the PatientInfo_amend action get amend_content set to 0x100;
					// this path does not close the screen.
					Intent intent = new Intent();
					intent.setAction("PatientInfo_amend");
					intent.putExtra("amend_content", 0x100);
					sendBroadcast(intent);
					break;
				case 3:
					showSamePatientDialog(data.getPatientName());
					break;
				case 2:
				case 4:
					showDuplicatePhoneDialog(data.getPatientName());
					break;
				default:
					break;
			}

		}

		private void showDuplicatePhoneDialog(final String patientName) {
			// Title, confirm text and confirm action all depend on needShowDoctorView and the
			// stored returnType; without the doctor view, types 2 and 4 are handled alike.
			DialogUtils.showTwoButtonTitleDialog(activityContext, new DialogTip(activityContext) {
				@Override
				public String getTitle() {
					String string = "";
					if (needShowDoctorView) {
						// Any other return type leaves the title empty, but this dialog is opened
						// only for 2 and 4.
						switch (returnType) {
							case 2:
								string = "您已用此手机号创建了" + patientName + "患者的病例，可以在患者列表中找到他";
								break;
							case 4:
								string = "此手机号已被" + patientName + "患者使用\n" + "您可以直接在" + doctor.getUserName() + "医生的患者中找到他";
								break;
						}
					} else {
						string = "此号码被" + patientName + "患者使用\n" + "您可以直接在该医生的患者中找到他";
					}

					return string;
				}

				@Override
				public void onClick() {
					// Confirm always closes the related screens. For type 4, or without the doctor
					// view, it then opens PatientManagerActivity unless this flow came from doctor
					// management.
					if (needShowDoctorView) {
						switch (returnType) {
							case 2:
								finishRelatedActivities();
								break;
							case 4:
								finishRelatedActivities();
								if (!isFromDoctorManager) {
									// Reuses the launch intent, so PatientManagerActivity also
									// gets its extras, with the doctor's name and cid written over
									// the INTENT_DOCTOR_* values.
									Intent intent = getIntent();
									intent.putExtra("INTENT_DOCTOR_NAME", doctor.getUserName());
									intent.putExtra("INTENT_DOCTOR_CID", doctor.getCid());
									intent.putExtra("fromCaseAddPhone", true);
									intent.setClass(activityContext, PatientManagerActivity.class);
									startActivity(intent);
								}
								break;
						}
					} else {
						finishRelatedActivities();
						if (!isFromDoctorManager) {
							Intent intent = getIntent();
							intent.putExtra("fromCaseAddPhone", true);
							intent.setClass(activityContext, PatientManagerActivity.class);
							startActivity(intent);
						}
					}
				}

				@Override
				public String getHint() {
					return "此手机号已被使用";
				}

				@Override
				public String getCancelText() {
					return "我知道了";
				}

				@Override
				public String getConfirmText() {
					String string = "";
					if (needShowDoctorView) {
						switch (returnType) {
							case 2:
								string = "患者列表";
								break;
							case 4:
								string = "他的患者";
								break;
							default:
								string = super.getConfirmText();
						}
					} else {
						string = "他的患者";
					}
					return string;
				}
			});
		}

		private void showSamePatientDialog(final String patientName) {
			// Confirming starts mergeCase, which reuses the stored returnType and the phone text
			// from this screen.
			DialogUtils.showTwoButtonTitleDialog(activityContext, new DialogTip(activityContext) {

				@Override
				public void onClick() {
					mergeCase();
				}

				@Override
				public String getTitle() {
					return "该手机号与" + patientName + "患者相同，添加后将\n" + "建立他与该医生的报到关系";
				}

				@Override
				public String getHint() {
					return "确定要添加吗?";
				}
			});
		}

		@Override
		public void onFail(String str) {
			// The fields are left as they were, so the user can press save again.
			dismissAlertDialog();
			Alert.getInstance(activityContext).showWarning(
					getString(R.string.network_error_operate_later), false);
		}

		@Override
		public void onSysFail(int errorCode, String str) {
			dismissAlertDialog();
			Alert.getInstance(activityContext).showFailure(
					getString(R.string.operate_failed_operate_later), false);
		}
	}

	/**
	 * Success closes this and the related screens, and without the doctor view it then opens
	 * PatientManagerActivity unless this flow came from doctor management. Any other msg code
	 * shows a failure alert and keeps the screen open.
	 */
	public class MergeCaseResultCallback extends CaseCallBack {

		@Override
		public void onMergeCase(MergeCaseResBean bean) {
			dismissAlertDialog();
			if (successMsgCode.equals(bean.getResultJson().getMsgCode())) {
				if (needShowDoctorView) {
					finishRelatedActivities();
				} else {
					finishRelatedActivities();
					if (!isFromDoctorManager) {
						Intent intent = getIntent();
						intent.putExtra("fromCaseAddPhone", true);
						intent.setClass(activityContext, PatientManagerActivity.class);
						startActivity(intent);
					}
				}
			} else {
				Alert.getInstance(activityContext).showFailure("" +
						"操作失败");
			}

		}

		@Override
		public void onFail(String str) {
			dismissAlertDialog();
			Alert.getInstance(activityContext).showWarning(
					getString(R.string.network_error_operate_later), false);
		}

		@Override
		public void onSysFail(int errorCode, String str) {
			dismissAlertDialog();
			Alert.getInstance(activityContext).showFailure(
					getString(R.string.operate_failed_operate_later), false);
		}
	}

	private void mergeCase() {
		// A new presenter with its own callback is built on each call; the request carries the
		// phone text, the stored returnType as a string and the doctor cid.
		showAlertDialog();
		CaseRequestPresenter presenter =
				new CaseRequestPresenter(activityContext,
						new MergeCaseResultCallback());
		MergeCaseReqBean bean = new MergeCaseReqBean();
		MergeCaseReqBean.JsonDataBean jsonData = new MergeCaseReqBean.JsonDataBean();
		jsonData.setCellPhone(phoneNumTxt.getText().toString());
		// Only the same-patient dialog leads here, so this is the type-3 value from the add reply.
		jsonData.setReturnType(returnType + "");
		jsonData.setDoctorCid(doctor.getCid());
		bean.setJsonData(jsonData);
		presenter.mergeCase(className, bean);
	}

	/**
	 * 完成相关页面关闭
	 */
	private void finishRelatedActivities() {
		/** 获取应用Activity堆栈 */
		Stack<BaseActivity> activitys = AcaApplication.getInstance().getActivityStack();
		// Matches by full class name: this screen's own name plus the TAG constants of two other
		// screens, so those constants must hold full class names to match. Each match is finished.
		for (int i = 0; i < activitys.size(); i++) {
			if (className.equals(activitys.get(i).getClass().getName())
					|| BasicDiseaseConditionActivity.TAG.equals(activitys.get(i).getClass().getName())
					|| PatientCourseOfDiseaseActivity.TAG.equals(activitys.get(i).getClass().getName())) {
				activitys.get(i).finish();
			}
		}
		// Finishes this instance as well, even if it was not found in the stack.
		finish();
	}


}
