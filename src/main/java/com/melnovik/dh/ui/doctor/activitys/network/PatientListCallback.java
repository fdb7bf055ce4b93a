/*
 * Requests patient lists and followed doctors and passes accepted replies to a
 * PatientDoctorCallBack view. Three request methods share PatientListBean as the response class,
 * one of them with a path chosen by the caller. onComplete therefore cannot tell them apart and
 * accepts the same five codes for all of them. The view always hears of a failure, and the base
 * handler is skipped only for the patient list path while the home activity is on top.
 */
package com.melnovik.dh.ui.doctor.activitys.network;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.doctor.beans.request.GetSearchDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.response.GetAllDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.PatientListBean;
import com.melnovik.dh.ui.patient.beans.request.GetDoctorOfPatientReqBean;
import com.melnovik.dh.ui.patient.beans.request.MyFocusDoctorListReqBean;

/**
 * 描述:联系人接口回调
 *
 */
public class PatientListCallback extends BaseRequestCallback {

    /**
     * 上下文参数
     */
    private Context context;
    /**
     * 网络请求回调回传接口
     */
    private com.melnovik.dh.ui.doctor.activitys.c.PatientDoctorCallBack view;

    public PatientListCallback(Context context, com.melnovik.dh.ui.doctor.activitys.c.PatientDoctorCallBack view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 获取医生的患者列表请求
     */
    public void requestDoctorPatients(String cmd, GetDoctorOfPatientReqBean getDoctorOfPatientReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, getDoctorOfPatientReqBean),
                this, PatientListBean.class, context, "",
                "/cim-user-gwy/v220/assistant/doctorPatientList/search");
    }

    /**
     * 获取我的患者列表请求
     */
    public void requestMyPatients(String cmd, GetSearchDoctorReqBean getSearchDoctorReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, getSearchDoctorReqBean),
                this, PatientListBean.class, context, "",
                "/cim-user-gwy/v201/assistant/myPatients/search");
    }

    /**
     * The caller chooses the path, but the reply class is the same, so its result passes the same
     * code check as the two fixed search paths.
     */
    public void requestPatientList(String cmd, BaseRequestBean baseRequestBean, String url) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, baseRequestBean),
                this, PatientListBean.class, context, "", url);
    }

    /**
     * The my doctors path is parsed as GetAllDoctorListResBean, so its reply is handled by the
     * second branch of onComplete, which accepts only BS315.
     */
    public void requestMyFocusDoctors(String cmd, MyFocusDoctorListReqBean myFocusDoctorListReqBean) {
        ConnectSersvice.instance().connectService(buildRequestParams(cmd, context, myFocusDoctorListReqBean),
                this, GetAllDoctorListResBean.class, context, "",
                "/cim-liuye/v107/doctor/mydoctors");
    }

    @Override
    public void onComplete(Object object) {
        if (object instanceof PatientListBean) {
            PatientListBean patientListBean = (PatientListBean) object;
            // Codes BS321, BS318, BS319, BS388 and BS392 deliver the result; any other code,
            // including a null one, triggers a refresh.
            if (TextUtils.equals("BS321", patientListBean.getResultJson().getMsgCode()) || TextUtils.equals("BS318", patientListBean.getResultJson().getMsgCode()) || TextUtils.equals("BS319", patientListBean.getResultJson().getMsgCode()) || TextUtils.equals("BS388", patientListBean.getResultJson().getMsgCode()) || TextUtils.equals("BS392", patientListBean.getResultJson().getMsgCode())) {
                view.onPatientListLoaded(patientListBean.getResultJson());
            } else {
                view.onRefresh();
            }
        } else if (object instanceof GetAllDoctorListResBean) {
            GetAllDoctorListResBean doctorListResBean = (GetAllDoctorListResBean) object;
            // Only BS315 delivers the doctor data, and other codes give no callback at all.
            if (TextUtils.equals("BS315", doctorListResBean.getResultJson().getMsgCode())) {
                view.onDoctorListLoaded(doctorListResBean.getResultJson().getData());
            }
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onFail(String url) {
        // The base handler is skipped only for this path while HomeFragmentActivity is the top
        // activity; view.onFail runs either way.
        if (TextUtils.equals(url, "/cim-user-gwy/v107/user/friend/doctor/patientList") && AcaApplication.getInstance().getTopActivity
                () instanceof HomeFragmentActivity) {

        } else {
            super.onFail(url);
        }
        view.onFail(url);
    }

    @Override
    public void onSysFail(int code, String url) {
        if (TextUtils.equals(url, "/cim-user-gwy/v107/user/friend/doctor/patientList") && AcaApplication.getInstance().getTopActivity
                () instanceof HomeFragmentActivity) {

        } else {
            super.onSysFail(code, url);
        }
        view.onSysFail(code, url);
    }
}
