/*
 * Requests the app version from the getAppVersion endpoint and reports the outcome to an
 * AppVersionCallback. requestAppVersion builds params from the stored context, sets a timeout of
 * 3000, and registers this object as the handler. onComplete forwards only a GetAppVersionResBean.
 * Either failure path runs the base class handling first, then onAppVersionFail.
 */
package com.melnovik.dh.ui.personinfo.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.accountmanage.beans.request.GetAppVersionReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.GetAppVersionResBean;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.AppVersionCallback;

/**
 * description：版本更新
 */
public class AppVersionRequester extends BaseRequestCallback {

    private Context context;
    private AppVersionCallback listener;

    public AppVersionRequester(Context context, AppVersionCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * description:版本更新
     */
    public void requestAppVersion(String requestTag, GetAppVersionReqBean getAppVersionBean) {
        try {
            HttpRequestParams reqParams = buildRequestParams(requestTag, context, getAppVersionBean);
            // The timeout is set on this call's own params object, so it affects only this
            // request.
            reqParams.setTimeOut(3000);
            ConnectSersvice.instance().connectService(reqParams, this,
                    GetAppVersionResBean.class, context, "", "/cim-common-gwy/pub/getAppVersion");
        } catch (Exception e) {
            // Errors while building or sending are only printed; onAppVersionFail is not called,
            // so the caller gets no callback at all in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Object t) {
        // A result of any other type, including null, is dropped without calling either listener
        // method.
        if (t instanceof GetAppVersionResBean) {
            listener.onAppVersion((GetAppVersionResBean) t);
        }
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        // Both failure paths call onAppVersionFail. Message and status code are not passed on.
        listener.onAppVersionFail();
    }

    @Override
    public void onSysFail(int statusCode, String msg) {
        super.onSysFail(statusCode, msg);
        listener.onAppVersionFail();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
