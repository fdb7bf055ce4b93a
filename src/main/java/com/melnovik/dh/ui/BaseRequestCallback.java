/*
 * Builds signed request parameters and shows alerts for failed requests; subclasses supply the
 * screen's context. buildRequestParams puts a ts value and the device id on the bean, signs it
 * with an MD5 digest and wraps it as the JSON body. onFail and onSysFail show an alert only when
 * that context is the current top activity.
 */
package com.melnovik.dh.ui;

import android.content.Context;

import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.network.UICallBack;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;

import java.util.HashMap;

/**
 * 
 * 类说明：对httpreqhelp的封装
 */
public abstract class BaseRequestCallback implements UICallBack {


    /**
     * 
     * 方法描述：构建request参数
     * @param tag 
     * @param context
     * @param bean
     */
    public HttpRequestParams buildRequestParams(String tag, Context context, BaseRequestBean bean) {
        HttpRequestParams params = new HttpRequestParams();

        HashMap<String, String> httphead = new HashMap<String, String>();
        params.setHttpHeader(httphead);
        params.setTag(tag);
        
        // Both values must be set before the digest is built, because the digest text reads them
        // back from the bean. The bean passed in is changed in place.
        bean.setTs(StringUtil.getRandomNum());
        bean.setImeiuuid(CommonConstants.getImei(context));
        
        // 签名原文：账号 + 时间戳 + 设备号 + 应用码 + 应用密钥
        String digesSrc = bean.getAccount() + bean.getTs() + bean.getImeiuuid() + bean.getAppCode() + "aabbcc112233";
        // Java string concatenation turns any null field into the text null, so a missing account
        // still produces a digest.
        bean.setDigest(new MD5Util().getMD5ofStr(digesSrc));
        
        try {
            // If BeanJsonObject throws, the error is only logged and params is returned with its
            // tag and empty header map but no JSON body.
            params.setJsonObj(new BeanJsonObject(context,bean));
        } catch (Exception e) {
            e.printStackTrace();
            CMLog.e("getBaseParam", "error:" + e.getLocalizedMessage());
        }
        return params;
    }

    @Override
    public void onFail(String msg) {
        Context context = getContext();
        // This is an identity check, so a callback whose screen is no longer on top shows nothing.
        if (context == AcaApplication.getInstance().getTopActivity()) {
            Alert.getInstance(context).showWarning(AcaApplication.getInstance().getString(R.string.network_error_operate_later), false);
        }

    }

    @Override
    public void onSysFail(int arg0, String msg) {
        Context context = getContext();
        if (context == AcaApplication.getInstance().getTopActivity()) {
            Alert.getInstance(context).showFailure(AcaApplication.getInstance().getString(R.string.operate_failed_operate_later), false);
        }

    }
    /**
     * 
     * 方法描述：获取当前界面的context，仅当其为顶层界面时才弹出提示
     * @return
     */
    public abstract Context getContext();

}
