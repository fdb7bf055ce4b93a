/*
 * Requests the user's position from the userPosition endpoint and hands it to a
 * PersonInfoCallback's onLocation. This object passes itself to ConnectSersvice as the response
 * handler. Failures run the base class handling first and are then forwarded unchanged to the
 * listener.
 */
package com.melnovik.dh.ui.personinfo.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.PersonInfoCallback;
import com.melnovik.dh.ui.personinfo.beans.request.GetLocationReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetLocationResBean;

/**
 * description：获取所在城市请求
 */
public class LocationRequester extends BaseRequestCallback {
    Context context;
    PersonInfoCallback listener;

    public LocationRequester(Context context, PersonInfoCallback listener) {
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
        // Only a GetLocationResBean is forwarded; any other result, including null, produces no
        // callback at all.
        if (t instanceof GetLocationResBean) {
            listener.onLocation((GetLocationResBean) t);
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
        // Exceptions from building params or sending are not caught here and reach the caller.
        ConnectSersvice.instance().connectService(buildRequestParams(requestTag, context, locationReqBean), this, GetLocationResBean.class, context, "", "/cim-common-gwy/pub/userPosition");
    }
}
