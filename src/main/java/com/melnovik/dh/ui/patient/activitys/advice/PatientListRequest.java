/*
 * Fetches the doctor's patient list and reports it to a PatientListCallback, with the message code
 * BS281 as the only result that delivers data. The callback hears about every failure. The
 * base-class failure handling also runs, except for a patient-list failure while
 * HomeFragmentActivity is the top activity.
 */
package com.melnovik.dh.ui.patient.activitys.advice;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.patient.activitys.callbacks.PatientListCallback;
import com.melnovik.dh.ui.patient.beans.request.SelectPatientListReqBean;
import com.melnovik.dh.ui.patient.beans.response.SelectPatientListBean;

public class PatientListRequest extends BaseRequestCallback {

    private Context             context;

    private PatientListCallback callback;

    public PatientListRequest(Context context, PatientListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void requestPatientList(String tag, SelectPatientListReqBean reqBean) {
        // There is no try/catch here, unlike the sibling requests, so an exception from building
        // or sending reaches the caller.
        ConnectSersvice.instance().connectService(buildRequestParams(tag, context, reqBean),
            this, SelectPatientListBean.class, context, "", "/cim-user-gwy/v107/user/friend/doctor/patientList");
    }

    @Override public void onComplete(Object resBody) {
        if (resBody instanceof SelectPatientListBean) {
            SelectPatientListBean bean = (SelectPatientListBean) resBody;
            // Any other message code, including a null one, is reported as empty rather than as an
            // error.
            if (TextUtils.equals("BS281", bean.getResultJson().getMsgCode())) {
                callback.onPatientsLoaded(bean.getResultJson().getData());
            }else {
               callback.onPatientsEmpty();
            }
        }
    }

    @Override public Context getContext() {
        return context;
    }

    @Override public void onFail(String url) {
        // Example: a patient-list failure with HomeFragmentActivity on top skips super.onFail. The
        // same failure on any other screen, or a failure on any other path, runs super.onFail and
        // then the callback.
        if (!TextUtils.equals(url, "/cim-user-gwy/v107/user/friend/doctor/patientList")
                || !(AcaApplication.getInstance().getTopActivity() instanceof HomeFragmentActivity)) {
            super.onFail(url);
            callback.onFail(url);
        } else {
            callback.onFail(url);
        }
    }

    @Override public void onSysFail(int errorCode, String url) {
        // Same rule as onFail: the base handling runs unless the path is the patient list and
        // HomeFragmentActivity is on top.
        if (!TextUtils.equals(url, "/cim-user-gwy/v107/user/friend/doctor/patientList")
                || !(AcaApplication.getInstance().getTopActivity() instanceof HomeFragmentActivity)) {
            super.onSysFail(errorCode, url);
            callback.onSysFail(errorCode, url);
        } else {
            callback.onSysFail(errorCode, url);
        }
    }
}
