/*
 * Lets the user choose patients to receive either an edited survey template or, when launched with
 * fromPatientEdu, one patient-education item, and then sends it. onCreate either shows the
 * patient-selection fragment at once or first fetches the patients the survey already went to,
 * marking them selected and locked. The selection reaches selectedContacts through
 * onWorkContactsLoaded or through the search screen's result, and showSelectedAvatars redraws the
 * avatar strip and the confirm button. Confirming sends the selected patient cids through
 * SurveyTemplateEditRequest or PatientEduPresenter. Their callbacks dismiss the dialogs and
 * broadcast the outcome, and on a survey send they close the related survey screens.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.WorkContacts;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateEditRequest;
import com.melnovik.dh.ui.patient.activitys.callbacks.WorkContactsCallback;
import com.melnovik.dh.ui.patient.fragments.AdviceSendSelectFragment;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.PatientEduPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.PatientEduCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateEditCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientEduSendReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyGetHasSelectedSendPatientReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.PatientEduSendResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyGetHasSelectedSendPatientResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateEditSaveResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.melnovik.dh.utils.viewutils.SimpleLoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 *        工作台 -- 选择访问后发送编辑的医调查表
 *
 */
@NBSInstrumented
public class WorkBenchSurveyChoosePatientSendActivity extends BaseActivity implements WorkContactsCallback,
        SurveyTemplateEditCallBack {

    /**
     * Contacts currently chosen for sending. The list is replaced as a whole by
     * onWorkContactsLoaded or by the search result, and the confirm button turns it into a list of
     * cids.
     */
    List<WorkContacts> selectedContacts = new ArrayList<WorkContacts>();

    /**
     * Patients this survey was already sent to, collected in onSelectedPatientsLoaded.
     */
    List<WorkContacts> hasSelectedContacts = new ArrayList<WorkContacts>();

    /**
     * List handed to the selection fragment. It is empty on a fresh start; when continuing to add,
     * it is filled beforehand with the already-sent patients, locked as selected.
     */
    List<WorkContacts> candidateContacts = new ArrayList<WorkContacts>();

    /**
     * Stays null until onCreate (fresh start) or onSelectedPatientsLoaded (continue-add) creates
     * it. onClick and setAllSelected check it for null.
     */
    AdviceSendSelectFragment sendSelectFragment;

    private RelativeLayout photosLayout;

    @ViewInject(R.id.groupchat_create_select_insure)
    private Button insureBtn;

    @ViewInject(R.id.groupchat_create_select_all)
    private Button selectAllBtn;

    private String patientString;

    private DisplayImageOptions avatarOptions;

    /**
     * loadingDialog covers the lookup of already-sent patients and sendDialog covers sending. The
     * failure callbacks dismiss whichever dialogs apply.
     */
    LoadingDialogManager loadingDialog = null;

    /**
     * Survey template from the "templateObj" extra. It supplies the questionnaire and send-log
     * cids for the lookup, and after a send it is updated from the server reply and broadcast.
     */
    private AdviceMyTemplateResBean.ResJson.MyTemplate template;

    SimpleLoadingDialogManager sendDialog = null;

    /**
     * Built in a field initializer, so this activity is passed as both context and callback before
     * onCreate has run.
     */
    SurveyTemplateEditRequest patientPresenter = new SurveyTemplateEditRequest(this, this);

    /**
     *   是否来自宣教
     */
    boolean fromPatientEdu = false;

    /**
     * 宣教信息
     */
    PatientEduSendRecordResBean.ResJson.PEduData patientEduData;

    /**
     * State of the select-all toggle. Each click flips it, and it decides which label the button
     * shows.
     */
    boolean allSelected = false;

    /* (non-Javadoc)
     * @see com.melnovik.dh.ui.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        template = (AdviceMyTemplateResBean.ResJson.MyTemplate) getIntent().getSerializableExtra("templateObj");
        loadingDialog = new LoadingDialogManager(context);
        sendDialog = new SimpleLoadingDialogManager(context);
        avatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        fromPatientEdu = getIntent().getBooleanExtra("fromPatientEdu", false);
        patientEduData = (PatientEduSendRecordResBean.ResJson.PEduData) getIntent().getSerializableExtra("pEduData");
        boolean fromContinueAddPatient = getIntent().getBooleanExtra("fromContinueAddPatient", false);

        // In continue-add mode the fragment is created only after the already-sent patients arrive
        // in onSelectedPatientsLoaded. Otherwise it is added at once with an empty candidate list.
        if(fromContinueAddPatient){
            /**
             * 从继续添加回来的数据是患者队列为isselect为true的
             */
            this.requestSelectedPatients();
        }else{
            sendSelectFragment = new AdviceSendSelectFragment(this, candidateContacts);
            getSupportFragmentManager().beginTransaction().add(R.id.groupchat_create_content, sendSelectFragment).commit();
            getSupportFragmentManager().beginTransaction().show(sendSelectFragment).commit();
        }
        photosLayout = (RelativeLayout) findViewById(R.id.groupchat_create_select_photos);
        patientString = getResources().getString(R.string.patient_string);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the search screen's reply: 200 is the request code used when starting the
        // search, and the search screen must also return 200 as the result code. Every patient's
        // flag is cleared, then each patient whose patientCid equals a returned cid is marked
        // again, so deselections made in search carry over. Example: with A and B selected, a
        // returned list of [C] leaves only C selected.
        if (requestCode == resultCode && resultCode == 200) {
            selectedContacts = (ArrayList<WorkContacts>) data.getSerializableExtra("selected");
            for (int i = 0; i < sendSelectFragment.getPatientList().size(); i++) {
                sendSelectFragment.getPatientList().get(i).setSelect(false);
            }
            for (int i = 0; i < selectedContacts.size(); i++) {
                for (int j = 0; j < sendSelectFragment.getPatientList().size(); j++) {
                    if (selectedContacts.get(i).getCid().equals(sendSelectFragment.getPatientList().get(j).getPatientCid())) {
                        sendSelectFragment.getPatientList().get(j).setSelect(true);
                    }
                }
            }

            sendSelectFragment.notifyDataChanged();
            // The returned contacts are now selectedContacts, and the strip and button label are
            // redrawn from them.
            showSelectedAvatars(selectedContacts);

        }
    }

    /**
     * Asks the server which patients already received this questionnaire, identified by the
     * template's questionnaire cid and send-log cid, the "doctorCid" extra and the logged-in user
     * as assistant. The reply arrives in onSelectedPatientsLoaded or onSelectedPatientsFail.
     * template must be non-null, so the "templateObj" extra is required.
     */
    protected void requestSelectedPatients() {
        loadingDialog.show("");
        SurveyGetHasSelectedSendPatientReqBean reqBean = new SurveyGetHasSelectedSendPatientReqBean();
        SurveyGetHasSelectedSendPatientReqBean.JsonData jsonData = new SurveyGetHasSelectedSendPatientReqBean.JsonData();
        jsonData.setAdviceSource(1);
        jsonData.setDoctorAdviceDetailCid(template.getQuestionnaireCid());
        jsonData.setDoctorAdviceType(2);
        jsonData.setDoctorCid(getIntent().getStringExtra("doctorCid"));
        jsonData.setAssistantCid(UserSession.getUserId(this));
        jsonData.setQuestionnaireSendLogCid(template.getQuestionnaireSendLogCid());
        reqBean.setJsonData(jsonData);
        patientPresenter.requestSelectedSendPatients(getClass().getName(), reqBean);
    }

    @OnClick(value = { R.id.contactscancleBtn, R.id.contacts_search_layout, R.id.groupchat_create_select_insure,
            R.id.groupchat_create_select_all, R.id.groupchat_create_select_insure })
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.contactscancleBtn:
                // Cancelling also finishes every survey-editor screen on the application's
                // activity stack, so the user does not land back in the editor.
                Stack<BaseActivity> activitys = AcaApplication.getInstance().getActivityStack();
                for (int i = 0; i < activitys.size(); i++) {
                    if (WorkBenchSurveyStartNewSurveyEditActivity.TAG.equals(activitys.get(i).getClass().getName()) ) {
                        activitys.get(i).finish();
                    }
                }
                finish();
                break;
            case R.id.contacts_search_layout:
                if (sendSelectFragment == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                Intent searchIntent = new Intent(this, WorkBenchAdviceSendSearchPatientActivity.class);
                // Hands the fragment's whole patient list to the search screen, which filters it.
                // The reply comes back through onActivityResult with request code 200.
                bundle.putSerializable("originalPatients", (Serializable) sendSelectFragment.getPatientList());
                searchIntent.putExtras(bundle);
                startActivityForResult(searchIntent, 200);
                break;
            case R.id.groupchat_create_select_insure:
                // Nothing is sent while no contacts are selected.
                if (selectedContacts != null && selectedContacts.size() > 0) {
                    if (fromPatientEdu) {

                        // Education items are sent with an empty extra-advice text.
                        this.sendPatientEdu("");

                    } else {
                        sendDialog.show("正在发送");
                        List<String> patientCids = new ArrayList<String>();
                        for (int i = 0; i < selectedContacts.size(); i++) {
                            patientCids.add(selectedContacts.get(i).getCid());
                        }

                        // The result arrives in onTemplateSaved or onTemplateSaveFail, and both of
                        // them dismiss sendDialog.
                        patientPresenter.submitTemplate(template, patientCids, context, 3);
                    }
                }
                break;
            case R.id.groupchat_create_select_all:
                // Each click flips the state and the label, then applies the selection to the
                // fragment.
                if(!allSelected){
                    allSelected = true;
                    setAllSelected(true);
                    selectAllBtn.setText(getString(R.string.survey_send_noselectall));
                }else{
                    allSelected = false;
                    setAllSelected(false);
                    selectAllBtn.setText(getString(R.string.survey_send_selectall));
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //全选触发
    public void setAllSelected(boolean selected){
        // Ignored while the fragment is missing or hidden, although onClick still flips
        // allSelected and the button label.
        if(sendSelectFragment != null && !sendSelectFragment.isHidden()){
            sendSelectFragment.selectAll(selected);
        }
    }

    protected void showSelectedAvatars(List<WorkContacts> contacts) {
        photosLayout.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        // getDimension returns pixels, and each avatar is shifted left by index times this value.
        // Example: if dp20 resolves to 40 px, index 4 gets a leftMargin of 160.
        float avaterWidth = getResources().getDimension(R.dimen.dp20);
        for (int index = 0; index < contacts.size(); index++) {
            View photoView = inflater.inflate(R.layout.common_cirlce_image_item, null);
            CircleImageView photo = (CircleImageView) photoView.findViewById(R.id.circleimageview);
            ImageLoader.getInstance().displayImage(contacts.get(index).getPhoto(), photo, avatarOptions);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (0 + index * avaterWidth);
            photosLayout.addView(photoView, params);
        }
        // The button label shows the count through the advice_choose_patient_total format string.
        // Above 99 it is replaced by the fixed advice_choose_99 text, so 5 contacts give the
        // formatted count and 120 give the fixed text. With no contacts, the plain send label and
        // the no-select background are restored.
        if (contacts.size() > 0) {
            insureBtn.setText(String.format(getString(R.string.advice_choose_patient_total), contacts.size()));
            insureBtn.setBackgroundResource(R.drawable.creategroup_buttoninsure_unselect_drawable);
            if (contacts.size() > 99) {
                insureBtn.setText(getString(R.string.advice_choose_99));
            }
        } else {
            insureBtn.setBackgroundResource(R.drawable.creategroup_buttoninsure_noselect_drawable);
            insureBtn.setText(getString(R.string.advice_sendbtn));
        }
    }

    @Override
    public void onWorkContactsLoaded(List<WorkContacts> infos, boolean fuzzySearch) {
        // Keeps the reported list object itself as the new selection, without copying it, and
        // redraws the strip from it.
        this.selectedContacts = infos;
        showSelectedAvatars(this.selectedContacts);
    }

    @Override
    public void onFail(String errorMsg) {
        // Dismisses both dialogs, because either the lookup or the send may be the request that
        // failed.
        sendDialog.dismiss();
        loadingDialog.dismiss();
    }

    @Override
    public void onSysFail(int errorCode, String errorMsg) {

    }

    @Override
    public void onTemplateSaved(SurveyTemplateEditSaveResBean.ResJson resJson) {
        // sendDialog is dismissed right after the toast starts. The code in finished() runs only
        // when the toast completes.
        Alert.getInstance(context).showSuccess(getResources().getString(R.string.send_success_string), new MToast.Callback() {
            @Override
            public void finished() {
                finish();
                // Finishes this screen and every template-library, new-survey or survey-editor
                // screen on the activity stack, so the user returns to whatever lies below them.
                Stack<BaseActivity> activitys = AcaApplication.getInstance().getActivityStack();
                for (int i = 0; i < activitys.size(); i++) {
                    if (WorkBenchSurveyTemplateLibraryActivity.activityClassName.equals(activitys.get(i).getClass().getName()) ||
                            WorkBenchSurveyStartNewSurveyActivity.TAG.equals(activitys.get(i).getClass().getName()) || WorkBenchSurveyStartNewSurveyEditActivity.TAG.equals(activitys.get(i).getClass().getName()) ) {
                        activitys.get(i).finish();
                    }
                }
                Intent intent = new Intent(AppConstants.BroadcastActions.SURVEY_TEMPLATE_UPDATED);
                // Copies the saved values from the server into the template, so the
                // SURVEY_TEMPLATE_UPDATED broadcast carries the updated questionnaire with
                // fromEditSave set to false. SURVEY_SENT is broadcast right after it.
                template.setQuestionnaireCid(resJson.getData().getQuestionnaireCid());
                template.setQuestionnaireTitle(resJson.getData().getQuestionnaireTitle());
                template.setEndDatetime(resJson.getData().getEndDatetime());
                template.setSendStatus(resJson.getData().getSendStatus());
                template.setQuestionnaireSendLogCid(resJson.getData().getQuestionnaireSendLogCid());
                template.setQuestionnaireUrl(resJson.getData().getQuestionnaireUrl());
                template.setSendTotal(resJson.getData().getSendTotal());
                template.setAnswerTotal(resJson.getData().getAnswerTotal());
                intent.putExtra("fromEditSave", false);
                intent.putExtra("templateObj", template);
                sendBroadcast(intent);
                sendBroadcast(new Intent(AppConstants.BroadcastActions.SURVEY_SENT));
            }
        });
        sendDialog.dismiss();
    }

    @Override
    public void onTemplateSaveFail(int errorCode, String msg) {
        sendDialog.dismiss();
        loadingDialog.dismiss();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_survey_choosepatient;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    /**
     * Returns the live selection list itself, not a copy.
     */
    public List<WorkContacts> getSelectedContacts() {
        return selectedContacts;
    }

    @Override
    public void onSelectedPatientsLoaded(SurveyGetHasSelectedSendPatientResBean.ResJson resJson) {
        // Each already-sent patient becomes a contact with only its cid set, marked selected and
        // not selectable. The same objects go into both lists.
        for (int i = 0; i < resJson.getData().size(); i++) {
            WorkContacts contact = new WorkContacts();
            contact.setCid(resJson.getData().get(i).getPatientCid());
            contact.setSelect(true);
            contact.setCanSelect(false);
            candidateContacts.add(contact);
            hasSelectedContacts.add(contact);
        }

        loadingDialog.dismiss();
        // commitAllowingStateLoss is used because this callback may run after the activity's state
        // was saved, and commit() would throw in that case.
        sendSelectFragment = new AdviceSendSelectFragment(this, candidateContacts);
        getSupportFragmentManager().beginTransaction().add(R.id.groupchat_create_content, sendSelectFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().show(sendSelectFragment).commitAllowingStateLoss();
    }

    @Override
    public void onSelectedPatientsFail(int errorCode, String msg) {
        // On failure the fragment is never created, so the list stays empty, search does nothing
        // and select-all has no effect.
        loadingDialog.dismiss();
    }

    /**
     * 发送宣教
     */
    void sendPatientEdu(String extAdvice){
        // Builds a request that sends the single patientEduData item with the doctor cid and name
        // from the intent extras, the current user as assistant and the selected patient cids.
        // Results go to PatientEduSendCallback, not to this activity's callbacks.
        sendDialog.show("正在发送");
        PatientEduSendReqBean patientEduSendReqBean = new PatientEduSendReqBean();
        PatientEduSendReqBean.JsonData jsonData = new PatientEduSendReqBean.JsonData();
        jsonData.setDoctorCid(getIntent().getStringExtra("doctorCid"));
        List<PatientEduSendRecordResBean.ResJson.PEduData> patientEduDatas = new ArrayList<PatientEduSendRecordResBean.ResJson.PEduData>();
        patientEduDatas.add(patientEduData);
        jsonData.setPatientEduList(patientEduDatas);
        jsonData.setDoctorName(getIntent().getStringExtra("doctorName"));
        jsonData.setExtAdvice(extAdvice);
        jsonData.setSendType(1);
        jsonData.setAssistantCid(UserSession.getUserId(this));
        List<String> patientCids = new ArrayList<String>();
        for(int i = 0 ; i < selectedContacts.size() ; i ++){
            patientCids.add(selectedContacts.get(i).getCid());
        }
        jsonData.setPatientCids(patientCids);
        patientEduSendReqBean.setJsonData(jsonData);
        new PatientEduPresenter(this, new WorkBenchSurveyChoosePatientSendActivity.PatientEduSendCallback()).launchPatientEdu(getClass().getName(), patientEduSendReqBean);
    }

    /**
     * 回调
     */
    public class PatientEduSendCallback extends PatientEduCallBack {
        @Override
        public void onFail(String errorMsg) {
            sendDialog.dismiss();
        }

        @Override
        public void onSysFail(int errorType, String errorMsg) {

        }

        @Override
        public void onSent(PatientEduSendResBean.ResultJson resultJson) {
            sendDialog.dismiss();
            Intent intent = new Intent(AppConstants.BroadcastActions.PATIENT_EDU_SENT);
            // Stamps the item with the current time in milliseconds before broadcasting
            // PATIENT_EDU_SENT with it. Unlike the survey path, this path does not finish the
            // screen.
            patientEduData.setSendTime(new Date().getTime());
            intent.putExtra("pEduData", patientEduData);
            sendBroadcast(intent);
            Alert.getInstance(context).showSuccess(getResources().getString(R.string.send_success_string), true);
        }

        @Override
        public void onSendFail(int errorType, String sendMsg) {
            sendDialog.dismiss();
        }
    }
}
