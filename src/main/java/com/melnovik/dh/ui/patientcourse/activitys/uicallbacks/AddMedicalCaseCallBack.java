/*
 * Abstract BaseUICallBack whose onMedicalCaseAdded does nothing by default; subclasses override it
 * to receive the added case's data.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.AddMedicalCaseRespBean;

/**
 * 添加治疗档案
 *
 */

public abstract class AddMedicalCaseCallBack implements BaseUICallBack {

    public void onMedicalCaseAdded(AddMedicalCaseRespBean.ResultJson.Data data) {

    }

}
