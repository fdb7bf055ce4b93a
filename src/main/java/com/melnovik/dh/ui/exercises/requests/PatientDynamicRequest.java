/*
 * Loads the list of patient dynamics linked to the assistant and reports to a
 * PatientDynamicCallBack. requestPatientDynamicList posts through ConnectSersvice with
 * PatientDynamicResBean as the reply type. onComplete forwards the parsed bean only when its
 * message code is "BS369", and failures reach the listener after an optional pass through the base
 * class.
 */
package com.melnovik.dh.ui.exercises.requests;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.exercises.beans.request.PatientDynamicReqBean;
import com.melnovik.dh.ui.exercises.beans.response.PatientDynamicResBean;
import com.melnovik.dh.ui.exercises.callbacks.PatientDynamicCallBack;

/**
 * Description : 患者动态
 */

public class PatientDynamicRequest extends BaseRequestCallback {

    private Context context;
    private PatientDynamicCallBack listener;

    public PatientDynamicRequest(Context context, PatientDynamicCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object result) {
        if (result instanceof PatientDynamicResBean) {
            PatientDynamicResBean patientDynamicResBean = (PatientDynamicResBean) result;
            // For example, a reply with msgCode "BS369" reaches onSuccess, while "BS368", an empty
            // string or null reaches onError.
            if (TextUtils.equals("BS369", patientDynamicResBean.getResultJson().getMsgCode())) {
                listener.onSuccess(patientDynamicResBean);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * 患者动态
     *
     * @param token
     * @param bean
     */
    public void requestPatientDynamicList(final String token, final PatientDynamicReqBean bean) {
        // The reply type given here must match the instanceof check in onComplete, or replies are
        // silently dropped.
        ConnectSersvice.instance().connectService(
                buildRequestParams(token, context, bean),
                this,
                PatientDynamicResBean.class,
                context,
                "",
                "/cim-liuye/v107/assistant/dynamicLinkedPatient/list"
        );
    }

    public void onFail(String exceptionType) {
        // Default base-class failure handling is skipped only when the type equals this list path.
        // Either way, the listener is called afterwards.
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/assistant/dynamicLinkedPatient/list")) {
            super.onFail(exceptionType);
        }
        listener.onFail(exceptionType);
    }

    public void onSysFail(int sysHttpCode, String exceptionType) {
        if (!TextUtils.equals(exceptionType, "/cim-liuye/v107/assistant/dynamicLinkedPatient/list")) {
            super.onSysFail(sysHttpCode, exceptionType);
        }
        listener.onSysFail(sysHttpCode, exceptionType);
    }
}
