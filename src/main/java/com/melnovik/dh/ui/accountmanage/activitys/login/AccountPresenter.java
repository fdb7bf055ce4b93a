/*
 * Sends account requests (login, sign-up, password reset, existence check, verification code,
 * profile change, phone change) through ConnectSersvice, passing itself as the listener. Each call
 * names the response class to parse into, and onComplete uses that runtime type to pick which
 * AccountCallBack method to call. Most requests get their parameters from the inherited
 * buildRequestParams. getVerifyCode and modifyUserInfo build the parameters themselves, stamping a
 * random timestamp and device ID and adding an MD5 digest. Existence-check results are turned into
 * a message plus two flags here, before they reach the callback.
 */
package com.melnovik.dh.ui.accountmanage.activitys.login;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.beans.request.CheckExistReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.ForgetPwdReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.GetVerifyCodeReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.LoginReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.RegistReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.UserInfoReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.CheckExistResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.ForgetPwdResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.GetVerifyCodeResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.LoginResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.RegistResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.UpdatePhoneResBean;
import com.melnovik.dh.ui.personinfo.beans.request.UpdatePhoneReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.UserSelfInfoBean;
import com.melnovik.dh.utils.RequestSignUtils;

import org.json.JSONException;

/***
 * 登录注册相关请求处理分发
 *
 *
 */
public class AccountPresenter extends BaseRequestCallback {

    /**
     * Used for resource strings, the device IMEI and request building; getContext hands it to the
     * base class.
     */
    private Context context;

    /**
     * The single receiver of every result and failure this presenter produces.
     */
    AccountCallBack callback;

    public AccountPresenter(Context context, AccountCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object obj) {
        // Responses are routed by their class; an object of any type not listed falls through
        // every branch and is dropped without a callback.
        if (obj instanceof LoginResBean) {
            LoginResBean resBean = (LoginResBean) obj;
            callback.handleLoginResult(resBean);
        } else if (obj instanceof RegistResBean) {
            RegistResBean resBean = (RegistResBean) obj;
            callback.handleRegistResult(resBean);
        } else if (obj instanceof ForgetPwdResBean) {
            ForgetPwdResBean resBean = (ForgetPwdResBean) obj;
            callback.handleForgetPwdResult(resBean);
        } else if (obj instanceof CheckExistResBean) {
            CheckExistResBean resBean = (CheckExistResBean) obj;
            // Mapped into (message, isExist, isNetError). A result code other than 100 gives the
            // net-wrong text with (false, true). Message code "BS104" gives BE008 with (true,
            // false). Any other message code gives BE010 with (false, false).
            if (resBean.getResultCode() != 100) {
                callback.handleCheckExistResult(
                        context.getResources().getString(R.string.regist_securitycode_netwrong_string), false, true);
                return;
            }
            if (!resBean.getResultJson().getMsgCode().equals("BS104")) {
                callback.handleCheckExistResult(context.getResources().getString(R.string.BE010), false, false);
                return;
            }
            callback.handleCheckExistResult(context.getResources().getString(R.string.BE008), true, false);
        } else if (obj instanceof GetVerifyCodeResBean) {
            GetVerifyCodeResBean resBean = (GetVerifyCodeResBean) obj;
            // The response content is not inspected; any parsed verify-code response is reported
            // as onEmptyResult.
            callback.onEmptyResult();
        } else if (obj instanceof UpdatePhoneResBean) {
            UpdatePhoneResBean resBean = (UpdatePhoneResBean) obj;
            callback.handleUpdatePhoneResult(resBean);
        } else if (obj instanceof UserSelfInfoBean) {
            UserSelfInfoBean resBean = (UserSelfInfoBean) obj;
            // Only message code "BS161" counts as success; anything else is reported as a system
            // failure with status 0 and an empty message.
            if (resBean.getResultJson().getMsgCode().equals("BS161")) {
                callback.onUserInfoModified();
            }else{
                callback.onSysFail(0,"");
            }
        }
    }

