/*
 * Publishes a new card. requestSendPost stamps the bean with a fresh ts and an MD5 digest, wraps
 * it as JSON and posts it to the publish endpoint, with this presenter as the callback. A
 * successful reply gives the view only the new card id. Failures split into two listener calls,
 * both without a code: onSendPostFail for a plain failure, and onSendPostError for a system
 * failure or an unexpected message code.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyInputListener;
import com.melnovik.dh.ui.rehabcircle.beans.request.SendPostReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.SendPostResBean;

import org.json.JSONException;

public class SendPostPresenter extends BaseRequestCallback {

    private ReplyInputListener view;

    private Context context;

    public SendPostPresenter(Context context, ReplyInputListener view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The caller's bean is changed in place; ts and digest are overwritten on each call.
     */
    public void requestSendPost(String requestTag, SendPostReqBean sendPostReqBean) {
        try {
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            httpRequestParams.setTag(requestTag);
            //添加请求参数
            sendPostReqBean.setTs(StringUtil.getRandomNum());
            // 签名原文: 账号 + 时间戳 + 设备号 + 应用码 + 盐
            String digestSource = sendPostReqBean.getAccount() + sendPostReqBean.getTs()
                    + sendPostReqBean.getImeiuuid() + sendPostReqBean.getAppCode() + "YOUR_DIGEST_SALT";
            // ts was set just before, so the digest is computed over the ts that is actually sent.
            MD5Util md5 = new MD5Util();
            sendPostReqBean.setDigest(md5.getMD5ofStr(digestSource));
            BeanJsonObject jsonObj = new BeanJsonObject(context, sendPostReqBean);
            httpRequestParams.setJsonObj(jsonObj);
            ConnectSersvice.instance().connectService(httpRequestParams, this, SendPostResBean.class, context, "", "/cim-kfb-gwy/v270/card/publishCard");
        } catch (JSONException e) {
            // Printed only; neither onSendPostFail nor onSendPostError is called for this
            // exception.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Object ojsonBean) {
        SendPostResBean bean = (SendPostResBean) ojsonBean;
        // With BS228 only getCardCid from the reply data reaches the view. Any other code is
        // treated like a system failure.
        if (bean.getResultJson().getMsgCode().equals("BS228")) {
            view.onPostSent(bean.getResultJson().getData().getCardCid());
        } else {
            view.onSendPostError();
        }

    }

    @Override
    public void onFail(String resultCode) {
        view.onSendPostFail();
    }

    @Override
    public void onSysFail(int flag, String resultCode) {
        view.onSendPostError();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
