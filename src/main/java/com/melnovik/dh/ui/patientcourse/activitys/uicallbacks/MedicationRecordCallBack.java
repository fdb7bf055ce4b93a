/*
 * Listener for medication records: the MARRespBean on success, or a code and message.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.dh.ui.patientcourse.beans.response.MARRespBean;

/**
 * 患者用药情况
 *
 */
public interface MedicationRecordCallBack {

    void onMarLoaded(MARRespBean resBean);

    void onMarFail(int code, String msg);
}
