/*
 * Requests a project token from the server and passes the outcome to a GetTokenUICallBack.
 * requestToken sends the call through the shared ConnectSersvice with this object as the response
 * handler. The service later calls onComplete, onSysFail or onFail, and each hands the result on
 * to the UI callback stored at construction.
 */
package com.melnovik.dh.ui.medicalproject.activitys.request;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicalproject.activitys.callback.GetTokenUICallBack;
import com.melnovik.dh.ui.medicalproject.beans.req.GetTokenReqBean;
import com.melnovik.dh.ui.medicalproject.beans.res.GetTokenResBean;

/**
 * 获取token
 *
 */
public class GetTokenRequester extends BaseRequestCallback {
    /**
     * Relative path of the token endpoint, passed as the last argument to connectService.
     */
    private static final String GET_TOKEN = "/cim-liuye/v280/project/getToken";
    private GetTokenUICallBack callback;
    private Context context;

    public GetTokenRequester(Context context, GetTokenUICallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    public void requestToken(String tag,GetTokenReqBean getTokenReqBean){
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag,context,getTokenReqBean), this,
                GetTokenResBean.class, context, "",
                GET_TOKEN);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object object) {
        // A token reaches the UI callback only when the response was parsed as GetTokenResBean and
        // its message code equals "BS458"; for any other response the UI callback is not called at
        // all.
        if (object instanceof GetTokenResBean) {
            GetTokenResBean bean = (GetTokenResBean)object;
            if (TextUtils.equals("BS458", (bean.getResultJson()).getMsgCode())) {
                callback.onTokenReceived((GetTokenResBean) object);
            }
        }
    }

    @Override
    public void onSysFail(int statusCode, String url) {
        callback.onSysFail(statusCode, url);
        super.onSysFail(statusCode, url);
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
        super.onFail(msg);
    }
}
