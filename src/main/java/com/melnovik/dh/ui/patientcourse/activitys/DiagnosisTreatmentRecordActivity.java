/*
 * Lets a user create or edit one diagnosis and treatment record: disease kind, stage, outpatient
 * or inpatient type, date, hospital, doctor, notes and a grid of photo entries. onCreate reads the
 * add flag and edit position, then initViews fills the fields, either from a course bean (edit) or
 * from PatientInfo plus hospital and doctor extras (add). Only after that does it attach the text
 * watcher, so prefilled values do not count as user changes. Pickers, child activities and the
 * image adapter's handler change the fields, and each change reruns updateSaveState, which enables
 * or disables saving. submitRecord sends the request through TreatmentRecordPresenter, and
 * SaveCallback returns the updated bean with result code 102 (edit) or 103 (add).
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.example.customxunfeivoicelibrary.dialog.VoiceRecognizeDialog;
import com.example.customxunfeivoicelibrary.utils.CustomEditText;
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
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.TreatmentRecordPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.MoretendencyCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.DiagnosisTreatmentRecordReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;
import com.melnovik.dh.ui.personinfo.activitys.SelectHospitalActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述：诊断治疗-编辑诊断记录
 */
@NBSInstrumented
public class DiagnosisTreatmentRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Set to the simple class name in onCreate and passed as the request tag to updateTreatment.
     */
    String tag;
    Context context;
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

    @Bind(R.id.saveBtn)
    TextView saveBtn;

    /**
     * Set when the add tile is tapped and read back when the camera result (request 11) arrives,
     * to build the new photo's local path. It must therefore keep its value between those two
     * events.
     */
    String photoFileName = "";
    /*用来表示照片文件的目录和具体的命名*/
    private String photoNameFormat = "%d.png";

    ReviewImageFiveAdapter imageAdapter = null;

    /**
     * Holds the photo entries followed by at most one trailing entry tagged "btn" (the add tile).
     * The tile is appended whenever fewer than 9 entries remain, so a full grid holds 9 photos and
     * no tile.
     */
    List<ImageSelectBean> imageList = null;//记录照片对象集合

    /**
     * Set by the text watcher. It decides whether back asks for confirmation before leaving.
     */
    boolean dataChanged = false;

    private String stageName = "";
    private String stageCid = "";
    private String sickKindName = "";
    private String sickKindCid = "";
    /**
     * Diagnosis date in epoch milliseconds, sent as is and formatted yyyy-MM-dd for display.
     */
    private Long dataDate;
    private String hospitalCid;
    private String hospitalName = "";
    private String placeholder = "";
    /**
     * Stays null in add mode until the first successful save, when SaveCallback creates it from
     * the returned id.
     */
    CourseListRespBean.ResultJsonBean.DataBean courseData;
    private String medicalTypeName = "";
    /**
     * Always "1" or "2". SaveCallback passes it to Integer.parseInt, so any other value would fail
     * there.
     */
    private String medicalTypeKey = "";
    /**
     * Defaults to -1 when the caller passes no position. It is echoed back unchanged only in edit
     * mode.
     */
    private int editPosition;
    /**
     * Also acts as an in-flight lock: the save click clears it before submitting, and only a
     * failure callback or a later updateSaveState sets it again.
     */
    boolean canSave = false;
    boolean addMode = false;
    PatientInfo patientInfo;
    private VoiceHelper voiceRecognizer;
    private VoiceRecognizeDialog voiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which writes to the bound views.
        ButterKnife.bind(this);
        context = this;
        tag = DiagnosisTreatmentRecordActivity.class.getSimpleName();
        // Read before initViews because loadRecordData branches on addMode to choose its data
        // source.
        addMode = getIntent().getBooleanExtra("isAddComming", false);
        editPosition = getIntent().getIntExtra("INTENT_EDIT_POSITION", -1);
        initViews();

        voiceRecognizer = new VoiceHelper(this);

    }


    private void initViews() {
        loadRecordData();
        // Thumbnail width is (screen width minus DensityUtil.dip2px(context, 60)) / 4. For
        // example, 1080 px with 180 px returned gives (1080 - 180) / 4 = 225 px.
        imageAdapter = new ReviewImageFiveAdapter(this, imageList, handler, (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context, 60)) / 4);

        /*设置照片的adapter*/
        diagnosisGridView.setAdapter(imageAdapter);
        diagnosisGridView.setOnItemClickListener(this);

        // Written before any watcher is attached, so it does not set dataChanged.
        diagnosisDateTxt.setText(DateFormatUtils.dateToString(dataDate, "yyyy-MM-dd"));

        // The watchers are attached after all prefilling, so only later edits, picker choices or
        // returned results mark the form as changed.
        sickKindTxt.addTextChangedListener(textWatcher);
        stageTxt.addTextChangedListener(textWatcher);
        medicalTypeTxt.addTextChangedListener(textWatcher);
        diagnosisDateTxt.addTextChangedListener(textWatcher);
        diagnosisHospitalTxt.addTextChangedListener(textWatcher);
        diagnosisDoctorTxt.addTextChangedListener(textWatcher);

        treatmentDetailsTxt.addTextChangedListener(textWatcher);

        updateStageHint();

        // Sets the initial save button colour. In edit mode this is needed because the server
        // images and text loaded above fire no watcher.
        updateSaveState();
    }

    private void loadRecordData() {
        imageList = new ArrayList<>();
        // Edit mode reads the record to edit from the intent extra "INTENT_COURSE_DATA_BEAN", so
        // that extra must be present.
        if (!addMode) {
            courseData = (CourseListRespBean.ResultJsonBean.DataBean) getIntent().getSerializableExtra(
                    "INTENT_COURSE_DATA_BEAN");

            sickKindCid = courseData.getSicknessKindCid();
            sickKindName = courseData.getSicknessKindName();
            stageCid = courseData.getStageCid();
            stageName = courseData.getStageName();

            // casehisKind 1 maps to outpatient and 2 to inpatient. Any other value, such as 0,
            // falls back to key "1" and outpatient.
            if (courseData.getCasehisKind() == 1) {
                medicalTypeKey = courseData.getCasehisKind() + "";
                medicalTypeName = "门诊";
            } else if (courseData.getCasehisKind() == 2) {
                medicalTypeKey = courseData.getCasehisKind() + "";
                medicalTypeName = "住院";
            } else {
                medicalTypeKey = "1";
                medicalTypeName = "门诊";
            }

            hospitalName = courseData.getHospitalName();
            hospitalCid = courseData.getHospitalCid();

            // A stored date of 0 or less is replaced by the current time, so dataDate is never
            // left null in edit mode.
            if (courseData.getDataDate() > 0) {
                dataDate = courseData.getDataDate();
            } else {
                dataDate = new Date(System.currentTimeMillis()).getTime();
            }

            diagnosisDoctorTxt.setText(courseData.getDoctorName());
            treatmentDetailsTxt.setText(courseData.getNote());
            treatmentDetailsTxt.setSelection(courseData.getNote().length());
            // 点击编辑，将光标设置到尾部
            sickKindTxt.setText(sickKindName);
            diagnosisHospitalTxt.setText(hospitalName);
            stageTxt.setText(stageName);

            ImageSelectBean imageSelectBean = null;
            // Existing server images are added in state '2' with tag "serverurl" and no bitmap.
            // They count as already uploaded for saving and preview.
            for (int i = 0; i < courseData.getImgs().size(); i++) {
                imageSelectBean = new ImageSelectBean();
                imageSelectBean.setImg(null);
                imageSelectBean.setPercent(0);
                imageSelectBean.setState('2');
                imageSelectBean.setTag("serverurl");
                imageSelectBean.setServerUrl(courseData.getImgs().get(i));
                imageList.add(imageSelectBean);
            }

        } else {
            // In add mode the key "INTENT_PATIENT_CID" carries a serialized PatientInfo. In edit
            // mode submitRecord reads the same key as a String.
            patientInfo = (PatientInfo) getIntent().getSerializableExtra("INTENT_PATIENT_CID");
            sickKindCid = patientInfo.getSicknessCid();
            sickKindName = patientInfo.getSicknessName();

            // The stage is copied only when the patient has a stage cid. Otherwise stageCid and
            // stageName stay empty strings.
            if (!StringUtil.isEmpty(patientInfo.getStageCid())) {
                stageCid = patientInfo.getStageCid();
                stageName = patientInfo.getStage();
            }

            sickKindTxt.setText(sickKindName);
            stageTxt.setText(stageName);
            medicalTypeKey = "1";
            medicalTypeName = "门诊";
            dataDate = new Date(System.currentTimeMillis()).getTime();
            // The hospital and doctor shown in add mode come from the caller's extras, not from
            // PatientInfo.
            hospitalName = getIntent().getStringExtra("INTENT_UNIQUE_HOSPITAL_NAME");
            hospitalCid = getIntent().getStringExtra("INTENT_UNIQUE_HOSPITAL_CID");
            diagnosisHospitalTxt.setText(hospitalName);
            diagnosisDoctorTxt.setText(getIntent().getStringExtra("INTENT_UNIQUE_DOCTOR_NAME"));
        }

        // Appends the add tile after the loaded images. For example, 3 server images give 4
        // entries, while 9 give 9 entries and no tile.
        if (imageList.size() < 9) {
            ImageSelectBean imageSelectBean = new ImageSelectBean();
            imageSelectBean.setTag("btn");
            imageSelectBean.setPercent(100);
            imageSelectBean.setState('2');
            imageSelectBean.setUrl("");
            imageList.add(imageSelectBean);
        }

        medicalTypeTxt.setText(medicalTypeName);

    }

    /**
     * Builds the request from the current fields and hands it to a new presenter, whose results
     * come back through SaveCallback.
     */
    void submitRecord() {
        TreatmentRecordPresenter recordPresenter = new TreatmentRecordPresenter(context, new SaveCallback());
        DiagnosisTreatmentRecordReqBean diagnosisTreatmentRecordReqBean = new DiagnosisTreatmentRecordReqBean();
        DiagnosisTreatmentRecordReqBean.JsonData jsonData = new DiagnosisTreatmentRecordReqBean.JsonData();
        // Only an edit carries the existing record id. In add mode the server assigns one, which
        // returns in onRecordSaved.
        if (!addMode) {
            jsonData.setCasehisCid(courseData.getCasehisCid());
        }
        // 1或者2 门诊/住院
        jsonData.setPracticeKey(medicalTypeKey);
        jsonData.setPracticeName(medicalTypeName);
        if (addMode) {
            jsonData.setPatientCid(patientInfo.getPatientCid());
        } else {
            jsonData.setPatientCid(getIntent().getStringExtra("INTENT_PATIENT_CID"));
        }

        jsonData.setAccountType(AppConstants.ACCOUNT_TYPE);
        jsonData.setAccountCid(new UserPreferences(context).getCid());

        jsonData.setSicknessKindCid(sickKindCid);
        jsonData.setSicknessKindName(sickKindName);
        jsonData.setStageCid(stageCid);
        jsonData.setStageName(stageName);
        jsonData.setDataDate(dataDate);
        jsonData.setHospitalCid(hospitalCid);
        jsonData.setHospitalName(hospitalName);
        jsonData.setDoctorName(diagnosisDoctorTxt.getText().toString());
        jsonData.setNote(treatmentDetailsTxt.getText().toString());

        jsonData.setDoctorCid(getIntent().getStringExtra("INTENT_DOCTOR_CID"));

        // Collects server URLs only from non-tile entries in state 2. Entries still in state 0 or
        // 1 cannot be present here, because updateSaveState would have kept canSave false.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (!TextUtils.equals(imageList.get(i).getTag(), "btn") && Integer.parseInt(imageList.get(i).getState() + "") == 2) {
                list.add(imageList.get(i).getServerUrl());
            }
        }
        jsonData.setImgs(list);
        diagnosisTreatmentRecordReqBean.setJsonData(jsonData);
        recordPresenter.updateTreatment(tag, diagnosisTreatmentRecordReqBean);
    }

    /**
     * Handles the presenter's outcome. Success returns the rebuilt bean to the caller, and either
     * failure re-enables saving so the user can retry.
     */
    public class SaveCallback extends MoretendencyCallBack {

        @Override
        public void onRecordSaved(String casehisCid) {
            dismissAlertDialog();
            Intent intent = new Intent();
            // A null courseData means an add: a new bean is created with the server-returned id
            // and casehisType 1. Only an edit returns the edit position, so the caller knows which
            // row to replace.
            if (courseData == null) {
                courseData = new CourseListRespBean.ResultJsonBean.DataBean();
                courseData.setCasehisCid(casehisCid);
                courseData.setCasehisType(1);
            } else {
                intent.putExtra("INTENT_EDIT_POSITION", editPosition);
            }
            // The bean is rebuilt from the same fields that were sent, plus an update time of now.
            // The caller therefore gets the saved state without refetching.
            courseData.setCasehisKind(Integer.parseInt(medicalTypeKey));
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
            // Uses the same filter as submitRecord, so the returned image list matches what was
            // sent.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextUtils.equals(imageList.get(i).getTag(), "btn") && Integer.parseInt(imageList.get(i).getState() + "") == 2) {
                    list.add(imageList.get(i).getServerUrl());
                }
            }
            courseData.setImgs(list);
            intent.putExtra("INTENT_COURSE_DATA_BEAN", courseData);
            // Result code 102 marks an edit and 103 an add. The activity is not finished here,
            // only the success alert is shown.
            if (!addMode) {
                DiagnosisTreatmentRecordActivity.this.setResult(102, intent);
            } else {
                DiagnosisTreatmentRecordActivity.this.setResult(103, intent);
            }
            Alert.getInstance(context).showSuccess("保存成功", true);
        }

        @Override
        public void onFail(String errMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later));
            // The save click cleared canSave before submitting. Restoring it here lets the next
            // tap resubmit.
            canSave = true;
        }

        @Override
        public void onSysFail(int httpStatus, String errMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
            canSave = true;
        }
    }


    /**
     * Saving needs a non-empty disease kind plus either notes or at least one finished image, and
     * no entry in state 0 or 1. For example, kind "X", empty notes and [server image state 2,
     * tile] give hasImage true and canSave true. Adding a new local image in state '0' turns
     * canSave false and the button grey until its state changes.
     */
    boolean updateSaveState() {
        boolean hasImage = imageList == null ? false : true;
        if (hasImage) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                // The add tile has state '2' too, so it is excluded by tag. Otherwise an empty
                // grid would count as having an image.
                if (!TextUtils.equals(imageList.get(i).getTag(), "btn") && Integer.parseInt(imageList.get(i).getState() + "") == 2) {
                    list.add(imageList.get(i).getServerUrl());
                }
            }
            if (list.size() > 0) {
                hasImage = true;
            } else {
                hasImage = false;
            }
        }
        if (!TextUtils.isEmpty(sickKindTxt.getText()) && (!TextUtils.isEmpty(treatmentDetailsTxt.getText()) || hasImage)) {
            canSave = true;
            if (imageList != null) {
                // This checks every entry, the tile included. The tile is state '2', so it never
                // blocks saving.
                for (int i = 0; i < imageList.size(); i++) {
                    if (Integer.parseInt(imageList.get(i).getState() + "") == 0 || Integer.parseInt(imageList.get(i).getState() + "") == 1)
                        canSave = false;
                }
            }
            if (canSave) {
                saveBtn.setTextColor(getResources().getColor(R.color.blue));
            } else {
                saveBtn.setTextColor(getResources().getColor(R.color.color_ccd1d9));
            }

        } else {
            saveBtn.setTextColor(getResources().getColor(R.color.color_ccd1d9));
            canSave = false;
        }
        // The return value equals the field, which is set on every call, so stale values are
        // overwritten.
        return canSave;
    }


    @OnClick({R.id.back, R.id.saveBtn, R.id.sickKindLayout, R.id.stageLayout, R.id.diagnosisDateLayout,
            R.id.medicalTypeLayout, R.id.diagnosisHospitalLayout, R.id.diagnosisDoctorLayout, R.id.voiceBtn})
    @Override
    public void onClick(View v) {
        // Each path through this method must reach onClickEventExit, including the early return
        // below, to keep the trace enter and exit calls paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                handleBack3();
                break;
            case R.id.saveBtn:
                // Clearing canSave before the request blocks a second submit while the first is
                // pending.
                if (canSave) {
                    canSave = false;
                    submitRecord();
                }
                break;
            case R.id.sickKindLayout:
                Intent sickIntent = new Intent(context, SickKindActivity.class);
                sickIntent.putExtra("sickKindCid", sickKindCid);
                sickIntent.putExtra("action", 1);
                // Request codes are paired with onActivityResult: 2 is disease kind, 4 is stage, 1
                // is doctor name, and the hospital uses SelectHospitalActivity's constant.
                startActivityForResult(sickIntent, 2);
                break;
            case R.id.stageLayout:
                // The stage list depends on sickKindCid, so it is not opened until a disease kind
                // is shown. updateStageHint shows the matching hint.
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
                showDatePicker();
                break;
            case R.id.medicalTypeLayout:
                hideKeyboard();
                showMedicalTypePicker();
                break;
            case R.id.diagnosisHospitalLayout:
                Intent hospitalIntent = new Intent(context, SelectHospitalActivity.class);
                hospitalIntent.putExtra("hosCid", hospitalCid);
                startActivityForResult(hospitalIntent, SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL);
                break;
            case R.id.diagnosisDoctorLayout:
                Intent intent = new Intent(context, UpdateDoctorNameActivity.class);
                intent.putExtra("doctorName", diagnosisDoctorTxt.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.voiceBtn:
                // The dialog is created once and reused. Its typed text arrives through
                // speechListener, and recorded voice goes to voiceRecognizer.
                if (voiceDialog == null) {
                    voiceDialog = new VoiceRecognizeDialog(speechListener, VoiceRecognizeDialog.AppRole.APP_LIUYE_ASSISTANT) {

                        @Override
                        public void onVoiceResult(VoiceHelper.VoiceResult postVoiceFile) {
                            voiceRecognizer.handleVoiceResult(postVoiceFile);
                        }
                    };
                }
                voiceDialog.show(this);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * With unsaved changes, a two-button dialog asks first, and only its confirm action hides the
     * keyboard and finishes. Without changes, the activity finishes at once, setting no result.
     */
    private void handleBack3() {
        if (dataChanged) {
            DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {
                @Override
                public void onClick() {
                    StringUtil.hideSoftInput(DiagnosisTreatmentRecordActivity.this.context);
                    DiagnosisTreatmentRecordActivity.this.finish();
                }

                @Override
                public String getTitle() {
                    return "返回后当前内容将不保存\n确定要返回吗？";
                }
            });
        } else {
            StringUtil.hideSoftInput(context);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code, so the back key always goes through handleBack3 and no
        // key reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack3();
        }
        return true;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_diagnosistreatmentrecord;
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any text change, including ones set from pickers and returned results, marks the
            // form dirty and rechecks whether saving is allowed.
            dataChanged = true;
            updateSaveState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Dismisses the photo dialog on every result, whichever request code it is.
        ShowPhotoUtil.getInstance().dialogDismiss();
        // Code 10 is a gallery pick and 11 a camera shot. Each decodes its bitmap off the main
        // thread, then adds a new entry in state '0' through refreshImageGrid on the main thread.
        if (requestCode == 10 && imageReturnIntent != null) {// 返回本地的图片路径

            NBSAsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Void... voids) {
                    String path = FileSystemManager.getPatientImgPathTemp(context);
                    List<String> picureList = ShowPhotoUtil.getPicNameList();// 获取图片名称的List集合
                    // Takes only the first name in ShowPhotoUtil's picture list. An empty list
                    // would fail here in the background task.
                    Bitmap bitmap = ShowPhotoUtil.getLoacalBitmap(picureList.get(0), path);
                    return bitmap;
                }

                @Override
                protected void onPostExecute(final Bitmap bmp) {
                    // A failed decode adds nothing, so the grid and save state stay as they were.
                    if (bmp != null) {
                        ImageSelectBean imageSelectBean = new ImageSelectBean();
                        imageSelectBean.setPercent(0);
                        imageSelectBean.setState('0');
                        imageSelectBean.setErrorCounter(0);
                        imageSelectBean.setFileMD5(imageReturnIntent.getStringExtra("fileMd5"));
                        imageSelectBean.setTag("selectUrl");
                        imageSelectBean.setLocalUrl(ShowPhotoUtil.getPicName());
                        imageSelectBean.setImg(bmp);
                        refreshImageGrid(imageSelectBean, true);
                    }
                }
            }, new Void[0]);
        } else if (requestCode == 11) {

            // Request 11 is handled even when the returned intent is null, because the photo is
            // read from ShowPhotoUtil, not from the intent.
            NBSAsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Void... voids) {
                    return ShowPhotoUtil.getCameraBitmap();
                }

                @Override
                protected void onPostExecute(final Bitmap photo) {
                    if (photo != null) {
                        ImageSelectBean imageSelectBean = new ImageSelectBean();
                        imageSelectBean.setPercent(0);
                        imageSelectBean.setState('0');
                        imageSelectBean.setErrorCounter(0);
                        imageSelectBean.setTag("photoUrl");
                        // The local path is the patient temp directory plus the file name chosen
                        // when the tile was tapped.
                        imageSelectBean.setLocalUrl(FileSystemManager.getPatientImgPathTemp(context) + photoFileName);
                        imageSelectBean.setImg(photo);
                        refreshImageGrid(imageSelectBean, true);
                    }
                }
            }, new Void[0]);
        }

        // This chain is separate from the image one above, so image results also fall through to
        // the updateSaveState call at the end.
        if (requestCode == 2 && imageReturnIntent != null) {

            sickKindName = imageReturnIntent.getStringExtra("sickKind");
            // Choosing a different disease kind clears the stage, since a stage belongs to one
            // kind. Choosing the same cid again keeps it.
            if (!StringUtil.isEquals(sickKindCid, imageReturnIntent.getStringExtra("sickKindCid"))) {
                stageTxt.setText("");
                stageCid = "";
                stageName = "";
            }
            sickKindCid = imageReturnIntent.getStringExtra("sickKindCid");
            sickKindTxt.setText(sickKindName);
            sickKindTxt.setTag(sickKindCid);
            updateStageHint();
        } else if (requestCode == 1 && imageReturnIntent != null) {
            String doctorName = imageReturnIntent.getStringExtra("doctorName");
            diagnosisDoctorTxt.setText(doctorName);
        } else if (requestCode == SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL && imageReturnIntent != null) {
            // If no hospital bean is returned, the previous name and cid are kept and shown again.
            HospitalBean hospitalBean = (HospitalBean) imageReturnIntent.getSerializableExtra(SelectHospitalActivity.HOSPITAL_INFO_EXTRA);
            if (hospitalBean != null) {
                hospitalName = hospitalBean.getHospital();
                hospitalCid = hospitalBean.getHospitalCid();
            }
            diagnosisHospitalTxt.setText(hospitalName);
        } else if (requestCode == 4 && imageReturnIntent != null) {
            stageName = imageReturnIntent.getStringExtra("treatmentStage");
            stageCid = imageReturnIntent.getStringExtra("treatmentStageCid");
            stageTxt.setText(stageName);
            stageTxt.setTag(stageCid);
        }
        // Runs for every result code, including cancelled ones with a null intent.
        updateSaveState();
    }

    /**
     * Replaces the trailing add tile with bean, re-appends the tile while fewer than 9 entries
     * remain, and rebuilds the adapter. For example, [img, img, tile] plus a new image gives [img,
     * img, new, tile]. Does nothing when isOK is false.
     */
    final void refreshImageGrid(ImageSelectBean bean, boolean isOK) {
        if (isOK) {
            if (bean != null) {
                // A one-entry list holds only the tile, so it is emptied before the new bean is
                // added.
                if (imageList.size() == 1) {
                    imageList.clear();
                } else {
                    imageList.remove(imageList.size() - 1);
                }
                imageList.add(bean);
            }
            if (imageList.size() < 9) {
                ImageSelectBean imageSelectBean = new ImageSelectBean();
                imageSelectBean.setTag("btn");
                imageSelectBean.setPercent(100);
                imageSelectBean.setState('2');
                imageSelectBean.setUrl("");
                imageList.add(imageSelectBean);
            }
            // A new adapter is built rather than notifying the old one, so the thumbnail width is
            // recomputed the same way as in initViews.
            imageAdapter = new ReviewImageFiveAdapter(this, imageList, handler, (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context, 60)) / 4);
            //修改显示样式
            diagnosisGridView.setAdapter(imageAdapter);
            updateSaveState();
        }
    }

    /**
     * The hint follows the shown disease-kind text and does not check sickKindCid.
     */
    void updateStageHint() {

        if (StringUtil.isEmpty(sickKindTxt.getText().toString())) {
            stageTxt.setHint("请先填写病种");
        } else {
            stageTxt.setHint("未填写");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (parent.getId()) {
            case R.id.diagnosisGridView:
                // Tapping the add tile starts a new photo pick. Tapping an image opens the
                // preview.
                if (TextUtils.equals(imageList.get(position).getTag(), "btn")) {
                    if (imageList != null && imageList.size() < 10) {
                        // The file name is the current time in milliseconds with a .png suffix,
                        // for example 12345 gives "12345.png". It is kept so the camera result can
                        // find the file.
                        photoFileName = String.format(photoNameFormat, Calendar.getInstance().getTimeInMillis());
                        // The last argument is the number of images before this one, because the
                        // tile is the last entry.
                        ShowPhotoUtil.getInstance().showPhotoDiaLogNew(this, FileSystemManager.getPatientImgPathTemp(this), photoFileName, imageList.size() - 1);

                    } else {
                        Alert.getInstance(context).showWarning("上传图片以达到最大数量", false);
                    }
                } else {
                    // The preview opens only when no image entry is in state 0 or 1. It passes the
                    // server URLs of all entries except the add tile and starts at the tapped
                    // position.
                    boolean isDone = true;  //用于判断图片的发送状态，如果全部发送成功则进入相册
                    // count excludes a trailing tile, so a full grid of 9 photos is counted in
                    // full.
                    int count = TextUtils.equals(imageList.get(imageList.size() - 1).getTag(), "btn") ? imageList.size() - 1 : imageList.size();
                    for (int i = 0; i < count; i++) {
                        if (Integer.parseInt(imageList.get(i).getState() + "") == 0 || Integer.parseInt(imageList.get(i).getState() + "") == 1)
                            isDone = false;
                    }
                    if (isDone) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            list.add(imageList.get(i).getServerUrl());
                        }
                        Intent intent = new Intent(context, ViewPagerActivity.class);
                        intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) list);
                        intent.putExtra("currentItem", position);
                        // position is the tapped grid index, which matches the URL list because
                        // images come before the tile.
                        context.startActivity(intent);
                    }
                }
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Does nothing when no view has focus, so picker clicks without an active field skip the
        // keyboard call.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * This is the handler given to the image adapter. Message 20 deletes the entry at arg1, and
     * message 1 only rechecks saving.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:  // 删除图片
                    imageList.remove(msg.arg1);
                    // After deleting from a full grid the list holds 8 photos and no tile, so the
                    // tile is added back. For example, 9 photos minus 1 leaves 8 photos plus the
                    // tile, 9 entries in all.
                    if (imageList.size() == 8 && !StringUtil.isEquals(imageList.get(imageList.size() - 1).getTag(), "btn")) {
                        ImageSelectBean imageSelectBean = new ImageSelectBean();
                        imageSelectBean.setTag("btn");
                        imageSelectBean.setPercent(100);
                        imageSelectBean.setState('2');
                        imageSelectBean.setUrl("");
                        imageList.add(imageSelectBean);
                    }
                    // The existing adapter is notified here, unlike refreshImageGrid, which
                    // creates a new one.
                    imageAdapter.notifyDataSetChanged();
                    ReviewImageFiveAdapter.isDelete = true;
                    updateSaveState();
                    break;

                case 1:
                    updateSaveState();
                    break;
            }

        }
    };


    /**
     * 语音识别结果
     */
    VoiceRecognizeDialog.ResultCallback speechListener = new VoiceRecognizeDialog.ResultCallback() {

        @Override
        public void onTextSubmitted(String text) {
            // Recognised text is inserted at the notes field's current selection. The resulting
            // text change marks the form dirty and rechecks saving.
            treatmentDetailsTxt.setTextInSeletedPosition(text);
        }
    };

    /**
     * 开始选择确诊日期
     */
    private void showDatePicker() {

        TimePickerView pvTime = new TimePickerView(this, Type.YEAR_MONTH_DAY);
        //控制时间范围
        pvTime.setRange(1940, 2030);
        // The picker always opens on today, not on the current dataDate.
        Date date = new Date(System.currentTimeMillis());
        pvTime.setTime(date);

        //是否循环滚动
        pvTime.setCyclic(false);
        //是否能取消
        pvTime.setCancelable(true);
        pvTime.setTitle("请选择确诊日期");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Setting the date text fires the watcher, which sets dataChanged and reruns
                // updateSaveState.
                dataDate = date.getTime();
                diagnosisDateTxt.setText(DateFormatUtils.dateToString(date, "yyyy-MM-dd"));
            }
        });
        pvTime.show();
    }

    /**
     * 选择病历类型
     */
    private void showMedicalTypePicker() {
        //门诊、住院
        final OptionsPickerView pvOptions = new OptionsPickerView(context);
        final ArrayList<String> options = new ArrayList<>();
        options.add("门诊");
        options.add("住院");

        pvOptions.setPicker(options);
        pvOptions.setTitle("请选择病历类型");
        //是否循环滚动
        pvOptions.setCyclic(false);

        //是否能取消
        pvOptions.setCancelable(true);

        // Always preselects the first option (outpatient), whatever type is currently chosen.
        pvOptions.setSelectOptions(0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                medicalTypeName = options.get(options1);
                medicalTypeKey = "1";
                // Any option other than outpatient maps to key "2". For example, index 1 gives
                // inpatient and key "2".
                if (!StringUtil.isEquals(options.get(options1), "门诊")) {
                    medicalTypeKey = "2";
                }
                medicalTypeTxt.setText(medicalTypeName);
            }
        });
        pvOptions.show();
    }
}
