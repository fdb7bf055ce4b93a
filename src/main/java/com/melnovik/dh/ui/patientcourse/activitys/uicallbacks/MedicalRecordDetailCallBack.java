/*
 * Listener for a medical record detail request: the full response bean on success, otherwise an
 * error code and message.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.patientcourse.beans.response.MedicalRecordDetailRespBean;

/**
 * 就诊记录详情回调
 *
 */
public interface MedicalRecordDetailCallBack {

    void onMedicalRecordDetail(MedicalRecordDetailRespBean medicalRecordDetailRespBean);

    void onError(int code, String msg);
}
