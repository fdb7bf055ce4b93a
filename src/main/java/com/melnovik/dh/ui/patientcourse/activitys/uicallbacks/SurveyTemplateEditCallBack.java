/*
 * Listener for two requests, saving an edited survey template and loading the patients already
 * selected to receive it; each success method takes the response's ResJson, and each failure
 * method a code and message.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyGetHasSelectedSendPatientResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateEditSaveResBean;

public interface SurveyTemplateEditCallBack extends BaseUICallBack {

    void onTemplateSaved(SurveyTemplateEditSaveResBean.ResJson json);

    void onTemplateSaveFail(int code, String msg);

    void onSelectedPatientsLoaded(SurveyGetHasSelectedSendPatientResBean.ResJson json);

    void onSelectedPatientsFail(int code, String msg);

}