    /**
     * 登录请求
     * @param tag
     * @param loginReqBean
     */
    public void login(String tag, LoginReqBean loginReqBean) {
        // Passing LoginResBean.class makes the service parse into that type, which then matches
        // the first branch of onComplete.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, loginReqBean), this, LoginResBean.class, context, "",
                "/cim-user-gwy/v280/user/userLogin");
    }

    /**
     * 注册请求
     * @param tag
     * @param mRebean
     */
    public void regist(String tag, RegistReqBean mRebean) {
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, mRebean), this, RegistResBean.class, context, "",
                "/cim-user-gwy/v280/user/userRegister");
    }

    public void resetPwd(String tag, ForgetPwdReqBean loginReqBean) {
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, loginReqBean), this, ForgetPwdResBean.class, context, "",
                "/cim-user-gwy/v10302/user/userResetPwd");
    }

    public void checkExist(String tag, CheckExistReqBean reqBean) {
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, CheckExistResBean.class, context, "",
                "/cim-user-gwy/user/checkExist");
    }

    /**
     * 获取验证码
     * @param tag
     * @param reqBean
     */
    public void getVerifyCode(String tag, GetVerifyCodeReqBean reqBean) {
        // Marks the request as a verification-code request. The digest is the MD5 of account,
        // timestamp, device ID, app code and a fixed suffix, joined in that order. The timestamp
        // and device ID are therefore set on the bean before the signature is built.
        try {
            HttpRequestParams params = new HttpRequestParams();
            params.setTag(tag);
            params.setVerifyCode(true);
            reqBean.setTs(StringUtil.getRandomNum());
            reqBean.setImeiuuid(CommonConstants.getImei(context));
            String signature = reqBean.getAccount() + reqBean.getTs() + reqBean.getImeiuuid() + reqBean.getAppCode()
                    + "YOUR_DIGEST_SALT";
            reqBean.setDigest(new MD5Util().getMD5ofStr(signature));
            params.setJsonObj(new BeanJsonObject(context, reqBean));

            ConnectSersvice.instance().connectService(params, this, GetVerifyCodeResBean.class, context, "", "");

        } catch (JSONException e) {
            // A JSON build failure is only printed; the request is not sent and no callback is
            // made.
            e.printStackTrace();
        }
    }

    public void modifyUserInfo(String tag, UserInfoReqBean userInfoReqBean) {
        try {
            HttpRequestParams params = new HttpRequestParams();
            params.setTag(tag);
            userInfoReqBean.setTs(StringUtil.getRandomNum());
            userInfoReqBean.setImeiuuid(CommonConstants.getImei(context));
            // The signature text is built by RequestSignUtils from the stamped bean and logged
            // before it is hashed into the digest.
            String signature = RequestSignUtils.buildSignature(userInfoReqBean);
            CMLog.e("diges", signature);
            userInfoReqBean.setDigest(new MD5Util().getMD5ofStr(signature));
            params.setJsonObj(new BeanJsonObject(context, userInfoReqBean));

            ConnectSersvice.instance().connectService(params, this, UserSelfInfoBean.class, context, "",
                    "/cim-user-gwy/v107/user/userInfoModify");

        } catch (Exception e) {
            // Any exception here is printed and no callback is made.
            e.printStackTrace();
        }
    }

    public void changePhone(String tag, UpdatePhoneReqBean reqBean) {
        try {
            ConnectSersvice.instance().connectService(buildRequestParams(tag, context, reqBean),
                    this, UpdatePhoneResBean.class, context, "",
                    "/cim-user-gwy/user/changePhone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String message) {
        // Failures are passed to the callback unchanged, with status and message kept.
        callback.onFail(message);
    }

    @Override
    public void onSysFail(int status, String message) {
        callback.onSysFail(status, message);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
