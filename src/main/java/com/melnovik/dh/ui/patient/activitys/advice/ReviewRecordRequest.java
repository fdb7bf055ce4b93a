/*
 * Loads either a follow-up plan record or a template's details. Both endpoints parse into
 * ReviewRecordResBean, so onComplete cannot use the class and switches on the message code
 * instead. BS449 goes to the record callback, BS451 to the template callback, and any other code
 * produces no callback at all. Failures go straight to the callback without the base class
 * handling.
 */
package com.melnovik.dh.ui.patient.activitys.advice;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patient.activitys.callbacks.ReviewRecordCallback;
import com.melnovik.dh.ui.patient.beans.request.ReviewRecordReqBean;
import com.melnovik.dh.ui.patient.beans.request.TemplateDetailsReqBean;
import com.melnovik.dh.ui.patient.beans.response.ReviewRecordResBean;

public class ReviewRecordRequest extends BaseRequestCallback{

    private Context context;

    private ReviewRecordCallback callback;

    public ReviewRecordRequest(Context context,ReviewRecordCallback callback){
        this.context = context;
        this.callback = callback;
    }

    public void requestReviewRecord(String tag,ReviewRecordReqBean bean){
        try{
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean),
                    this, ReviewRecordResBean.class, context, "", "/cim-advice-gwy/v271/followupplan/detail");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void requestTemplateDetails(String tag,TemplateDetailsReqBean bean){
        try {
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean),
                    this, ReviewRecordResBean.class, context, "", "/cim-advice-gwy/v271/followupplan/temple/detail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override public void onComplete(Object resBody) {
        if (resBody instanceof ReviewRecordResBean){
            ReviewRecordResBean bean = (ReviewRecordResBean) resBody;
            //回访记录或模板详情
            if (TextUtils.equals("BS449",bean.getResultJson().getMsgCode())){
                callback.onReviewRecordLoaded(bean);
            }
            else if (TextUtils.equals("BS451",bean.getResultJson().getMsgCode())){
                callback.onTemplateDetailsLoaded(bean);
            }
        }
    }

    @Override public Context getContext() {
        return context;
    }

    @Override public void onFail(String url) {
        // super.onFail is not called, so the callback alone handles failures of both requests.
        callback.onFail(url);
    }

    @Override public void onSysFail(int i, String s) {
        callback.onSysFail(i, s);
    }
}
