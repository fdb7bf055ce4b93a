/*
 * Shows and edits one patient's disease profile: phone, name, sex, height and weight with a
 * derived body surface area, disease kind, stage, histories, age, diagnosis date and affiliated
 * doctor. onCreate reads the patient and doctor from the intent and asks CourseProfilePresenter
 * for the profile. Rows stay read-only until onProfileLoaded fills them and, if the server allows
 * editing, turns on edit mode. Edits come back through pickers and onActivityResult, and each
 * result reruns updateSaveState. submitProfile saves. onProfileModified reports success to the
 * caller and by broadcast, or asks the user when the phone is taken and merges cases before
 * closing the case screens.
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
import android.widget.ImageView;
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
import com.melnovik.dh.ui.accountmanage.beans.CourseProfileDataBean;
import com.melnovik.dh.ui.doctor.activitys.PatientManagerActivity;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.CaseRequestPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.CourseProfilePresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CaseCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CourseProfileCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.CourseProfileModifyReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.CourseProfileReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.MergeCaseReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseProfileModifyRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseProfileRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MergeCaseResBean;
import com.melnovik.dh.ui.patientcourse.dao.CourseProfileDao;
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
 * Implements CourseProfileCallBack so the presenter created in onCreate can deliver load and save
 * results to onProfileLoaded, onProfileFail, onProfileModified and onProfileModifyFail. The class
 * annotation and the NBSEventTraceEngine calls in onClick belong to the tracing library, not to
 * the profile logic.
 */
@NBSInstrumented
public class BasicDiseaseConditionActivity extends BaseActivity implements CourseProfileCallBack {

    /**
     * 手机相关的requestCode
     */
    public static int PHONE_REQUEST_CODE = 512;

    /**
     * Set to this activity in onCreate, before the presenter, pickers and dialogs that take it are
     * created.
     */
    private Context activityContext;

    /**
     * 合并病例成功的返回码
     */
    private static String SUCCESS_CODE = "BS376";
    /**
     * 返回键UI
     */
    @Bind(R.id.back)
    LinearLayout back;
    /**
     * saveBtn保存病情资料
     */
    @Bind(R.id.saveBtn)
    TextView saveBtn;

    /**
     * Shown when the phone row is not editable; a tap on it acts only when both the masked number
     * and the full cellPhone are non-empty.
     */
    @Bind(R.id.phoneNumBtn)
    ImageView phoneNumBtn;
    @Bind(R.id.phoneNumLayout)
    LinearLayout phoneNumLayout;
    @Bind(R.id.phoneNumTxt)
    TextView phoneNumTxt;
    @Bind(R.id.userNameLayout)
    LinearLayout userNameLayout;
    @Bind(R.id.userNameTxt)
    TextView userNameTxt;
    @Bind(R.id.sexLayout)
    LinearLayout sexLayout;
    @Bind(R.id.sexTxt)
    TextView sexTxt;
    @Bind(R.id.heightWeightLayout)
    LinearLayout heightWeightLayout;
    @Bind(R.id.heightWeightTxt)
    TextView heightWeightTxt;
    @Bind(R.id.bodySurfaceAreaLayout)
    LinearLayout bodySurfaceAreaLayout;
    @Bind(R.id.bodySurfaceAreaTxt)
    TextView bodySurfaceAreaTxt;
    @Bind(R.id.doctorNameTv)
    TextView doctorNameTv;
    @Bind(R.id.sickKindLayout)
    LinearLayout sickKindLayout;
    @Bind(R.id.sickKindTxt)
    TextView sickKindTxt;
    /**
     * 治疗阶段
     */
    @Bind(R.id.stageLayout)
    LinearLayout stageLayout;
    @Bind(R.id.stageTxt)
    TextView stageTxt;
    @Bind(R.id.familyHistoryTxt)
    EditText familyHistoryTxt;
    /**
     * Holds one CheckBox per personal-history option. submitProfile casts every child to CheckBox,
     * so nothing else may be added to this layout.
     */
    @Bind(R.id.personHistoryFlowLayout)
    FlowLayout personHistoryFlowLayout;
    @Bind(R.id.jianyou)
    ImageView jianyou;
    /**
     * Read-only summary of the checked personal-history names, or 无 when none match; setEditMode
     * swaps it with the flow layout.
     */
    @Bind(R.id.personHistoryTxt)
    TextView personHistoryTxt;
    @Bind(R.id.jianyou1)
    ImageView jiantou1;
    @Bind(R.id.jianyou2)
    ImageView jiantou2;
    @Bind(R.id.jianyou3)
    ImageView jiantou3;
    @Bind(R.id.jianyou4)
    ImageView jiantou4;
    @Bind(R.id.jianyou5)
    ImageView jiantou5;
    @Bind(R.id.jiantou6)
    ImageView jiantou6;
    @Bind(R.id.jiantou7)
    ImageView jiantou7;
    @Bind(R.id.diagnosisDateTxt)
    TextView diagnosisDateTxt;
    @Bind(R.id.ageLayout)
    LinearLayout ageLayout;
    @Bind(R.id.ageTxt)
    TextView ageTxt;
    @Bind(R.id.jianyouBtn)
    ImageView jianyouBtn;
    @Bind(R.id.diagnosisDateLayout)
    LinearLayout diagnosisDateLayout;
    /**
     * 归属出资变更主布局
     */
    @Bind(R.id.patientAffiliationLayout)
    LinearLayout patientAffiliationLayout;
    /**
     * Divider shown or hidden together with patientAffiliationLayout according to the owner type.
     */
    @Bind(R.id.patientAffiliationLine)
    View patientAffiliationLine;
    /**
     * Built once in onCreate and reused on every tap of the height/weight row; the sex and date
     * pickers are created anew on each tap instead.
     */
    private OptionsPickerView<String> heightWeightPicker;
    /**
     * Epoch milliseconds; -1 until a birthday is picked or loaded, and sent as-is by
     * submitProfile.
     */
    long birthday = -1;

