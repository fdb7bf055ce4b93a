package com.melnovik.dh.ui.accountmanage.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.accountmanage.beans.response.LoginResBean;

/**
 * 用途：登陆数据监听接口
 */

public interface LoginView extends BaseUICallBack {

    /**
     * 登陆返回接口
     * @param loginResBean
     */
    void handleLoginResult(LoginResBean loginResBean);

}
