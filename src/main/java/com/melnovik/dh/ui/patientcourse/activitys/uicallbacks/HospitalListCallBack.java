/*
 * Listener that receives a hospital list, or a failure signal carrying no details.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.doctor.beans.HospitalBean;

import java.util.List;

/**
 * 数据字典的监听
 *
 */
public interface HospitalListCallBack {
    void onHospitals(List<HospitalBean> hospitalBeanList);

    void onHospitalsFail();
}
