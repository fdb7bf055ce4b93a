/*
 * Abstract WeChat sign-in callback with empty default hooks for the login result and the WeChat-ID
 * binding check, so subclasses override only what they use.
 */
package com.melnovik.dh.ui.accountmanage.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.accountmanage.beans.response.CheckWeChatIdBindResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.LoginResBean;

public abstract class LoginWeChatCallback implements BaseUICallBack {

    public void handleLoginResult(LoginResBean resBean) {

    }

    public void handleWeChatBindResult(CheckWeChatIdBindResBean resBean) {

    }

}
