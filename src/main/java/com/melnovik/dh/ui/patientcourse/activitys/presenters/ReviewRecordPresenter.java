/*
 * Fetches one review record from the recheck detail path and passes the parsed
 * ReviewRecordRespBean whole to a ReviewRecordCallBack; both failure kinds funnel into
 * onRecordFail, and only for that path.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.accountmanage.beans.request.ReviewRecordReqBean;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewRecordCallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewRecordRespBean;

public class ReviewRecordPresenter extends BaseRequestCallback {

    private Context context;

    private ReviewRecordCallBack recordCallBack;

    public ReviewRecordPresenter(ReviewRecordCallBack callBack, Context context) {
        this.context = context;
        this.recordCallBack = callBack;
    }

    @Override
    public void onComplete(Object bean) {
        // No msgCode check: the callback receives the bean and must judge its result itself.
        if (bean instanceof ReviewRecordRespBean) {
            recordCallBack.onRecordLoaded((ReviewRecordRespBean) bean);
        }
    }

    @Override
    public void onFail(String path) {
        // Plain failures reuse the system-failure path with code 0.
        onSysFail(0, path);
    }

    @Override
    public void onSysFail(int code, String path) {
        // Failures on any other path are ignored.
        if ("/cim-advice-gwy/doctor/recheck/detail".equals(path)) {
            recordCallBack.onRecordFail(code, path);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Builds and sends with the context argument, not the field, which only feeds getContext; if
     * building the params throws, the trace is printed and nothing is sent.
     */
    public void requestRecord(Context context, String tag, ReviewRecordReqBean reviewRecordReqBean) {
        try {
            HttpRequestParams requestParams = buildRequestParams(tag, context, reviewRecordReqBean);
            ConnectSersvice.instance().connectService(requestParams, this, ReviewRecordRespBean.class, context, "", "/cim-advice-gwy/doctor/recheck/detail");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
