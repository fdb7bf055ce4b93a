/*
 * Fetches the details of one quick service and reports to a ServiceParticularsCallBack.
 * requestServiceParticulars posts the bean through ConnectSersvice with ServiceParticularsResBean
 * as the reply type. onComplete passes the bean on only when the message code is "BS375", and
 * failures for this path skip the base handler.
 */
package com.melnovik.dh.ui.exercises.requests;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.exercises.beans.request.ServiceParticularsReqBean;
import com.melnovik.dh.ui.exercises.beans.response.ServiceParticularsResBean;
import com.melnovik.dh.ui.exercises.callbacks.ServiceParticularsCallBack;

/**
 * Description : 服务详情
 */

public class ServiceParticularsRequest extends BaseRequestCallback {

    private Context context;
    private ServiceParticularsCallBack listener;

    public ServiceParticularsRequest(Context context, ServiceParticularsCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object result) {
        // Replies of another type produce no listener call.
        if (result instanceof ServiceParticularsResBean) {
            ServiceParticularsResBean serviceParticularsResBean = (ServiceParticularsResBean) result;
            // For example, "BS375" reaches onSuccess, while "BS345" or a null code goes to
            // onError.
            if (TextUtils.equals("BS375", serviceParticularsResBean.getResultJson().getMsgCode())) {
                listener.onSuccess(serviceParticularsResBean);
            } else {
                listener.onError();
            }
        }
    }


    /**
     * 服务详情
     *
     * @param token
     * @param bean
     */

    public void requestServiceParticulars(final String token, final ServiceParticularsReqBean bean) {
        // Uses the same context for building parameters and for the service call.
        ConnectSersvice.instance().connectService(
                buildRequestParams(token, context, bean),
                this,
                ServiceParticularsResBean.class,
                context,
                "",
                "/cim-liuye/v107/quickService/detail"
        );
    }

    public void onFail(String exceptionType) {
        // For this endpoint's path the base class's failure handling is skipped; other types still
        // pass through it. The listener is told every time.
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/quickService/detail")) {
            super.onFail(exceptionType);
        }
        listener.onFail(exceptionType);
    }

    public void onSysFail(int sysHttpCode, String exceptionType) {
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/quickService/detail")) {
            super.onSysFail(sysHttpCode, exceptionType);
        }
        listener.onSysFail(sysHttpCode, exceptionType);
    }
}
