/*
 * Fetches the area list and reports it to an AreaListCallback. Unlike the other requesters,
 * requestAreaList fills the request bean itself. It sets a random timestamp and the device IMEI,
 * then a digest that is the MD5 of the signature string built from the bean, and only then wraps
 * the bean as JSON. onComplete treats msgCode BS104 as failure, and every failure path ends in
 * onLoadFailed without a message.
 */
package com.melnovik.dh.ui.personinfo.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.AreaListCallback;
import com.melnovik.dh.ui.personinfo.beans.request.AreaReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.AreaResBean;
import com.melnovik.dh.utils.RequestSignUtils;

/**
 * <p/>地区
 */

public class AreaListRequester extends BaseRequestCallback{

    private Context context;
    private AreaListCallback listener;

    public AreaListRequester(Context context, AreaListCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void requestAreaList(String requestTag,AreaReqBean reqBean){
        try {
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            httpRequestParams.setTag(requestTag);
            // ts and imeiuuid are set before the signature is built from the bean, so the digest
            // is computed with these values already in place.
            reqBean.setTs(StringUtil.getRandomNum());
            reqBean.setImeiuuid(CommonConstants.getImei(context));
            String signContent = RequestSignUtils.buildSignature(reqBean);
            CMLog.e("diges",signContent);
            MD5Util md5 = new MD5Util();
            String signCont =  md5.getMD5ofStr(signContent);
            // The digest is stored only after hashing, so the signature is computed before this
            // field holds its new value.
            reqBean.setDigest(signCont);
            BeanJsonObject beanJsonObj = new BeanJsonObject(context, reqBean);
            httpRequestParams.setJsonObj(beanJsonObj);
            ConnectSersvice.instance().connectService(httpRequestParams, this,AreaResBean.class,context,"", "/cim-common-gwy/area/getAreaList");
        }catch (Exception e){
            // Exceptions are only printed; onLoadFailed is not called for them, so the listener
            // hears nothing.
            e.printStackTrace();
        }


    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object t) {
        AreaResBean resBean = (AreaResBean) t;
        // Any msgCode other than BS104 counts as success and passes getData() on, even when that
        // list is empty or null. getMsgCode() must not be null, or equals throws.
        if (!resBean.getResultJson().getMsgCode().equals("BS104")){
            listener.onAreaList(resBean.getResultJson().getData());
        }else{
            listener.onLoadFailed();
        }
    }


    @Override
    public void onFail(String msg) {
        // The message and status code are discarded, since the callback offers no way to receive
        // them.
        listener.onLoadFailed();
    }

    @Override
    public void onSysFail(int statusCode, String msg) {
        listener.onLoadFailed();
    }
}
