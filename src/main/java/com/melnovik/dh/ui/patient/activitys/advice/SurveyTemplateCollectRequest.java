/*
 * Sends an advice-collect request and passes the whole parsed SurveyTemplateCollectResBean to a
 * SurveyTemplateCollectCallBack. In both failure paths the base-class handling runs first and then
 * the callback. System failures reach onCollectFail with both the error code and the tag.
 */
package com.melnovik.dh.ui.patient.activitys.advice;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateCollectCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateCollectReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateCollectResBean;

public class SurveyTemplateCollectRequest extends BaseRequestCallback {

    Context                      context;
    SurveyTemplateCollectCallBack callback;

    public SurveyTemplateCollectRequest(Context context, SurveyTemplateCollectCallBack callback){
        this.context = context;
        this.callback = callback;
    }

    @Override public void onComplete(Object resBody) {
        // Any other response type is ignored and the callback is not notified.
        if (resBody instanceof SurveyTemplateCollectResBean) {
            SurveyTemplateCollectResBean surveyTemplateCollectResBean = (SurveyTemplateCollectResBean) resBody;
            callback.onCollected(surveyTemplateCollectResBean);
        }
    }

    @Override public void onFail(String tag) {
        // The base handling runs before the callback is told.
        super.onFail(tag);
        callback.onFail(tag);
    }

    @Override public void onSysFail(int errorCode, String tag) {
        super.onSysFail(errorCode, tag);
        callback.onCollectFail(errorCode, tag);
    }

    public void requestCollect(String tag, SurveyTemplateCollectReqBean bean) {
        try {
            // An exception while building or sending is only printed, and no callback fires.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), this,
                    SurveyTemplateCollectResBean.class, context, "",
                    "/cim-advice-gwy/advice/adviceCollect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public Context getContext() {
        return context;
    }
}
