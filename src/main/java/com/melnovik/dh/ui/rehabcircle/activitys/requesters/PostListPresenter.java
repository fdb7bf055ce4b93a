/*
 * Loads a list of cards. requestPostList signs the request bean with a fresh ts and an MD5 digest
 * built from its account, ts, device id, app code and a fixed salt, then posts it to the card list
 * endpoint with this presenter as the callback. Replies come back through onComplete, onFail or
 * onSysFail. The listener sees only two outcomes: the loaded data, or a failure that carries no
 * detail.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListListener;
import com.melnovik.dh.ui.rehabcircle.beans.request.PostListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.PostListResBean;

import org.json.JSONException;

public class PostListPresenter extends BaseRequestCallback{

    private Context context;

    private PostListListener view;

    public PostListPresenter(Context context, PostListListener view){
        this.context = context;
        this.view = view;
    }

    /**
     * The passed bean is changed in place: its ts and digest are overwritten on each call.
     */
    public void requestPostList(String requestTag, PostListReqBean postListReqBean){
        try {
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            httpRequestParams.setTag(requestTag);
            //添加请求参数
            postListReqBean.setTs(StringUtil.getRandomNum());
            // 签名原文: 账号 + 时间戳 + 设备号 + 应用码 + 盐
            String digestSource = postListReqBean.getAccount() + postListReqBean.getTs()
                    + postListReqBean.getImeiuuid() + postListReqBean.getAppCode() + "YOUR_DIGEST_SALT";
            // The digest source is read only after setTs, so the signed ts matches the one in the
            // body.
            MD5Util md5 = new MD5Util();
            postListReqBean.setDigest(md5.getMD5ofStr(digestSource));
            // The digest is set before wrapping, so the JSON built from the bean carries it.
            BeanJsonObject jsonObj = new BeanJsonObject(context, postListReqBean);
            httpRequestParams.setJsonObj(jsonObj);
            ConnectSersvice.instance().connectService(httpRequestParams,
                    this, PostListResBean.class, context, "", "/cim-kfb-gwy/v270/card/cardList");
        } catch (JSONException e) {
            // Only printed; onPostListFail is not called for this exception, so the listener
            // receives no outcome.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Object ojsonBean) {
        // The cast relies on PostListResBean being the reply class given to connectService.
        PostListResBean bean = (PostListResBean) ojsonBean;
        // Only BS229 delivers data. Every other code, plain failure and system failure all end in
        // onPostListFail.
        if (bean.getResultJson().getMsgCode().equals("BS229")) {
             view.onPostListLoaded(bean.getResultJson().getData());
        } else {
            view.onPostListFail();
        }
    }

    @Override
    public void onFail(String resultCode) {
        view.onPostListFail();
    }

    @Override
    public void onSysFail(int flag, String resultCode) {
        view.onPostListFail();
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
