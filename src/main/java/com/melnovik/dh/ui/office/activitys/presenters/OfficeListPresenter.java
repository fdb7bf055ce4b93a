/*
 * Loads the doctor's clinic list and hands the result to an OfficeListCallBack. The request params
 * come from BasePresenter's builtRequestParams, and the reply is parsed as OfficeListBean.
 * onComplete routes the reply by msgCode. Transport and system failures go straight to the view.
 */
package com.melnovik.dh.ui.office.activitys.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BasePresenter;
import com.melnovik.dh.ui.office.activitys.callback.OfficeListCallBack;
import com.melnovik.dh.ui.office.beans.request.OfficeListReqBean;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean;

public class OfficeListPresenter extends BasePresenter {
    private Context context;

    private OfficeListCallBack view;

    public OfficeListPresenter(Context context, OfficeListCallBack view) {
        this.context = context;
        this.view=view;
    }

    /**
     * 加载医生诊室
     * @param officeListReqBean
     */
    public void loadOfficeList(String tag,OfficeListReqBean officeListReqBean){
        // Params are built by BasePresenter from the tag, context and request bean, then sent with
        // this presenter as the listener.
        HttpRequestParams params = builtRequestParams(tag, context, officeListReqBean);
        ConnectSersvice.instance().connectService(params, this, OfficeListBean.class, context, "", "/cim-clinic-gwy/clinic/online/invite/doc/list");
    }

    @Override
    public void onComplete(Object data) {
        OfficeListBean officeListBean = null;
        if(data instanceof OfficeListBean){
            officeListBean = (OfficeListBean)data;
            // Only msgCode BS207 goes to onOfficeListSuccess, and any other code goes to
            // onOfficeListFail. Data that is not an OfficeListBean triggers no callback.
            if(TextUtils.equals(officeListBean.getResultJson().getMsgCode(), "BS207")){
                view.onOfficeListSuccess(officeListBean.getResultJson().getData());
            }else{
                view.onOfficeListFail();
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // Forwards directly to the view without calling super.onFail.
        view.onFail(msg);
    }

    @Override
    public void onSysFail(int code, String codeMsg) {
        view.onSysFail(code, codeMsg);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

}
