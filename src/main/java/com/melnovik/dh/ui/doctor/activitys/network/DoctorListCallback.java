/*
 * Sends the requests behind one doctor list screen and delivers each parsed reply to a
 * DoctorListCallBack view: my and all doctors, hospitals, departments, doctor profile, QR code
 * content, user position, submit check, message list and doctor search. Every request method hands
 * this object and a response class to ConnectSersvice. onComplete therefore branches on the
 * reply's runtime type, while the two failure handlers branch on the request path. Some replies
 * must carry a given message code before the view sees them, and the rest are passed on as they
 * arrive.
 */
package com.melnovik.dh.ui.doctor.activitys.network;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.doctor.beans.request.DoctorPersonalInfoReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetLeaveMessageListReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetLocationReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetOfficesReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetQueryQrCodeContentReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetSearchDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.request.HospitalReqBean;
import com.melnovik.dh.ui.doctor.beans.request.SubmitCheckReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.doctor.beans.response.GetAllDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetLeaveMessageListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetLocationResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetMyDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetOfficesResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetQueryQrCodeContentResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetSearchDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.HospitalResBean;
import com.melnovik.dh.ui.doctor.beans.response.SubmitCheckResBean;

/**
 * 描述:医生列表接口回调
 *
 */
public class DoctorListCallback extends BaseRequestCallback {

    /**
     * 上下文参数
     */
    public Context context;
    /**
     * 网络请求回调回传接口
     */
    public com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack view;