    /**
     * Epoch milliseconds, with the same -1 default; set by the diagnosis picker or fillProfile and
     * sent as-is.
     */
    long diagnoseDate = -1;

    /*
     * 病情资料ui展示类
     */
    private CourseProfilePresenter presenter;
    /**
     * 保存的diseaseProfile
     */
    private CourseProfileRespBean courseProfile;

    /**
     * 属性
     */
    private String sex;
    /**
     * Set by the height/weight picker, and by fillProfile from the loaded profile.
     */
    private double height;
    private double weight;

    /**
     * Set by the picker, through calculateBodySurfaceArea, and by fillProfile.
     */
    private double bodySurfaceArea; // 体表面积

    /**
     * Current disease-kind cid, from the loaded profile or the kind screen. onActivityResult
     * compares the new cid with it before overwriting, to decide whether the stage must be
     * cleared.
     */
    private String sickKindCid;
    private String sickKindName;

    /**
     * Cleared to "" on a disease-kind result with a different kind, so a new stage has to be
     * picked for the new kind.
     */
    private String stageCid;
    private String stageName;

    public static String TAG = BasicDiseaseConditionActivity.class.getName();
    /**
     * Full phone number used in the save and merge requests. phoneNumTxt shows the masked number
     * from the profile, or the number returned by the phone screen.
     */
    String cellPhone;

    /**
     * 保存时返回的标志
     */
    int returnType;

    /**
     * Set only from a result with request code 3 and sent as-is; it stays null unless such a
     * result arrives.
     */
    private String period;
    /**
     * Chooses the merge-dialog wording and, after a successful merge, whether
     * PatientManagerActivity is opened.
     */
    boolean needShowDoctorView = false;

    // 查询个人史
    private CourseProfileDao personalHistoryHelper;
    /**
     * 个人病情资料的患者信息
     */
    PatientInfo patientInfo;
    /**
     * Set by the sex picker and by name or disease-kind results; when true, back asks for
     * confirmation before leaving.
     */
    boolean modified = false;

    // 保存按钮变变色
    boolean canSave = false;
    // 归属医生信息
    DoctorList doctor = new DoctorList();

    /**
     * When true, a successful merge only closes the case screens and does not open
     * PatientManagerActivity.
     */
    boolean fromDoctorManager = false;//从医生管理，添加病情资料跳过来

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_basicdiseasecondition;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        // Must run before setEditMode. Setting a click listener makes a view clickable, so the
        // setClickable(false) calls in setEditMode are what actually switch the bound taps off.
        ButterKnife.bind(this);
        // The patient extra is required: loadCourseProfile, submitProfile and mergeCase all
        // dereference patientInfo.
        patientInfo = (PatientInfo) getIntent().getSerializableExtra("INTENT_PATIENT_USER_INFO");
        // Used until onProfileLoaded replaces it with the profile's doctor cid.
        doctor.setCid(getIntent().getStringExtra("INTENT_DOCTOR_CID"));
        initHeightWeightPicker();
        // The presenter has to exist before loadCourseProfile, which sends its request through it.
        presenter = new CourseProfilePresenter(activityContext, this);
        personalHistoryHelper = new CourseProfileDao(BasicDiseaseConditionActivity.this);
        loadCourseProfile();
        // Start read-only; onProfileLoaded switches to edit mode only if the server reports the
        // profile as editable.
        setEditMode(false, false);

        // Undoes the VISIBLE that setEditMode(false, false) just set, so no call button shows
        // before the profile arrives.
        phoneNumBtn.setVisibility(View.GONE);

