/*
 * Loads the quick-service list (all services and the user's own) and reports to a
 * PtientAllCallBack. requestQuickServiceList posts through ConnectSersvice with PtientAllResBean
 * as the reply type. onComplete reads the public fields directly and treats "BS344" as success;
 * failures go to the listener after a two-path filter.
 */
package com.melnovik.dh.ui.exercises.requests;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.exercises.beans.request.PtientAllReqBean;
import com.melnovik.dh.ui.exercises.beans.response.PtientAllResBean;
import com.melnovik.dh.ui.exercises.callbacks.PtientAllCallBack;

/**
 * Description : 全部服务，我的服务,快速请求
 */

public class QuickServiceListRequest extends BaseRequestCallback {

    private Context context;

    private PtientAllCallBack listener;

    public QuickServiceListRequest(Context context, PtientAllCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object result) {
        if (result instanceof PtientAllResBean) {

            PtientAllResBean patientResBean = (PtientAllResBean) result;

            // Reads public fields without null checks, so resultJson must be set for this
            // comparison to run.
            if (TextUtils.equals("BS344", patientResBean.resultJson.msgCode)) {
                listener.onSuccess(patientResBean);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * 全部服务，我的服务,快速请求
     *
     * @param token
     * @param bean
     */
    public void requestQuickServiceList(final String token, final PtientAllReqBean bean) {
        ConnectSersvice.instance().connectService(
                buildRequestParams(token, context, bean),
                this,
                PtientAllResBean.class,
                context,
                "",
                "/cim-liuye/v107/queryQuickService/list"
        );
    }

    public void onFail(String exceptionType) {
        // The base handler runs only when the type matches neither this list path nor the help
        // path that AidPatientHelpRequest posts to. The single & evaluates both comparisons every
        // time.
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/queryQuickService/list") &
                !TextUtils.equals(exceptionType, "/cim-liuye/v107/quickService/help")) {
            super.onFail(exceptionType);
        }
        listener.onFail(exceptionType);
    }

    public void onSysFail(int sysHttpCode, String exceptionType) {
        // System failures use the same two-path filter, and the listener is called afterwards in
        // every case.
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/queryQuickService/list") &
                !TextUtils.equals(exceptionType, "/cim-liuye/v107/quickService/help")) {
            super.onSysFail(sysHttpCode, exceptionType);
        }
        listener.onSysFail(sysHttpCode, exceptionType);
    }
}
