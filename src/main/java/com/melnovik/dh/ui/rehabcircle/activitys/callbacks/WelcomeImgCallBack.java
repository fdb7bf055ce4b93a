/*
 * With no default, every implementer must supply onWelcomeImgSuccess, besides whatever
 * BaseUICallBack requires.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.rehabcircle.beans.response.WelImgResBean;

/**
 * @描述 欢迎页回调
 */
public interface WelcomeImgCallBack extends BaseUICallBack {
    void onWelcomeImgSuccess(WelImgResBean welicomeImg);
}
