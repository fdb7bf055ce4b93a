/*
 * Sends the quick-login request and passes the LoginResBean reply, or the failure tag, to a
 * LoginView. quicklyLogin stamps a random ts and the device IMEI onto the bean. The digest is the
 * MD5 of account, ts, imeiuuid, appCode and a fixed key, joined in that order. The bean is posted
 * as JSON to the v280 userLogin path, with this object as the callback.
 */
package com.melnovik.dh.ui.accountmanage.activitys.login;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.accountmanage.activitys.callback.LoginView;
import com.melnovik.dh.ui.accountmanage.beans.request.QuicklyLoginReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.LoginResBean;

/**
 * 用途：快速登录接口
 */
public class QuicklyLoginRequest extends BaseRequestCallback {

    private Context context;
    private LoginView loginView;

    public QuicklyLoginRequest(Context context, LoginView loginView) {
        this.loginView = loginView;
        this.context = context;
    }

    public void quicklyLogin(String httpTag, QuicklyLoginReqBean quicklyLoginReqBean) {
        // Any exception inside this block ends the call silently: nothing is sent and loginView is
        // not notified.
        try {
            HttpRequestParams requestBean = new HttpRequestParams();
            requestBean.setTag(httpTag);

            // ts and imeiuuid are set before the digest string is built, because their getters
            // feed into it.
            quicklyLoginReqBean.setTs(StringUtil.getRandomNum());
            quicklyLoginReqBean.setImeiuuid(CommonConstants.getImei(context));
            // Changing the order of these parts changes the digest.
            String sign = quicklyLoginReqBean.getAccount() + quicklyLoginReqBean.getTs() + quicklyLoginReqBean.getImeiuuid() + quicklyLoginReqBean.getAppCode() + "YOUR_DIGEST_KEY";

            MD5Util md5Util = new MD5Util();
            sign = md5Util.getMD5ofStr(sign);

            quicklyLoginReqBean.setDigest(sign);

            requestBean.setJsonObj(new BeanJsonObject(context, quicklyLoginReqBean));

            ConnectSersvice.instance().connectService(requestBean, this, LoginResBean.class, context,
                    "", "/cim-user-gwy/v280/user/userLogin");

        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete(Object result) {
        // The cast relies on LoginResBean being the only response class this request asks for.
        LoginResBean loginResBean = (LoginResBean) result;
        loginView.handleLoginResult(loginResBean);
    }

    @Override
    public void onFail(String tag) {
        loginView.onFail(tag);
    }

    @Override
    public void onSysFail(int status, String tag) {
        // The status code is discarded, so system failures reach loginView.onFail the same way as
        // ordinary ones.
        onFail(tag);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