    public DoctorListCallback(Context context,com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 获取我的联系人医生列表
     */
    public void requestMyDoctors(String cmd, BaseRequestBean baseRequestBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, baseRequestBean),
                this, GetMyDoctorListResBean.class, context, "",
                "/cim-liuye/v107/doctor/mydoctors");
    }

    /**
     * 获取全部联系人医生列表
     */
    public void requestAllDoctors(String cmd, BaseRequestBean baseRequestBean) {
        // This path must stay identical to the literal that onFail matches below, or a failed all
        // doctors request would lose its empty state handling.
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, baseRequestBean),
                this, GetAllDoctorListResBean.class, context, "",
                "/cim-liuye/v107/doctor/doctors");
    }

    public void requestHospitalList(String cmd, HospitalReqBean hospitalReqBean) {
        try {
            // An exception thrown while building or dispatching the request is printed and
            // swallowed, so the view hears nothing of it.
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

    public void requestDoctorPersonalInfo(String cmd, DoctorPersonalInfoReqBean doctorPersonalInfoReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, doctorPersonalInfoReqBean),
                this, DoctorPersonalInfoBean.class, context, "", "/cim-user-gwy/v260/user/queryDoctorDetailed");
    }

    public void requestQrCodeContent(String cmd, GetQueryQrCodeContentReqBean getQueryQrCodeContentReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, getQueryQrCodeContentReqBean),
                this, GetQueryQrCodeContentResBean.class, context, "", "/cim-liuye/v107/acitvities/queryQRCodeContent");
    }

    public void requestLocation(String cmd, GetLocationReqBean getLocationReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, getLocationReqBean),
                this, GetLocationResBean.class, context, "", "/cim-common-gwy/pub/userPosition");
    }

    public void requestSubmitCheck(String cmd, SubmitCheckReqBean submitCheckReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, submitCheckReqBean),
                this, SubmitCheckResBean.class, context, "", "/cim-liuye/v10302/doctor/submitCheck");
    }

    public void requestLeaveMessageList(String cmd, GetLeaveMessageListReqBean getLeaveMessageListReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, getLeaveMessageListReqBean),
                this, GetLeaveMessageListResBean.class, context, "", "/cim-liuye/v107/leavemessage/docList");
    }

    /**
     * Both search variants share GetSearchDoctorListResBean, so onComplete cannot tell which one
     * answered; only the logged-in path is matched in onFail, and the unlogged one takes the
     * default branch.
     */
    public void requestSearchDoctor(String cmd, GetSearchDoctorReqBean getSearchDoctorReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, getSearchDoctorReqBean),
                this, GetSearchDoctorListResBean.class, context, "", "/cim-user-gwy/v201/assistant/doctorList/search");
    }
    public void requestUnLogonSearchDoctor(String cmd, GetSearchDoctorReqBean getSearchDoctorReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, getSearchDoctorReqBean),
                this, GetSearchDoctorListResBean.class, context, "", "/cim-user-gwy/v220/assistant/unLogonDoctorList/search");
    }
    @Override
    public void onComplete(Object o) {
        if (o instanceof GetLeaveMessageListResBean) {  // 留言列表
            // Leave message replies are forwarded without any message code check.
            view.onLeaveMessagesLoaded((GetLeaveMessageListResBean) o);
        } else if (o instanceof GetMyDoctorListResBean) {
            GetMyDoctorListResBean getMyDoctorListResBean = (GetMyDoctorListResBean) o;
            // equals is called on the code, so it must be non-null; BS315 delivers my doctors,
            // BE229 asks for a data refresh, and any other code is dropped without a callback.
            String msgCode = getMyDoctorListResBean.getResultJson().getMsgCode();
            if (msgCode.equals("BS315")) {
                view.onMyDoctorsLoaded((GetMyDoctorListResBean) o);
            } else if (msgCode.equals("BE229")) {
                view.onDataRefresh();
            }
        } else if (o instanceof GetAllDoctorListResBean) {  // 全部联系人
            GetAllDoctorListResBean getAllDoctorListResBean = (GetAllDoctorListResBean) o;
            String msgCode = getAllDoctorListResBean.getResultJson().getMsgCode();
            // Same scheme with BS316 and BE230, except that BE230 shows the empty state instead of
            // refreshing.
            if (msgCode.equals("BS316")) {
                view.onAllDoctorsLoaded((GetAllDoctorListResBean) o);
            } else if (msgCode.equals("BE230")) {
                view.onEmpty();
            }
        } else if (o instanceof HospitalResBean) {
            HospitalResBean hospitalResBean = (HospitalResBean) o;
            // Any code except BS104 delivers the hospital data, and BS104 asks the view to retry.
            if (!hospitalResBean.getResultJson().getMsgCode().equals("BS104")) {
                view.onHospitalsLoaded(hospitalResBean.getResultJson().getData());
            } else {
                view.onRetry();
            }
        } else if (o instanceof GetLocationResBean) {
            GetLocationResBean getLocationResBean = (GetLocationResBean) o;
            String msgCode = getLocationResBean.getResultJson().getMsgCode();
            // The location reply reaches the view whatever its message code.
            view.onLocationLoaded(getLocationResBean);
        } else if (o instanceof DoctorPersonalInfoBean) {
            DoctorPersonalInfoBean doctorPersonalInfoBean = (DoctorPersonalInfoBean) o;
            // Only the data part of the profile reply is passed on, with no code check, so the
            // reply must contain a result object.
            view.onPersonalInfoLoaded(doctorPersonalInfoBean.getResultJson().getData());
        } else if(o instanceof SubmitCheckResBean) {
            view.onSubmitCheckResult((SubmitCheckResBean)o);
        } else if (o instanceof GetQueryQrCodeContentResBean) {
            // Only BS380 passes the QR content on; any other code just dismisses the dialog, which
            // is also what a failed request for this path does.
            if (((GetQueryQrCodeContentResBean)o).getResultJson().getMsgCode().equals("BS380")) {
                view.onQrCodeContentLoaded((GetQueryQrCodeContentResBean) o);
            } else {
                view.onDismissDialog();
            }
        } else if (o instanceof GetOfficesResBean) {
            view.onOfficesLoaded((GetOfficesResBean) o);
        } else if (o instanceof GetSearchDoctorListResBean) {
            view.onSearchResultsLoaded((GetSearchDoctorListResBean) o);
        }
    }

    @Override
    public void onFail(String url) {
        // The four named paths are handled by the view alone and skip the base handler: my doctors
        // refresh, all doctors show empty, position hides loading, and QR code dismisses the
        // dialog.
        if ("/cim-liuye/v107/doctor/mydoctors".equals(url)) {
            view.onDataRefresh();
        } else if ("/cim-liuye/v107/doctor/doctors".equals(url)) {
            view.onEmpty();
        } else if ("/cim-common-gwy/pub/userPosition".equals(url)) {
            view.onHideLoading();
        } else if ("/cim-liuye/v107/acitvities/queryQRCodeContent".equals(url)) {
            view.onDismissDialog();
        } else if ("/cim-user-gwy/v201/assistant/doctorList/search".equals(url)) {
            // For the logged-in search, the fail view is shown before the base handler and
            // view.onFail run, in that order.
            view.onShowFailView();
            super.onFail(url);
            view.onFail(url);
        } else {
            // The unlogged search and all remaining requests run the base handler and then
            // view.onFail.
            super.onFail(url);
            view.onFail(url);
        }

    }

    @Override
    public void onSysFail(int sysCode, String url) {
        // The base handler runs for every path before the view is told, and all three branches end
        // in the same view.onSysFail call with the code unchanged.
        super.onSysFail(sysCode, url);

        if ("/cim-liuye/v107/acitvities/queryQRCodeContent".equals(url)) {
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
