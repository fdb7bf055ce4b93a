/*
 * Sends three signed requests for the comment and reply screen (delete a card, delete a reply,
 * fetch new replies) and turns each response into calls on the ReplyNewCallBack given at
 * construction. Each request method stamps its bean with a fresh ts, builds an MD5 digest from
 * account, ts, imeiuuid, appCode and a fixed suffix, serializes the bean and hands it to
 * ConnectSersvice with this object as the callback. onComplete tells the three responses apart by
 * runtime class and then by msgCode. Transport and system failures go straight through to the
 * view.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyNewCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectCardReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectReplyReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.ReplyNewReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.DelectCardResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.DelectReplyResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.ReplyNewResBean;

import org.json.JSONException;

/**
 * 看评论回复的回调Requester
 */
public class CardReplyRequester extends BaseRequestCallback{


    /**
     * Used both to serialize request beans and as the value returned by getContext.
     */
    private Context context;

    /**
     * Receives every outcome of the three requests, including pass-through failures.
     */
    private ReplyNewCallBack view;

    public CardReplyRequester(Context context, ReplyNewCallBack view) {
        this.context = context;
        this.view = view;
    }



    /**
     * 删除卡片
     */
    public void deleteCard(String tag, final DelectCardReqBean drcb) {
        // Only a JSONException from building the body is caught. It is printed and no request is
        // sent, so the view gets no callback.
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(tag);
            // The ts must be set before the digest is built, because the digest string reads
            // getTs. Swapping these two steps would sign the previous or empty ts.
            drcb.setTs(StringUtil.getRandomNum());
            // Example: account "u1", ts "5839", imeiuuid "d9" and appCode "a2" concatenate to
            // "u15839d9a2", followed by the fixed suffix, and that whole string is what gets
            // hashed.
            String diges = drcb.getAccount() + drcb.getTs() + drcb.getImeiuuid() + drcb.getAppCode() + "aabbcc112233";//md5（account+timestamp+imeiuuid+appCode+密钥）
            drcb.setDigest(new MD5Util().getMD5ofStr(diges));
            // The digest is stored on the bean before serialization so that it is part of the JSON
            // body.
            httpParams.setJsonObj(new BeanJsonObject(context, drcb));
            // The response class passed here is the one onComplete tests for with instanceof. The
            // path selects the delete-card endpoint.
            ConnectSersvice.instance().connectService(httpParams, this, DelectCardResBean.class, context, "",
                   "/cim-kfb-gwy/card/deleteCard");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 删除回复
     */
    public void deleteReply(String tag, final DelectReplyReqBean drrb) {
        // Same signing sequence as deleteCard: ts, then digest, then body. Only the bean and the
        // endpoint path differ.
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(tag);
            drrb.setTs(StringUtil.getRandomNum());
            String diges = drrb.getAccount() + drrb.getTs() + drrb.getImeiuuid() + drrb.getAppCode() + "aabbcc112233";//md5（account+timestamp+imeiuuid+appCode+密钥）
            drrb.setDigest(new MD5Util().getMD5ofStr(diges));
            httpParams.setJsonObj(new BeanJsonObject(context, drrb));
            ConnectSersvice.instance().connectService(httpParams, this, DelectReplyResBean.class, context, "",
                   "/cim-kfb-gwy/reply/deleteReply");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取新回复数据
     */
    public void queryNewReplies(String tag, final ReplyNewReqBean nrb) {

        // Same signing sequence again, posting to the new-replies endpoint with ReplyNewResBean as
        // the response class.
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(tag);
            nrb.setTs(StringUtil.getRandomNum());
            String diges = nrb.getAccount() + nrb.getTs() + nrb.getImeiuuid() + nrb.getAppCode() + "aabbcc112233";//md5（account+timestamp+imeiuuid+appCode+密钥）
            nrb.setDigest(new MD5Util().getMD5ofStr(diges));
            httpParams.setJsonObj(new BeanJsonObject(context, nrb));
            ConnectSersvice.instance().connectService(httpParams, this, ReplyNewResBean.class, context, "",
                   "/cim-kfb-gwy/v270/user/userReplyNew");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onComplete(Object t) {
        // For a card delete, only msgCode BS232 counts as success. Both BE131 and any other code
        // end in onSysFail with status 0 and the delete-card path as the service tag.
        if(t instanceof DelectCardResBean) {
            DelectCardResBean drcb = (DelectCardResBean) t;
            if(drcb.getResultJson().getMsgCode().equals("BS232")){
                view.onCardDeleted();
            }else if(drcb.getResultJson().getMsgCode().equals("BE131")) {
                view.onSysFail(0,"/cim-kfb-gwy/card/deleteCard");
            }else{
                view.onSysFail(0,"/cim-kfb-gwy/card/deleteCard");
            }
        } else if(t instanceof DelectReplyResBean) {
            // Same pattern for reply deletion. BS234 calls onReplyDeleted, and every other code
            // reports onSysFail with the delete-reply path.
            DelectReplyResBean drrb = (DelectReplyResBean)t;
            if(drrb.getResultJson().getMsgCode().equals("BS234")){
                view.onReplyDeleted();
            }else if(drrb.getResultJson().getMsgCode().equals("BE133")) {
                view.onSysFail(0,"/cim-kfb-gwy/reply/deleteReply");
            }else{
                view.onSysFail(0,"/cim-kfb-gwy/reply/deleteReply");
            }
        }else if(t instanceof ReplyNewResBean) {
            ReplyNewResBean nrb = (ReplyNewResBean)t;
            // Data reaches the view only for BS417. Any other code on this response produces no
            // callback at all.
            if(nrb.getResultJson().getMsgCode().equals("BS417")){
                view.onReplySuccess(nrb.getResultJson().getData());
            }
        }
    }

    @Override
    public void onFail(String tag) {
        // Transport failures are forwarded unchanged to the view.
        view.onFail(tag);
    }

    @Override
    public void onSysFail(int tag, String serviceTag) {
        // System failures are forwarded unchanged, with the original status and service tag.
        view.onSysFail(tag,serviceTag);
    }

    @Override
    public Context getContext() {
        return context;
    }

}
