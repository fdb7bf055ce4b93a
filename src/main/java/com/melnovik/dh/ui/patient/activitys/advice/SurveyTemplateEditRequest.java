/*
 * Saves a questionnaire launch and queries the patients already chosen as targets. Both go through
 * this one callback object. submitTemplate copies a template, the patient ids and the session
 * doctor into a save request and sends it through requestEditSave. onComplete sends each result to
 * its callback method by response class. onSysFail instead compares its second argument with the
 * two endpoint paths, and runs only the base handling when neither path matches.
 */
package com.melnovik.dh.ui.patient.activitys.advice;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateEditCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyGetHasSelectedSendPatientReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateEditSaveReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyGetHasSelectedSendPatientResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateEditSaveResBean;
import com.melnovik.dh.utils.UserSession;

import java.util.List;

public class SurveyTemplateEditRequest extends BaseRequestCallback {

    Context                 context;
    SurveyTemplateEditCallBack callback;

    public SurveyTemplateEditRequest(Context context, SurveyTemplateEditCallBack callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object resBody) {
        // Checked by class because both requests share this instance, and each request named its
        // own response class.
        if(resBody instanceof SurveyTemplateEditSaveResBean){
            SurveyTemplateEditSaveResBean surveyTemplateSaveResBean = (SurveyTemplateEditSaveResBean) resBody;
            callback.onTemplateSaved(surveyTemplateSaveResBean.getResultJson());
        }else if(resBody instanceof  SurveyGetHasSelectedSendPatientResBean){
            SurveyGetHasSelectedSendPatientResBean surveyGetHasSelectedSendPatientResBean = (SurveyGetHasSelectedSendPatientResBean) resBody;
            callback.onSelectedPatientsLoaded(surveyGetHasSelectedSendPatientResBean.getResultJson());
        }
    }

    @Override
    public void onFail(String tag) {
        super.onFail(tag);
        // Unlike onSysFail, this does not tell the two requests apart, so both reach the same
        // onFail.
        callback.onFail(tag);
    }

    @Override
    public void onSysFail(int errorCode, String tag) {
        super.onSysFail(errorCode, tag);
        // If the second argument matches neither path, only super.onSysFail runs and the callback
        // is not told.
        if("/cim-advice-gwy/advice/launchQuestionnaire".equals(tag)){
            callback.onTemplateSaveFail(errorCode, tag);
        }else if("/cim-advice-gwy/advice/queryPatientTarget".equals(tag)){
            callback.onSelectedPatientsFail(errorCode, tag);
        }
    }

    public void requestEditSave(String tag, SurveyTemplateEditSaveReqBean bean) {
        try {
            // The save path here is the same string that onSysFail compares against to pick
            // onTemplateSaveFail.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), this,
                    SurveyTemplateEditSaveResBean.class, context, "",
                    "/cim-advice-gwy/advice/launchQuestionnaire");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestSelectedSendPatients(String tag, SurveyGetHasSelectedSendPatientReqBean bean) {
        try {
            // The patient-target path here is the string that onSysFail matches to pick
            // onSelectedPatientsFail.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), this,
                    SurveyGetHasSelectedSendPatientResBean.class, context, "",
                    "/cim-advice-gwy/advice/queryPatientTarget");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据模板组装问卷请求并提交
     */
    public void submitTemplate(AdviceMyTemplateResBean.ResJson.MyTemplate template,List<String> patientCids,Context context,int operateType){
        SurveyTemplateEditSaveReqBean bean = new SurveyTemplateEditSaveReqBean();
        SurveyTemplateEditSaveReqBean.JsonData jsonData = new SurveyTemplateEditSaveReqBean.JsonData();
        // This is a fixed value on every submission. The other fields come from the template,
        // except the doctor id and name below.
        jsonData.setAdviceSource(1);
        jsonData.setAuthor(template.getAuthor());
        // The doctor identity is read from UserSession with the context argument, not the instance
        // field.
        jsonData.setDoctorCid(UserSession.getUserId(context));
        jsonData.setDoctorName(UserSession.getUserName(context));
        jsonData.setEndDatetime(template.getEndDatetime());
        jsonData.setHospitalName(template.getHospitalName());
        jsonData.setJobTitleName(template.getJobTitleName());
        jsonData.setOfficeName(template.getOfficeName());
        jsonData.setOperateType(operateType);
        // 设置成群uuid
        jsonData.setImGroupUuid(template.getImGroupUuid());
        // The given list is set on the request as passed.
        jsonData.setPatientCids(patientCids);
        jsonData.setQuestionnaireCid(template.getQuestionnaireCid());
        jsonData.setQuestionnaireTitle(template.getQuestionnaireTitle());
        jsonData.setQuestionnaireUrl(template.getQuestionnaireUrl());
        jsonData.setImUserName(template.getImUserName());
        jsonData.setQuestionnaireSendLogCid(template.getQuestionnaireSendLogCid());
        bean.setJsonData(jsonData);
        // The class name is used as the tag. The result comes back through onComplete as
        // SurveyTemplateEditSaveResBean and reaches onTemplateSaved.
        requestEditSave(this.getClass().getName(), bean);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
