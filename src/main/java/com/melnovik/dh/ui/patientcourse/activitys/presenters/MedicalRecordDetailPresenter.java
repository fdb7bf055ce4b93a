/*
 * Fetches one medical record's visit document and reports it to a MedicalRecordDetailCallBack.
 * loadRecordDetail builds the request through the inherited buildRequestParams and sends it with
 * this presenter as callback. onComplete forwards only MedicalRecordDetailRespBean results and
 * checks no message code. Both failure paths end in the view's onError.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.MedicalRecordDetailCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.MedicalRecordDetailReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MedicalRecordDetailRespBean;

public class MedicalRecordDetailPresenter  extends BaseRequestCallback {

    private MedicalRecordDetailCallBack callback;
    private Context context;

    public MedicalRecordDetailPresenter(MedicalRecordDetailCallBack callBack, Context context){
        super();
        this.callback = callBack;
        this.context = context;
    }

    @Override
    public void onComplete(Object bean) {
        // A bean of any other class is ignored without any callback.
        if(bean instanceof MedicalRecordDetailRespBean){
            callback.onMedicalRecordDetail((MedicalRecordDetailRespBean) bean);
        }
    }

    @Override
    public void onFail(String fail) {
        // Network failures are forwarded with flag 0, so the view handles them the same way as
        // system failures.
        onSysFail(0, fail);
    }

    @Override
    public void onSysFail(int flag, String msg) {
        callback.onError(flag, msg);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 加载病历详情
     */
    public void loadRecordDetail(Context context, String reqTag, MedicalRecordDetailReqBean reqBean){
        // Exceptions during building or sending are only printed, and no callback fires.
        try {
            HttpRequestParams httpParams=buildRequestParams(reqTag, context, reqBean);
            ConnectSersvice.instance().connectService(httpParams,this, MedicalRecordDetailRespBean.class, context,"", "/cim-advice-gwy/case/history/visitdoc/detail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
