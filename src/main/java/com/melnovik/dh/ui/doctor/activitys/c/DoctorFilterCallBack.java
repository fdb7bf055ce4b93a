/*
 * Collects the callbacks a doctor filter screen receives as its loads finish. Each callback
 * carries the response it needs, or nothing for state changes. Every body is empty, so a subclass
 * overrides only the events it handles and ignores the rest.
 */
package com.melnovik.dh.ui.doctor.activitys.c;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.doctor.beans.response.GetAllDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetLocationResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetOfficesResBean;

import java.util.List;

public abstract class DoctorFilterCallBack implements BaseUICallBack {

    public void onHideLoading() {
    }

    public void onAllDoctorsLoaded(GetAllDoctorListResBean resBean) {
    }

    public void onHospitalsLoaded(List<HospitalBean> list) {

    }

    public void onOfficesLoaded(GetOfficesResBean resBean) {

    }

    public void onLocationLoaded(GetLocationResBean resBean) {

    }

    public void onEmpty() {

    }

    public void onRefresh() {

    }


}
