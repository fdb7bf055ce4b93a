package com.melnovik.dh.ui.doctor.activitys.c;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patient.beans.response.ReviewDetailsSendResBean;

/**
 * A created plan and a saved template both deliver ReviewDetailsSendResBean, and both default to no-ops.
 */
public abstract class ReviewDetailsCallBack implements BaseUICallBack{

    public void onReviewSubmitted(ReviewDetailsSendResBean resBean) {
    }

    public void onTemplateSaved(ReviewDetailsSendResBean resBean) {

    }
}
