/*
 * Fetches the user's doctor list and reports the outcome to a MyDoctorCallBack. requestMyDoctors
 * posts through ConnectSersvice with this object as the callback and MyDoctorResBean as the reply
 * type. onComplete treats message code "BS315" as success and anything else as an error.
 */
package com.melnovik.dh.ui.exercises.requests;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.exercises.beans.request.MyDoctorReqBean;
import com.melnovik.dh.ui.exercises.beans.response.MyDoctorResBean;
import com.melnovik.dh.ui.exercises.callbacks.MyDoctorCallBack;

/**
 * Description : 我的医生
 */

public class MyDoctorRequest extends BaseRequestCallback {

    private Context context;
    private MyDoctorCallBack listener;

    public MyDoctorRequest(Context context, MyDoctorCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object result) {
        // Replies of another type fall through with no listener call.
        if (result instanceof MyDoctorResBean) {
            MyDoctorResBean myDoctorResBean = (MyDoctorResBean) result;
            if (TextUtils.equals("BS315", myDoctorResBean.getResultJson().getMsgCode())) {
                listener.onSuccess(myDoctorResBean);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * The stored context is used both to build the request parameters and in the service call
     * itself.
     */
    public void requestMyDoctors(final String token, final MyDoctorReqBean bean) {
        ConnectSersvice.instance().connectService(
                buildRequestParams(token, context, bean),
                this,
                MyDoctorResBean.class,
                context,
                "",
                "/cim-liuye/v107/doctor/mydoctors"
        );
    }

    public void onFail(String exceptionType) {
        // The failure type is compared with this endpoint's path. The base class handles it only
        // on a mismatch, but the listener hears about every failure.
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/doctor/mydoctors")) {
            super.onFail(exceptionType);
        }
        listener.onFail(exceptionType);
    }

    public void onSysFail(int sysHttpCode, String exceptionType) {
        // The same path filter applies to system failures before the HTTP code reaches the
        // listener.
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/doctor/mydoctors")) {
            super.onSysFail(sysHttpCode, exceptionType);
        }
        listener.onSysFail(sysHttpCode, exceptionType);
    }
}
