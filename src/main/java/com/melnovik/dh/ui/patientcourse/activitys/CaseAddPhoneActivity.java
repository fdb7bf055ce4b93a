/*
 * Lets the user enter a patient's mobile number for a case, checks it with the server and acts on
 * the result. Intent extras read in initView set the mode ("add" or "modify" in fromPage), the
 * case and doctor ids, and two flags about where the screen was opened from. The save button or
 * the keyboard's done action calls submitPhone, which sends the check through
 * CaseRequestPresenter. ResponseCallback stores the returned returnType in a shared field and then
 * either hands the number back to the caller or opens one of two dialogs. Those dialogs read
 * fromPage, fromMyPatient and returnType to choose their texts, and they may call mergeCase, whose
 * reply leads to finishRelatedActivities.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.activitys.PatientManagerActivity;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.CaseRequestPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CaseCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.CaseAddPhoneReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.MergeCaseReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CaseAddPhoneResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MergeCaseResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Stack;

/**
 * 类描述：创建病例添加手机
 */
@NBSInstrumented
public class CaseAddPhoneActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Passed as the first argument to both presenter requests, checkCellPhone and mergeCase.
     */
    private String className = CaseAddPhoneActivity.class.getName();

    //****************view******************
    //Cannel
    @Bind(R.id.cannelBtn)
    TextView cannelBtn;

    //保存
    @Bind(R.id.saveBtn)
    TextView saveBtn;

    //手机号码
    @Bind(R.id.patientPhoneEdt)
    EditText patientPhoneEdt;

    /**
     * Compared with the "from" extra. Any other value, null included, matches neither mode, so
     * submitPhone leaves caseType unset and the dialogs fall back to empty or default texts.
     */
    private static String addMode = "add";
    private static String modifyMode = "modify";

    private String fromPage;
    String caseCid = "";
    String doctorCid;
    String doctorName;
    boolean fromMyPatient = false;
    boolean isFromDoctorManager = false;

    /**
     * Set from the check response in onCaseAddPhone and read later by the dialog callbacks and
     * mergeCase, so it must be set before either dialog opens. The shown code acts on the values 1
     * to 4.
     */
    int returnType; //电话检查返回类型

    /**
     * Only this msgCode counts as a successful merge in onMergeCase; any other code shows the
     * failure alert.
     */
    private static String successCode = "BS376";

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the next lines, which use patientPhoneEdt; the field is null until
        // ButterKnife sets it.
        ButterKnife.bind(this);

        patientPhoneEdt.requestFocus();
        patientPhoneEdt.addTextChangedListener(this);
        patientPhoneEdt.setOnEditorActionListener(this);
        // Each extra is read once and kept in a field. getBooleanExtra gives false for an absent
        // flag, and a missing string extra leaves the field null.
        fromPage = getIntent().getStringExtra("from");
        caseCid = getIntent().getStringExtra("caseCid");
        doctorCid = getIntent().getStringExtra("doctorCid");
        doctorName = getIntent().getStringExtra("doctorName");
        fromMyPatient = getIntent().getBooleanExtra("isFromMyPatient", false);
        isFromDoctorManager = getIntent().getBooleanExtra("IS_FROM_DOCTOR_MANAGER", false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_case_addphone_layout;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }


    @OnClick({R.id.saveBtn, R.id.cannelBtn})
    @Override
    public void onClick(View view) {
        // The trace enter and exit calls wrap the whole dispatch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.saveBtn:
                submitPhone();
                break;
            case R.id.cannelBtn:
                hideKeyboard();
                // The Handler is created on the calling thread's looper, and finish runs 50 ms
                // later, after the hide-keyboard request has been issued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 50);
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shows the alert dialog that every ResponseCallback path dismisses. Add mode sends caseType 0
     * and modify mode sends 1; the reply arrives in ResponseCallback.onCaseAddPhone.
     */
    private void submitPhone() {
        showAlertDialog();
        CaseRequestPresenter caseRequestPresenter = new CaseRequestPresenter(this, new ResponseCallback());
        CaseAddPhoneReqBean checkBean = new CaseAddPhoneReqBean();
        CaseAddPhoneReqBean.JsonDataBean jsonBean = new CaseAddPhoneReqBean.JsonDataBean();

        if (addMode.equals(fromPage)) { //添加病例手机
            jsonBean.setCaseType(0);
        } else if (modifyMode.equals(fromPage)) { //修改病例手机
            jsonBean.setCaseType(1);
        }
        jsonBean.setDoctorCid(doctorCid);
        jsonBean.setAccountCid(UserSession.getUserId(this));
        jsonBean.setAccountType(AppConstants.ACCOUNT_TYPE);
        // The number is sent exactly as typed, with no trimming.
        jsonBean.setCellPhone(patientPhoneEdt.getText().toString());
        checkBean.setJsonData(jsonBean);
        caseRequestPresenter.checkCellPhone(className, checkBean);

    }

    /**
     * Hides the soft keyboard for the phone field. It does nothing when the input service is
     * unavailable.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(patientPhoneEdt.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action submits. Returning false leaves the editor's default handling of
        // the action in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPhone();
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Save is enabled only at exactly eleven characters. With ten characters the button is
        // grey and not clickable, and one more character turns it blue and clickable; a twelfth
        // character disables it again.
        if (s.length() == 11) {
            saveBtn.setTextColor(getResources().getColor(R.color.color_00aff0));
            saveBtn.setClickable(true);
        } else {
            saveBtn.setTextColor(getResources().getColor(R.color.color_ccd1d9));
            saveBtn.setClickable(false);
        }
    }

    /**
     * Opened for returnType 2 and 4. Every text and the confirm action are chosen from fromPage,
     * fromMyPatient and the returnType stored when the dialog opened. A combination no branch
     * matches leaves the title empty.
     */
    private void showPhoneInUseDialog(final String patientName) {
        DialogUtils.showTwoButtonTitleDialog(CaseAddPhoneActivity.this, new DialogTip(this) {


            @Override
            public String getTitle() {
                String title = "";
                // In add mode without fromMyPatient, the same title is used whatever the
                // returnType.
                if (addMode.equals(fromPage)) {
                    if (!fromMyPatient) {
                        title = "此号码被" + patientName + "患者使用\n您可以直接在该医生的患者中找到他";
                    } else  {
                        switch (returnType) {
                        case 2:
                            title = "您已用此手机号创建了" + patientName + "患者的病例，可以在患者列表中找到他";
                            break;
                        case 4:
                            title = "此手机号已被" + patientName + "患者使用\n您可以直接在" + doctorName + "医生的患者中找到他";
                            break;
                        }
                    }
                } else if (modifyMode.equals(fromPage)) {

                    if (fromMyPatient) {
                        switch (returnType) {
                        case 2:
                            title = "您已用此手机号创建了" + patientName + "患者的\n病例，可以在患者列表中找到他";
                            break;
                        case 3:
                            title = "该手机号与" + patientName + "患者相同，修改后将建立与该医生的报到关系，并将所有信息合并到他的病程中";
                            break;
                        case 4:
                            title = "此手机号被该医生的" + patientName + "患者使用，修改后所有信息将合并到他的病程中";
                            break;
                        default:
                            title = "您已用此手机号创建了" + patientName + "患者的\n病例，可以在患者列表中找到他";
                            break;
                        }
                    } else {

                        title = "此手机号被该医生的" + patientName + "患者使\n用，修改后所有信息将合并到他的病程中";
                    }
                }
                return title;
            }

            @Override
            public String getHint() {
                // In add mode the hint is the same for every returnType. In modify mode,
                // returnType 2 gets the in-use hint and any other value asks for confirmation. Any
                // other fromPage uses the DialogTip default.
                String hint = "";
                if (addMode.equals(fromPage)) {
                    hint = "此手机号已被使用";
                } else if (modifyMode.equals(fromPage)) {
                    switch (returnType) {
                        case 2:
                            hint = "此手机号已被使用";
                            break;
                        default:
                            hint = "确定要修改吗?";
                            break;
                    }
                } else {
                    hint = super.getHint();
                }
                return hint;
            }

            @Override
            public String getCancelText() {
                String cancelText = "";
                if (addMode.equals(fromPage)) {
                    cancelText = "我知道了";
                } else if (modifyMode.equals(fromPage)) {
                    switch (returnType) {
                        case 2:
                            cancelText = "我知道了";
                            break;
                        default:
                            cancelText = super.getCancelText();
                            break;
                    }
                } else {
                    cancelText = super.getCancelText();
                }

                return cancelText;
            }

            // In modify mode only returnType 2 gets a custom label. In add mode with
            // fromMyPatient, 2 and 4 get labels, and any other case uses the DialogTip default.
            @Override
            public String getConfirmText() {
                String confirmText = "";
                if (addMode.equals(fromPage)) {
                    if (!fromMyPatient) {
                        confirmText = "他的患者";
                    } else {
                        switch (returnType) {
                            case 2:
                                confirmText = "患者列表";
                                break;
                            case 4:
                                confirmText = "他的患者";
                                break;
                            default:
                                confirmText = super.getConfirmText();
                                break;
                        }
                    }
                } else if (modifyMode.equals(fromPage)) {
                    switch (returnType) {
                        case 2:
                            confirmText = "患者列表";
                            break;
                        default:
                            confirmText = super.getConfirmText();
                            break;
                    }
                } else {
                    confirmText = super.getConfirmText();
                }
                return confirmText;
            }

            @Override
            public void onClick() {

                // Add mode without fromMyPatient closes the related screens and, unless opened
                // from the doctor manager, opens PatientManagerActivity. With fromMyPatient,
                // returnType 2 only closes the screens, while 4 also opens that screen with the
                // doctor's details. In modify mode, returnType 2 closes the screens and any other
                // value merges the case.
                if (addMode.equals(fromPage)) {
                    if (!fromMyPatient) {
                        finishRelatedActivities();
                        if (!isFromDoctorManager) {
                            // Reuses this activity's own launch intent, so every original extra
                            // (from, caseCid, doctorCid and the rest) goes along with the new
                            // flag.
                            Intent intent = getIntent();
                            intent.putExtra("fromCaseAddPhone", true);
                            intent.setClass(CaseAddPhoneActivity.this, PatientManagerActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        switch (returnType) {
                            case 2:
                                finishRelatedActivities();
                                break;
                            case 4:
                                finishRelatedActivities();
                                if (!isFromDoctorManager) {
                                    Intent intent = getIntent();
                                    intent.putExtra("INTENT_DOCTOR_NAME", doctorName);
                                    intent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                                    intent.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", true);
                                    intent.putExtra("INTENT_DOCTOR_IS_MINE", true);
                                    intent.putExtra("INTENT_IS_CHECKED", 1);
                                    DoctorPersonalInfoBean.DoctorPersonalInfo doctorPersonInfo = new DoctorPersonalInfoBean.DoctorPersonalInfo();
                                    doctorPersonInfo.setCid(doctorCid);
                                    intent.putExtra("doctorPersonInfo", doctorPersonInfo);
                                    intent.putExtra("fromCaseAddPhone", true);
                                    intent.setClass(CaseAddPhoneActivity.this, PatientManagerActivity.class);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                } else if (modifyMode.equals(fromPage)) {
                    switch (returnType) {
                        case 2:
                            finishRelatedActivities();
                            break;
                        default:

                            mergeCase();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opened for returnType 3. Confirming merges the case in both modes. If fromPage matches
     * neither mode, the texts stay empty and confirming does nothing.
     */
    private void showMergeConfirmDialog(final String patientName) {
        DialogUtils.showTwoButtonTitleDialog(CaseAddPhoneActivity.this, new DialogTip(this) {
            @Override
            public String getTitle() {
                String title = "";
                if (addMode.equals(fromPage)) {
                    title = "该手机号与" + patientName + "患者相同，添加后将\n建立他与该医生的报到关系";
                } else if (modifyMode.equals(fromPage)) {
                    title = "该手机号与" + patientName + "患者相同，修改后将建\n立他与该医生的报到关系，并将所有\n信息合并到他的病程中";
                }

                return title;
            }

            @Override
            public String getHint() {
                String hint = "";
                if (addMode.equals(fromPage)) {
                    hint = "确定要添加吗?";
                } else if (modifyMode.equals(fromPage)) {
                    hint = "确定要修改吗?";
                }
                return hint;
            }

            @Override
            public void onClick() {
                if (addMode.equals(fromPage)) {
                    mergeCase();
                } else if (modifyMode.equals(fromPage)) {
                    mergeCase();
                }

            }
        });
    }

    /**
     * The phone is read from the field again at this point. returnType is sent as a string, so 3
     * becomes "3", together with the caseCid and doctorCid extras. The reply arrives in
     * onMergeCase.
     */
    private void mergeCase() {
        showAlertDialog();
        CaseRequestPresenter caseRequestPresenter = new CaseRequestPresenter(this, new ResponseCallback());

        MergeCaseReqBean bean = new MergeCaseReqBean();
        MergeCaseReqBean.JsonDataBean jsonData = new MergeCaseReqBean.JsonDataBean();
        jsonData.setCellPhone(patientPhoneEdt.getText().toString());
        jsonData.setReturnType(returnType + "");
        jsonData.setCaseCid(caseCid);
        jsonData.setDoctorCid(doctorCid);
        bean.setJsonData(jsonData);
        caseRequestPresenter.mergeCase(className, bean);
    }



    /**
     * Walks the application's activity stack by index and finishes each activity whose class name
     * equals the name held by one of the three screens' constants; continue skips the remaining
     * checks once one matches. Finally it finishes this activity too.
     */
    private void finishRelatedActivities() {
        Stack<BaseActivity> baseActivityStack = AcaApplication.getInstance().getActivityStack();
        for (int i = 0; i < baseActivityStack.size(); i++) {

            if (AddNewMedicalCasesActivity.className.equals(baseActivityStack.get(i).getClass().getName())) {
                baseActivityStack.get(i).finish();
                continue;
            }

            if (BasicDiseaseConditionActivity.TAG.equals(baseActivityStack.get(i).getClass().getName())) {
                baseActivityStack.get(i).finish();
                continue;
            }

            if (PatientCourseOfDiseaseActivity.TAG.equals(baseActivityStack.get(i).getClass().getName())) {
                baseActivityStack.get(i).finish();
            }
        }
        finish();
    }


    /**
     * An inner class, so it can write returnType and call the activity's methods directly. Each
     * callback first dismisses the dialog shown by submitPhone or mergeCase.
     */
    public class ResponseCallback extends CaseCallBack {

        @Override
        public void onFail(String error) {
            dismissAlertDialog();
        }

        @Override
        public void onSysFail(int num, String error) {
            dismissAlertDialog();
        }

        @Override
        public void onCaseAddPhone(CaseAddPhoneResBean bean) {
            dismissAlertDialog();
            // Stored before the switch because the dialogs opened below read the field again when
            // their texts and actions are built.
            returnType = bean.getResultJson().getData().getReturnType();

            switch (returnType) {
                case 1:
                    // Value 1 hands the number back through setResult, using
                    // AddNewMedicalCasesActivity.requestCodePhone as the result code and isFinish
                    // set to false. Values outside 1 to 4 do nothing beyond dismissing the dialog.
                    Intent intent = new Intent();
                    intent.putExtra("phone", patientPhoneEdt.getText().toString());
                    intent.putExtra("isFinish", false);
                    setResult(AddNewMedicalCasesActivity.requestCodePhone, intent);
                    finish();
                    break;
                case 2:

                    showPhoneInUseDialog(bean.getResultJson().getData().getPatientName());
                    break;
                case 3:
                    showMergeConfirmDialog(bean.getResultJson().getData().getPatientName());
                    break;
                case 4:

                    showPhoneInUseDialog(bean.getResultJson().getData().getPatientName());
                    break;
            }

        }

        @Override
        public void onMergeCase(MergeCaseResBean bean) {
            dismissAlertDialog();
            if (successCode.equals(bean.getResultJson().getMsgCode())) {
                // The broadcast is sent before any navigation, so listeners are told about the
                // change even when this screen and its related screens are finishing.
                Intent intent = new Intent();
                intent.setAction("PatientInfo_amend");
                intent.putExtra("amend_content", 1280);
                sendBroadcast(intent);
                // The two add-mode branches differ only in the jump to PatientManagerActivity,
                // which happens without fromMyPatient and only when not opened from the doctor
                // manager.
                if (addMode.equals(fromPage)) {
                    if (fromMyPatient) {
                        finishRelatedActivities();
                    } else {

                        finishRelatedActivities();
                        if (!isFromDoctorManager) {
                            Intent intent1 = getIntent();
                            intent1.putExtra("fromCaseAddPhone", true);
                            intent1.setClass(CaseAddPhoneActivity.this, PatientManagerActivity.class);
                            startActivity(intent1);
                        }
                    }
                } else if (modifyMode.equals(fromPage)) {
                    finishRelatedActivities();
                }
            } else {
                Alert.getInstance(CaseAddPhoneActivity.this).showFailure("操作失败");
            }
        }

    }


}
