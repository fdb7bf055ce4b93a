/*
 * Carries loaded patient and doctor lists and a refresh signal back to a screen. All three methods
 * are empty, so a subclass overrides only the ones it needs.
 */
package com.melnovik.dh.ui.doctor.activitys.c;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.response.PatientListBean;

import java.util.List;

public abstract class PatientDoctorCallBack implements BaseUICallBack {
    public void onPatientListLoaded(PatientListBean.ResultJson resultJson) {

    }

    public void onDoctorListLoaded(List<DoctorList> doctorList) {

    }

    public void onRefresh() {

    }
}
