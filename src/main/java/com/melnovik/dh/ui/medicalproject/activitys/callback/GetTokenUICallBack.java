package com.melnovik.dh.ui.medicalproject.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicalproject.beans.res.GetTokenResBean;

// 获取token callback（传token）
public abstract class GetTokenUICallBack implements BaseUICallBack {
    /**
     * 获取token
     *
     * @param resBean
     */
    public void onTokenReceived(GetTokenResBean resBean) {
    }

}
