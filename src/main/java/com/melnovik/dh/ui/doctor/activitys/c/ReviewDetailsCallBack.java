package com.melnovik.dh.ui.doctor.activitys.c;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patient.beans.response.ReviewDetailsSendResBean;

/**
 * Submit and reject both deliver ReviewDetailsSendResBean, and both default to no-ops.
 */
public abstract class ReviewDetailsCallBack implements BaseUICallBack{

    public void onReviewSubmitted(ReviewDetailsSendResBean resBean) {
    }

    public void onReviewRejected(ReviewDetailsSendResBean resBean) {

    }
}
