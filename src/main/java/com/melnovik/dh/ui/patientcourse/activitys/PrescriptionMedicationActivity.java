/*
 * Edits an existing prescription medication record or creates a new one, depending on the
 * isAddComing flag read from the intent. In edit mode the form is filled from a serialized course
 * record; in add mode it comes from the patient info, hospital and doctor extras. Picker rows open
 * other screens with request codes, and onActivityResult writes the chosen values back into both
 * the fields and the text views. The medicine-row adapter and the image-grid adapter are given
 * medicinalList and imageList and report back through the handler; those messages and text changes
 * set hasChanges and call updateSaveState, which keeps canSave and the save button colour current.
 * Saving copies the form into a request bean for TreatmentRecordPresenter, whose callback rebuilds
 * the course record and sets it as the activity result.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.example.customxunfeivoicelibrary.utils.VoiceHelper;
import com.melnovik.common.photo.adapter.ReviewImageFiveAdapter;
import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.FileSystemManager;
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
import com.melnovik.dh.ui.accountmanage.dao.SickReactionRelDao;
import com.melnovik.dh.ui.accountmanage.beans.SickReactionRelList;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.TreatmentRecordPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.MoretendencyCallBack;
import com.melnovik.dh.ui.patientcourse.adapters.AddMedicationAdapter;
import com.melnovik.dh.ui.patientcourse.beans.request.PrescriptionMedicationReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;
import com.melnovik.dh.ui.personinfo.activitys.SelectHospitalActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.melnovik.dh.utils.viewutils.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：处方用药编辑
 *
 */
