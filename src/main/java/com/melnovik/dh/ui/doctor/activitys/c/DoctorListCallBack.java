/*
 * Gathers the callbacks for the doctor list screens, both view-state signals such as failure,
 * retry, empty and refresh, and one callback for each kind of loaded response. Each method has an
 * empty body, so a subclass overrides only what its screen uses, and an event with no override
 * does nothing.
 */
package com.melnovik.dh.ui.doctor.activitys.c;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.doctor.beans.response.GetAllDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetLeaveMessageListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetLocationResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetMyDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetOfficesResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetQueryQrCodeContentResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetSearchDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.SubmitCheckResBean;

import java.util.List;

public abstract class DoctorListCallBack implements BaseUICallBack {

    public void onShowFailView() {

    }

    public void onHideLoading() {

    }

    public void onRetry() {

    }

    public void onEmpty() {

    }

    public void onDataRefresh() {

    }

    /**
     * Takes the nested DoctorPersonalInfo type rather than the outer DoctorPersonalInfoBean
     * response, unlike most callbacks here, which receive the whole response bean.
     */
    public void onPersonalInfoLoaded(DoctorPersonalInfoBean.DoctorPersonalInfo info) {

    }

    public void onAllDoctorsLoaded(GetAllDoctorListResBean resBean) {

    }

    public void onMyDoctorsLoaded(GetMyDoctorListResBean resBean) {

    }

    /**
     * Hospitals arrive as a plain List of HospitalBean rather than a response bean, with the same
     * signature as onHospitalsLoaded in DoctorFilterCallBack.
     */
    public void onHospitalsLoaded(List<HospitalBean> list) {

    }

    public void onOfficesLoaded(GetOfficesResBean resBean) {

    }

    public void onLocationLoaded(GetLocationResBean resBean) {

    }

    public void onSearchResultsLoaded(GetSearchDoctorListResBean resBean) {

    }

    public void onSubmitCheckResult(SubmitCheckResBean resBean) {

    }

    public void onLeaveMessagesLoaded(GetLeaveMessageListResBean resBean) {

    }

    public void onQrCodeContentLoaded(GetQueryQrCodeContentResBean resBean) {

    }

    public void onDismissDialog() {

    }
}
