/*
 * Lets a doctor pick patients for a follow-up review send and shows the picks as a row of
 * overlapping avatars with a count on the confirm button. The patient list lives in
 * ReviewCheckSendSelectFragment, which gets fragmentContacts and doctorCid. Selection changes come
 * back through onWorkContactsLoaded, and search results come back through onActivityResult; both
 * replace selectedContacts and redraw the avatars. Confirming shows a disclaimer first. It then
 * either opens ReviewCircleMutiSendActivity or returns the selection to the caller. The survey
 * callbacks dismiss the dialogs, and after a successful send they close the survey screens and
 * broadcast the update.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateEditRequest;
import com.melnovik.dh.ui.patient.activitys.callbacks.WorkContactsCallback;
import com.melnovik.dh.ui.patient.fragments.ReviewCheckSendSelectFragment;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveySendCallback;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyGetHasSelectedSendPatientResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateEditSaveResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.melnovik.dh.utils.viewutils.SimpleLoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

@NBSInstrumented
public class ReviewCheckPatientSelectActivity extends BaseActivity implements WorkContactsCallback, SurveySendCallback {
    @ViewInject(R.id.groupchat_create_select_insure)
    private Button insureButton;

    @ViewInject(R.id.groupchat_create_select_all)
    private Button selectAllButton;

    @ViewInject(R.id.title)
    private TextView titleView;

    private RelativeLayout photosLayout;

    private DisplayImageOptions imageOptions;

    private AdviceMyTemplateResBean.ResJson.MyTemplate template;

    /**
     * The patients currently chosen, drawn as avatars and sent on confirm. onActivityResult and
     * onWorkContactsLoaded replace this reference with a new list rather than filling it.
     */
    List<WorkContacts> selectedContacts = new ArrayList<WorkContacts>();

    /**
     * Filled only by onSelectedPatientsLoaded, with the same contact objects that go into
     * fragmentContacts.
     */
    List<WorkContacts> preselectedContacts = new ArrayList<WorkContacts>();

    /**
     * The list handed to the fragment's constructor, so the fragment starts from these entries.
     */
    List<WorkContacts> fragmentContacts = new ArrayList<WorkContacts>();

    LoadingDialogManager loadingDialog = null;

    SimpleLoadingDialogManager waitDialog = null;

    SurveyTemplateEditRequest presenter = new SurveyTemplateEditRequest(ReviewCheckPatientSelectActivity.this,
            this);

    ReviewCheckSendSelectFragment sendSelectFragment;

    boolean checkedFlag = false;

    /**
     * Tracks the select-all toggle so the same button flips between selecting and clearing every
     * patient.
     */
    boolean allSelected = false;

    // 是否从复诊圈页面进入
    private boolean fromReviewCircle = false;
    /**
     * Overwritten in initViews by getStringExtra, which yields null if the caller sent no
     * doctorCid extra.
     */
    private String doctorCid = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_survey_choosepatient;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    public void onSysFail(int status, String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialogs and image options are created before initViews, because initViews calls
        // showSelectedPhotos, which needs imageOptions.
        loadingDialog = new LoadingDialogManager(context);
        waitDialog = new SimpleLoadingDialogManager(context);
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        titleView.setText("添加患者");
        initViews();

    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            fromReviewCircle = intent.getBooleanExtra("isFromReviewCircleActivity", false);
            doctorCid = intent.getStringExtra("doctorCid");
            // Patients chosen earlier by the caller. They both seed the fragment's list and become
            // the initial avatar row.
            List<WorkContacts> contactSelect = (ArrayList<WorkContacts>) intent.getSerializableExtra("selected");

            if (contactSelect != null && !contactSelect.isEmpty()) {
                fragmentContacts.clear();
                fragmentContacts.addAll(contactSelect);
                // 将已经选择的联系人列表赋值给selectedContacts
                selectedContacts.clear();
                selectedContacts.addAll(contactSelect);
            }
            // The fragment takes fragmentContacts itself, so it only sees the preselection if the
            // copy above ran first.
            sendSelectFragment = new ReviewCheckSendSelectFragment(ReviewCheckPatientSelectActivity.this,
                    fragmentContacts);
            Bundle bun = new Bundle();
            // 把doctorCid传给Fragment
            bun.putString("doctorCid", doctorCid);
            sendSelectFragment.setArguments(bun);

            // The fragment is added and then shown in two separate transactions.
            getSupportFragmentManager().beginTransaction().add(R.id.groupchat_create_content, sendSelectFragment)
                    .commit();
            getSupportFragmentManager().beginTransaction().show(sendSelectFragment).commit();
        }

        // photosLayout must be looked up before showSelectedPhotos, which clears and fills it. If
        // the intent is missing, an empty list is drawn and the button shows its default text.
        photosLayout = (RelativeLayout) findViewById(R.id.groupchat_create_select_photos);
        showSelectedPhotos(selectedContacts);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The search screen is started with request code 200 and must also return result code 200.
        // Any other result leaves the selection untouched.
        if(requestCode == resultCode && resultCode == 200){
            // The search screen hands back the full chosen list, and that list becomes the new
            // selection.
            selectedContacts = (ArrayList<WorkContacts>)data.getSerializableExtra("selected");
            //点击搜索栏返回的,需要跟选择患者选中的选项一致
            for(int i=0;i<sendSelectFragment.getPatients().size();i++){
                sendSelectFragment.getPatients().get(i).setSelect(false);
            }
            for(int i=0;i<selectedContacts.size();i++){
                for(int j=0;j<sendSelectFragment.getPatients().size();j++){
                    if(selectedContacts.get(i).getCid().equals(sendSelectFragment.getPatients().get(j).getPatientCid())){
                        sendSelectFragment.getPatients().get(j).setSelect(true);
                    }
                }
            }
          sendSelectFragment.refreshAdapter();
          showSelectedPhotos(selectedContacts);
        }
    }

    @Override
    @OnClick({ R.id.groupchat_create_select_insure, R.id.groupchat_create_select_all, R.id.contactscancleBtn, R.id.groupchat_create_select_all, R.id.contacts_search_layout })
    public void onClick(View v) {
        // The handling is wrapped between the click-trace enter and exit calls, so every branch
        // falls through to the exit at the end.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.contactscancleBtn:
                finish();
                break;
            case R.id.groupchat_create_select_insure:
                // With nothing selected, the confirm tap does nothing.
                if (selectedContacts != null && !selectedContacts.isEmpty()) {
                    //警示语
                    DialogUtils.DisclaimerDialog.showDisclaimerDialog(context, new DialogTip(context) {
                        @Override
                        public String getHint() {
                            return "您给予患者的健康指导和医疗建议仅代表您个人观点，且您会保护好患者的隐私，因您个人原因对患者造成的损害，柳叶平台不会承担连带责任。";
                        }

                        @Override
                        public void onClick() {
                            //确认后跳转
                            Intent intent = new Intent(context, ReviewCircleMutiSendActivity.class);
                            Bundle bun=new Bundle();
                            // The selection goes out under the same "selected" key this screen
                            // reads in initViews, so a caller can feed it back in later.
                            bun.putSerializable("selected",(Serializable)selectedContacts);
                            intent.putExtras(bun);

                            intent.putExtra("doctorCid", doctorCid);
                            // doctorPersonInfo is passed through unchanged from the intent that
                            // opened this screen.
                            intent.putExtra("doctorPersonInfo",getIntent().getSerializableExtra("doctorPersonInfo"));

                            // From the review-circle screen, the send screen is opened directly.
                            // Otherwise the intent is returned to the caller as an OK result. This
                            // screen closes in both cases.
                            if(fromReviewCircle){
                                startActivity(intent);
                            }else{
                                setResult(RESULT_OK,intent);
                            }
                            finish();

                        }

                        @Override
                        public String getConfirmText() {
                            return "我知道了";
                        }

                        @Override
                        public Class getTargetActivity() {
                            return ReviewCheckPatientSelectActivity.class;
                        }
                    });

                }
                break;
            case R.id.groupchat_create_select_all:
                // Each tap flips allSelected and swaps the button label between its select-all and
                // clear-all strings.
                if (!allSelected) {
                    allSelected = true;
                    selectAll(true);
                    selectAllButton.setText(getString(R.string.survey_send_noselectall));
                } else {
                    allSelected = false;
                    selectAll(false);
                    selectAllButton.setText(getString(R.string.survey_send_selectall));
                }
                break;
            case R.id.contacts_search_layout:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(ReviewCheckPatientSelectActivity.this,WorkBenchAdviceSendSearchPatientActivity.class);
                // The fragment's full patient list is handed to the search screen, whose result
                // comes back in onActivityResult under request code 200.
                bundle.putSerializable("originalPatients",(Serializable) sendSelectFragment.getPatients());
                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
                break;



        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void selectAll(boolean isSelect) {
        // Nothing happens if the fragment has not been created or is hidden.
        if (sendSelectFragment != null && !sendSelectFragment.isHidden()) {
            sendSelectFragment.selectAll(isSelect);
        }
    }

    protected void showSelectedPhotos(List<WorkContacts> photos) {
        // The row is rebuilt from scratch on each call, so passing an empty list just clears it.
        photosLayout.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        float paddingLeft = getResources().getDimension(R.dimen.dp20);


        for (int i = 0; i < photos.size(); i++) {
            View v = inflater.inflate(R.layout.common_cirlce_image_item, null);
            CircleImageView photoImageView = (CircleImageView) v.findViewById(R.id.circleimageview);

            ImageLoader.getInstance().displayImage(photos.get(i).getPhoto(), photoImageView, imageOptions);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each avatar is shifted right by one dp20 step per index, so they overlap like a fan.
            // For example, the fourth avatar (i = 3) sits 3 × dp20 from the left edge.
            lp.leftMargin = (int) (0 + paddingLeft * i);
            photosLayout.addView(v, lp);

        }
        if (photos.size() > 0) {
            // The button shows the count through a format string. Above 99 patients, that text is
            // replaced by a fixed capped label. For example, 120 patients shows the capped label
            // rather than 120.
            insureButton.setText(String.format(getString(R.string.reviewcheck_choose_patient_total),photos.size()));
            insureButton.setBackgroundResource(R.drawable.buttoninsure_select_drawable);
            if (photos.size() > 99) {
                insureButton.setText(getString(R.string.reviewcheck_choose_99));
            }
        } else {
            insureButton.setBackgroundResource(R.drawable.creategroup_buttoninsure_noselect_drawable);
            insureButton.setText(getString(R.string.reviewcheck_sendbtn));
        }
    }

    @Override
    public void onWorkContactsLoaded(List<WorkContacts> selectedContacts, boolean isPreSelected) {
        // The callback's list is stored as-is, not copied, so later changes to it by the caller
        // show up here.
        this.selectedContacts = selectedContacts;
        showSelectedPhotos(this.selectedContacts);
        // The flag turns on only when every patient in the fragment is selected and at least one
        // exists. For example, 10 of 10 turns it on, while 0 of 0 does not.
        if (this.selectedContacts.size() == sendSelectFragment.getPatients().size()
                && this.selectedContacts.size() != 0) {
            allSelected = true;
            selectAllButton.setText(getString(R.string.survey_send_noselectall));
        }
        // An empty selection always resets the toggle. Counts between one and the total minus one
        // leave the flag and the label as they were.
        if (this.selectedContacts.size() == 0) {
            allSelected = false;
            selectAllButton.setText(getString(R.string.survey_send_selectall));
        }
    }

    @Override
    public void onFail(String msg) {
        // Both dialogs are dismissed and no message is shown.
        waitDialog.dismiss();
        loadingDialog.dismiss();
    }

    @Override
    public void onCollected(final SurveyTemplateEditSaveResBean.ResJson resJson) {

        // The toast is shown first. The screen closes and the broadcasts go out only when the
        // toast's finished callback runs, while the wait dialog is dismissed right away at the end
        // of this method.
        Alert.getInstance(context).showSuccess(getResources().getString(R.string.send_success_string),
                new MToast.Callback() {

                    @Override
                    public void finished() {
                        finish();
                        Stack<BaseActivity> stack = AcaApplication.getInstance().getActivityStack();
                        // The app's activity stack is scanned by class name, and the
                        // template-library, new-survey and survey-edit screens are finished so the
                        // user does not return to them.
                        for (int i = 0; i < stack.size(); i++) {
                            if (WorkBenchSurveyTemplateLibraryActivity.activityClassName.equals(stack.get(i)
                                    .getClass().getName())
                                    || WorkBenchSurveyStartNewSurveyActivity.TAG.equals(stack.get(i).getClass()
                                    .getName())
                                    || WorkBenchSurveyStartNewSurveyEditActivity.TAG.equals(stack.get(i)
                                    .getClass().getName())) {
                                stack.get(i).finish();
                            }
                        }
                        Intent intent = new Intent(AppConstants.BroadcastActions.ACTION_TEMPLATE_UPDATE);

                        // The server's returned questionnaire fields are copied onto the template
                        // only if one is set. Either way the update broadcast carries the template
                        // extra, which may be null.
                        if (template != null) {
                            template.setQuestionnaireCid(resJson.getData().getQuestionnaireCid());
                            template.setQuestionnaireTitle(resJson.getData().getQuestionnaireTitle());
                            template.setEndDatetime(resJson.getData().getEndDatetime());
                            template.setSendStatus(resJson.getData().getSendStatus());
                            template.setQuestionnaireSendLogCid(resJson.getData().getQuestionnaireSendLogCid());
                            template.setQuestionnaireUrl(resJson.getData().getQuestionnaireUrl());
                            template.setSendTotal(resJson.getData().getSendTotal());
                            template.setAnswerTotal(resJson.getData().getAnswerTotal());
                        }

                        intent.putExtra("fromEditSave", false);
                        intent.putExtra("templateObj", template);
                        sendBroadcast(intent);
                        // A second broadcast signals that the survey was sent, separately from the
                        // template update.
                        sendBroadcast(new Intent(AppConstants.BroadcastActions.ACTION_SURVEY_SENT));
                    }
                });

        waitDialog.dismiss();
    }

    @Override
    public void onTemplateSaveFail(int status, String msg) {
        waitDialog.dismiss();
        loadingDialog.dismiss();
    }

    @Override
    public void onSelectedPatientsLoaded(SurveyGetHasSelectedSendPatientResBean.ResJson resJson) {

        // Each returned patient cid becomes a contact that is selected and cannot be toggled, so
        // patients who already received the survey stay locked. These contacts are appended to
        // both fragmentContacts and preselectedContacts.
        for (int i = 0; i < resJson.getData().size(); i++) {
            WorkContacts contact = new WorkContacts();
            contact.setCid(resJson.getData().get(i).getPatientCid());
            contact.setSelect(true);
            contact.setCanSelect(false);
            fragmentContacts.add(contact);
            preselectedContacts.add(contact);
        }

        loadingDialog.dismiss();

        // A new fragment built on the extended list replaces the current one in the container, so
        // the locked entries appear in it. doctorCid is passed along again.
        sendSelectFragment = new ReviewCheckSendSelectFragment(ReviewCheckPatientSelectActivity.this, fragmentContacts);
        Bundle bun = new Bundle();
        bun.putString("doctorCid", doctorCid);
        sendSelectFragment.setArguments(bun);
        getSupportFragmentManager().beginTransaction().replace(R.id.groupchat_create_content, sendSelectFragment).commit();
        getSupportFragmentManager().beginTransaction().show(sendSelectFragment).commit();

    }

    @Override
    public void onSelectedPatientsFail(int status, String msg) {
        // Only the loading dialog is dismissed, and the current fragment and selection stay as
        // they are.
        loadingDialog.dismiss();
    }
}
