/*
 * Sends the two app-start requests, a phone-info upload and an init-data fetch, and routes the
 * replies to an InitDataView. Each request method stamps the bean with a random ts, the device
 * IMEI and the session account. It then sets digest to the MD5 of RequestSignUtils' signature
 * string and posts the bean as JSON. ConnectSersvice reports back through onComplete, onFail or
 * onSysFail on this object. onComplete tells the two replies apart by response class, and the
 * failure methods tell them apart by URL path. Both request methods share the context and callback
 * passed to the constructor.
 */
package com.melnovik.dh.ui.accountmanage.activitys.login;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.accountmanage.activitys.callback.InitDataView;
import com.melnovik.dh.ui.accountmanage.beans.request.InitDataReqBean;
import com.melnovik.dh.ui.accountmanage.beans.request.PhoneInfoReqBean;
import com.melnovik.dh.ui.accountmanage.beans.response.GetAppVersionResBean;
import com.melnovik.dh.ui.accountmanage.beans.response.InitDataResBean;
import com.melnovik.dh.utils.RequestSignUtils;
import com.melnovik.dh.utils.UserSession;

import org.json.JSONException;

/**
 * 用途：app 启动请求
 */
public class AppInitRequest extends BaseRequestCallback {

    private Context context;
    private InitDataView callback;

    public AppInitRequest(Context context, InitDataView callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 上传手机信息
     */
    public void uploadPhoneInfo(String httpTag, PhoneInfoReqBean requestBean) {
        // A JSONException is only printed: no request is sent and the view gets no callback.
        try {
            HttpRequestParams httpParam = new HttpRequestParams();
            httpParam.setTag(httpTag);
            requestBean.setTs(StringUtil.getRandomNum());
            requestBean.setImeiuuid(CommonConstants.getImei(context));
            // With no stored account name, the fixed string of nine zeros is sent as the account
            // instead.
            if (StringUtil.isEmpty(UserSession.getAccountName(context))) {
                requestBean.setAccount("000000000");
            } else {
                requestBean.setAccount(UserSession.getAccountName(context));
            }

            // ts, imeiuuid and account are all set on the bean before the signature is built from
            // it.
            String sign = RequestSignUtils.buildSignature(requestBean);

            CMLog.e("diges", sign);
            MD5Util md5Util = new MD5Util();
            // The digest field holds the MD5 of the signature string, not the string itself.
            sign = md5Util.getMD5ofStr(sign);

            requestBean.setDigest(sign);
            httpParam.setJsonObj(new BeanJsonObject(context, requestBean));

            // Mapping the reply to GetAppVersionResBean is what lets onComplete recognise it. This
            // URL path is the one onFail compares against.
            ConnectSersvice.instance().connectService(httpParam, this, GetAppVersionResBean.class,
                    context, "", "/cim-user-gwy/user/mobileInfoUpload");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取初始化数据
     */
    public void initData(String httpTag, InitDataReqBean requestBean) {
        try {
            HttpRequestParams httpParam = new HttpRequestParams();
            httpParam.setTag(httpTag);
            requestBean.setTs(StringUtil.getRandomNum());
            requestBean.setImeiuuid(CommonConstants.getImei(context));

            // Same account rule as the upload: an empty session name becomes nine zeros.
            if (StringUtil.isEmpty(UserSession.getAccountName(context))) {
                requestBean.setAccount("000000000");
            } else {
                requestBean.setAccount(UserSession.getAccountName(context));
            }

            String sign = RequestSignUtils.buildSignature(requestBean);

            CMLog.e("diges", sign);
            MD5Util md5Util = new MD5Util();
            sign = md5Util.getMD5ofStr(sign);

            requestBean.setDigest(sign);
            httpParam.setJsonObj(new BeanJsonObject(context, requestBean));

            // The InitDataResBean class routes this reply to the init-data branch of onComplete.
            ConnectSersvice.instance().connectService(httpParam, this, InitDataResBean.class,
                    context, "", "/cim-common-gwy/v260/user/boot/initdata");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Object result) {

        // Upload replies go to handleAppVersion without any check. An init-data reply counts as
        // success only when its msgCode equals "BS227"; any other code calls onInitDataFail. A
        // result of any other type is ignored.
        if (result instanceof GetAppVersionResBean) {
            callback.handleAppVersion((GetAppVersionResBean) result);
        } else if (result instanceof InitDataResBean) {
            InitDataResBean initDataResBean = (InitDataResBean) result;
            if (StringUtil.isEquals(initDataResBean.getResultJson().getMsgCode(), "BS227")) {
                callback.handleInitData(initDataResBean.getResultJson().getData());
            } else {
                callback.onInitDataFail();
            }
        }

    }

    @Override
    public void onFail(String url) {

        // Only the upload path maps to onUploadFail. Every other URL is treated as an init-data
        // failure.
        if (StringUtil.isEquals(url, "/cim-user-gwy/user/mobileInfoUpload")) {
            callback.onUploadFail();
        } else {
            callback.onInitDataFail();
        }

    }

    @Override
    public void onSysFail(int status, String url) {
        // The status code is dropped, so system failures reach the view exactly like ordinary
        // failures.
        onFail(url);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
