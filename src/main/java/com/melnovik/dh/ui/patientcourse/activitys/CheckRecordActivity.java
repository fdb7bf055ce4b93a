/*
 * Edits or creates one check record: diagnosis fields, a note, up to nine images and a grouped
 * list of check indicators. The "isAddComming" extra selects add mode, which seeds fields from a
 * patient bean and a case-page bean, while edit mode reads a course bean from the intent. onCreate
 * binds views, then initViews loads data, matches the check options for the current sick kind and
 * builds selectedIndicatorList, merging in any existing values. Pickers, child screens, the image
 * grid's handler and the text watcher all end in updateSaveState, which recomputes canSave. The
 * save button validates, calls submitRecord, and SaveCallback returns the updated course bean as
 * the result.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.customxunfeivoicelibrary.dialog.VoiceRecognizeDialog;
import com.example.customxunfeivoicelibrary.utils.CustomEditText;
import com.example.customxunfeivoicelibrary.utils.VoiceHelper;
import com.melnovik.common.photo.adapter.ReviewImageFiveAdapter;
import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.ImageUtil;
import com.melnovik.common.util.ShowPhotoUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.time.OptionsPickerView;
import com.melnovik.common.util.view.time.TimePickerView;
import com.melnovik.common.util.view.time.utils.Type;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.TreatmentRecordPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CheckIndicatorCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.MoretendencyCallBack;
import com.melnovik.dh.ui.patientcourse.adapters.CheckIndicatorExpandAdapter;
import com.melnovik.dh.ui.patientcourse.beans.CheckIndicator;
import com.melnovik.dh.ui.patientcourse.beans.request.CheckedRecordReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CasePageCourseRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.IndicatorCheckListBean;
import com.melnovik.dh.ui.patientcourse.dao.CheckIndicatorDao;
import com.melnovik.dh.ui.personinfo.activitys.SelectHospitalActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.CustomExpandableListView;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the item-click listener for the image grid and as the CheckIndicatorCallBack passed to
 * the indicator adapter, which reports indicator taps and value edits back here.
 */
@NBSInstrumented
public class CheckRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, CheckIndicatorCallBack {

    @Bind(R.id.sickKindTxt)
    TextView sickKindTxt;

    @Bind(R.id.sickKindLayout)
    LinearLayout sickKindLayout;

    @Bind(R.id.stageTxt)
    TextView stageTxt;

    @Bind(R.id.stageLayout)
    LinearLayout stageLayout;

    @Bind(R.id.medicalTypeTxt)
    TextView medicalTypeTxt;

    @Bind(R.id.medicalTypeLayout)
    LinearLayout medicalTypeLayout;

    @Bind(R.id.diagnosisDateTxt)
    TextView diagnosisDateTxt;

    @Bind(R.id.diagnosisDateLayout)
    LinearLayout diagnosisDateLayout;

    @Bind(R.id.diagnosisHospitalTxt)
    TextView diagnosisHospitalTxt;

    @Bind(R.id.diagnosisHospitalLayout)
    LinearLayout diagnosisHospitalLayout;

    @Bind(R.id.diagnosisDoctorTxt)
    TextView diagnosisDoctorTxt;

    @Bind(R.id.diagnosisDoctorLayout)
    LinearLayout diagnosisDoctorLayout;

    @Bind(R.id.treatmentDetailsTxt)
    CustomEditText treatmentDetailsTxt;

    @Bind(R.id.voiceBtn)
    TextView voiceBtn;

    @Bind(R.id.diagnosisGridView)
    MyGridView diagnosisGridView;

    @Bind(R.id.currentPharmacyPhasesET)
    EditText currentPharmacyPhasesET;

    //首次用药日期
    @Bind(R.id.fistPharmacyDateLayout)
    LinearLayout fistPharmacyDateLayout;

    @Bind(R.id.fistPharmacyDateTxt)
    TextView fistPharmacyDateTxt;

    @Bind(R.id.expandablelistview_indicator)
    CustomExpandableListView expandablelistview_indicator;

    @Bind(R.id.saveBtn)
    TextView saveBtn;

    /**
     * Holds the activity itself, set in onCreate before initViews, which already uses it for the
     * DAO and for pixel conversion.
     */
    Context mContext;
    /**
     * The simple class name, used as the request tag for the presenter and as the log tag.
     */
    private String tag;
    private VoiceHelper voiceHelper;//科大讯飞语音封装类
    private VoiceRecognizeDialog voiceRecognizer; //科大讯飞对话框


    //当前选中的图片名称
    String currentPhotoName = "";
    /**
     * Formatted with the current time in milliseconds to name each new photo file in the temp
     * folder; for example 1234 gives "1234.png".
     */
    private String photoNameFormat = "%d.png";
    /**
     * imageList holds the grid entries in display order. A trailing entry tagged "btn" opens the
     * photo dialog and is present only while there is room. State 2 marks an image as ready;
     * states 0 and 1 block both saving and preview.
     */
    ReviewImageFiveAdapter imageAdapter = null;
    List<ImageSelectBean> imageList = null;

    private String stageName = "";
    private String stageCid = "";
    private String sickKindName = "";
    private String sickKindCid = "";
    private String hospitalName = "";
    private String hospitalCid = "";
    private String doctorName = "";
    private String medicalTypeName = "", medicalTypeCode = "";
    /**
     * Diagnosis date in milliseconds. It is always set in loadCourseData, falling back to the
     * current time.
     */
    private long dataDate;
    /**
     * First medication date in milliseconds. -1 means not set and shows as empty text.
     */
    private long firstMediDate = -1;
    /**
     * The position passed in by the caller. It is sent back unchanged in the result when an
     * existing record is saved.
     */
    private int editPosition;

    /**
     * True only when updateSaveState last found the form complete with no image pending. It is
     * cleared while a submit is in flight and set again by the failure callbacks.
     */
    boolean canSave = false;
    /**
     * Set by any change in a watched text field. handleBack uses it to decide whether to ask
     * before leaving.
     */
    boolean contentChanged = false;

    boolean isAddMode = false;

    /**
     * checkIndicators is the full check configuration loaded from the DAO. checkOptionList is the
     * part for the current sick kind, or null if there is none. indicatorCheckList holds values
     * saved earlier. selectedIndicatorList is the editable model that the adapter, validation and
     * submission all read.
     */
    CheckIndicatorDao courseManager;
    List<CheckIndicator> checkIndicators;
    List<CheckIndicator.CheckOptionListBean> checkOptionList;
    List<IndicatorCheckListBean> indicatorCheckList = new ArrayList<>();
    List<IndicatorCheckListBean> selectedIndicatorList = new ArrayList<>();
    CheckIndicatorExpandAdapter indicatorAdapter;

    /**
     * Read from the intent in both modes but filled in only in edit mode. SaveCallback treats null
     * as a newly created record.
     */
    CourseListRespBean.ResultJsonBean.DataBean courseData;

