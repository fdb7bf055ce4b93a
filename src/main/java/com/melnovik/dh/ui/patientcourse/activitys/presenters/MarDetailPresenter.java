/*
 * Fetches a medication administration record and passes the result or the failure to a
 * MedicationRecordCallBack. loadMar builds the request with the inherited buildRequestParams and
 * sends it with this presenter as callback. onComplete hands the bean on unchecked, and both
 * failure paths end in onMarFail.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.MedicationRecordCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.MARReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MARRespBean;

public class MarDetailPresenter extends BaseRequestCallback{

    private Context context;
    private MedicationRecordCallBack callback;

    /**
     * This constructor takes the callback before the context, the reverse of the other presenters
     * here.
     */
    public MarDetailPresenter(MedicationRecordCallBack callback,Context context){
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object bean) {
        // The cast is unconditional, so a bean of any other class throws ClassCastException. No
        // msgCode is checked.
        callback.onMarLoaded((MARRespBean) bean);
    }

    @Override
    public void onFail(String fail) {
        // Network failures reach the view with flag 0 and the failure string as the message.
        onSysFail(0, fail);
    }

    @Override
    public void onSysFail(int flag, String msg) {
        callback.onMarFail(flag, msg);
    }


    /**
     * 加载用药记录
     */
    public void loadMar(Context context, String reqTag, MARReqBean reqBean){
        // Any exception while building or sending is printed, and the view gets no callback.
        try {
            HttpRequestParams httpParams=buildRequestParams(reqTag, context, reqBean);
            ConnectSersvice.instance().connectService(httpParams,this, MARRespBean.class, context,"", "/cim-advice-gwy/case/history/mar/detail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
