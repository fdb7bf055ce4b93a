/*
 * Fetches assistant details with a signed bean (fresh ts and an MD5 digest over account, ts,
 * imeiuuid, appCode and a fixed suffix) and passes the returned data to HelperInfoCallBack. The
 * view is called only when msgCode is BS346. Other codes, transport failures and system failures
 * all produce no callback, because onFail and onSysFail have empty bodies.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.HelperInfoCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.request.HelperInfoReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.HelperInfoResBean;

import org.json.JSONException;

/**
 * 获取助手详情
 */
public class HelperInfoRequester extends BaseRequestCallback{


    private Context context;

    private HelperInfoCallBack view;

    public HelperInfoRequester(Context context, HelperInfoCallBack view) {
        this.context = context;
        this.view = view;
    }


    /**
     * Stamps ts, signs, serializes and posts to the assistant-detail endpoint. A JSONException
     * while building the body is printed and nothing is sent.
     */
    public void queryHelperInfo(String tag,final HelperInfoReqBean hirb) {
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(tag);
            hirb.setTs(StringUtil.getRandomNum());
            // The ts must already be set here, since it is part of the signed string.
            String sign =hirb.getAccount()+hirb.getTs()+hirb.getImeiuuid()+hirb.getAppCode()+"aabbcc112233";//md5（account+timestamp+imeiuuid+appCode+密钥）
            hirb.setDigest(new MD5Util().getMD5ofStr(sign));
            httpParams.setJsonObj(new BeanJsonObject(context, hirb));
            ConnectSersvice.instance().connectService(httpParams, this, HelperInfoResBean.class, context, "",
                   "/cim-liuye/v270/assistant/detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onComplete(Object t) {
        // The unchecked cast assumes only HelperInfoResBean completions arrive.
        HelperInfoResBean hrb = (HelperInfoResBean)t;
        if(hrb.getResultJson().getMsgCode().equals("BS346")){
            view.onHelperInfoSuccess(hrb.getResultJson().getData());
        }
    }

    @Override
    public void onFail(String tag) {

    }

    @Override
    public void onSysFail(int tag, String serviceTag) {

    }

    @Override
    public Context getContext() {
        return context;
    }


}
