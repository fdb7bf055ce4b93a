/*
 * BaseUICallBack contract for advice templates: implementers get the response's ResJson on
 * success, or a code and message on failure.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;

public interface AdviceTemplateCallBack extends BaseUICallBack {

    void onTemplateLoaded(AdviceMyTemplateResBean.ResJson resBean);

    void onTemplateFail(int code, String msg);
}
