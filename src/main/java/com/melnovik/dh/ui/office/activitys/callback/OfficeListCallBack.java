package com.melnovik.dh.ui.office.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean;

public interface OfficeListCallBack extends BaseUICallBack {

    /**
     * Despite the cancel name, this receives OfficeListBean.Data from the office list response.
     */
    void onCancelOfficeSuccess(OfficeListBean.Data returnObj);
    void handleBack();
}
