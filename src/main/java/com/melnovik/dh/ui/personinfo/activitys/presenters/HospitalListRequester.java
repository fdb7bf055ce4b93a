/*
 * Requests the hospital list and delivers it to a LocationHospitalCallback. onComplete dispatches
 * on the runtime type of the result, so it would also forward a GetLocationResBean to onLocation,
 * although the only request method here asks for GetHospitalResBean. Both failure hooks run the
 * base class handling first, then pass the same arguments to the listener.
 */
package com.melnovik.dh.ui.personinfo.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.LocationHospitalCallback;
import com.melnovik.dh.ui.personinfo.beans.request.GetHospitalListReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetHospitalResBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetLocationResBean;

/**
 * description：医院列表请求
 */
public class HospitalListRequester extends BaseRequestCallback {
    Context context;
    LocationHospitalCallback listener;

    public HospitalListRequester(Context context, LocationHospitalCallback listener) {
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
        // A result that matches neither type, including null, is ignored and no callback runs.
        if (t instanceof GetLocationResBean) {
            listener.onLocation((GetLocationResBean) t);
        } else if (t instanceof GetHospitalResBean) {
            listener.onHospitals((GetHospitalResBean) t);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * description:请求医院列表
     */
    public void requestHospitalList(String requestTag, GetHospitalListReqBean getHospitalListReqBean) {
        // Nothing is caught here: an exception while building or sending propagates to the caller,
        // and no failure callback runs.
        ConnectSersvice.instance().connectService(buildRequestParams(requestTag, context, getHospitalListReqBean), this, GetHospitalResBean.class, context, "", "/cim-common-gwy/pub/hospitalList");
    }
}
