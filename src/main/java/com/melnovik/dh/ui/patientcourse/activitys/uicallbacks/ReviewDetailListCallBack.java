/*
 * Listener for a review detail list: ReviewPresenter calls onDetailsLoaded with the items on
 * msgCode BS196 and onDetailsEmpty otherwise.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewDetailListBean;

import java.util.List;

public interface ReviewDetailListCallBack extends BaseUICallBack {

    void onDetailsLoaded(List<ReviewDetailListBean.Datum> data);

    void onDetailsEmpty();
}
