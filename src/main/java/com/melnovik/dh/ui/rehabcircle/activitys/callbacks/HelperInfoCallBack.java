/*
 * Hands a subclass the nested ResultJson.Data of the response rather than the whole bean; the
 * default hook does nothing.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.rehabcircle.beans.response.HelperInfoResBean;

/**
 * @描述 康复小助手
 */
public abstract class HelperInfoCallBack implements BaseUICallBack {

    public void onHelperInfoSuccess(HelperInfoResBean.ResultJson.Data resBean) {
    }
}
