/*
 * Listener for collecting a survey template: the response bean on success, or a code and message
 * on failure.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateCollectResBean;

/**
 * 量表模版收藏
 *
 */
public interface SurveyTemplateCollectCallBack extends BaseUICallBack {

    void onCollected(SurveyTemplateCollectResBean resBean);

    void onCollectFail(int code, String msg);

}
