/*
 * Queries the questionnaire send log and passes the whole parsed SurveyRememberResBean to a
 * SurveyRememberCallBack. In both failure paths the base-class handling runs before the callback.
 * For system failures only the error code is passed on, and the tag is dropped.
 */
package com.melnovik.dh.ui.patient.activitys.advice;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyRememberCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyRememberReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyRememberResBean;

public class SurveyRememberRequest extends BaseRequestCallback {

    Context                 context;
    SurveyRememberCallBack callback;

    public SurveyRememberRequest(Context context, SurveyRememberCallBack callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object resBody) {
        // Any other response type is ignored without notifying the callback.
        if(resBody instanceof SurveyRememberResBean){
            SurveyRememberResBean surveyRememberResBean = (SurveyRememberResBean) resBody;
            callback.onRemembered(surveyRememberResBean);
        }
    }

    @Override
    public void onFail(String tag) {
        super.onFail(tag);
        callback.onFail(tag);
    }

    @Override
    public void onSysFail(int errorCode, String tag) {
        super.onSysFail(errorCode, tag);
        // Only the error code is forwarded, so the callback cannot see which request failed.
        callback.onRememberFail(errorCode);
    }

    public void requestRemember(String tag, SurveyRememberReqBean bean) {
        try {
            // The response class given here is the one that the instanceof test in onComplete
            // accepts.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), this,
                    SurveyRememberResBean.class, context, "",
                    "/cim-advice-gwy/advice/querySendLog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
