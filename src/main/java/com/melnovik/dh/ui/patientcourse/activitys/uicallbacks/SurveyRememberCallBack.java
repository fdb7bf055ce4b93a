/*
 * Listener for survey reminder requests: the whole response bean on success, only an int code on
 * failure.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyRememberResBean;

/**
 * 量表提醒
 *
 */
public interface SurveyRememberCallBack extends BaseUICallBack {

    void onRemembered(SurveyRememberResBean surveyRememberResBean);

    void onRememberFail(int code);

}
