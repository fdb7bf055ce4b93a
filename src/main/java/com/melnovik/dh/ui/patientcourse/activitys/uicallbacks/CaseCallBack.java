/*
 * Abstract BaseUICallBack for case responses; both methods are empty defaults, so an
 * implementation overrides only the merge-case or add-phone result it handles and receives the
 * whole response bean.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.CaseAddPhoneResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MergeCaseResBean;

/**
 * 病历  接口返回数据
 *
 */
public abstract class CaseCallBack implements BaseUICallBack {

    public void onMergeCase(MergeCaseResBean mergeCaseResBean) {
    }

    public void onCaseAddPhone(CaseAddPhoneResBean caseAddPhoneResBean) {

    }

}