    /**
     * Used only in add mode. It seeds the medicine fields and is updated in place on a successful
     * save.
     */
    CasePageCourseRespBean.ResultJsonBean.DataBean casePageCourseData;

    PatientInfo patientInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews, because loading writes straight into them.
        ButterKnife.bind(this);
        mContext = CheckRecordActivity.this;
        tag = CheckRecordActivity.class.getSimpleName();
        // The add-mode flag must be read before initViews, because loadCourseData branches on it.
        isAddMode = getIntent().getBooleanExtra("isAddComming", false);
        editPosition = getIntent().getIntExtra("INTENT_EDIT_POSITION", -1);
        initViews();
        // The voice helper is created after the views are set up. It is used only later, when the
        // voice dialog reports keyboard results.
        voiceHelper = new VoiceHelper(this);
    }

    /**
     * Receives messages from the image adapter. what 20 removes the image at index arg1 and
     * refreshes the grid; what 1 only rechecks whether saving is allowed.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    imageList.remove(msg.arg1);
                    // Restores the add tile after a delete from a full grid. With nine images and
                    // no tile, deleting one leaves 8 entries whose last is an image, so a tile is
                    // appended and the grid shows nine entries again.
                    if (imageList.size() == 8 && !StringUtil.isEquals(imageList.get(imageList.size() - 1).getTag(), "btn")) {
                        ImageSelectBean bean = new ImageSelectBean();
                        bean.setTag("btn");
                        bean.setPercent(100);
                        bean.setState('2');
                        bean.setUrl("");
                        imageList.add(bean);
                    }
                    imageAdapter.notifyDataSetChanged();
                    ReviewImageFiveAdapter.isDelete = true;
                    updateSaveState();
                    break;
                case 1:
                    updateSaveState();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Loads the record, then builds the image grid and hooks up the watchers. The order matters
     * because loadCourseData creates imageList.
     */
    private void initViews() {
        loadCourseData();
        // The tile is added only while there are fewer than 9 entries. For example, three saved
        // images give four entries, but nine saved images leave no tile, so no more images can be
        // added.
        if (imageList.size() < 9) {
            ImageSelectBean bean = new ImageSelectBean();
            bean.setTag("btn");
            bean.setPercent(100);
            bean.setState('2');
            bean.setUrl("");
            imageList.add(bean);
        }
        // Each cell is a quarter of the screen width less 60dp. For example, on a 1080px screen at
        // density 3, 60dp is 180px, so each cell is (1080 - 180) / 4 = 225px.
        imageAdapter = new ReviewImageFiveAdapter(this, imageList, messageHandler, (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 60)) / 4);
        diagnosisGridView.setAdapter(imageAdapter);
        diagnosisGridView.setOnItemClickListener(this);
        // Watchers are attached only after loadCourseData has filled the fields, so the initial
        // values do not set contentChanged.
        sickKindTxt.addTextChangedListener(textWatcher);
        stageTxt.addTextChangedListener(textWatcher);
        medicalTypeTxt.addTextChangedListener(textWatcher);
        diagnosisDateTxt.addTextChangedListener(textWatcher);
        diagnosisHospitalTxt.addTextChangedListener(textWatcher);
        diagnosisDoctorTxt.addTextChangedListener(textWatcher);
        treatmentDetailsTxt.addTextChangedListener(textWatcher);
        currentPharmacyPhasesET.addTextChangedListener(textWatcher);
        // Must follow loadCourseData, since the hint depends on whether the sick-kind text is
        // already set.
        updateStageHint();
        updateSaveState();
    }

    /**
     * Fills the form fields for the current mode, then builds the indicator model. Edit mode needs
     * the course bean extra. Add mode needs the patient, case-page and indicator extras.
     */
    private void loadCourseData() {
        courseManager = new CheckIndicatorDao(mContext);
        checkIndicators = courseManager.loadIndicators().getCheckIndicator();
        courseData = (CourseListRespBean.ResultJsonBean.DataBean) getIntent().getSerializableExtra("INTENT_COURSE_DATA_BEAN");
        imageList = new ArrayList<ImageSelectBean>();
        if (!isAddMode) {
            sickKindCid = courseData.getSicknessKindCid();
            sickKindName = courseData.getSicknessKindName();
            stageCid = courseData.getStageCid();
            stageName = courseData.getStageName();
            // Only kinds 5 and 6 are kept as they are. Any other value falls back to code "5" with
            // the 门诊 label, so a stored kind of 0 is shown and later saved as "5".
            if (courseData.getCasehisKind() == 5) {
                medicalTypeCode = "" + courseData.getCasehisKind();
                medicalTypeName = "门诊";
            } else if (courseData.getCasehisKind() == 6) {
                medicalTypeCode = "" + courseData.getCasehisKind();
                medicalTypeName = "住院";
            } else {
                medicalTypeCode = "5";
                medicalTypeName = "门诊";
            }
            hospitalName = courseData.getHospitalName();
            hospitalCid = courseData.getHospitalCid();
            // A non-positive stored date is replaced with the current time, so the date field
            // always shows a value.
            if (courseData.getDataDate() > 0) {
                dataDate = courseData.getDataDate();
            } else {
                dataDate = new Date(System.currentTimeMillis()).getTime();
            }
            diagnosisDoctorTxt.setText(courseData.getDoctorName());
            treatmentDetailsTxt.setText(courseData.getNote());
            // Places the cursor after the loaded note. This assumes the course bean's note is not
            // null.
            treatmentDetailsTxt.setSelection(courseData.getNote().length());
            // Saved images are added with state '2' and tag "serverurl". State 2 is what
            // updateSaveState and submitRecord count as a finished image.
            for (int i = 0; i < courseData.getImgs().size(); i++) {
                ImageSelectBean bean = new ImageSelectBean();
                bean.setImg(null);
                bean.setPercent(0);
                bean.setState('2');
                bean.setTag("serverurl");
                bean.setServerUrl(courseData.getImgs().get(i));
                imageList.add(bean);
            }
            // The saved values replace the field here and are merged into the fresh indicator list
            // later, in buildIndicatorList.
            indicatorCheckList = courseData.getIndicatorCheckList();
            firstMediDate = courseData.getFirstMediDate();
            if (firstMediDate == -1) {
                fistPharmacyDateTxt.setText("");
            } else {
                fistPharmacyDateTxt.setText(DateFormatUtils.dateToString(firstMediDate, "yyyy-MM-dd"));
            }
            currentPharmacyPhasesET.setText(courseData.getMedicineName());
            currentPharmacyPhasesET.setSelection(currentPharmacyPhasesET.getText().length());
        } else {
            // In add mode the "INTENT_PATIENT_CID" extra carries a PatientInfo object. In edit
            // mode submitRecord reads the same key as a plain patient id string.
            patientInfo = (PatientInfo) getIntent().getSerializableExtra("INTENT_PATIENT_CID");
            sickKindCid = patientInfo.getSicknessCid();
            sickKindName = patientInfo.getSicknessName();
                // The patient's stage is copied only when its stage cid is not empty. Otherwise
                // the stage stays empty and must be chosen.
                if (!StringUtil.isEmpty(patientInfo.getStageCid())) {
                    stageCid = patientInfo.getStageCid();
                    stageName = patientInfo.getStage();
                }
            sickKindTxt.setText(sickKindName);
            stageTxt.setText(stageName);
            medicalTypeCode = "5";
            medicalTypeName = "门诊";
            dataDate = new Date(System.currentTimeMillis()).getTime();
            hospitalName = getIntent().getStringExtra("INTENT_UNIQUE_HOSPITAL_NAME");
            hospitalCid = getIntent().getStringExtra("INTENT_UNIQUE_HOSPITAL_CID");
            diagnosisDoctorTxt.setText(getIntent().getStringExtra("INTENT_UNIQUE_DOCTOR_NAME"));
            indicatorCheckList = (List<IndicatorCheckListBean>) getIntent().getSerializableExtra("indicatorCheckList");
            indicatorCheckList = (List<IndicatorCheckListBean>) getIntent().getSerializableExtra("indicatorCheckList");
            // In add mode the case-page bean must be present. Its first medication date and
            // medicine name seed the fields below.
            casePageCourseData = (CasePageCourseRespBean.ResultJsonBean.DataBean) getIntent().getSerializableExtra("courseBean");

            firstMediDate = casePageCourseData.getFirstMediDate();
            if (firstMediDate == -1) {
                fistPharmacyDateTxt.setText("");
            } else {
                fistPharmacyDateTxt.setText(DateFormatUtils.dateToString(firstMediDate, "yyyy-MM-dd"));
            }
            currentPharmacyPhasesET.setText(casePageCourseData.getMedicineName());
            currentPharmacyPhasesET.setSelection(currentPharmacyPhasesET.getText().length());
        }
        // checkOptionList must be chosen for the current sick kind before buildIndicatorList reads
        // it.
        matchCheckOptions();

        buildIndicatorList();
        // These texts are set after the branches so both modes show the same fields the same way.
        // The add-mode kind and stage texts are simply set again.
        sickKindTxt.setText(sickKindName);
        diagnosisHospitalTxt.setText(hospitalName);
        stageTxt.setText(stageName);
        medicalTypeTxt.setText(medicalTypeName);
        diagnosisDateTxt.setText(DateFormatUtils.dateToString(dataDate, "yyyy-MM-dd"));
    }


    /**
     * Picks the configured check options for sickKindCid. The last matching entry wins. With no
     * match the field is null.
     */
    private void matchCheckOptions() {
        // Resetting first means that a sick kind with no configuration clears the options left
        // from a previous kind when this is called again after a kind change.
        checkOptionList = null;
        for (int i = 0; i < checkIndicators.size(); i++) {
            if (StringUtil.isEquals(checkIndicators.get(i).getSicknessKindCid(), sickKindCid)) {
                checkOptionList = checkIndicators.get(i).getCheckOptionList();
            }
        }

    }

    /**
     * Appends one bean per configured check option to selectedIndicatorList, each with fresh
     * indicator beans holding cid, name, value type and unit. Callers must clear the list before
     * calling again. The method then rebuilds the adapter and expands every group.
     */
    private void buildIndicatorList() {
        if (checkOptionList != null) {
            for (int j = 0; j < checkOptionList.size(); j++) {
                IndicatorCheckListBean bean = new IndicatorCheckListBean();
                bean.setCheckOptionCid(checkOptionList.get(j).getCheckOptionCid());
                bean.setCheckOptionName(checkOptionList.get(j).getCheckOptionName());
                List<IndicatorCheckListBean.IndicatorListBean> list = new ArrayList<>();
                for (int k = 0; k < checkOptionList.get(j).getIndicatorCheckList().size(); k++) {
                    IndicatorCheckListBean.IndicatorListBean listBean = new IndicatorCheckListBean.IndicatorListBean();
                    listBean.setIndicatorCid(checkOptionList.get(j).getIndicatorCheckList().get(k).getIndicatorCid());
                    listBean.setIndicatorName(checkOptionList.get(j).getIndicatorCheckList().get(k).getIndicatorName());
                    listBean.setValueType(checkOptionList.get(j).getIndicatorCheckList().get(k).getValueType());
                    listBean.setUnit(checkOptionList.get(j).getIndicatorCheckList().get(k).getUnit());
                    list.add(listBean);
                }
                bean.setIndicatorList(list);
                selectedIndicatorList.add(bean);
            }

            // Copies key, cid, value type, value and warn from each saved indicator into the fresh
            // indicator whose option cid and indicator cid both match. Saved indicators with no
            // match are dropped. For example, saved option A with x and z against configured A
            // with x and y gives x its value, leaves y empty, and loses z.
            if (indicatorCheckList != null) {
                // 将已有的指标值填入对应的检查项
                for (int i = 0; i < indicatorCheckList.size(); i++) {
                    String checkOptionCid = indicatorCheckList.get(i).getCheckOptionCid();
                    for (int j = 0; j < indicatorCheckList.get(i).getIndicatorList().size(); j++) {
                        String indicatorCid = indicatorCheckList.get(i).getIndicatorList().get(j).getIndicatorCid();
                        for (int k = 0; k < selectedIndicatorList.size(); k++) {
                            if (StringUtil.isEquals(checkOptionCid, selectedIndicatorList.get(k).getCheckOptionCid())) {
                                for (int l = 0; l < selectedIndicatorList.get(k).getIndicatorList().size(); l++) {
                                    if (StringUtil.isEquals(indicatorCid, selectedIndicatorList.get(k).getIndicatorList().get(l).getIndicatorCid())) {
                                        selectedIndicatorList.get(k).getIndicatorList().get(l).setKey(indicatorCheckList.get(i).getIndicatorList().get(j).getKey());
                                        selectedIndicatorList.get(k).getIndicatorList().get(l).setCid(indicatorCheckList.get(i).getIndicatorList().get(j).getCid());
                                        selectedIndicatorList.get(k).getIndicatorList().get(l).setValueType(indicatorCheckList.get(i).getIndicatorList().get(j).getValueType());
                                        selectedIndicatorList.get(k).getIndicatorList().get(l).setValue(indicatorCheckList.get(i).getIndicatorList().get(j).getValue());
                                        selectedIndicatorList.get(k).getIndicatorList().get(l).setWarn(indicatorCheckList.get(i).getIndicatorList().get(j).getWarn());
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // A new adapter is built on every call, even when checkOptionList is null, so a change of
        // sick kind replaces the whole indicator list view.
        indicatorAdapter = new CheckIndicatorExpandAdapter(context, checkOptionList, selectedIndicatorList, this);
        expandablelistview_indicator.setGroupIndicator(null);
        expandablelistview_indicator.setAdapter(indicatorAdapter);
        //第一个参数是int类型，代表是哪个group
        for (int i = 0; i < indicatorAdapter.getGroupCount(); i++) {
            expandablelistview_indicator.expandGroup(i);
        }
    }

    /**
     * One watcher is shared by all eight text fields. Any edit, including text set by a picker or
     * a child screen, rechecks saving and marks the form as changed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveState();
            contentChanged = true;

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    /**
     * Builds the update request from the current fields and sends it through the presenter. The
     * result arrives in SaveCallback. Every configured indicator is sent, including those with
     * empty values.
     */
    void submitRecord() {
        TreatmentRecordPresenter presenter = new TreatmentRecordPresenter(mContext, new SaveCallback());
        CheckedRecordReqBean bean = new CheckedRecordReqBean();
        CheckedRecordReqBean.JsonData jsonData = new CheckedRecordReqBean.JsonData();
        // Only an edit carries the existing record id; without it the request describes a new
        // record.
        if (!isAddMode) {
            jsonData.setCasehisCid(courseData.getCasehisCid());
        }
        // Code "5" is sent as practice key "1", and any other code, such as "6", is sent as "2".
        if (StringUtil.isEquals("5", medicalTypeCode)) {
            jsonData.setPracticeKey("1");
        } else {
            jsonData.setPracticeKey("2");
        }
        jsonData.setPracticeName(medicalTypeName);
        // The patient id comes from the patient bean in add mode and from the string extra in edit
        // mode.
        if(isAddMode){
            jsonData.setPatientCid(patientInfo.getPatientCid());
        }else{
            jsonData.setPatientCid(getIntent().getStringExtra("INTENT_PATIENT_CID"));
        }
        jsonData.setAccountType(AppConstants.ACCOUNT_TYPE);
        jsonData.setAccountCid(new UserPreferences(mContext).getCid());
        jsonData.setSicknessKindCid(sickKindCid);
        jsonData.setSicknessKindName(sickKindName);
        jsonData.setStageCid(stageCid);
        jsonData.setStageName(stageName);
        jsonData.setDataDate(dataDate);
        jsonData.setHospitalCid(hospitalCid);
        jsonData.setHospitalName(hospitalName);
        jsonData.setDoctorName(diagnosisDoctorTxt.getText().toString());
        jsonData.setDoctorCid(getIntent().getStringExtra("INTENT_DOCTOR_CID"));
        jsonData.setNote(treatmentDetailsTxt.getText().toString());
        jsonData.setMedicineName(currentPharmacyPhasesET.getText().toString());
        jsonData.setFirstMediDate(firstMediDate);

        List<String> imgs = new ArrayList<String>();
        // Sends the server URLs of all non-tile images in state 2. The state char is concatenated
        // into a string and parsed, so '2' reads as 2. Images still in state 0 or 1 are left out,
        // but canSave already blocks saving while any exist.
        for (int i = 0; i < imageList.size(); i++) {
            if (!TextUtils.equals(imageList.get(i).getTag(), "btn") && Integer.parseInt("" + imageList.get(i).getState()) == 2) {
                imgs.add(imageList.get(i).getServerUrl());
            }
        }
        List<CheckedRecordReqBean.JsonData.IndicatorCheckListBean> indicatorCheckList = new ArrayList<CheckedRecordReqBean.JsonData.IndicatorCheckListBean>();
        for (int i = 0; i < selectedIndicatorList.size(); i++) {
            CheckedRecordReqBean.JsonData.IndicatorCheckListBean checkListBean = new CheckedRecordReqBean.JsonData.IndicatorCheckListBean();
            checkListBean.setCheckOptionCid(selectedIndicatorList.get(i).getCheckOptionCid());
            checkListBean.setCheckOptionName(selectedIndicatorList.get(i).getCheckOptionName());
            List<CheckedRecordReqBean.JsonData.IndicatorCheckListBean.IndicatorListBean> list = new ArrayList<CheckedRecordReqBean.JsonData.IndicatorCheckListBean.IndicatorListBean>();
            for (int j = 0; j < selectedIndicatorList.get(i).getIndicatorList().size(); j++) {
                CheckedRecordReqBean.JsonData.IndicatorCheckListBean.IndicatorListBean listBean = new CheckedRecordReqBean.JsonData.IndicatorCheckListBean.IndicatorListBean();
                listBean.setCid(selectedIndicatorList.get(i).getIndicatorList().get(j).getCid());
                listBean.setIndicatorCid(selectedIndicatorList.get(i).getIndicatorList().get(j).getIndicatorCid());
                listBean.setIndicatorName(selectedIndicatorList.get(i).getIndicatorList().get(j).getIndicatorName());
                listBean.setValueType(selectedIndicatorList.get(i).getIndicatorList().get(j).getValueType());
                listBean.setValue(selectedIndicatorList.get(i).getIndicatorList().get(j).getValue());
                listBean.setUnit(selectedIndicatorList.get(i).getIndicatorList().get(j).getUnit());
                listBean.setKey(selectedIndicatorList.get(i).getIndicatorList().get(j).getKey());
                listBean.setWarn(selectedIndicatorList.get(i).getIndicatorList().get(j).getWarn());
                list.add(listBean);
            }
            checkListBean.setIndicatorList(list);
            indicatorCheckList.add(checkListBean);

        }

        jsonData.setImgs(imgs);
        jsonData.setIndicatorCheckList(indicatorCheckList);
        bean.setJsonData(jsonData);
        presenter.updateChecked(tag, bean);
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_checkrecord;
    }

    @Override
    @OnClick({R.id.back, R.id.sickKindLayout, R.id.stageLayout, R.id.medicalTypeLayout, R.id.diagnosisDateLayout,
            R.id.diagnosisHospitalLayout, R.id.diagnosisDoctorLayout, R.id.voiceBtn, R.id.fistPharmacyDateLayout, R.id.saveBtn})
    public void onClick(View v) {
        // Every click is wrapped in a trace enter and exit pair. The early return for the stage
        // case calls exit itself to keep the pair balanced.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                handleBack();
                break;
            case R.id.saveBtn:
                // Taps are ignored while canSave is false. Clearing it before submitRecord stops
                // repeated taps from sending twice until a failure callback sets it again.
                if (canSave) {
                    hideKeyboard();
                    if (validateIndicators()) {
                        canSave = false;
                        submitRecord();
                    } else {
                        // Shown when a numeric indicator fails validation. The dialog has a single
                        // button that only closes it.
                        DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
                            @Override
                            public void onClick() {

                            }

                            @Override
                            public String getConfirmText() {
                                return "确定";
                            }

                            @Override
                            public String getTitle() {
                                return "数据格式不正确！";
                            }
                        });
                    }
                }
                break;
            // The request codes 2 (sick kind), 4 (stage), 1 (doctor) and the hospital search code
            // are matched in onActivityResult.
            case R.id.sickKindLayout:
                Intent sickKindIntent = new Intent(context, SickKindActivity.class);
                sickKindIntent.putExtra("sickKindCid", sickKindCid);
                sickKindIntent.putExtra("action", 1);
                startActivityForResult(sickKindIntent, 2);
                break;
            case R.id.stageLayout:
                // Choosing a stage is refused until a sick kind is shown. The current kind cid is
                // passed along with the current stage cid.
                if (StringUtil.isEmpty(sickKindTxt.getText().toString())) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent stageIntent = new Intent(context, CureStageActivity.class);
                stageIntent.putExtra("stageCid", stageCid);
                stageIntent.putExtra("sickKindCid", sickKindCid);
                stageIntent.putExtra("action", 1);
                startActivityForResult(stageIntent, 4);
                break;
            case R.id.diagnosisDateLayout:
                hideKeyboard();
                showDiagnosisDatePicker();
                break;
            case R.id.medicalTypeLayout:
                hideKeyboard();
                showMedicalTypePicker();
                break;
            case R.id.diagnosisHospitalLayout:
                Intent hospitalIntent = new Intent(mContext, SelectHospitalActivity.class);
                hospitalIntent.putExtra("hosCid", hospitalCid);
                startActivityForResult(hospitalIntent, SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL);
                break;
            case R.id.diagnosisDoctorLayout:
                Intent doctorIntent = new Intent(mContext, UpdateDoctorNameActivity.class);
                doctorIntent.putExtra("doctorName", diagnosisDoctorTxt.getText().toString());
                startActivityForResult(doctorIntent, 1);
                break;
            case R.id.fistPharmacyDateLayout:
                hideKeyboard();
                showFirstMediDatePicker();
                break;
            case R.id.voiceBtn:
                // The voice dialog is created once and reused. Submitted text goes to
                // voiceCallback, and keyboard results are passed to voiceHelper.
                if (voiceRecognizer == null) {
                    voiceRecognizer = new VoiceRecognizeDialog(voiceCallback, VoiceRecognizeDialog.AppRole.APP_LIUYE_ASSISTANT) {
                        @Override
                        public void bindKeyboardListener(VoiceHelper.VoiceResult result) {
                            CheckRecordActivity.this.voiceHelper.onVoiceResult(result);
                        }
                    };
                }
                voiceRecognizer.show(this);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Checks only indicators with value type 1 using StringUtil.verityNumber and returns false at
     * the first failure. Indicators of other types are never checked, and with no indicators the
     * result is true.
     */
    private boolean validateIndicators() {
        boolean f = true;
        for (int i = 0; i < selectedIndicatorList.size(); i++) {
            List<IndicatorCheckListBean.IndicatorListBean> list = new ArrayList<IndicatorCheckListBean.IndicatorListBean>();
            for (int j = 0; j < selectedIndicatorList.get(i).getIndicatorList().size(); j++) {
               if(selectedIndicatorList.get(i).getIndicatorList().get(j).getValueType() == 1){
                  f = StringUtil.verityNumber(selectedIndicatorList.get(i).getIndicatorList().get(j).getValue());
                   if(!f){
                       return f;
                   }
               }
            }

        }
        return f;
    }

    /**
     * Asks for confirmation before leaving only if a watched text field has changed. Otherwise it
     * hides the keyboard and finishes at once.
     */
    private void handleBack() {
        if (contentChanged) {
            DialogUtils.showTwoButtonDialog(mContext, new DialogTip(mContext) {
                @Override
                public void onClick() {
                    StringUtil.hideSoftInput(mContext);
                    finish();
                }


                @Override
                public String getTitle() {
                    return "返回后当前内容将不保存\n确定要返回吗？";
                }

            });
        } else {
            StringUtil.hideSoftInput(mContext);
            finish();
        }
    }


    /**
     * Returns true for every key, so no key event reaches the default handling. The back key goes
     * through handleBack, and other keys are consumed with no action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The photo dialog is dismissed on every result, before any request code is checked.
        super.onActivityResult(requestCode, resultCode, data);
        ShowPhotoUtil.getInstance().dialogDismiss();
        // Request 10 carries the picked image in data: the first path of the in-app picker's
        // "mSelectedImage" list, else data's URI. Request 11 ignores data and compresses
        // the file already at the temp path named currentPhotoName. Both decode on a background
        // thread and add the result on the main thread.
        if (requestCode == 10 && data != null) {
            // The task reads data and currentPhotoName only when it runs in the background, so
            // currentPhotoName must still name this pick's file at that point.
            AsyncTask<Void, Void, ImageSelectBean> pickTask = new AsyncTask<Void, Void, ImageSelectBean>() {
                @Override
                protected ImageSelectBean doInBackground(Void... params) {
                    ArrayList<String> picked = data.getStringArrayListExtra("mSelectedImage");
                    Uri uri = picked != null && !picked.isEmpty() ? Uri.fromFile(new File(picked.get(0))) : data.getData();
                    ImageSelectBean bean = ImageUtil.getImageSelectBean(context, uri,
                            FileSystemManager.getPatientImgPathTemp(context) + currentPhotoName);
                    return bean;
                }

                @Override
                protected void onPostExecute(ImageSelectBean bean) {
                    if (bean != null) {
                        addPickedImage(bean, true);
                    }
                }
            };
            NBSAsyncTaskInstrumentation.execute(pickTask, new Void[0]);

        } else if (requestCode == 11) {
            AsyncTask<Void, Void, ImageSelectBean> cameraTask = new AsyncTask<Void, Void, ImageSelectBean>() {
                @Override
                protected ImageSelectBean doInBackground(Void... params) {
                    // Request 11 runs whatever the resultCode is. The temp file is compressed back
                    // onto its own path, and a null bean adds nothing to the grid.
                    ImageSelectBean bean = ImageUtil.compressImageFromFileForUploadPatientCourseSmall(
                            FileSystemManager.getPatientImgPathTemp(context) + currentPhotoName,
                            FileSystemManager.getPatientImgPathTemp(context) + currentPhotoName, true, 200, 200);
                    return bean;
                }

                @Override
                protected void onPostExecute(ImageSelectBean bean) {
                    if (bean != null) {
                        addPickedImage(bean, true);
                    }
                }
            };
            NBSAsyncTaskInstrumentation.execute(cameraTask, new Void[0]);


        }
        // This second chain handles the request codes for the child screens. Each case needs
        // non-null data, except the hospital case, which also tolerates a null bean inside it.
        if (requestCode == 2 && data != null) {
            sickKindName = data.getStringExtra("sickKind");
            // Stage text, id and name are cleared only when the kind id differs.
            if (!StringUtil.isEquals(sickKindCid, data.getStringExtra("sickKindCid"))) {
                stageTxt.setText("");
                stageCid = "";
                stageName = "";
            }
            sickKindCid = data.getStringExtra("sickKindCid");
            sickKindTxt.setText(sickKindName);
            sickKindTxt.setTag(sickKindCid);
            updateStageHint();
            // The list must be cleared because buildIndicatorList only appends. The saved values
            // in indicatorCheckList are still merged into the options of the new kind wherever
            // their cids match.
            if (selectedIndicatorList != null) {
                selectedIndicatorList.clear();
            }
            matchCheckOptions();
            buildIndicatorList();
        } else if (requestCode == 1 && data != null) {
            String doctorName1 = data.getStringExtra("doctorName");
            diagnosisDoctorTxt.setText(doctorName1);
        } else if (requestCode == SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL && data != null) {
            HospitalBean bean = (HospitalBean) data.getSerializableExtra(SelectHospitalActivity.HOSPITAL_INFO_EXTRA);
            if (bean != null) {
                hospitalName = bean.getHospital();
                hospitalCid = bean.getHospitalCid();
            }
            diagnosisHospitalTxt.setText(hospitalName);
        } else if (requestCode == 4 && data != null) {
            stageName = data.getStringExtra("treatmentStage");
            stageCid = data.getStringExtra("treatmentStageCid");
            stageTxt.setText(stageName);
            stageTxt.setTag(stageCid);
        }
        // Runs for every result. For photo requests this is before the background task has added
        // the image, and addPickedImage checks again when it does.
        updateSaveState();
    }

    /**
     * canSave becomes true when the sick-kind text is set, at least one of a note, a finished
     * image or a non-empty indicator value exists, and no image is in state 0 or 1. For example, a
     * kind with one state-2 image gives true; adding an image in state 1 makes it false. The save
     * button is blue when saving is allowed and grey otherwise.
     */
    boolean updateSaveState() {
        boolean isPicturesVisible = true;
        if (imageList == null) {
            isPicturesVisible = false;
        } else {
            isPicturesVisible = false;
            List<String> imgs = new ArrayList<String>();
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextUtils.equals(imageList.get(i).getTag(), "btn") && Integer.parseInt("" + imageList.get(i)
                        .getState()) == 2) {
                    imgs.add(imageList.get(i).getServerUrl());
                }
            }
            if (imgs.size() > 0) {
                isPicturesVisible = true;
            }
        }
        boolean isCheckListVisible = false;
        // Indicators are copied into new beans so the pruning below does not touch
        // selectedIndicatorList.
        List<IndicatorCheckListBean> indicatorCheckList = new ArrayList<IndicatorCheckListBean>();
        indicatorCheckList.clear();
        for (int i = 0; i < selectedIndicatorList.size(); i++) {
            IndicatorCheckListBean checkListBean = new IndicatorCheckListBean();
            checkListBean.setCheckOptionCid(selectedIndicatorList.get(i).getCheckOptionCid());
            checkListBean.setCheckOptionName(selectedIndicatorList.get(i).getCheckOptionName());
            checkListBean.setPatientEduTitle(selectedIndicatorList.get(i).getPatientEduTitle());
            checkListBean.setPatientEduUrl(selectedIndicatorList.get(i).getPatientEduUrl());
            List<IndicatorCheckListBean.IndicatorListBean> list = new ArrayList<IndicatorCheckListBean.IndicatorListBean>();
            for (int j = 0; j < selectedIndicatorList.get(i).getIndicatorList().size(); j++) {
                IndicatorCheckListBean.IndicatorListBean listBean = new IndicatorCheckListBean.IndicatorListBean();
                listBean.setIndicatorCid(selectedIndicatorList.get(i).getIndicatorList().get(j).getIndicatorCid());
                listBean.setIndicatorName(selectedIndicatorList.get(i).getIndicatorList().get(j).getIndicatorName());
                listBean.setCid(selectedIndicatorList.get(i).getIndicatorList().get(j).getCid());
                listBean.setKey(selectedIndicatorList.get(i).getIndicatorList().get(j).getKey());
                listBean.setValueType(selectedIndicatorList.get(i).getIndicatorList().get(j).getValueType());
                listBean.setValue(selectedIndicatorList.get(i).getIndicatorList().get(j).getValue());
                listBean.setSelect(selectedIndicatorList.get(i).getIndicatorList().get(j).isSelect());
                listBean.setWarn(selectedIndicatorList.get(i).getIndicatorList().get(j).getWarn());
                listBean.setUnit(selectedIndicatorList.get(i).getIndicatorList().get(j).getUnit());
                list.add(listBean);
            }
            checkListBean.setIndicatorList(list);
            indicatorCheckList.add(checkListBean);
        }

//        去掉LIST里没有选择的数据
        for (int i = indicatorCheckList.size() - 1; i >= 0; i--) {
            for (int j = indicatorCheckList.get(i).getIndicatorList().size() - 1; j >= 0; j--) {
                if (StringUtil.isEmpty(indicatorCheckList.get(i).getIndicatorList().get(j).getValue())) {
                    indicatorCheckList.get(i).getIndicatorList().remove(indicatorCheckList.get(i).getIndicatorList().get(j));
                }
            }
            if (indicatorCheckList.get(i).getIndicatorList().size() == 0) {
                indicatorCheckList.remove(indicatorCheckList.get(i));
            }

        }
        if (indicatorCheckList.size() > 0) {
            isCheckListVisible = true;
        }
        if (TextUtils.isEmpty(sickKindTxt.getText()) || (TextUtils.isEmpty(treatmentDetailsTxt.getText())
                && !isPicturesVisible && !isCheckListVisible)) {
            saveBtn.setTextColor(getResources().getColor(R.color.color_ccd1d9));
            canSave = false;
        } else {
            canSave = true;
            if (imageList != null) {
                for (int i = 0; i < imageList.size(); i++) {
                    if (Integer.parseInt("" + imageList.get(i).getState()) == 0 || Integer.parseInt("" +
                            imageList.get(i).getState()) == 1) {
                        canSave = false;
                    }

                }
            }

            if (canSave) {
                saveBtn.setTextColor(getResources().getColor(R.color.blue));
            } else {
                saveBtn.setTextColor(getResources().getColor(R.color.color_ccd1d9));
            }
        }
        return canSave;
    }


    /**
     * Submits directly, without checking canSave or running validateIndicators.
     */
    @Override
    protected void onRightButtonClick() {
        submitRecord();
    }

    /**
     * Treats the last entry as the add tile, replaces it with the new bean, and adds a tile back
     * while there are fewer than 9 entries. For example, [a, tile] becomes [a, b, tile]; [tile] is
     * cleared and becomes [b, tile]; eight images plus the tile become nine images with no tile.
     * When the flag is false nothing happens.
     */
    final void addPickedImage(ImageSelectBean bean, boolean needUpdateSaveState) {
        if (needUpdateSaveState) {
            if (bean != null) {
                if (imageList.size() == 1) {
                    imageList.clear();
                } else {
                    imageList.remove(imageList.size() - 1);
                }
                imageList.add(bean);
            }
            if (imageList.size() < 9) {
                ImageSelectBean bean1 = new ImageSelectBean();
                bean1.setTag("btn");
                bean1.setPercent(100);
                bean1.setState('2');
                bean1.setUrl("");
                imageList.add(bean1);
            }
            // The grid adapter is rebuilt from imageList rather than notified, and saving is
            // rechecked now that the new image's state is known.
            imageAdapter = new ReviewImageFiveAdapter(this, imageList, messageHandler, (getResources()
                    .getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 60)) / 4);
            diagnosisGridView.setAdapter(imageAdapter);
            updateSaveState();
        }

    }

    /**
     * The stage hint tells the user to choose a sick kind first until one is shown.
     */
    void updateStageHint() {
        if (StringUtil.isEmpty(sickKindTxt.getText().toString())) {
            stageTxt.setHint("请先填写病种");
        } else {
            stageTxt.setHint("未填写");
        }
    }

    /**
     * Recognized voice text is inserted at the note's cursor through
     * CustomEditText.setTextInSeletedPosition.
     */
    VoiceRecognizeDialog.ResultCallback voiceCallback = new VoiceRecognizeDialog.ResultCallback() {
        @Override
        public void onTextSubmitted(String text) {
            treatmentDetailsTxt.setTextInSeletedPosition(text);
        }
    };

    /**
     * Offers the two medical type labels with the first preselected. Index 0 maps to code "5" and
     * any other index to "6". Setting the text triggers the watcher, which rechecks saving.
     */
    private void showMedicalTypePicker() {
        final OptionsPickerView optionsPickerView = new OptionsPickerView<String>(mContext);
        final ArrayList<String> medicalTypes = new ArrayList<String>();
        medicalTypes.add("门诊");
        medicalTypes.add("住院");
        optionsPickerView.setPicker(medicalTypes);
        optionsPickerView.setTitle("请选择病历类型");
        optionsPickerView.setCyclic(false);
        optionsPickerView.setCancelable(true);
        optionsPickerView.setSelectOptions(0);
        optionsPickerView.setOnoptionsSelectListener(
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        medicalTypeName = medicalTypes.get(options1);
                        medicalTypeCode = "5";
                        if (!StringUtil.isEquals(medicalTypes.get(options1), "门诊")) {
                            medicalTypeCode = "6";
                        }
                        medicalTypeTxt.setText(medicalTypeName);
                    }
                });
        optionsPickerView.show();
    }

    /**
     * Years are limited to 1940 through 2030, and the picker always opens on today rather than on
     * the current dataDate. A selection updates both dataDate and its text.
     */
    private void showDiagnosisDatePicker() {
        final TimePickerView timePickerView = new TimePickerView(this, Type.YEAR_MONTH_DAY);
        timePickerView.setRange(1940, 2030);
        timePickerView.setTime(new Date(System.currentTimeMillis()));
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setTitle("请选择确诊日期");
        timePickerView.setOnTimeSelectListener(
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        dataDate = date.getTime();
                        diagnosisDateTxt.setText(DateFormatUtils.dateToString(date, "yyyy-MM-dd"));
                    }
                });
        timePickerView.show();
    }
    /**
     * Same picker setup as the diagnosis date, but a selection writes firstMediDate and its text,
     * replacing the -1 that means not set.
     */
    private void showFirstMediDatePicker() {
        final TimePickerView timePickerView = new TimePickerView(this, Type.YEAR_MONTH_DAY);
        timePickerView.setRange(1940, 2030);
        timePickerView.setTime(new Date(System.currentTimeMillis()));
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setTitle("请选择确诊日期");
        timePickerView.setOnTimeSelectListener(
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        firstMediDate = date.getTime();
                        fistPharmacyDateTxt.setText(DateFormatUtils.dateToString(date, "yyyy-MM-dd"));
                    }
                });
        timePickerView.show();
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        List<String> photos = new ArrayList<String>();
        switch (adapterView.getId()) {
            case R.id.diagnosisGridView:
                // Tapping the tile names a new photo file and opens the photo dialog. Because the
                // tile is the last entry, the last argument is the number of images already
                // present.
                if (TextUtils.equals(imageList.get(position).getTag(), "btn")) {
                    if (imageList != null && imageList.size() < 10) {
                        // onActivityResult reads this name back for both request 10 and request
                        // 11, so it must be set before the dialog starts either one.
                        currentPhotoName = String.format(photoNameFormat, Calendar.getInstance().getTimeInMillis());
                        ShowPhotoUtil.getInstance().showPhotoDiaLogNew(this, FileSystemManager.getPatientImgPathTemp
                                (this), currentPhotoName, imageList.size() - 1);

                    } else {
                        Alert.getInstance(context).showWarning("上传图片已达到最大数量", false);
                    }
                } else {
                    // Preview is blocked while any image is still in state 0 or 1. The add tile,
                    // when present, is left out of the preview list.
                    boolean isClick = true;
                    for (int i = 0; i < imageList.size(); i++) {
                        if (Integer.parseInt("" + imageList.get(i).getState()) == 0 || Integer.parseInt("" +
                                imageList.get(i).getState()) == 1) {
                            isClick = false;
                        }
                    }

                    if (isClick) {
                        for (int i = 0; i < imageList.size(); i++) {
                            if (!TextUtils.equals(imageList.get(i).getTag(), "btn")) {
                                photos.add(imageList.get(i).getServerUrl());
                            }
                        }
                        Intent intent = new Intent(mContext, ViewPagerActivity.class);
                        intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) photos);
                        // Grid positions match the indexes in photos because the tile, the only
                        // entry left out, is always last.
                        intent.putExtra("currentItem", position);
                        mContext.startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Called by the indicator adapter when an indicator that takes a picked value is tapped. The
     * keyboard is hidden before the picker opens.
     */
    @Override
    public void onIndicatorChecked(CheckIndicator.CheckOptionListBean.IndicatorCheckListBean bean, int group, int child) {
        hideKeyboard();
        showValuePicker(bean, group, child);
    }

    /**
     * Adds a 无 entry with key "-1" at index 0 and preselects it. Choosing it clears the
     * indicator's value to "" and sets its key to "-1", so updateSaveState treats the indicator as
     * empty.
     */
    private void showValuePicker(final CheckIndicator.CheckOptionListBean.IndicatorCheckListBean indicatorBean, final int group, final int child) {
        final OptionsPickerView optionsPickerView = new OptionsPickerView<CheckIndicator.CheckOptionListBean.IndicatorCheckListBean.SelectValueListBean>(context);
        final ArrayList<CheckIndicator.CheckOptionListBean.IndicatorCheckListBean.SelectValueListBean> selectValues = new ArrayList<CheckIndicator.CheckOptionListBean.IndicatorCheckListBean.SelectValueListBean>();
        selectValues.addAll(indicatorBean.getSelectValueList());
        CheckIndicator.CheckOptionListBean.IndicatorCheckListBean.SelectValueListBean valueListBean = new CheckIndicator.CheckOptionListBean.IndicatorCheckListBean.SelectValueListBean();
        valueListBean.setKey("-1");
        valueListBean.setValue("无");
        selectValues.add(0, valueListBean);
        optionsPickerView.setPicker(selectValues);
        optionsPickerView.setTitle("");
        optionsPickerView.setCyclic(false);
        optionsPickerView.setCancelable(true);
        optionsPickerView.setSelectOptions(0);
        optionsPickerView.setOnoptionsSelectListener(
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        CheckIndicator.CheckOptionListBean.IndicatorCheckListBean.SelectValueListBean selectValueListBean = selectValues.get(options1);
                        String selectKey = selectValueListBean.getKey();
                        CMLog.e(tag, "selectKey is : "+selectKey);
                        String selectContent = selectValueListBean.getValue();
                        // Matches on indicatorCid across all options rather than on group and
                        // child, so the same indicator under two options receives the same value.
                        for (int j = 0; j < selectedIndicatorList.size(); j++) {
                            List<IndicatorCheckListBean.IndicatorListBean> indicatorListBeans = selectedIndicatorList.get(j).getIndicatorList();
                            for (int k = 0; k < selectedIndicatorList.get(j).getIndicatorList().size(); k++) {
                                String indicatorCid = selectedIndicatorList.get(j).getIndicatorList().get(k).getIndicatorCid();
                                if (StringUtil.isEquals(indicatorBean.getIndicatorCid(), selectedIndicatorList.get(j).getIndicatorList().get(k).getIndicatorCid())) {
                                    selectedIndicatorList.get(j).getIndicatorList().get(k).setValue(selectContent);
                                    selectedIndicatorList.get(j).getIndicatorList().get(k).setKey(selectKey);
                                    if(StringUtil.isEquals(selectKey,"-1")){
                                        selectedIndicatorList.get(j).getIndicatorList().get(k).setValue("");
                                        selectedIndicatorList.get(j).getIndicatorList().get(k).setKey("-1");
                                    }
                                }
                            }
                        }
                        indicatorAdapter.notifyDataSetChanged();
                        updateSaveState();
                    }
                });
        optionsPickerView.show();
    }

    /**
     * Called by the indicator adapter after a typed value changes, so the save button follows each
     * edit.
     */
    @Override
    public void onIndicatorValueChanged() {
        updateSaveState();
    }

    /**
     * Handles the presenter's result for submitRecord. On success it puts the updated course bean
     * in the activity result; on failure it shows a message and allows saving again.
     */
    public class SaveCallback extends MoretendencyCallBack {
        @Override
        public void onRecordSaved(String casehisCid) {
            dismissAlertDialog();
            Intent intent = new Intent();
            // With no course bean, a new one is made from the returned record id with type 2. An
            // existing bean is updated in place and returned with the caller's edit position.
            if (courseData == null) {
                courseData = new CourseListRespBean.ResultJsonBean.DataBean();
                courseData.setCasehisCid(casehisCid);
                courseData.setCasehisType(2);
            } else {
                intent.putExtra("INTENT_EDIT_POSITION", editPosition);
            }
            // medicalTypeCode is always "5" or "6" here, so it parses to the same kind number that
            // loadCourseData accepts.
            courseData.setCasehisKind(Integer.parseInt(medicalTypeCode));
            courseData.setHospitalName(hospitalName);
            courseData.setHospitalCid(hospitalCid);
            courseData.setSicknessKindName(sickKindName);
            courseData.setSicknessKindCid(sickKindCid);
            courseData.setStageName(stageName);
            courseData.setStageCid(stageCid);
            courseData.setDataDate(dataDate);
            courseData.setUpdateDate(new Date(System.currentTimeMillis()).getTime());
            courseData.setDoctorName(diagnosisDoctorTxt.getText().toString());
            courseData.setNote(treatmentDetailsTxt.getText().toString());
            courseData.setMedicineName(currentPharmacyPhasesET.getText().toString());
            courseData.setFirstMediDate(firstMediDate);
            // The case-page bean exists only in add mode and is updated in place with the new
            // medicine name and first medication date.
            if (isAddMode) {
                casePageCourseData.setMedicineName(currentPharmacyPhasesET.getText().toString());
                casePageCourseData.setFirstMediDate(firstMediDate);
            }
            List<String> imgs = new ArrayList<String>();
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextUtils.equals(imageList.get(i).getTag(), "btn") && Integer.parseInt("" + imageList.get(i)
                        .getState()) == 2) {
                    imgs.add(imageList.get(i).getServerUrl());
                }
            }
            courseData.setImgs(imgs);

            List<IndicatorCheckListBean> indicatorCheckList = new ArrayList<IndicatorCheckListBean>();
            indicatorCheckList.clear();
            // addAll copies references, so the inner indicator lists pruned below belong to the
            // beans in selectedIndicatorList, and empty indicators are removed from those beans
            // too.
            indicatorCheckList.addAll(selectedIndicatorList);