@NBSInstrumented
public class PrescriptionMedicationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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

    @Bind(R.id.diagnosisGridView)
    MyGridView diagnosisGridView;

    @Bind(R.id.yongyaoqingkuangTxt)
    TextView yongyaoqingkuangTxt;

    @Bind(R.id.addMedicineListView)
    MyListView addMedicineListView;

    @Bind(R.id.addMedicineBtn)
    LinearLayout addMedicineBtn;

    @Bind(R.id.saveBtn)
    TextView saveBtn;

    /*环境上下文对象*/
    Context context56;

    /**
     * Set only in add mode, from the INTENT_PATIENT_CID extra; submitRecord takes the patient cid
     * from it in that mode.
     */
    PatientInfo patientInfo;

    AddMedicationAdapter addMedicationAdapter;

    /**
     * Name of the file the photo dialog writes to. It is built from photoNameFormat with the
     * current millisecond time when the placeholder is tapped, and read back for request code 11.
     * For example, a time of 123456 gives "123456.png".
     */
    String photoFileName = "";

    private String photoNameFormat = "%d.png";
    ReviewImageFiveAdapter imageAdapter = null;
    //显示图片的配置
    DisplayImageOptions defaultImage = null;

    /**
     * Diagnosis date in epoch milliseconds. initData always sets it, either from a positive record
     * date or to the current time, and the date picker replaces it.
     */
    private Long diagnosisDate;

    private String stageName = "";
    private String stageCid = "";

    private String sickKindName = "";
    private String sickKindCid = "";

    private String hospitalName = "";
    private String hospitalCid = "";

    private String remarkText = "";

    /**
     * 病历类型
     */
    private String medicalTypeName = "";

    /**
     * 病历类型
     */
    private String medicalTypeCode = "";

    /**
     * Gate for the save tap. updateSaveState recomputes it, a submit clears it so further taps do
     * nothing, and only the failure callbacks set it back.
     */
    boolean canSave = false;

    /*      *病例数据*/
    CourseListRespBean.ResultJsonBean.DataBean courseData;

    /*反应数据*/
    List<SickReactionRelList> sickReactionRelList;

    /**
     * Medicine rows passed to addMedicationAdapter when it is created. This activity adds and
     * removes rows in this list and then calls notifyDataSetChanged; in edit mode it is replaced
     * by the course record's own list before the adapter is built.
     */
    List<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean> medicinalList;

    /**
     * True when opened to add a new record (intent extra isAddComming), false when editing the
     * course record passed in.
     */
    boolean isAddComing = false;

    /**
     * Marks unsaved edits; handleBack4 asks for confirmation only while it is true.
     */
    boolean hasChanges = false;

    /**
     * Grid entries: real images, followed by one placeholder tagged btn that opens the photo
     * dialog while there are fewer than nine entries. The state is a digit char: 2 counts as
     * uploaded, while 0 and 1 block both saving and preview.
     */
    List<ImageSelectBean> imageList = null;

    /**
     * Row index of the edited record, or -1 if the intent has none; it is sent back with the
     * result after an edit.
     */
    private int editPosition;

    /**
     * 类名称
     */
    private String className;

    /**
     * 语音splite
     */
    private VoiceHelper voiceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which writes into the bound text views.
        // updateStageHint runs last because it reads the sick kind text that initData sets.
        ButterKnife.bind(this);
        context56 = this;
        isAddComing = getIntent().getBooleanExtra("isAddComming", false);
        editPosition = getIntent().getIntExtra("INTENT_EDIT_POSITION", -1);
        className = PrescriptionMedicationActivity.class.getSimpleName();
        voiceHelper = new VoiceHelper(this);
        initData();
        updateStageHint();
    }

    private void initData() {
        // Reaction lists for every sick kind, loaded once here; findReactionList picks the one for
        // the current kind.
        sickReactionRelList = new SickReactionRelDao(context56).loadSickReactionRelList().getSickReactionRelList();
        medicinalList = new ArrayList<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean>();
        imageList = new ArrayList<ImageSelectBean>();
        if (!isAddComing) {
            // Edit mode: the course record is read from the intent, and the form fields below are
            // seeded from it.
            courseData = (CourseListRespBean.ResultJsonBean.DataBean) getIntent().getSerializableExtra("INTENT_COURSE_DATA_BEAN");

            sickKindCid = courseData.getSicknessKindCid();
            sickKindName = courseData.getSicknessKindName();

            stageCid = courseData.getStageCid();
            stageName = courseData.getStageName();


            // Casehis kinds 8 and 9 keep their own code. Any other kind is stored as code 5 with
            // the 门诊 label, which submitRecord sends as practice key 2 because the code is not 8.
            if (courseData.getCasehisKind() == 8) {
                medicalTypeCode = courseData.getCasehisKind() + "";
                medicalTypeName = "门诊";
            } else if (courseData.getCasehisKind() == 9) {
                medicalTypeCode = courseData.getCasehisKind() + "";
                medicalTypeName = "住院";
            } else {
                medicalTypeCode = "5";
                medicalTypeName = "门诊";
            }

            hospitalName = courseData.getHospitalName();
            hospitalCid = courseData.getHospitalCid();
            // A non-positive record date falls back to the current time, so diagnosisDate is set
            // on both branches.
            if (courseData.getDataDate() > 0) {
                diagnosisDate = courseData.getDataDate();
            } else {
                diagnosisDate = new Date(System.currentTimeMillis()).getTime();
            }

            diagnosisDoctorTxt.setText(courseData.getDoctorName());

            stageTxt.setText(stageName);

            // This text is replaced by setText(medicalTypeName) later in initData.
            medicalTypeTxt.setText(courseData.getStageName());

            sickKindTxt.setText(sickKindName);

            diagnosisHospitalTxt.setText(hospitalName);
            medicinalList = courseData.getMedicinalList();
            //显示图片的配置
            defaultImage = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_moren);
            // Server images become entries already in state 2 and tagged serverurl, so they count
            // as uploaded for saving and preview.
            for (int i = 0; i < courseData.getImgs().size(); i++) {
                ImageSelectBean imageSelectBean = new ImageSelectBean();
                imageSelectBean.setImg(null);
                imageSelectBean.setPercent(0);
                imageSelectBean.setState('2');
                imageSelectBean.setTag("serverurl");
                imageSelectBean.setServerUrl(courseData.getImgs().get(i));
                imageList.add(imageSelectBean);
            }
        } else {
            // Add mode: the sick kind comes from the patient, the stage only when the patient has
            // one, and the type defaults to code 8 with label 门诊.
            patientInfo = (PatientInfo) getIntent().getSerializableExtra("INTENT_PATIENT_CID");
            sickKindCid = patientInfo.getSicknessCid();
            sickKindName = patientInfo.getSicknessName();
            if (!StringUtil.isEmpty(patientInfo.getStageCid())) {
                stageCid = patientInfo.getStageCid();
                stageName = patientInfo.getStage();
            }
            stageTxt.setText(stageName);
            sickKindTxt.setText(sickKindName);
            medicalTypeCode = "8";
            medicalTypeName = "门诊";

            diagnosisDate = new Date(System.currentTimeMillis()).getTime();
            hospitalName = getIntent().getStringExtra("INTENT_UNIQUE_HOSPITAL_NAME");
            hospitalCid = getIntent().getStringExtra("INTENT_UNIQUE_HOSPITAL_CID");
            diagnosisHospitalTxt.setText(hospitalName);

            diagnosisDoctorTxt.setText(getIntent().getStringExtra("INTENT_UNIQUE_DOCTOR_NAME"));
        }

        // The adapter receives the reaction list for the current sick kind and this activity's
        // handler for its messages.
        addMedicationAdapter = new AddMedicationAdapter(context56, medicinalList, findReactionList(), handler);
        addMedicationAdapter.setVoiceListener(voiceHelper);
        addMedicineListView.setAdapter(addMedicationAdapter);

        // Appends the placeholder unless nine entries already exist. For example, four server
        // images give five entries, the last one tagged btn.
        if (imageList.size() < 9) {
            ImageSelectBean imageSelectBean = new ImageSelectBean();
            imageSelectBean.setTag("btn");
            imageSelectBean.setPercent(100);
            imageSelectBean.setState('2');
            imageSelectBean.setUrl("");
            imageList.add(imageSelectBean);
        }
        // Cell width is the screen width minus 60dp, split into four columns. Example: 1080px at
        // density 3 gives (1080 - 180) / 4 = 225px.
        imageAdapter = new ReviewImageFiveAdapter(PrescriptionMedicationActivity.this, imageList, handler, (getResources()
                .getDisplayMetrics().widthPixels - DensityUtil.dip2px(context56, 60)) / 4);
        diagnosisGridView.setAdapter(imageAdapter);
        diagnosisGridView.setOnItemClickListener(this);

        diagnosisDateTxt.setText(DateFormatUtils.dateToString(diagnosisDate, "yyyy-MM-dd"));

        medicalTypeTxt.setText(medicalTypeName);

        // Watchers are attached after the initial setText calls, so filling the form does not set
        // hasChanges; later text changes from pickers and replies do set it.
        sickKindTxt.addTextChangedListener(textWatcher);
        stageTxt.addTextChangedListener(textWatcher);
        medicalTypeTxt.addTextChangedListener(textWatcher);
        diagnosisDateTxt.addTextChangedListener(textWatcher);
        diagnosisHospitalTxt.addTextChangedListener(textWatcher);
        diagnosisDoctorTxt.addTextChangedListener(textWatcher);

        updateSaveState();
    }

    /**
     * Scans every entry and keeps the last one whose sick kind cid equals sickKindCid. It returns
     * null when nothing matches or the loaded list is empty.
     */
    private List<SickReactionRelList.ReactionList> findReactionList() {
        List<SickReactionRelList.ReactionList> reactionList = null;
        for (int i = 0; i < sickReactionRelList.size(); i++) {
            reactionList = StringUtil.isEquals(sickReactionRelList.get(i).getSicknessKindCid(), sickKindCid)
                    ? sickReactionRelList.get(i).getReactionList() : reactionList;
        }
        return reactionList;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_prescriptionmedication;
    }

    /**
     * 按钮点击事件
     *
     * @param view view
     */
    @OnClick({R.id.sickKindLayout, R.id.stageLayout, R.id.medicalTypeLayout, R.id.diagnosisDateLayout,
            R.id.diagnosisHospitalLayout, R.id.diagnosisDoctorLayout, R.id.addMedicineBtn, R.id.saveBtn, R.id.back})
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Every path has to reach onClickEventExit; the stage branch, which returns early, calls
        // it itself.
        switch (view.getId()) {
            case R.id.back:
                handleBack4();
                break;
            case R.id.saveBtn:
                // Save proceeds only when canSave is set. Every medicine row also needs a
                // non-empty name; if any is blank, a one-button reminder is shown and nothing is
                // sent.
                if (canSave) {
                    boolean canSaveMedicine = true;
                    if (medicinalList != null) {
                        for (int i = 0; i < medicinalList.size(); i++) {
                            if (StringUtil.isEmpty(medicinalList.get(i).getMedicinalName())) {
                                canSaveMedicine = false;
                            }
                        }
                    }
                    if (canSaveMedicine) {
                        // canSave is cleared before submitting so further taps are ignored; onFail
                        // and onSysFail set it back, while success leaves it false.
                        canSave = false;
                        showAlertDialog();
                        submitRecord();
                        break;
                    } else {
                        DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
                            @Override
                            public void onClick() {

                            }

                            @Override
                            public String getConfirmText() {
                                return "我知道了";
                            }

                            @Override
                            public String getTitle() {
                                return "你忘记填药品名啦";
                            }
                        });
                    }
                }
                break;
            case R.id.sickKindLayout:
                Intent sickKindIntent = new Intent(context, SickKindActivity.class);
                sickKindIntent.putExtra("sickKindCid", sickKindCid);
                sickKindIntent.putExtra("action", 1);
                // Request code 2: onActivityResult reads sickKind and sickKindCid from the reply.
                startActivityForResult(sickKindIntent, 2);
                break;
            case R.id.stageLayout:
                // The stage picker needs a sick kind, so this tap does nothing while the sick kind
                // text is empty.
                if (StringUtil.isEmpty(sickKindTxt.getText().toString())) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent stage = new Intent(context, CureStageActivity.class);
                stage.putExtra("stageCid", stageCid);
                stage.putExtra("sickKindCid", sickKindCid);
                stage.putExtra("action", 1);
                // Request code 4: the reply's treatmentStage and treatmentStageCid fill in the
                // stage.
                startActivityForResult(stage, 4);
                break;
            case R.id.diagnosisDateLayout:
                hideKeyboard();
                showDatePicker();
                break;
            case R.id.medicalTypeLayout:
                hideKeyboard();
                showMedicalTypePicker();
                break;
            case R.id.diagnosisHospitalLayout:
                Intent addSmartIntent = new Intent(context56, SelectHospitalActivity.class);
                addSmartIntent.putExtra("hosCid", hospitalCid);
                startActivityForResult(addSmartIntent, SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL);
                break;
            case R.id.diagnosisDoctorLayout:
                Intent updateDoctorName = new Intent(context56, UpdateDoctorNameActivity.class);
                updateDoctorName.putExtra("doctorName", diagnosisDoctorTxt.getText().toString());
                // Request code 1: the reply's doctorName replaces the doctor text.
                startActivityForResult(updateDoctorName, 1);
                break;
            case R.id.addMedicineBtn:
                // A blank row is added to the shared list and the form is marked changed.
                // updateSaveState then sees at least one medicine row, although the save tap still
                // refuses while the row's name is empty.
                hasChanges = true;
                CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean medicinalListBean =
                        new CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean();
                medicinalListBean.setMedicinalName("");
                medicinalListBean.setMedicinalRegu("");
                medicinalList.add(medicinalListBean);
                addMedicationAdapter.notifyDataSetChanged();
                updateSaveState();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void handleBack4() {
        // Leaves at once when nothing has changed. Otherwise it leaves only through the dialog's
        // confirm button, which hides the soft keyboard and finishes.
        if (hasChanges) {
            DialogUtils.showTwoButtonDialog(context56, new DialogTip(context56) {

                @Override
                public void onClick() {
                    StringUtil.hideSoftInput(context56);
                    finish();
                }

                @Override
                public String getTitle() {
                    return "返回后当前内容将不保存\n确定要返回吗？";
                }
            });
        } else {
            StringUtil.hideSoftInput(context56);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code, so each key event is reported as handled here; only
        // back has an action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack4();
        }
        return true;
    }

    private void showDatePicker() {
        TimePickerView pvTime = new TimePickerView(this, Type.YEAR_MONTH_DAY);

        // Years run from 1940 to 2030, and the picker always opens at today rather than at the
        // current diagnosisDate. A pick updates the stored millis and the yyyy-MM-dd text, and
        // that text change fires the watcher.
        pvTime.setRange(1940, 2030);
        pvTime.setTime(new Date(System.currentTimeMillis()));

        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setTitle("请选择确诊日期");
        // 时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                diagnosisDate = date.getTime();
                diagnosisDateTxt.setText(DateFormatUtils.dateToString(date, "yyyy-MM-dd"));
            }
        });
        pvTime.show();
    }

    void submitRecord() {
        // The presenter reports the outcome to PrescriptionSaveCallback; the request is built from
        // the form state below and passed along with className.
        TreatmentRecordPresenter treatmentRecordPresenter = new TreatmentRecordPresenter(context56, new PrescriptionSaveCallback());
        PrescriptionMedicationReqBean prescriptionMedicationReqBean = new PrescriptionMedicationReqBean();
        PrescriptionMedicationReqBean.JsonData jsonData = new PrescriptionMedicationReqBean.JsonData();
        // Only edits carry the existing casehis cid; a new record is sent without one and receives
        // its cid in onRecordSaved.
        if (!isAddComing) {
            jsonData.setCasehisCid(courseData.getCasehisCid());
        }
        // Practice key is 1 only for code 8; codes 9 and 5 both send 2.
        if (StringUtil.isEquals("8", medicalTypeCode)) {
            jsonData.setPracticeKey("1");
        } else {
            jsonData.setPracticeKey("2");
        }
        jsonData.setPracticeName(medicalTypeName);
        // Patient cid comes from patientInfo when adding; when editing it is read from the
        // INTENT_PATIENT_CID extra as a string.
        if (isAddComing) {
            jsonData.setPatientCid(patientInfo.getPatientCid());
        } else {
            jsonData.setPatientCid(getIntent().getStringExtra("INTENT_PATIENT_CID"));
        }
        jsonData.setAccountType(AppConstants.ACCOUNT_TYPE);
        jsonData.setAccountCid(new UserPreferences(context56).getCid());
        jsonData.setSicknessKindCid(sickKindCid);
        jsonData.setSicknessKindName(sickKindName);
        jsonData.setStageCid(stageCid);
        jsonData.setStageName(stageName);
        jsonData.setDataDate(diagnosisDate);
        jsonData.setHospitalCid(hospitalCid);
        jsonData.setHospitalName(hospitalName);
        jsonData.setDoctorName(diagnosisDoctorTxt.getText().toString());
        jsonData.setDoctorCid(getIntent().getStringExtra("INTENT_DOCTOR_CID"));
        // Only entries in state 2 are sent, by server URL, and the placeholder is skipped.
        List<String> imgList = new ArrayList<String>();
        for (int i = 0; i < imageList.size(); i++) {
            if (TextUtils.equals(imageList.get(i).getTag(), "btn")) {
                continue;
            }
            if (Integer.parseInt(imageList.get(i).getState() + "") == 2) {
                imgList.add(imageList.get(i).getServerUrl());
            }
        }
        jsonData.setImgs(imgList);

        List<PrescriptionMedicationReqBean.JsonData.MedicinalList> rxpList = new ArrayList<PrescriptionMedicationReqBean
                .JsonData.MedicinalList>();
        // Each medicine row is copied field by field into a request row. Bad reactions are copied
        // only when the row has a list, so a null list stays unset in the request.
        for (int i = 0; i < medicinalList.size(); i++) {
            PrescriptionMedicationReqBean.JsonData.MedicinalList medicinalListBean = new
                    PrescriptionMedicationReqBean.JsonData.MedicinalList();
            medicinalListBean.setCid(medicinalList.get(i).getCid());
            medicinalListBean.setMedicinalName(medicinalList.get(i).getMedicinalName());
            medicinalListBean.setMedicinalRegu(medicinalList.get(i).getMedicinalRegu());
            medicinalListBean.setReactionCid(medicinalList.get(i).getReactionCid());

            if (medicinalList.get(i).getBadReactionList() != null) {
                List<PrescriptionMedicationReqBean.JsonData.MedicinalList.BadReactionList> BadReactionList =
                        new ArrayList<PrescriptionMedicationReqBean.JsonData.MedicinalList.BadReactionList>();
                for (int j = 0; j < medicinalList.get(i).getBadReactionList().size(); j++) {
                    PrescriptionMedicationReqBean.JsonData.MedicinalList.BadReactionList badReaction = new
                            PrescriptionMedicationReqBean.JsonData.MedicinalList.BadReactionList();
                    badReaction.setCid(medicinalList.get(i).getBadReactionList().get(j).getCid());
                    badReaction.setContent(medicinalList.get(i).getBadReactionList().get(j).getContent());
                    BadReactionList.add(badReaction);
                }
                medicinalListBean.setBadReactionList(BadReactionList);
            }
            rxpList.add(medicinalListBean);
        }
        jsonData.setMedicinalList(rxpList);
        prescriptionMedicationReqBean.setJsonData(jsonData);
        treatmentRecordPresenter.updateMedication(className, prescriptionMedicationReqBean);
    }

    private void showMedicalTypePicker() {
        // Always opens on the first option. Choosing 门诊 gives code 8 and the other option gives
        // code 9.
        OptionsPickerView pvOptions = new OptionsPickerView(context56);
        final ArrayList<String> medicalTypes = new ArrayList<String>();
        medicalTypes.add("门诊");
        medicalTypes.add("住院");
        pvOptions.setPicker(medicalTypes);
        pvOptions.setTitle("请选择病历类型");
        pvOptions.setCyclic(false);
        pvOptions.setCancelable(true);
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                medicalTypeName = medicalTypes.get(options1);
                medicalTypeCode = "8";
                if (!StringUtil.isEquals(medicalTypes.get(options1), "门诊")) {
                    medicalTypeCode = "9";
                }

                medicalTypeTxt.setText(medicalTypeName);
            }
        });
        pvOptions.show();
    }


    /**
     * The char state is turned into a number by appending it to an empty string and parsing, so
     * '2' becomes 2. The placeholder is skipped when looking for images, but its state 2 never
     * blocks in the second loop. Example, with a sick kind set: one image in state 1 and no
     * medicines leaves canSave false; adding a medicine row passes the first check, but the
     * state-1 image still clears canSave. Callers here ignore the return value.
     */
    public boolean updateSaveState() {
        // Decides whether saving is allowed and colours the save button to match. Saving needs a
        // non-empty sick kind, plus at least one image in state 2 or at least one medicine row.
        // Even then, any image still in state 0 or 1 blocks it. hasImage is true when at least one
        // state-2 image is present.
        boolean hasImage = false;


        if (imageList == null) {
            hasImage = false;
        } else {
            List<String> images = new ArrayList<String>();
            for (int j = 0; j < imageList.size(); j++) {
                if (TextUtils.equals(imageList.get(j).getTag(), "btn")) {
                    continue;
                }
                if (Integer.parseInt(imageList.get(j).getState() + "") == 2) {
                    images.add(imageList.get(j).getServerUrl());
                }
            }
            hasImage = images.size() > 0;
        }

        if (TextUtils.isEmpty(sickKindTxt.getText()) || (!hasImage && medicinalList.size() <= 0)) {
            saveBtn.setTextColor(getResources().getColor(R.color.color_ccd1d9));
            canSave = false;
        } else {
            canSave = true;
            if (imageList != null) {
                for (int i = 0; i < imageList.size(); i++) {
                    if (Integer.parseInt(imageList.get(i).getState() + "") == 0 || Integer.parseInt
                            (imageList.get(i).getState() + "") == 1) {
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

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo dialog is dismissed for every result. Request 10 with data takes the path
        // extra, and request 11 with RESULT_OK uses photoFileName in the patient temp folder. Both
        // build a state-0 Upload entry in the background and add it to the grid afterwards.
        ShowPhotoUtil.getInstance().dialogDismiss();

        if (requestCode == 10 && data != null) {
            AsyncTask<Void, Void, ImageSelectBean> task = new AsyncTask<Void, Void, ImageSelectBean>() {
                @Override
                protected ImageSelectBean doInBackground(Void... params) {
                    ImageSelectBean imageSelectBean = new ImageSelectBean();
                    imageSelectBean.setUrl(data.getStringExtra("path"));
                    imageSelectBean.setPercent(0);
                    imageSelectBean.setState('0');
                    imageSelectBean.setTag("Upload");
                    return imageSelectBean;
                }

                @Override
                protected void onPostExecute(ImageSelectBean imageSelectBean) {
                    // doInBackground never returns null here, so refreshImageGrid always receives
                    // isOK true.
                    refreshImageGrid(imageSelectBean, imageSelectBean != null);
                }
            };
            NBSAsyncTaskInstrumentation.execute(task, new Void[0]);
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            AsyncTask<Void, Void, ImageSelectBean> task = new AsyncTask<Void, Void, ImageSelectBean>() {
                @Override
                protected ImageSelectBean doInBackground(Void... params) {
                    ImageSelectBean imageSelectBean = new ImageSelectBean();
                    imageSelectBean.setUrl(new File(FileSystemManager.getPatientImgPathTemp(PrescriptionMedicationActivity.this),
                            photoFileName).getPath());
                    imageSelectBean.setPercent(0);
                    imageSelectBean.setState('0');
                    imageSelectBean.setTag("Upload");
                    return imageSelectBean;
                }

                @Override
                protected void onPostExecute(ImageSelectBean imageSelectBean) {
                    refreshImageGrid(imageSelectBean, imageSelectBean != null);
                }
            };
            NBSAsyncTaskInstrumentation.execute(task, new Void[0]);
        }

        if (requestCode == 2 && data != null) {
            sickKindName = data.getStringExtra("sickKind");
            // A different sick kind clears the stage and every medicine's chosen reaction, since
            // reaction lists differ by kind. The adapter then gets the new kind's list, and the
            // stage hint is refreshed from the updated sick kind text.
            if (!StringUtil.isEquals(sickKindCid, data.getStringExtra("sickKindCid"))) {
                stageTxt.setText("");
                /**切换了病种后，疾病阶段需要情况**/
                stageCid = "";
                stageName = "";
            }
            sickKindCid = data.getStringExtra("sickKindCid");
            sickKindTxt.setText(sickKindName);
            sickKindTxt.setTag(sickKindCid);
            if (medicinalList != null) {
                for (int i = 0; i < medicinalList.size(); i++) {
                    medicinalList.get(i).setReactionCid("");
                    medicinalList.get(i).setReactionContent("");
                }
            }
            addMedicationAdapter.setReactionList(findReactionList());
            addMedicationAdapter.notifyDataSetChanged();
            updateStageHint();
        } else if (requestCode == 1 && data != null) {
            String doctorName = data.getStringExtra("doctorName");
            diagnosisDoctorTxt.setText(doctorName);
        } else if (requestCode == SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL && data != null) {
            HospitalBean hospitalInfo = (HospitalBean) data.getSerializableExtra(SelectHospitalActivity.HOSPITAL_INFO_EXTRA);
            // If the reply carries no hospital bean, the previous name is shown again.
            if (hospitalInfo != null) {
                hospitalName = hospitalInfo.getHospital();
                hospitalCid = hospitalInfo.getHospitalCid();
            }
            diagnosisHospitalTxt.setText(hospitalName);
        } else if (requestCode == 4 && data != null) {
            this.stageName = data.getStringExtra("treatmentStage");
            this.stageCid = data.getStringExtra("treatmentStageCid");
            stageTxt.setText(stageName);
            stageTxt.setTag(stageCid);
        }

    }

    void updateStageHint() {
        // Runs at start and after a sick kind reply, so the hint matches whether a sick kind is
        // filled in.
        if (StringUtil.isEmpty(sickKindTxt.getText().toString())) {
            stageTxt.setHint("请先填写病种");
        } else {
            stageTxt.setHint("未填写");
        }
    }

    /**
     * Replaces the trailing entry, which is expected to be the placeholder, with the new image,
     * then re-adds a placeholder while fewer than nine entries remain. Example: [a, btn] becomes
     * [a, new, btn], while eight images plus btn become nine images with no placeholder.
     * Afterwards updateSaveState rechecks canSave against the new image states.
     */
    final void refreshImageGrid(ImageSelectBean imageSelectBean, boolean isOK) {
        if (isOK) {
            if (imageSelectBean != null) {
                if (imageList.size() == 1) {
                    imageList.clear();
                } else {
                    imageList.remove(imageList.size() - 1);
                }
                imageList.add(imageSelectBean);
            }
            if (imageList.size() < 9) {
                ImageSelectBean imageSelectBean2 = new ImageSelectBean();
                imageSelectBean2.setTag("btn");
                imageSelectBean2.setPercent(100);
                imageSelectBean2.setState('2');
                imageSelectBean2.setUrl("");


                imageList.add(imageSelectBean2);
            }
            // A new adapter is created each time rather than notifying the old one; afterwards
            // updateSaveState re-checks canSave against the new image states.
            imageAdapter = new ReviewImageFiveAdapter(PrescriptionMedicationActivity.this, imageList, handler, (getResources()
                    .getDisplayMetrics().widthPixels - DensityUtil.dip2px(context56, 60)) / 4);
            diagnosisGridView.setAdapter(imageAdapter);
            updateSaveState();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (parent.getId()) {
            case R.id.diagnosisGridView:
                if (TextUtils.equals(imageList.get(position).getTag(), "btn")) {
                    if (imageList != null && imageList.size() < 10) {
                        // The dialog gets the number of entries before the placeholder as the
                        // index, for example 3 for [a, b, c, btn].
                        photoFileName = String.format(photoNameFormat, Calendar.getInstance().getTimeInMillis());
                        ShowPhotoUtil.getInstance().showPhotoDiaLogNew(PrescriptionMedicationActivity.this, FileSystemManager.getPatientImgPathTemp
                                (PrescriptionMedicationActivity.this), photoFileName, imageList.size() - 1);
                    } else {
                        Alert.getInstance(context).showWarning("上传图片以达到最大数量", false);
                    }
                } else {
                    boolean exist = true;
                    // Checks every entry; the placeholder is always in state 2. The
                    // preview opens only when no image is in state 0 or 1.
                    for (int i = 0; i < imageList.size(); i++) {
                        if (Integer.parseInt(imageList.get(i).getState() + "") == 0 || Integer
                                .parseInt(imageList.get(i).getState() + "") == 1) {
                            exist = false;
                        }
                    }
                    if (exist) {
                        // urls skips only the placeholder; because it is last, position still
                        // points to the same image in urls.
                        List<String> urls = new ArrayList<String>();
                        for (int i = 0; i < imageList.size(); i++) {
                            if (TextUtils.equals(imageList.get(i).getTag(), "btn")) {
                                continue;
                            }
                            urls.add(imageList.get(i).getServerUrl());
                        }
                        Intent intent = new Intent(context56, ViewPagerActivity.class);
                        intent.putStringArrayListExtra("photoUrls", (ArrayList) urls);
                        intent.putExtra("currentItem", position);
                        context56.startActivity(intent);
                    }
                }
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so the handler
     * exists when initData gives it to both adapters. Message 1 recomputes the save state; 50
     * marks a change; 20 removes the image at arg1; 2 removes the medicine at arg1 and marks a
     * change.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateSaveState();
                    break;
                case 50:
                    hasChanges = true;
                    break;
                case 20:
                    imageList.remove(msg.arg1);
                    // Removing one image from nine leaves eight with no placeholder, so one is
                    // appended. When a placeholder was already present, it is still last and
                    // nothing is added.
                    if (imageList.size() == 8 && !StringUtil.isEquals(imageList.get(imageList.size() - 1).getTag(), "btn")) {
                        ImageSelectBean imageSelectBean = new ImageSelectBean();
                        imageSelectBean.setTag("btn");
                        imageSelectBean.setPercent(100);
                        imageSelectBean.setState('2');
                        imageSelectBean.setUrl("");

                        imageList.add(imageSelectBean);
                    }

                    imageAdapter.notifyDataSetChanged();
                    // The flag is static, so it is shared by every ReviewImageFiveAdapter.
                    ReviewImageFiveAdapter.isDelete = true;
                    updateSaveState();
                    break;
                case 2:
                    hasChanges = true;
                    medicinalList.remove(msg.arg1);
                    addMedicationAdapter.notifyDataSetChanged();
                    updateSaveState();
                    break;
            }
        }
    };
    /**
     * Any change in a watched text view marks the form changed and rechecks the save state.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            hasChanges = true;
            updateSaveState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Receives the presenter's outcome; every branch first dismisses the dialog opened by
     * showAlertDialog.
     */
    public class PrescriptionSaveCallback extends MoretendencyCallBack {

        @Override
        public void onRecordSaved(String casehisCid) {
            dismissAlertDialog();
            Intent toCourseIntent = new Intent();
            // In add mode courseData is still null, so a new record is built with the returned cid
            // and type 3. In edit mode the existing record is updated, and the edit position is
            // sent back with it.
            if (courseData == null) {
                courseData = new CourseListRespBean.ResultJsonBean.DataBean();
                courseData.setCasehisCid(casehisCid);
                courseData.setCasehisType(3);
            } else {
                toCourseIntent.putExtra("INTENT_EDIT_POSITION", editPosition);
            }
            // medicalTypeCode is always 8, 9 or 5 here, so the parse succeeds.
            courseData.setCasehisKind(Integer.parseInt(medicalTypeCode));
            courseData.setHospitalName(hospitalName);
            courseData.setHospitalCid(hospitalCid);
            courseData.setSicknessKindName(sickKindName);
            courseData.setSicknessKindCid(sickKindCid);
            courseData.setStageName(stageName);
            courseData.setStageCid(stageCid);
            courseData.setDataDate(diagnosisDate);
            courseData.setUpdateDate(new Date(System.currentTimeMillis()).getTime());
            courseData.setDoctorName(diagnosisDoctorTxt.getText().toString());

            List<String> imgList = new ArrayList<String>();
            for (int i = 0; i < imageList.size(); i++) {
                if (TextUtils.equals(imageList.get(i).getTag(), "btn")) {
                    continue;
                }
                // This uses the same filter as submitRecord, so the returned record lists exactly
                // the images that were sent.
                if (Integer.parseInt(imageList.get(i).getState() + "") == 2) {
                    imgList.add(imageList.get(i).getServerUrl());
                }
            }
            courseData.setImgs(imgList);
            courseData.setMedicinalList(medicinalList);
            toCourseIntent.putExtra("INTENT_COURSE_DATA_BEAN", courseData);
            // The result code is 102 after an edit and 103 after an add; both carry the updated
            // record.
            if (!isAddComing) {
                setResult(102, toCourseIntent);
            } else {
                setResult(103, toCourseIntent);
            }
            Alert.getInstance(context).showSuccess("保存成功", true);
        }

        @Override
        public void onFail(String obj) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later));
            // Failures re-enable saving so the user can submit again.
            canSave = true;
        }

        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
            canSave = true;
        }

    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Hides the keyboard only when a view has focus and has a window token; otherwise nothing
        // happens.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                    (getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected int getTitleResId() {
        return 0;
    }
}
