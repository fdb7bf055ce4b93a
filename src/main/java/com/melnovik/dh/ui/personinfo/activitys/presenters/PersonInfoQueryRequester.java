/*
 * Issues the location and hospital-list requests for one PersonInfoCallback and routes every
 * result back through a single onComplete. Because both requests share this handler, the response
 * type decides which hook runs. Each request is parsed into the class named in its request method,
 * and onComplete matches that class with instanceof. Failures from the two requests cannot be told
 * apart here; both run the base handling and reach the same listener.onFail or onSysFail.
 */
package com.melnovik.dh.ui.personinfo.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.PersonInfoCallback;
import com.melnovik.dh.ui.personinfo.beans.request.GetHospitalListReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.GetLocationReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.FindDoctorFromSickDoctorListResBean;
import com.melnovik.dh.ui.personinfo.beans.response.FindDoctorFromSickDoctorSearchResBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetHospitalResBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetLocationResBean;

/**
 * description：城市医院选择请求
 */
public class PersonInfoQueryRequester extends BaseRequestCallback {
    Context context;
    PersonInfoCallback listener;

    public PersonInfoQueryRequester(Context context, PersonInfoCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        listener.onFail(msg);
    }

    @Override
    public void onSysFail(int statusCode, String msg) {
        super.onSysFail(statusCode, msg);
        listener.onSysFail(statusCode, msg);
    }

    @Override
    public void onComplete(Object t) {
        // A result of none of the four types, including null, is dropped silently. The doctor list
        // and doctor search branches run only if a response of those classes reaches this handler.
        if (t instanceof GetLocationResBean) {
            listener.onLocation((GetLocationResBean) t);
        } else if (t instanceof GetHospitalResBean) {
            listener.onHospitals((GetHospitalResBean) t);
        } else if (t instanceof FindDoctorFromSickDoctorListResBean) {
            listener.onDoctorList((FindDoctorFromSickDoctorListResBean) t);
        } else if (t instanceof FindDoctorFromSickDoctorSearchResBean) {
            listener.onDoctorSearch((FindDoctorFromSickDoctorSearchResBean) t);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * description:请求位置
     */
    public void requestLocation(String requestTag, GetLocationReqBean locationReqBean) {
        // Uses the same endpoint and response class as LocationRequester.requestLocation, and the
        // result reaches onLocation.
        ConnectSersvice.instance().connectService(buildRequestParams(requestTag, context, locationReqBean), this, GetLocationResBean.class, context, "", "/cim-common-gwy/pub/userPosition");
    }

    /**
     * description:请求医院列表
     */
    public void requestHospitalList(String requestTag, GetHospitalListReqBean getHospitalListReqBean) {
        // Neither request method catches exceptions, so a failure while building or sending
        // propagates to the caller and no failure callback runs.
        ConnectSersvice.instance().connectService(buildRequestParams(requestTag, context, getHospitalListReqBean), this, GetHospitalResBean.class, context, "", "/cim-common-gwy/pub/hospitalList");
    }
}
