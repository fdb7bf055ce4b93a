/*
 * Declares the UI callback for the office list request; success hands over the parsed list data,
 * failure passes no detail.
 */
package com.melnovik.dh.ui.office.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean;

public interface OfficeListCallBack extends BaseUICallBack {

    /**
     * Receives OfficeListBean.Data from the office list response.
     */
    void onOfficeListSuccess(OfficeListBean.Data returnObj);
    void onOfficeListFail();
}
