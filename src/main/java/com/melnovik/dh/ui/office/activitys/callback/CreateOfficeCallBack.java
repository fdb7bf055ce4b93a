/*
 * Declares the UI callback for creating an office, reporting the response data on success and
 * nothing on failure.
 */
package com.melnovik.dh.ui.office.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.office.beans.response.CreateOfficeBean;

public interface CreateOfficeCallBack extends BaseUICallBack {

    void onCreateOfficeSuccess(CreateOfficeBean.Data returnObj);

    void onCreateOfficeFail();
}
