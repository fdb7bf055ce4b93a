/*
 * Handles patient education for the view: querying the send log, listing saved templates and
 * launching a send. Each request method builds parameters with the inherited buildRequestParams,
 * using the context given at construction, and sends them with a response class and a path.
 * onComplete dispatches by response class and passes the result JSON on without checking a message
 * code. onFail reports every network failure to one callback, while onSysFail chooses a callback
 * per request by path.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.PatientEduCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientEduMyTemplateReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientEduSendRecordReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientEduSendReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.PatientEduMyTemplateResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.PatientEduSendResBean;

public class PatientEduPresenter extends BaseRequestCallback{

    /**
     * This package-private field is used both by getContext and by every request method.
     */
    Context context;

    PatientEduCallBack callback;

    public PatientEduPresenter(Context context,PatientEduCallBack callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object bean) {
        // No msgCode is checked, so the view receives the result JSON for any response of these
        // classes. Beans of any other class are ignored.
        if (bean instanceof PatientEduSendRecordResBean) {
            callback.onSendRecords(((PatientEduSendRecordResBean)bean).getResultJson());
        } else if(bean instanceof PatientEduSendResBean){
            PatientEduSendResBean respBean = (PatientEduSendResBean) bean;
            callback.onSent(respBean.getResultJson());
        } else if(bean instanceof PatientEduMyTemplateResBean){
            PatientEduMyTemplateResBean respBean = (PatientEduMyTemplateResBean) bean;
            callback.onMyTemplates(respBean.getResultJson());
        }
    }

    @Override
    public void onFail(String fail) {
        super.onFail(fail);
        // The base class handling runs first. The view then gets one generic onFail, whichever
        // request failed.
        callback.onFail(fail);
    }

    @Override
    public void onSysFail(int flag, String url) {
        super.onSysFail(flag, url);
        // These literal paths must match the ones in the request methods. Any other path reaches
        // only the base class handling.
        if ("/cim-advice-gwy/advice/querySendLog".equals(url)) {
            callback.onSendRecordsFail(flag, url);
        } else if ("/cim-advice-gwy/advice/queryCollect".equals(url)) {
            callback.onTemplatesFail(flag, url);
        } else if ("/cim-advice-gwy/v271/advice/launchPatientEdu".equals(url)) {
            callback.onSendFail(flag, url);
        }
    }

    public void querySendLog(String reqTag, PatientEduSendRecordReqBean reqBean){
        HttpRequestParams params = buildRequestParams(reqTag, context, reqBean);
        // The send-log response class comes from the accountmanage package, and that same class is
        // the one onComplete's first instanceof test matches.
        ConnectSersvice.instance().connectService(params, this, PatientEduSendRecordResBean.class, context, "", "/cim-advice-gwy/advice/querySendLog");
    }

    public void queryMyTemplate(String reqTag, PatientEduMyTemplateReqBean reqBean) {
        HttpRequestParams params = buildRequestParams(reqTag, context, reqBean);
        ConnectSersvice.instance().connectService(params, this, PatientEduMyTemplateResBean.class, context, "", "/cim-advice-gwy/advice/queryCollect");
    }

    public void launchPatientEdu(String reqTag, PatientEduSendReqBean reqBean){
        HttpRequestParams params = buildRequestParams(reqTag, context, reqBean);
        ConnectSersvice.instance().connectService(params, this, PatientEduSendResBean.class, context, "", "/cim-advice-gwy/v271/advice/launchPatientEdu");
    }
}
