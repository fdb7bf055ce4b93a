/*
 * Sends doctor directory, hospital and department requests through ConnectSersvice and passes the
 * parsed replies to a DoctorFilterCallBack view. Each request method gives this object as the
 * callback together with a response class, so onComplete picks its branch by the runtime type of
 * the reply. The failure handlers pick their branch by the request path instead. The context given
 * to the constructor builds the request parameters, serves as the service context, and is what
 * getContext returns to the base class.
 */
package com.melnovik.dh.ui.doctor.activitys.network;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.doctor.beans.request.GetOfficesReqBean;
import com.melnovik.dh.ui.doctor.beans.request.HospitalReqBean;
import com.melnovik.dh.ui.doctor.beans.response.GetAllDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetLocationResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetOfficesResBean;
import com.melnovik.dh.ui.doctor.beans.response.HospitalResBean;

/**
 * 描述:医生列表接口回调
 *
 */
public class DoctorDirectoryCallback extends BaseRequestCallback {

    /**
     * 上下文参数
     */
    public Context context;
    /**
     * 网络请求回调回传接口
     */
    public com.melnovik.dh.ui.doctor.activitys.c.DoctorFilterCallBack view;

    public DoctorDirectoryCallback(Context context,com.melnovik.dh.ui.doctor.activitys.c.DoctorFilterCallBack view) {
        this.context = context;
        this.view = view;
    }
    /**
     * 获取全部联系人医生列表
     */
    public void requestAllDoctors(String cmd, BaseRequestBean baseRequestBean) {
        // Unlike the two methods below, this call has no try block, so an exception thrown while
        // building or sending the request reaches the caller.
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, baseRequestBean),
                this, GetAllDoctorListResBean.class, context, "",
                "/cim-liuye/v272/doctor/doctors");
    }

    public void requestHospitalList(String cmd, HospitalReqBean hospitalReqBean) {
        try {
            // An exception thrown while building or dispatching the request is printed and
            // swallowed, and the view gets no callback for it.
            ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, hospitalReqBean), this,
                    HospitalResBean.class, context, "", "/cim-common-gwy/pub/hospitalList");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void requestOffices(String cmd, GetOfficesReqBean getOfficesReqBean) {
        try {
            ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, getOfficesReqBean), this,
                    GetOfficesResBean.class, context, "", "/cim-common-gwy/pub/getHospitalOffices");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete(Object o) {
         if (o instanceof GetAllDoctorListResBean) {  // 全部联系人
            GetAllDoctorListResBean getAllDoctorListResBean = (GetAllDoctorListResBean) o;
            // The code is compared with equals, so the reply must carry a result object and a
            // non-null code; BS316 hands the list on, BE230 asks for a refresh, and any other code
            // gives no callback.
            String msgCode = getAllDoctorListResBean.getResultJson().getMsgCode();
            if (msgCode.equals("BS316")) {
                view.onAllDoctorsLoaded((GetAllDoctorListResBean) o);
            } else if (msgCode.equals("BE230")) {
                view.onRefresh();
            }
        } else if (o instanceof HospitalResBean) {
            HospitalResBean hospitalResBean = (HospitalResBean) o;
            // Every code except BS104 passes the hospital data on, while BS104 only hides the
            // loading indicator.
            if (!hospitalResBean.getResultJson().getMsgCode().equals("BS104")) {
                view.onHospitalsLoaded(hospitalResBean.getResultJson().getData());
            } else {
                view.onHideLoading();
            }
        }else if (o instanceof GetLocationResBean) {
            GetLocationResBean getLocationResBean = (GetLocationResBean) o;
            view.onLocationLoaded(getLocationResBean);
        }  else if (o instanceof GetOfficesResBean) {
            view.onOfficesLoaded((GetOfficesResBean) o);
        }
    }

    @Override
    public void onFail(String url) {
        // A failed directory request triggers a refresh and a failed position request shows the
        // empty state; every other path falls back to the base handler without telling the view.
        if ("/cim-liuye/v272/doctor/doctors".equals(url)) {
            view.onRefresh();
        } else if ("/cim-common-gwy/pub/userPosition".equals(url)) {
            view.onEmpty();
        } else {
            super.onFail(url);
        }
    }
    @Override
    public void onSysFail(int sysCode, String url) {
        // The base handler runs first for every path. After it, the directory path gets a refresh,
        // and every other path is forwarded to view.onSysFail with the same code.
        super.onSysFail(sysCode, url);
        if ("/cim-liuye/v272/doctor/doctors".equals(url)) {
            view.onRefresh();
        } else if ("/cim-liuye/v107/acitvities/queryQRCodeContent".equals(url)) {
            view.onSysFail(sysCode, url);
        } else if ("/cim-liuye/v107/acitvities/queryQRCodeContent".equals(url)) {
            view.onSysFail(sysCode, url);
        } else {
            view.onSysFail(sysCode, url);
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
