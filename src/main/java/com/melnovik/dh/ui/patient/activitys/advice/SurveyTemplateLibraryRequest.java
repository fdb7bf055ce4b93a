/*
 * Issues three queries against the advice gateway: the template library, the sickness kinds, and a
 * subscription update. All three results come back to one SurveyTemplateCallback. onComplete picks
 * the callback method by response class inside a try/catch, so an exception from reading the
 * result or from the callback itself is printed and logged with CMLog instead of propagating.
 * System failures of all three requests go to the same onTemplateLoadFailed after the base
 * handling.
 */
package com.melnovik.dh.ui.patient.activitys.advice;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateCallback;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateLibraryReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateSubUpateReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateSubsItemReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateLibraryResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateSubResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateSubUpateResBean;

public class SurveyTemplateLibraryRequest extends BaseRequestCallback {

    Context                  context;
    SurveyTemplateCallback callback;

    public SurveyTemplateLibraryRequest(Context context, SurveyTemplateCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object resBody) {
        // This also catches exceptions thrown inside the callback methods, so an error in the
        // receiving code is only logged here.
        try{
            if(resBody instanceof SurveyTemplateLibraryResBean){
                SurveyTemplateLibraryResBean surveyTemplateLibraryResBean = (SurveyTemplateLibraryResBean) resBody;
                // Only the library result is unwrapped to its data. The other two results pass the
                // whole result JSON.
                callback.onTemplateLibraryLoaded(surveyTemplateLibraryResBean.getResultJson().getData());
            }else if(resBody instanceof SurveyTemplateSubResBean){
                SurveyTemplateSubResBean surveyTemplateSubResBean = (SurveyTemplateSubResBean) resBody;
                callback.onTemplateSubLoaded(surveyTemplateSubResBean.getResultJson());
            }else if(resBody instanceof SurveyTemplateSubUpateResBean){
                SurveyTemplateSubUpateResBean surveyTemplateSubUpateResBean = (SurveyTemplateSubUpateResBean) resBody;
                callback.onSubscriptionUpdated(surveyTemplateSubUpateResBean.getResultJson());
            }
        }catch(Exception e){
            e.printStackTrace();
            // CMLog gets only the message, which can be null for some exceptions, and the stack
            // trace goes to printStackTrace.
            CMLog.e(this.getClass().getName(),e.getMessage());
        }
    }

    @Override public void onFail(String tag) {
        super.onFail(tag);
        callback.onFail(tag);
    }

    @Override public void onSysFail(int errorCode, String tag) {
        super.onSysFail(errorCode, tag);
        // The same callback method is used for all three requests, so the tag is the only argument
        // that can tell them apart.
        callback.onTemplateLoadFailed(errorCode, tag);
    }

    public void requestLibrary(String tag, SurveyTemplateLibraryReqBean bean) {
        try {
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), this,
                    SurveyTemplateLibraryResBean.class, context, "",
                    "/cim-advice-gwy/advice/queryTemplate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestSicknessKinds(String tag, SurveyTemplateSubsItemReqBean bean) {
        try {
            // Parsed as SurveyTemplateSubResBean, which reaches onTemplateSubLoaded.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), this,
                    SurveyTemplateSubResBean.class, context, "",
                    "/cim-advice-gwy/advice/querySicknessKind");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestSubUpdate(String tag, SurveyTemplateSubUpateReqBean bean) {
        try {
            // Parsed as SurveyTemplateSubUpateResBean, which reaches onSubscriptionUpdated.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean), this,
                    SurveyTemplateSubUpateResBean.class, context, "",
                    "/cim-advice-gwy/advice/subSicknessKind");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public Context getContext() {
        return context;
    }
}
