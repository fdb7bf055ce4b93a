/*
 * Declares the UI callback for cancelling an office: success carries the response data, failure
 * carries nothing.
 */
package com.melnovik.dh.ui.office.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.office.beans.response.CancelOfficeBean;

public interface CancelOfficeCallBack extends BaseUICallBack {

    void onCancelOfficeSuccess(CancelOfficeBean.Data returnObj);
    void onCancelOfficeFail();
}
