/*
 * Sends a free phone call request through ConnectSersvice and turns the reply into calls on a
 * FreePhoneCallCallBack. callFreePhone registers this object as the handler, so onComplete, onFail
 * and onSysFail all run here and then notify listener.
 */
package com.melnovik.dh.ui.homepage.activitys.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.homepage.activitys.callbacks.FreePhoneCallCallBack;
import com.melnovik.dh.ui.homepage.beans.request.FreePhoneCallReqBean;
import com.melnovik.dh.ui.homepage.beans.response.FreePhoneCallResBean;

public class FreePhoneCallPresenter extends BaseRequestCallback {

    private static final String TAG = FreePhoneCallPresenter.class.getSimpleName();

    private Context context;

    private FreePhoneCallCallBack listener;

    public FreePhoneCallPresenter(Context context, FreePhoneCallCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    public void callFreePhone(String tag, FreePhoneCallReqBean reqBean) {
        // The reply is parsed as FreePhoneCallResBean, the only type onComplete acts on.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, FreePhoneCallResBean.class, context, "",
                "/cim-sms-gwy/common/call");
    }

    @Override
    public void onComplete(Object result) {

        // A null result or any other type is ignored and the listener hears nothing. Only msgCode
        // BS270 counts as success; any other code, null included, is passed to listener.onFail as
        // the info string.
        if (result != null) {

            if (result instanceof FreePhoneCallResBean) {

                FreePhoneCallResBean resBean = (FreePhoneCallResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS270", msgCode)) {

                    listener.handleFreePhoneCall(resBean);

                } else {

                    listener.onFail(msgCode);

                }
            }
        }
    }

    @Override
    public void onFail(String info) {
        // Runs the base failure handling first and then tells the listener; onSysFail skips the
        // base class.
        super.onFail(info);
        listener.onFail(info);
    }

    @Override
    public void onSysFail(int errorType, String msg) {
        listener.onSysFail(errorType, msg);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
