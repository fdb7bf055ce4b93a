/*
 * Fetches the details of one card. requestPostDetails stamps the request bean with a fresh ts and
 * an MD5 digest, wraps it as JSON and posts it to the card detail endpoint, with this presenter as
 * the callback. The reply arrives in onComplete as a PostDetailsResBean, and its message code
 * chooses between loaded and deleted. Both failure paths map to listener calls that take no
 * arguments, so the result codes are dropped.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostDetailsListener;
import com.melnovik.dh.ui.rehabcircle.beans.request.PostDetailsReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.PostDetailsResBean;

import org.json.JSONException;

public class PostDetailsPresenter extends BaseRequestCallback {

    private Context context;

    private PostDetailsListener view;

    public PostDetailsPresenter(Context context, PostDetailsListener view){
        this.context = context;
        this.view = view;
    }

    /**
     * Each call changes the passed bean by overwriting its ts and digest, so a reused bean is
     * signed again on every request.
     */
    public void requestPostDetails(String requestTag, PostDetailsReqBean postDetailsReqBean) {
        try {
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            httpRequestParams.setTag(requestTag);
            //添加请求参数
            postDetailsReqBean.setTs(StringUtil.getRandomNum());
            // 签名原文: 账号 + 时间戳 + 设备号 + 应用码 + 盐
            String digestSource = postDetailsReqBean.getAccount() + postDetailsReqBean.getTs()
                    + postDetailsReqBean.getImeiuuid() + postDetailsReqBean.getAppCode() + "YOUR_DIGEST_SALT";
            // The ts is set before the digest source reads it, so the digest covers the same ts
            // that is sent. Changing ts after this point would put the two out of step.
            MD5Util md5 = new MD5Util();
            postDetailsReqBean.setDigest(md5.getMD5ofStr(digestSource));
            // setDigest runs before the wrap, so whatever BeanJsonObject reads from the bean
            // includes the digest.
            BeanJsonObject jsonObj = new BeanJsonObject(context, postDetailsReqBean);
            httpRequestParams.setJsonObj(jsonObj);
            ConnectSersvice.instance().connectService(httpRequestParams,
                    this, PostDetailsResBean.class, context, "", "/cim-kfb-gwy/v270/card/cardDetail");
        } catch (JSONException e) {
            // A JSONException is only printed; the listener gets no call from this method.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Object ojsonBean) {
        // The cast relies on PostDetailsResBean being the reply class passed to connectService.
        PostDetailsResBean bean = (PostDetailsResBean) ojsonBean;
        // BS230 passes the card data on and BE128 triggers onPostDeleted. Any other code leaves
        // the view untouched.
        if (bean.getResultJson().getMsgCode().equals("BS230")) {
            view.onPostDetailsLoaded(bean.getResultJson().getData());
        } else if(bean.getResultJson().getMsgCode().equals("BE128")) {
            view.onPostDeleted();
        }
    }

    @Override
    public void onFail(String resultCode) {
        view.onPostDetailsFail();
    }

    @Override
    public void onSysFail(int flag, String resultCode) {
        view.onPostDetailsSysFail();
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
