/*
 * Queries the doctor's collected advice templates and hands the parsed result JSON to an
 * AdviceTemplateCallBack. In both failure paths the base handling runs first and then the callback
 * is notified. System failures are passed to onTemplateFail together with the error code.
 */
package com.melnovik.dh.ui.patient.activitys.advice;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.AdviceTemplateCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyMyTemplateReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;

public class SurveyMyTemplateRequest extends BaseRequestCallback {

    Context                 context;
    AdviceTemplateCallBack callback;

    public SurveyMyTemplateRequest(Context context, AdviceTemplateCallBack callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object resBody) {
        // The cast has no instanceof test, because requestMyTemplate, the only sender here, always
        // asks for AdviceMyTemplateResBean.
        AdviceMyTemplateResBean adviceTemplateResBean = (AdviceMyTemplateResBean) resBody;
        callback.onTemplateLoaded(adviceTemplateResBean.getResultJson());
    }

    @Override
    public void onFail(String tag) {
        // The base handling runs before the callback.
        super.onFail(tag);
        callback.onFail(tag);
    }

    @Override
    public void onSysFail(int errorCode, String tag) {
        super.onSysFail(errorCode, tag);
        callback.onTemplateFail(errorCode, tag);
    }

    public void requestMyTemplate(String tag, SurveyMyTemplateReqBean bean) {
        try {
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), this,
                    AdviceMyTemplateResBean.class, context, "",
                    "/cim-advice-gwy/advice/queryCollect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
