/*
 * Sends two account requests, a bind-account login and a bind-status check for an external ID.
 * Both use the inherited buildRequestParams and pass this presenter as the listener. onComplete
 * forwards a LoginResBean or a CheckWeChatIdBindResBean to the matching LoginWeChatCallback
 * method, based on its runtime type. onSysFail drops the status and reports only the message
 * through onFail.
 */
package com.melnovik.dh.ui.accountmanage.activitys.login;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.accountmanage.activitys.callback.LoginWeChatCallback;
import com.melnovik.dh.ui.accountmanage.beans.request.BindAccountLoginReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.CheckWeChatIdBindReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.CheckWeChatIdBindResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.LoginResBean;

public class WeChatPresenter extends BaseRequestCallback {
    private Context context;
    private LoginWeChatCallback callback;

    public WeChatPresenter(Context context,LoginWeChatCallback callback){
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        // Only these two response types are forwarded; any other parsed object is ignored.
        if (response instanceof LoginResBean) {
            LoginResBean resBean = (LoginResBean) response;
            callback.handleLoginResult(resBean);
        }else if(response instanceof CheckWeChatIdBindResBean){
            CheckWeChatIdBindResBean resBean = (CheckWeChatIdBindResBean) response;
            callback.handleWeChatBindResult(resBean);
        }
    }

    @Override
    public void onFail(String message) {
        callback.onFail(message);
    }

    /**
     * 绑定登录
     */
    public void bindAccountLogin(String tag,BindAccountLoginReqBean reqBean){
        try {
            ConnectSersvice.instance().connectService(
                    buildRequestParams(tag, context, reqBean), this, LoginResBean.class, context, "",
                    "/cim-account-gwy/v220/user/userLogin");
        }catch (Exception e) {
            // A failure while building or sending is only printed; the callback receives nothing.
            e.printStackTrace();
        }
    }

    /**
     * 检查微信ID是否绑定
     */
    public void checkWeChatIdBind(String tag,CheckWeChatIdBindReqBean reqBean){
        try {
            ConnectSersvice.instance().connectService(
                    buildRequestParams(tag, context, reqBean), this, CheckWeChatIdBindResBean.class, context, "",
                    "/cim-account-gwy/v220/user/checkWebChatIdBinded");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSysFail(int status, String message) {
        // Routes system failures through onFail, so the callback cannot tell them apart from
        // ordinary failures and never sees the status.
        onFail(message);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