        // This flag is read only later, by the phone screen intent, the merge dialog and the merge
        // callback.
        if (getIntent().getBooleanExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", false)) {
            needShowDoctorView = true;
        } else {
            needShowDoctorView = false;
        }
        fromDoctorManager = getIntent().getBooleanExtra("IS_FROM_DOCTOR_MANAGER", false);
    }

    /**
     * Switches every editable row between tappable and inert, and swaps the personal-history
     * checkboxes with their text summary. phoneMode matters only in edit mode. When true, the
     * phone row is tappable with its arrow jianyouBtn; when false, the row stays inert and
     * phoneNumBtn is shown. Rows made unclickable ignore taps even though their listeners stay
     * attached.
     */
    void setEditMode(boolean isEditMode, boolean phoneMode) {
        if (isEditMode) {
            saveBtn.setVisibility(View.VISIBLE);
            userNameLayout.setClickable(true);
            sexLayout.setClickable(true);
            heightWeightLayout.setClickable(true);
            sickKindLayout.setClickable(true);
            stageLayout.setClickable(true);
            diagnosisDateLayout.setClickable(true);
            patientAffiliationLayout.setClickable(true);
            ageLayout.setClickable(true);
            familyHistoryTxt.setEnabled(true);
            familyHistoryTxt.setFocusable(true);
            familyHistoryTxt.setFocusableInTouchMode(true);
            // In edit mode the checkbox list replaces the summary text, and the arrows mark rows
            // that open a picker or screen.
            personHistoryFlowLayout.setVisibility(View.VISIBLE);
            personHistoryTxt.setVisibility(View.GONE);
            jianyou.setVisibility(View.VISIBLE);
            jiantou1.setVisibility(View.VISIBLE);
            jiantou2.setVisibility(View.VISIBLE);
            jiantou3.setVisibility(View.VISIBLE);
            jiantou4.setVisibility(View.VISIBLE);
            jiantou5.setVisibility(View.VISIBLE);
            jiantou6.setVisibility(View.VISIBLE);
            jiantou7.setVisibility(View.VISIBLE);

            if (phoneMode) {
                phoneNumLayout.setClickable(true);
                phoneNumBtn.setVisibility(View.GONE);
                jianyouBtn.setVisibility(View.VISIBLE);
            } else {
                phoneNumLayout.setClickable(false);
                phoneNumBtn.setVisibility(View.VISIBLE);
                jianyouBtn.setVisibility(View.GONE);
            }


        } else {
            // Read-only mode hides save, leaving back and phoneNumBtn as the only views that react
            // to taps.
            saveBtn.setVisibility(View.GONE);
            phoneNumLayout.setClickable(false);
            userNameLayout.setClickable(false);
            sexLayout.setClickable(false);
            heightWeightLayout.setClickable(false);
            sickKindLayout.setClickable(false);
            stageLayout.setClickable(false);
            diagnosisDateLayout.setClickable(false);
            familyHistoryTxt.setEnabled(false);
            familyHistoryTxt.setFocusable(false);

            patientAffiliationLayout.setClickable(false);
            ageLayout.setClickable(false);

            personHistoryFlowLayout.setVisibility(View.GONE);
            personHistoryTxt.setVisibility(View.VISIBLE);
            jianyou.setVisibility(View.GONE);
            jiantou1.setVisibility(View.GONE);
            jiantou2.setVisibility(View.GONE);
            jiantou3.setVisibility(View.GONE);
            jiantou4.setVisibility(View.GONE);
            jiantou5.setVisibility(View.GONE);
            jiantou6.setVisibility(View.GONE);
            jiantou7.setVisibility(View.GONE);

            phoneNumBtn.setVisibility(View.VISIBLE);
            jianyouBtn.setVisibility(View.GONE);
        }
    }


    /**
     * 根据ui空间的相关内容封装请求参数,操作请求
     */
    private void submitProfile() {
        // Shows the progress dialog that onProfileModified and onProfileModifyFail dismiss.
        showAlertDialog();
        CourseProfileModifyReqBean courseProfileModifyReqBean = new CourseProfileModifyReqBean();
        CourseProfileModifyReqBean.JsonDataBean jsonDataBean = new CourseProfileModifyReqBean.JsonDataBean();
        jsonDataBean.setAccountType(AppConstants.ACCOUNT_TYPE);
        jsonDataBean.setAccountCid(new UserPreferences(activityContext).getCid());
        if (doctor != null) {
            jsonDataBean.setDoctorCid(doctor.getCid());
        }
        jsonDataBean.setCellPhone(cellPhone);
        jsonDataBean.setPatientCid(patientInfo.getPatientCid());
        jsonDataBean.setCaseCid(patientInfo.getCaseCid());
        jsonDataBean.setPatientName(userNameTxt.getText().toString());
        // Sex is sent as 1 for 男 and 2 for any other text; a save only happens with a non-empty
        // sex text, because canSave requires one.
        int sexType = sexTxt.getText().toString().equals("男") ? 1 : 2;
        jsonDataBean.setSex(sexType);
        // Picker values are whole numbers; the int cast truncates any fraction a loaded value may
        // have.
        jsonDataBean.setStature((int) height);
        jsonDataBean.setWeight((int) weight);
        jsonDataBean.setBodyArea(bodySurfaceArea);
        jsonDataBean.setSicknessKindCid(sickKindCid);
        jsonDataBean.setSicknessKindName(sickKindName);
        jsonDataBean.setPeriod(period);
        jsonDataBean.setStageCid(stageCid);
        jsonDataBean.setStageName(stageName);
        // The text is sent exactly as shown, so an empty loaded history that fillProfile displayed
        // as 无 is sent back as 无.
        jsonDataBean.setFamilyMedicalHistory(familyHistoryTxt.getText().toString());

        jsonDataBean.setBirthday(birthday);
        jsonDataBean.setDiagnoseDate(diagnoseDate);

        // Joins the tags of checked boxes with commas and drops the trailing comma: with tags a
        // and c checked, a,c, becomes a,c. With none checked, the field is left unset rather than
        // sent empty.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < personHistoryFlowLayout.getChildCount(); i++) {
            CheckBox cb = (CheckBox) personHistoryFlowLayout.getChildAt(i);
            if (cb.isChecked()) {
                sb.append((String) cb.getTag());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            jsonDataBean.setPersonalHistoryCids(sb.toString().substring(0, sb.length() - 1));
        }

        // patientInfo is updated in place so the success branch of onProfileModified can return it
        // to the caller.
        patientInfo.setPatientName(userNameTxt.getText().toString());
        patientInfo.setSex(sexType);
        patientInfo.setSicknessName(sickKindName);
        patientInfo.setSicknessCid(sickKindCid);
        patientInfo.setPeriod(period);
        patientInfo.setStageCid(stageCid);
        patientInfo.setStage(stageName);
        // Age is copied only when shown; ageTxt holds digits from getAge or from the profile,
        // which is what parseInt expects.
        if (!StringUtil.isEmpty(ageTxt.getText().toString())) {
            patientInfo.setAge(Integer.parseInt(ageTxt.getText().toString()));
        }
        courseProfileModifyReqBean.setJsonData(jsonDataBean);
        presenter.modifyCourseProfile(BasicDiseaseConditionActivity.this, this.getClass().getSimpleName(), courseProfileModifyReqBean);
    }

    /**
     * Height options run from 30 to 300 cm (271 entries) and weight from 1 to 300 kg. The second
     * wheel is not linked to the first, so one weight list serves every height.
     */
    private void initHeightWeightPicker() {
        heightWeightPicker = new OptionsPickerView<String>(activityContext);
        final ArrayList<String> heightList = new ArrayList<String>();
        final ArrayList<String> weightList = new ArrayList<String>();
        final ArrayList<ArrayList<String>> weightLists = new ArrayList<ArrayList<String>>();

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
        // Selection is by index: 140 gives 30+140 = 170cm, and 59 gives 1+59 = 60kg.
        heightWeightPicker.setSelectOptions(140, 59);
        heightWeightPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                String heightStr = heightList.get(option1);
                String weightStr = weightList.get(option2);
                heightWeightTxt.setText(heightStr + "&" + weightStr);
                // Strips the two-letter unit suffix: 170cm becomes 170 and 60kg becomes 60. The
                // row text uses the same cm&kg format that fillProfile writes.
                height = Integer.valueOf(heightStr.substring(0, heightStr.length() - 2));
                weight = Integer.valueOf(weightStr.substring(0, weightStr.length() - 2));
                // 体表面积=0.0061×身高（cm）+ 0.0128 ×　体重（kg）- 0.1529
                bodySurfaceArea = calculateBodySurfaceArea(height, weight);
                // For 170 cm and 60 kg: 1.037 + 0.768 − 0.1529 = 1.6521, shown as 1.6521m². Unlike
                // the sex picker, this listener does not set modified or rerun updateSaveState.
                bodySurfaceAreaTxt.setText(bodySurfaceArea + "m²");

            }
        });
    }

    /**
     * <p>Description:求得体表面积 </p><br>
     */
    private double calculateBodySurfaceArea(double height, double weight) {
        // 体表面积=0.0061×身高（cm）+ 0.0128 ×　体重（kg）- 0.1529
        BigDecimal bd = new BigDecimal(0.0061 * height + 0.0128 * weight - 0.1529);
        // new BigDecimal(double) takes the double's exact binary value, which is then rounded to
        // four places HALF_UP. At the picker minimum of 30 cm and 1 kg: 0.183 + 0.0128 − 0.1529 =
        // 0.0429.
        bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * The hint follows the disease kind because onClick will not open the stage screen while the
     * kind text is empty.
     */
    void updateStageHint() {
        if (StringUtil.isEmpty(sickKindTxt.getText().toString())) {
            stageTxt.setHint("请先填写病种");
        } else {
            stageTxt.setHint("未填写");
        }
    }


    /**
     * 展示个人史
     */
    private void showPersonalHistory(List<CourseProfileDataBean> personalHistorys, List<String> personalHistoryCids) {
        // Clears old checkboxes first so a second load does not duplicate them. A null or empty
        // option list returns before personHistoryTxt is touched, leaving its previous text.
        personHistoryFlowLayout.removeAllViews();

        if (personalHistorys == null || personalHistorys.size() < 1) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        StringBuffer historyBuffer = new StringBuffer("");
        for (CourseProfileDataBean courseProfileDataBean : personalHistorys) {
            // One CheckBox per option, inflated without a parent. Its tag is the bean's
            // getPatientCid value, which is matched against personalHistoryCids here and joined
            // into the saved cid list by submitProfile.
            CheckBox cb = (CheckBox) inflater.inflate(R.layout.widget_checkbox_check_item, null);
            cb.setText(courseProfileDataBean.getPersonalHistorys());
            cb.setTag(courseProfileDataBean.getPatientCid());

            // 设置个人史
            if (personalHistoryCids != null && personalHistoryCids.size() > 0) {
                // Each matching cid checks the box and appends the option's name; names are
                // appended with no separator, so two matches appear run together.
                for (String personalCid : personalHistoryCids) {
                    if (personalCid.equals(courseProfileDataBean.getPatientCid())) {
                        cb.setChecked(true);
                        historyBuffer.append(courseProfileDataBean.getPersonalHistorys());
                    }
                }
            }
            personHistoryFlowLayout.addView(cb);
        }

        // When no option matched, the summary reads 无.
        if (historyBuffer != null && !StringUtil.isEmpty(historyBuffer.toString())) {
            personHistoryTxt.setText(historyBuffer.toString());
        } else {
            personHistoryTxt.setText("无");
        }
    }


    /**
     * Requests the profile by patient cid, case cid and the intent's doctor cid; the answer
     * arrives in onProfileLoaded or onProfileFail.
     */
    private void loadCourseProfile() {
        CourseProfileReqBean profileReqBean = new CourseProfileReqBean();
        CourseProfileReqBean.JsonData jsonData = new CourseProfileReqBean.JsonData();
        jsonData.setPatientCid(patientInfo.getPatientCid());
        jsonData.setCaseCid(patientInfo.getCaseCid());
        jsonData.setDocCid(getIntent().getStringExtra("INTENT_DOCTOR_CID"));
        profileReqBean.setJsonData(jsonData);
        presenter.loadCourseProfile(BasicDiseaseConditionActivity.this, this.getClass()
                .getSimpleName(), profileReqBean);
    }


    /**
     * Built on each tap with two fixed options, and the first one (男) is preselected whatever the
     * current sex text is.
     */
    private void showSexPicker() {
        final OptionsPickerView sexPicker = new OptionsPickerView<String>(this);
        final ArrayList<String> sexList = new ArrayList<String>();
        sexList.add("男");
        sexList.add("女");
        sexPicker.setPicker(sexList);
        sexPicker.setTitle("请选择性别");
        sexPicker.setCyclic(false);
        sexPicker.setCancelable(true);
        sexPicker.setSelectOptions(0);
        sexPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Marks the form modified and rechecks whether saving is possible; the sex field
                // itself is not sent, because submitProfile reads sexTxt.
                sex = sexList.get(option1);
                modified = true;
                if ("男".equals(sex)) {

                } else {

                }
                sexTxt.setText(sex);
                updateSaveState();
            }
        });
        sexPicker.show();
    }

    /**
     * Saving is allowed only when name, disease kind and sex all have text. The button colour
     * mirrors canSave, and the return value equals the new canSave.
     */
    boolean updateSaveState() {
        boolean flag = true;
        if (!TextUtils.isEmpty(userNameTxt.getText()) && !TextUtils.isEmpty(sickKindTxt.getText()) && !TextUtils.isEmpty(sexTxt.getText())) {
            canSave = true;
            saveBtn.setTextColor(getResources().getColor(R.color.blue));
        } else {
            saveBtn.setTextColor(getResources().getColor(R.color.color_ccd1d9));
            canSave = false;
            flag = false;
        }


        return flag;

    }

    @Override
    @OnClick({R.id.back, R.id.saveBtn, R.id.sexLayout, R.id.patientAffiliationLayout,
            R.id.userNameLayout, R.id.ageLayout, R.id.heightWeightLayout, R.id.sickKindLayout, R.id.stageLayout,
            R.id.diagnosisDateLayout, R.id.phoneNumBtn, R.id.phoneNumLayout})
    public void onClick(View view) {
        // Every path must reach onClickEventExit; the stage branch returns early, so it calls exit
        // itself first.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.phoneNumLayout:// 更新手机号码
                // The phone screen's result comes back under PHONE_REQUEST_CODE and either
                // supplies a new number or asks this screen to finish.
                Intent addPhoneIntent = new Intent(this, CaseAddPhoneActivity.class);
                addPhoneIntent.putExtra("from", "modify");
                addPhoneIntent.putExtra("caseCid", patientInfo.getCaseCid());
                addPhoneIntent.putExtra("doctorCid", doctor.getCid());
                if (getIntent().getBooleanExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", false)) {
                    addPhoneIntent.putExtra("isFromMyPatient", true);
                    addPhoneIntent.putExtra("doctorCid", doctor.getCid());
                    addPhoneIntent.putExtra("doctorName", doctor.getUserName());
                }
                startActivityForResult(addPhoneIntent, PHONE_REQUEST_CODE);
                break;
            case R.id.back:
                // Only sex, name and disease-kind changes set modified, so leaving after other
                // edits skips the confirmation.
                if (modified) {
                    DialogUtils.showTwoButtonDialog(activityContext, new DialogTip(activityContext) {
                        @Override
                        public String getTitle() {
                            return "返回后当前内容将不保存\n确定要返回吗？";
                        }

                        @Override
                        public void onClick() {
                            StringUtil.hideSoftInput(activityContext);
                            finish();
                        }
                    });
                } else {
                    StringUtil.hideSoftInput(activityContext);
                    finish();
                }
                break;
            case R.id.saveBtn://保存 canSave
                // Taps are ignored without any message until updateSaveState has set canSave.
                if (canSave) {
                    submitProfile();
                }
                break;
            case R.id.sexLayout://性别
                StringUtil.hideSoftInput(activityContext);
                showSexPicker();
                break;
            case R.id.patientAffiliationLayout://归属出资
                // Request code 40 returns the chosen doctor, which replaces doctor in
                // onActivityResult.
                Intent intent = new Intent(context, PatientAffiliationActivity.class);
                intent.putExtra("doctorCid", doctor.getCid());
                startActivityForResult(intent, 40);
                break;
            case R.id.userNameLayout://更改姓名
                // Name edits return under request code 22; the current name is passed in so the
                // screen can start from it.
                Intent updatePatientNameIntent = new Intent(context, UpdatePatientNameActivity.class);
                updatePatientNameIntent.putExtra("userPatientName", userNameTxt.getText().toString());
                startActivityForResult(updatePatientNameIntent, 22);
                break;
            case R.id.ageLayout:// 出生日期
                showBirthdayPicker();
                break;
            case R.id.heightWeightLayout:// 填写身高和体重
                StringUtil.hideSoftInput(activityContext);
                if (heightWeightPicker != null) {
                    heightWeightPicker.show();
                }
                break;
            case R.id.sickKindLayout://疾病种类
                // Disease-kind results return under request code 2. The current cid is passed so
                // onActivityResult can tell whether the kind changed.
                Intent sickKindIntent = new Intent(context, SickKindActivity.class);
                sickKindIntent.putExtra("sickKindCid", sickKindCid);
                sickKindIntent.putExtra("action", 1);
                startActivityForResult(sickKindIntent, 2);
                break;
            case R.id.stageLayout://治疗阶段
                // No stage can be picked before a kind is known, since the stage screen receives
                // sickKindCid; its result returns under request code 4.
                if (StringUtil.isEmpty(sickKindTxt.getText().toString())) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent cureStageActivity = new Intent(context, CureStageActivity.class);
                cureStageActivity.putExtra("stageCid", stageCid);
                cureStageActivity.putExtra("sickKindCid", sickKindCid);
                cureStageActivity.putExtra("action", 1);
                startActivityForResult(cureStageActivity, 4);
                break;
            case R.id.diagnosisDateLayout://确诊日期
                showDiagnosisDatePicker();
                break;
            case R.id.phoneNumBtn:
                // Both the masked number shown and the full cellPhone must be present before
                // showPhoneConnectDialog receives the patient.
                if (!StringUtil.isEmpty(phoneNumTxt.getText().toString()) && !StringUtil.isEmpty(cellPhone)) {
                    showPhoneConnectDialog(patientInfo);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showDiagnosisDatePicker() {
        TimePickerView dPicker = new TimePickerView(this, Type.YEAR_MONTH_DAY);
        // The wheel covers a fixed year range and starts at today. The chosen day is kept as epoch
        // milliseconds for the save and shown as yyyy-MM-dd.
        dPicker.setRange(1940, 2030);
        dPicker.setTime(new Date(System.currentTimeMillis()));
        dPicker.setCyclic(false);
        dPicker.setCancelable(true);
        dPicker.setTitle("请选择确诊日期");
        dPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                diagnoseDate = date.getTime();
                diagnosisDateTxt.setText(DateFormatUtils.dateToString(date, "yyyy-MM-dd"));
            }
        });
        dPicker.show();
    }

    private void showBirthdayPicker() {
        TimePickerView bPicker = new TimePickerView(activityContext, Type.YEAR_MONTH_DAY);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        int endYear = calendar.get(Calendar.YEAR);
        // The birthday wheel covers the 200 years up to the current year. A selection sets both
        // the age text, computed by DateFormatUtils.getAge, and birthday.
        int startYear = endYear - 200;

        bPicker.setRange(startYear, endYear);
        bPicker.setTime(new Date(System.currentTimeMillis()));
        bPicker.setCyclic(false);
        bPicker.setCancelable(true);
        bPicker.setTitle("请选择出生日期");
        bPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                ageTxt.setText(DateFormatUtils.getAge(date) + "");
                birthday = date.getTime();
            }
        });
        bPicker.show();
    }


    /**
     * 展示选中的courseProfile
     */
    private void fillProfile(CourseProfileRespBean profile) {
        // Each level of the response is null-checked, and a missing level leaves all views
        // untouched.
        if (profile != null) {
            CourseProfileRespBean.ResultJsonBean resultJsonBean = profile.getResultJson();
            if (resultJsonBean != null) {
                CourseProfileRespBean.ResultJsonBean.DataBean resultData = resultJsonBean.getData();
                if (resultData != null) {
                    phoneNumTxt.setText(resultData.getHidePhone());
                    cellPhone = resultData.getCellPhone();
                    userNameTxt.setText(resultData.getName());
                    // Sex 1 is shown as 男; any other value is shown as 女.
                    String sex = (Integer.valueOf(resultData.getSex()) == 1 ? "男" : "女");
                    sexTxt.setText(sex);
                    //身高、体重
                    heightWeightTxt.setText(resultData.getStature() + "cm&" + resultData.getWeight() + "kg");
                    //体表面积
                    bodySurfaceAreaTxt.setText(resultData.getBodyArea() + "m²");
                    // Copying the loaded height, weight and area into the fields means a save
                    // without reopening the picker sends the loaded values again.
                    height = resultData.getStature();
                    weight = resultData.getWeight();
                    bodySurfaceArea = resultData.getBodyArea();
                    //疾病种类
                    String sickName = resultData.getSicknessKindName();

                    sickKindTxt.setText(sickName);
                    //治疗阶段
                    stageTxt.setText(resultData.getStageName());

                    //家族病史
                    if (!StringUtil.isEmpty(resultData.getFamilyMedicalHistory())) {
                        familyHistoryTxt.setText(resultData.getFamilyMedicalHistory());
                    } else {
                        familyHistoryTxt.setText("无");
                    }
                    //第一次存储病种的信息
                    sickKindName = resultData.getSicknessKindName();
                    // These cached cids and names are what submitProfile sends and what
                    // onActivityResult compares a new disease kind against.
                    sickKindCid = resultData.getSicknessKindCid();
                    stageName = resultData.getStageName();
                    stageCid = resultData.getStageCid();
                    //归属医生
                    if (!StringUtil.isEmpty(resultData.getDocName())) {
                        // An empty doctor name leaves whatever the layout already showed.
                        doctorNameTv.setText(resultData.getDocName());
                    }
                    //年龄
                    if (resultData.getAge() >= 0) {
                        // A negative age is treated as none, so ageTxt stays empty and
                        // submitProfile then skips the age.
                        ageTxt.setText(resultData.getAge() + "");
                    }
                    //确诊时间
                    if (resultData.getDiagnoseDate() > 0) {
                        // A diagnosis date of zero or less is not displayed.
                        diagnosisDateTxt.setText(DateFormatUtils.dateToString(resultData.getDiagnoseDate(), "yyyy-MM-dd"));
                    }

                    // Copied even when not displayed, replacing the -1 defaults with whatever the
                    // server sent.
                    birthday = (resultData.getBirthday());
                    diagnoseDate = (resultData.getDiagnoseDate());
                }
            }
        }
    }


    /**
     * Every branch needs non-null data. A cancelled result with no data only reruns
     * updateSaveState.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 22 name, 2 disease kind, 3 period, 4 stage, 40 affiliated doctor,
        // PHONE_REQUEST_CODE phone.
        if (requestCode == 22 && data != null) {
            String userName = data.getStringExtra("userName");
            userNameTxt.setText(userName);
            modified = true;
        } else if (requestCode == 2 && data != null) {
            sickKindName = data.getStringExtra("sickKind");
            // The old cid is compared before it is overwritten. Switching from kind A to kind B
            // clears the stage text, cid and name; picking A again keeps the stage.
            if (!StringUtil.isEquals(sickKindCid, (data.getStringExtra("sickKindCid")))) {
                stageTxt.setText("");
                stageCid = "";
                stageName = "";
            }
            sickKindCid = data.getStringExtra("sickKindCid");
            sickKindTxt.setText(sickKindName);
            // The cid is also kept as the view's tag, alongside the field.
            sickKindTxt.setTag(sickKindCid);
            updateStageHint();

            // The cached stage is cleared together with the stage text above.
            modified = true;
        } else if (requestCode == 3 && data != null) {
            period = data.getStringExtra("period");
        } else if (requestCode == 4 && data != null) {
            // A stage result updates the cached cid and name and the text, but does not set
            // modified.
            stageName = data.getStringExtra("treatmentStage");
            stageCid = data.getStringExtra("treatmentStageCid");
            stageTxt.setText(stageName);
            stageTxt.setTag(stageCid);
        } else if (requestCode == 40 && data != null) {
            // The returned DoctorList replaces the whole object, so its cid, hospital and name are
            // what later saves, merges and the success result use.
            doctor = (DoctorList) data.getSerializableExtra("doctorListBean");
            if (!StringUtil.isEmpty(doctor.getUserName())) {
                doctorNameTv.setText(doctor.getUserName());
            }
        } else if (requestCode == PHONE_REQUEST_CODE && data != null) {

            // The phone screen can ask this activity to finish instead of returning a number.
            if (data.getBooleanExtra("isFinish", false)) {
                finish();
            } else {
                String phone = data.getStringExtra("phone");
                phoneNumTxt.setText(phone);
                cellPhone = phone;
            }
        }
        // Runs for every result, including cancelled ones, so the save button colour follows the
        // current texts.
        updateSaveState();
    }


    @Override
    public void onProfileLoaded(CourseProfileRespBean profile) {
        // Requires a response that carries result data: unlike fillProfile,
        // getResultJson().getData() is read below without null checks.
        courseProfile = profile;
        this.fillProfile(courseProfile);
        CourseProfileRespBean.ResultJsonBean.DataBean dataBean = courseProfile.getResultJson().getData();
        // The profile's doctor cid replaces the one taken from the intent in onCreate.
        doctor.setCid(dataBean.getDocCid());
        // The list of personal-history options comes from the local CourseProfileDao; which of
        // them are checked comes from the profile.
        List<CourseProfileDataBean> personalHistorys = personalHistoryHelper.queryAllProfiles();
        showPersonalHistory(personalHistorys, dataBean.getPersonalHistorys());

        // Owner type 3 is the only one that shows the affiliation row; type 2 is the only one that
        // keeps the phone row inert in edit mode.
        if (dataBean.getOwnerType() == 3) {
            patientAffiliationLayout.setVisibility(View.VISIBLE);
            patientAffiliationLine.setVisibility(View.VISIBLE);
        } else {
            patientAffiliationLayout.setVisibility(View.GONE);
            patientAffiliationLine.setVisibility(View.GONE);
        }
        // isEdit 1 turns on edit mode; any other value reapplies read-only mode, which also brings
        // back the phoneNumBtn hidden in onCreate.
        if (dataBean.getIsEdit() == 1) {
            setEditMode(true, dataBean.getOwnerType() != 2);
            updateSaveState();//处理保存状态
        } else {
            setEditMode(false, false);
        }
    }

    @Override
    public void onProfileFail(int code, String message) {
        // Only dismisses the progress dialog; the views keep their empty, read-only state.
        dismissAlertDialog();
    }

    @Override
    public void onProfileModified(CourseProfileModifyRespBean bean) {
        dismissAlertDialog();
        // Kept in a field because the dialogs below read it later from their callbacks, and
        // mergeCase sends it to the server.
        returnType = bean.getResultJson().getData().getReturnType();
        switch (bean.getResultJson().getData().getReturnType()) {
            case 1:// 保存成功
                // On success, returns result code 101 with the updated patientInfo and the
                // doctor's hospital and name. It then broadcasts PatientInfo_amend with
                // amend_content 0x300 and the response data as rewritten by fillModifyResult.
                Intent intent = new Intent();
                intent.putExtra("INTENT_PATIENT_USER_INFO", patientInfo);
                intent.putExtra("INTENT_UNIQUE_HOSPITAL_NAME", doctor.getHospital());
                intent.putExtra("INTENT_UNIQUE_HOSPITAL_CID", doctor.getHospitalCid());
                intent.putExtra("INTENT_UNIQUE_DOCTOR_NAME", doctor.getUserName());

                BasicDiseaseConditionActivity.this.setResult(101, intent);

                Alert.getInstance(this.context).showSuccess("保存成功", true);
                Intent modifyIntent = new Intent();
                modifyIntent.setAction("PatientInfo_amend");
                modifyIntent.putExtra("amend_content", 0x300);
                modifyIntent.putExtra("amend_add", fillModifyResult(bean));
                sendBroadcast(modifyIntent);
                break;
            // Codes 2 and 4 share showMergeDialog, which picks its wording by returnType; code 3
            // has its own confirm dialog. Any other code only closes the progress dialog.
            case 2:
                showMergeDialog(bean.getResultJson().getData().getPatientName());
                break;
            case 3:
                showSameMobileDialog(bean.getResultJson().getData().getPatientName());
                break;
            case 4:
                showMergeDialog(bean.getResultJson().getData().getPatientName());
                break;
            default:
                break;
        }
    }

    private void showMergeDialog(final String patientName) {
        DialogUtils.showTwoButtonTitleDialog(activityContext, new DialogTip(activityContext) {
            @Override
            public String getTitle() {
                String res;

                // With needShowDoctorView the title depends on returnType; otherwise one fixed
                // text is used for every code.
                if (needShowDoctorView) {
                    switch (returnType) {
                        case 2:
                            res = "您已用此手机号创建了" + patientName + "患者的\n病例，可以在患者列表中找到他";
                            break;
                        case 3:
                            res = "该手机号与" + patientName + "患者相同，修改后将建立与该医生的报到关系，并将所有信息合并到他的病程中";
                            break;
                        case 4:
                            res = "此手机号被该医生的" + patientName + "患者使用，修改后所有信息将合并到他的病程中";
                            break;
                        default:
                            res = "您已用此手机号创建了" + patientName + "患者的\n病例，可以在患者列表中找到他";
                            break;
                    }
                } else {
                    res = "此手机号被该医生的" + patientName + "患者使" + "\n用，修改后所有信息将合并到他的病程中";
                }

                return res;
            }

            @Override
            public void onClick() {
                // For code 2, the confirm button, labelled 患者列表, only closes the case screens; any
                // other code starts mergeCase.
                switch (returnType) {
                    case 2:
                        finishCaseActivities();
                        break;
                    default:
                        mergeCase();
                        break;
                }
            }

            @Override
            public String getHint() {
                String hint;
                switch (returnType) {
                    case 2:
                        hint = "此手机号已被使用";
                        break;
                    default:
                        hint = "确定要修改吗?";
                        break;
                }
                return hint;
            }

            @Override
            public String getConfirmText() {
                String res;
                switch (returnType) {
                    case 2:
                        res = "患者列表";
                        break;
                    default:
                        res = super.getConfirmText();
                        break;
                }
                return res;
            }

            @Override
            public String getCancelText() {
                String res;
                switch (returnType) {
                    case 2:
                        res = "我知道了";
                        break;
                    default:
                        res = super.getCancelText();
                        break;
                }
                return res;
            }
        });
    }

    private void showSameMobileDialog(final String patientName) {
        DialogUtils.showTwoButtonTitleDialog(activityContext, new DialogTip(activityContext) {
            @Override
            public String getTitle() {
                // Confirming this dialog always starts mergeCase, with returnType still set to 3.
                String res = "该手机号与" + patientName + "患者相同，修改后将\n建立他与该医生的报到关系，并将所有\n信息合并到他的病程中";
                return res;
            }

            @Override
            public void onClick() {
                mergeCase();
            }

            @Override
            public String getHint() {
                return "确定要修改吗?";
            }
        });
    }


    /**
     * Shows the progress dialog, which every MergeCaseCallback method dismisses. It sends
     * cellPhone, returnType as a string, the case cid and the doctor cid through a presenter
     * created for this one call.
     */
    private void mergeCase() {

        showAlertDialog();

        CaseRequestPresenter presenter = new CaseRequestPresenter(BasicDiseaseConditionActivity.this,
                new MergeCaseCallback());
        MergeCaseReqBean mergeCaseReqBean = new MergeCaseReqBean();
        MergeCaseReqBean.JsonDataBean jsonData = new MergeCaseReqBean.JsonDataBean();
        jsonData.setCellPhone(cellPhone);
        jsonData.setReturnType(returnType + "");
        jsonData.setCaseCid(patientInfo.getCaseCid());
        jsonData.setDoctorCid(doctor.getCid());
        mergeCaseReqBean.setJsonData(jsonData);
        presenter.mergeCase(TAG, mergeCaseReqBean);
    }

    public class MergeCaseCallback extends CaseCallBack {
        @Override
        public void onMergeCase(MergeCaseResBean mergeCaseResBean) {
            dismissAlertDialog();
            // Success is recognised only by a message code equal to SUCCESS_CODE; any other code
            // shows a failure alert.
            if (SUCCESS_CODE.equals(mergeCaseResBean.getResultJson().getMsgCode())) {
                if (needShowDoctorView) {//进入医生界面，进入我的患者
                    //需要关闭
                    finishCaseActivities();
                } else {
                    // Outside the doctor view, and unless opened from doctor management, this
                    // activity's own intent, with all its extras, is redirected to
                    // PatientManagerActivity and flagged fromCaseAddPhone.
                    finishCaseActivities();
                    if (!fromDoctorManager) {
                        Intent intent = getIntent();
                        intent.putExtra("fromCaseAddPhone", true);
                        intent.setClass(activityContext, PatientManagerActivity.class);
                        startActivity(intent);
                    }
                }
            } else {
                Alert.getInstance(activityContext).showFailure("操作失败");
            }
        }

        /**
         * Both failure paths only dismiss the progress dialog and show no message.
         */
        @Override
        public void onFail(String msg) {
            dismissAlertDialog();
        }

        @Override
        public void onSysFail(int errorCode, String msg) {
            dismissAlertDialog();
        }
    }


    /**
     * <p>Description: 结束病种病程相关的Activity </p><br>
     */
    private void finishCaseActivities() {
        // Finishes every activity on the application's stack whose class name matches the add-case
        // screen, this screen or the course-of-disease screen, then finishes this one. Names are
        // compared with the constants those classes hold; this class's TAG is its full class name.
        Stack<BaseActivity> stacks = AcaApplication.getInstance().getActivityStack();
        for (int i = 0; i < stacks.size(); i++) {
            if (AddNewMedicalCasesActivity.className.equals(stacks.get(i).getClass().getName())
                    || TAG.equals(stacks.get(i).getClass().getName())
                    || PatientCourseOfDiseaseActivity.TAG.equals(stacks.get(i).getClass()
                    .getName())) {
                stacks.get(i).finish();
            }
        }
        finish();
    }

    @Override
    public void onProfileModifyFail(int code, String message) {
        dismissAlertDialog();
        // Save failures close the progress dialog and show a failure alert; the form keeps its
        // edits, so the user can tap save again.
        Alert.getInstance(context).showFailure("保存失败");
    }

    @Override
    protected void onResume() {
        // The soft keyboard is hidden on every resume, before the base class runs.
        StringUtil.hideSoftInput(activityContext);
        super.onResume();
    }


    /**
     * Overwrites fields of the server's response data with what the screen now shows, for the
     * success broadcast; the bean that was passed in is the one returned.
     */
    private CourseProfileModifyRespBean fillModifyResult(CourseProfileModifyRespBean bean) {
        CourseProfileModifyRespBean.ResultJsonBean.DataBean data = bean.getResultJson().getData();
        // 修改病种性别
        data.setSex(sexTxt.getText().toString().equals("男") ? 1 : 2);
        // 修改病种名称
        data.setSicknessName(sickKindTxt.getText().toString());
        // 修改病种阶段
        if (!stageTxt.getText().toString().equals("未填写")) {
            data.setStage(stageTxt.getText().toString());
        }
        // 修改归属出资
        if (patientAffiliationLayout.getVisibility() == View.VISIBLE) {
            // 是否归属出资
            if (!doctorNameTv.getText().toString().equals("")) {
                // isCommission is 1 when the affiliation row is visible and a doctor name is
                // shown, and 2 when the row is visible but the name is empty. It is -1 when the
                // row is hidden, that is, when the owner type is not 3.
                data.setIsCommission(1);
                data.setDoctorName(doctorNameTv.getText().toString());
            } else {
                data.setIsCommission(2);
                data.setDoctorName("");
            }
        } else {
            data.setIsCommission(-1);
        }
        if (ageTxt.getText().toString().equals("")) {
            // An empty age is reported as -1, matching fillProfile's rule that negative ages are
            // not shown.
            data.setAge(-1);
        } else {
            data.setAge(Integer.valueOf(ageTxt.getText().toString()));
        }
        return bean;
    }
}