//        去掉LIST里没有选择的数据
            for (int i = indicatorCheckList.size() - 1; i >= 0; i--) {
                for (int j = indicatorCheckList.get(i).getIndicatorList().size() - 1; j >= 0; j--) {
                    if (StringUtil.isEmpty(indicatorCheckList.get(i).getIndicatorList().get(j).getValue())) {
                        indicatorCheckList.get(i).getIndicatorList().remove(indicatorCheckList.get(i).getIndicatorList().get(j));
                    }
                }
                if (indicatorCheckList.get(i).getIndicatorList().size() == 0) {
                    indicatorCheckList.remove(indicatorCheckList.get(i));
                }

            }
            // The bean's indicator list is replaced only when some values remain; otherwise the
            // bean keeps whatever list it already had.
            if (indicatorCheckList.size() > 0) {
                courseData.setIndicatorCheckList(indicatorCheckList);
            }
            intent.putExtra("INTENT_COURSE_DATA_BEAN", courseData);
            if (!isAddMode) {
                // Result code 102 marks an edited record and 103 a newly added one, with the
                // course bean under the same extra key in both cases.
                CheckRecordActivity.this.setResult(102, intent);
            } else {
                CheckRecordActivity.this.setResult(103, intent);
            }
            Alert.getInstance(context).showSuccess("保存成功", true);
        }

        @Override
        public void onFail(String failMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later));
            // Saving is allowed again so the user can retry after a network failure. canSave stays
            // false after a success.
            canSave = true;
        }

        @Override
        public void onSysFail(int sysCode, final String errorMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
            canSave = true;
        }
    }


    /**
     * Does nothing when no view has focus or the focused view has no window token; otherwise it
     * hides the soft keyboard for that window.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
    }
}
