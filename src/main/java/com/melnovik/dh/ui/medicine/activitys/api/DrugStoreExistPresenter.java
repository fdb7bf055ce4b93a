/*
 * Asks whether a pharmacy exists and routes the reply to a DrugStoreExistCallBack.
 * requestDrugStoreExist registers this presenter as the listener with DrugStoreExistResBean as the
 * reply type, and onComplete forwards that reply only when its message code is "BS403"; any other
 * reply class or code gets no callback. Failures reach the callback first and then the base class
 * handlers.
 */
package com.melnovik.dh.ui.medicine.activitys.api;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.medicine.activitys.callback.DrugStoreExistCallBack;
import com.melnovik.dh.ui.medicine.beans.request.DrugStoreExistReqBean;
import com.melnovik.dh.ui.medicine.beans.response.DrugStoreExistResBean;

/**
 * 用药
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.api
 * @FileName:DrugStoreExistPresenter.java
 * @ClassName: DrugStoreExistPresenter
 *
 */
public class DrugStoreExistPresenter extends BaseRequestCallback {
    private Context context;
    private DrugStoreExistCallBack callback;

    /**
     * Both arguments are stored unchanged; the callback must be non-null because every handler
     * calls it.
     */
    public DrugStoreExistPresenter(Context context,DrugStoreExistCallBack callback){
        this.context = context;
        this.callback = callback;
    }



    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object object) {
        if (object instanceof DrugStoreExistResBean) {
            DrugStoreExistResBean resBean = (DrugStoreExistResBean) object;
            if (TextUtils.equals("BS403", resBean.getResultJson().getMsgCode())) {
                callback.onDrugStoreExist(resBean);
            }
        }
    }

    @Override
    public void onFail(String errMsg) {
        callback.onFail(errMsg);
        // Runs after the callback, so the callback sees the error before the base class handles
        // it.
        super.onFail(errMsg);
    }

    @Override
    public void onSysFail(int errCode, String errMsg) {
        callback.onSysFail(errCode,errMsg);
        super.onSysFail(errCode, errMsg);
    }

    /**
     * The reply is parsed as DrugStoreExistResBean, the only class onComplete acts on.
     */
    public void requestDrugStoreExist(String uuid, DrugStoreExistReqBean reqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(uuid, context, reqBean), this,
                DrugStoreExistResBean.class, context, "", "/cim-medicine-gwy/v260/assistant/pharmacy/isExist");
    }

}
