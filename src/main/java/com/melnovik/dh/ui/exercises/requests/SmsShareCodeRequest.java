/*
 * Fetches data for a share code from a caller-supplied URL and reports to an SmsShareCodeCallBack.
 * Unlike the other request classes here, its endpoint is not fixed: requestSmsShareCode takes the
 * url and switches the built parameters to GET before sending. onComplete treats "BS384" as
 * success.
 */
package com.melnovik.dh.ui.exercises.requests;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.exercises.beans.request.SmsShareCodeReqBean;
import com.melnovik.dh.ui.exercises.beans.response.SmsShareCodeResBean;
import com.melnovik.dh.ui.exercises.callbacks.SmsShareCodeCallBack;

/**
 * 描述：通过口令请求数据
 * 
 */
public class SmsShareCodeRequest extends BaseRequestCallback {

    private Context context;

    private SmsShareCodeCallBack listener;

    public SmsShareCodeRequest(Context context, SmsShareCodeCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object result) {
        if (result instanceof SmsShareCodeResBean) {

            SmsShareCodeResBean smsShareCodeResBean = (SmsShareCodeResBean) result;

            if (TextUtils.equals("BS384", smsShareCodeResBean.getResultJson().getMsgCode())) {
                listener.onSuccess(smsShareCodeResBean);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * 通过口令请求数据
     *
     * @param token
     * @param bean
     */
    public void requestSmsShareCode(final String token, final SmsShareCodeReqBean bean, String url) {

        // Parameters are built first so the method can be changed before the call. Without the
        // next line, the request would go out with whatever method buildRequestParams set.
        HttpRequestParams httpRequestParams = buildRequestParams(token, context, bean);

        httpRequestParams.setHttpRequestMethod(HttpRequestParams.HttpRequestMethod.GET);

        ConnectSersvice.instance().connectService(
                httpRequestParams,
                this,
                SmsShareCodeResBean.class,
                context,
                "",
                url
        );
    }

    /**
     * No path filter here: failures skip the base class and go straight to the listener.
     */
    public void onFail(String exceptionType) {
        listener.onFail(exceptionType);
    }

    /**
     * System failures likewise reach only the listener, with their HTTP code unchanged.
     */
    public void onSysFail(int sysHttpCode, String exceptionType) {
        listener.onSysFail(sysHttpCode, exceptionType);
    }
}
