/*
 * Sends the watch status request and routes its outcome to a WatchStatusCallBack. sendWatchStatus
 * builds parameters through the inherited buildRequestParams. It then hands this object to
 * ConnectSersvice as the listener, naming WatchStatusResBean as the response type. The network
 * layer then calls onComplete, onFail or onSysFail, and each forwards to the callback. getContext
 * returns the context given to the constructor, not the one passed to sendWatchStatus.
 */
package com.melnovik.dh.ui.homepage.activitys.presenter;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.homepage.activitys.callbacks.WatchStatusCallBack;
import com.melnovik.dh.ui.homepage.beans.request.WatchStatusReqBean;
import com.melnovik.dh.ui.homepage.beans.response.WatchStatusResBean;

public class WatchStatusRequest extends BaseRequestCallback {

    private Context context;

    private WatchStatusCallBack callback;

    public WatchStatusRequest(WatchStatusCallBack callback, Context context) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object responseObj) {
        // Only a WatchStatusResBean whose message code is BS440 reaches the callback. Any other
        // code or response object is dropped without notifying it.
        if (responseObj instanceof WatchStatusResBean) {
            if (((WatchStatusResBean) responseObj).getResultJson().getMsgCode().equals("BS440")) {
                callback.handleWatchStatus((WatchStatusResBean) responseObj);
            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onFail(String errorMsg) {
        callback.onFail(errorMsg);
    }

    @Override
    public void onSysFail(int statuCode, String errorMessage) {
        callback.onSysFail(statuCode, errorMessage);
    }

    public void sendWatchStatus(Context context, String tag, WatchStatusReqBean reqBean) {
        try {
            HttpRequestParams httpRequestParams = buildRequestParams(tag, context, reqBean);

            //reqBean请求参数
            ConnectSersvice.instance().connectService(httpRequestParams, this, WatchStatusResBean.class,
                    context, "", "/cim-liuye/v270/video/userAssign");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
