/*
 * Sends the patient check-list and check-detail queries through the shared ConnectSersvice
 * singleton and returns each parsed result to one CheckListCallback. The same instance is the
 * network callback for both requests, so onComplete tells the results apart by the response class
 * each request passed in. Failures are matched by path: the check-list path and a check-in
 * acceptance path go to the callback, and any other path, including the check-details one, falls
 * back to the base class handling.
 */
package com.melnovik.dh.ui.patient.activitys.advice;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patient.activitys.callbacks.CheckListCallback;
import com.melnovik.dh.ui.patient.beans.request.PatientCheckDetailsReqBean;
import com.melnovik.dh.ui.patient.beans.request.PatientCheckListReqBean;
import com.melnovik.dh.ui.patient.beans.response.PatientCheckDetailsResBean;
import com.melnovik.dh.ui.patient.beans.response.PatientCheckLists260ResBean;

public class PatientCheckRequest extends BaseRequestCallback {

    private Context         context;

    private CheckListCallback callback;

    public PatientCheckRequest(CheckListCallback callback, Context context){
        this.context = context;
        this.callback = callback;
    }

    public void requestCheckList(String tag,PatientCheckListReqBean bean){
        try {
            // The response class passed here decides which onComplete branch runs. An exception
            // while building or sending is only printed, so the callback is not told in that case.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean),
                    this, PatientCheckLists260ResBean.class, context, "", "/cim-user-gwy/v260/user/queryPatientCheckList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestCheckDetails(String tag,PatientCheckDetailsReqBean bean){
        try {
            // Parsed as PatientCheckDetailsResBean, which sends the result to the second
            // onComplete branch.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, bean),
                    this, PatientCheckDetailsResBean.class, context, "", "/cim-user-gwy/user/queryPatientCheckDetial");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onComplete(Object resBody) {
        // A response of any other type is ignored and the callback is not notified.
        if (resBody instanceof PatientCheckLists260ResBean){
            PatientCheckLists260ResBean bean = (PatientCheckLists260ResBean) resBody;
            callback.onCheckListsLoaded(bean.getResultJson().getData());
        }
        else if (resBody instanceof PatientCheckDetailsResBean){
            PatientCheckDetailsResBean bean = (PatientCheckDetailsResBean) resBody;
            callback.onCheckDetailsLoaded(bean.getResultJson().getData());
        }
    }

    @Override public Context getContext() {
        return context;
    }

    @Override public void onFail(String url) {
        // For these two paths only the callback is told, and the base class handling is skipped.
        if (StringUtil.isEquals(url, "/cim-user-gwy/v260/user/queryPatientCheckList")) {
            callback.onFail(url);
        } else if (StringUtil.isEquals(url, "/cim-user-gwy/user/doctor/acceptPatientCheckin")) {
            callback.onFail(url);
        } else {
            // Every other path, including the check-details path, gets only the base class
            // handling and never reaches the callback.
            super.onFail(url);
        }
    }

    @Override public void onSysFail(int errorCode, String url) {
        if (StringUtil.isEquals(url, "/cim-user-gwy/v260/user/queryPatientCheckList")) {
            callback.onSysFail(errorCode,url);
        } else if (StringUtil.isEquals(url, "/cim-user-gwy/user/doctor/acceptPatientCheckin")) {
            callback.onSysFail(errorCode, url);
        } else {
            super.onSysFail(errorCode, url);
        }
    }
}
