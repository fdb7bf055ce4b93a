/*
 * ReviewPresenter calls onApproved with the reply's agreeTotal on msgCode BS194, otherwise
 * onApprovalFail.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;

public interface ReviewApprovalCallBack extends BaseUICallBack {

    void onApproved(int agreeTotal);

    void onApprovalFail();
}
