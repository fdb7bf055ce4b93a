/*
 * Sends the medication query through the ConnectSersvice singleton with this object as the
 * response handler. A parsed UsingMedicationRespBean is handed to the UsingMedicationCallback
 * given at construction, and results of any other type are dropped. Failures reach the callback
 * before BaseRequestCallback's own handling.
 */
package com.melnovik.dh.ui.message.activitys.network;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.message.activitys.callback.UsingMedicationCallback;
import com.melnovik.dh.ui.message.beans.request.UsingMedicationReqBean;
import com.melnovik.dh.ui.message.beans.response.UsingMedicationRespBean;

public class UsingMedicationNetwork extends BaseRequestCallback {

    private Context context;
    private UsingMedicationCallback callback;

    public UsingMedicationNetwork(UsingMedicationCallback callback, Context context) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 用药查询接口
     * @param tag   网络请求的标签
     * @param usingMedicationReqBean   网络请求参数
     */
    public void queryUsingMedication(String tag, UsingMedicationReqBean usingMedicationReqBean) {
        try {
            // If building or sending the request throws, the exception is only printed and the
            // callback never hears back.
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, usingMedicationReqBean),
                    this, UsingMedicationRespBean.class, context, "",
                    "/cim-user-gwy/v271/medicine/chatMedicines");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Object result) {
        // The result has this type because UsingMedicationRespBean.class was passed with the
        // request, so this branch is the success path.
        if (result instanceof UsingMedicationRespBean) {
            UsingMedicationRespBean usingMedicationRespBean = (UsingMedicationRespBean) result;
            callback.queryUsingMedicationSuccess(usingMedicationRespBean);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onFail(String failMsg) {
        // The callback sees the failure before the base class handles it.
        callback.onFail(failMsg);
        super.onFail(failMsg);
    }

    @Override
    public void onSysFail(int errCode, String errMsg) {
        callback.onSysFail(errCode, errMsg);
        super.onSysFail(errCode, errMsg);
    }
}
