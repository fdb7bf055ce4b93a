/*
 * Abstract BaseUICallBack for consultation detail screens. Every method has an empty body, so a
 * subclass overrides only the results its screen consumes and the rest are skipped.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.FreeConsultDetailsDataBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ProblemDetailsData;
import com.melnovik.dh.ui.rehabcircle.beans.response.AddReportResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.CommentResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.DelectReplyResBean;

/**
 * 会诊详情回调
 *
 */
public abstract class ConsultDetailCallBack implements BaseUICallBack {

    /**
     * Receives a PatientImgTextConsultListResBean, which declares no members beyond
     * BaseResponseBean.
     */
    public void onImgTextConsultList(PatientImgTextConsultListResBean patientImgTextConsultListResBean) {

    }

    public void onProblemDetails(ProblemDetailsData resJson) {

    }

    public void onFreeConsultDetails(FreeConsultDetailsDataBean resBean) {

    }

    /**
     * Gets the raw response text instead of a parsed bean.
     */
    public void onStringResult(String response) {

    }

    public void onEmpty() {
    }

    public void onReplyDeleted(DelectReplyResBean delectReplyResBean) {
    }

    public void onCommentAdded(CommentResBean commentResBean) {
    }

    public void onReportAdded(AddReportResBean addReportResBean) {
    }
}
