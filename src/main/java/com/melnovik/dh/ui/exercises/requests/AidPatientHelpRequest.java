/*
 * Sends the quick-service help request and passes the reply to an AidPatientCallBack.
 * requestAidPatientHelp posts the bean through ConnectSersvice with this object as the callback,
 * and the network layer then calls onComplete, onFail or onSysFail. A reply counts as success only
 * when its message code equals "BS345".
 */
package com.melnovik.dh.ui.exercises.requests;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.exercises.beans.request.AidPtientReqBean;
import com.melnovik.dh.ui.exercises.beans.response.AidPtientResBean;
import com.melnovik.dh.ui.exercises.callbacks.AidPatientCallBack;

/**
 * Description : 帮助请求
 */

public class AidPatientHelpRequest extends BaseRequestCallback {


    private Context context;
    private AidPatientCallBack listener;

    public AidPatientHelpRequest(Context context, AidPatientCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object result) {

        // Results of any other type are ignored, so the listener gets no call at all.
        if (result instanceof AidPtientResBean) {
            AidPtientResBean aidPtientResBean = (AidPtientResBean) result;
            if (TextUtils.equals("BS345", aidPtientResBean.getResultJson().getMsgCode())) {
                listener.onSuccess(aidPtientResBean);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * 帮助请求
     *
     * @param token
     * @param bean
     */

    public void requestAidPatientHelp(final String token, final AidPtientReqBean bean) {
        // Asks the service to parse the reply into AidPtientResBean, the type that onComplete's
        // instanceof check expects.
        ConnectSersvice.instance().connectService(
                buildRequestParams(token, context, bean),
                this,
                AidPtientResBean.class,
                context,
                "",
                "/cim-liuye/v107/quickService/help"
        );
    }

    public void onFail(String exceptionType) {
        // When the failure type equals this endpoint's path, the base class's default handling is
        // skipped. For any other value it still runs. The listener is told in both cases.
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/quickService/help")) {
            super.onFail(exceptionType);
        }
        listener.onFail(exceptionType);
    }

    public void onSysFail(int sysHttpCode, String exceptionType) {
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/quickService/help")) {
            super.onSysFail(sysHttpCode, exceptionType);
        }
        listener.onSysFail(sysHttpCode, exceptionType);
    }
}
