/*
 * Abstract BaseUICallBack with three success and failure pairs: send records, sending, and my
 * templates. Every body is empty, so a subclass overrides only what it uses; successes receive the
 * nested result object of each response, and failures a code and message.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.PatientEduMyTemplateResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.PatientEduSendResBean;

/**
 * 方案发送和我的模版
 *
 */

public abstract class PatientEduCallBack implements BaseUICallBack {

    public void onSendRecords(PatientEduSendRecordResBean.ResJson resJson) {
    }

    public void onSendRecordsFail(int code, String msg) {

    }

    public void onSent(PatientEduSendResBean.ResultJson resultJson) {

    }

    public void onSendFail(int code, String msg) {

    }

    public void onMyTemplates(PatientEduMyTemplateResBean.ResJson resJson) {

    }

    public void onTemplatesFail(int code, String msg) {

    }

}
