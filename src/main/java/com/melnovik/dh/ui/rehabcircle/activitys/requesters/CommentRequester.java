/*
 * Submits a comment with the same signed-bean scheme (fresh ts, MD5 digest over account, ts,
 * imeiuuid, appCode and a fixed suffix) and maps the result onto ReplyEventListener callbacks.
 * onComplete casts every completion to CommentResBean without a type check, so this requester must
 * only be used for the append-reply request.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyEventListener;
import com.melnovik.dh.ui.rehabcircle.beans.request.CommentReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.CommentResBean;

import org.json.JSONException;

/**
 * 评论
 */
public class CommentRequester extends BaseRequestCallback{
    private Context context;

    private ReplyEventListener view;

    public CommentRequester(Context context, ReplyEventListener view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 添加回复
     */
    public void submitComment(String tag,final CommentReqBean acrmb) {
        try {
            //构建请求参数（包含请求上下文、请求回调接口等）
            HttpRequestParams httpParams = new HttpRequestParams();
            httpParams.setTag(tag);
            // The ts is set first because the sign string below reads it.
            acrmb.setTs(StringUtil.getRandomNum());
            String sign =acrmb.getAccount()+acrmb.getTs()+acrmb.getImeiuuid()+acrmb.getAppCode()+"aabbcc112233";//md5（account+timestamp+imeiuuid+appCode+密钥）
            acrmb.setDigest(new MD5Util().getMD5ofStr(sign));
            // The bean already carries its digest here, so the serialized body includes it.
            httpParams.setJsonObj(new BeanJsonObject(context, acrmb));
            ConnectSersvice.instance().connectService(httpParams, this, CommentResBean.class, context, "",
                   "/cim-kfb-gwy/v107/reply/appendReply");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onComplete(Object t) {
        // The unchecked cast means a response of any other class would throw ClassCastException.
        CommentResBean acrrb = (CommentResBean)t;
        // BS233 passes the new reply's replyCid to the view. BE132 or BE151 report that the
        // comment target was deleted, and every other code falls to onCommentError.
        if(acrrb.getResultJson().getMsgCode().equals("BS233")){
            view.onCommentSuccess(acrrb.getResultJson().getData().getReplyCid());
        } else if(acrrb.getResultJson().getMsgCode().equals("BE132") || acrrb.getResultJson().getMsgCode().equals("BE151")) {
            view.onCommentTargetDeleted();
        }else{
            view.onCommentError();
        }
    }

    @Override
    public void onFail(String tag) {
        // A transport failure uses onCommentFail. System failures and unrecognized codes share
        // onCommentError instead.
        view.onCommentFail();
    }

    @Override
    public void onSysFail(int tag, String serviceTag) {
        view.onCommentError();
    }



    @Override
    public Context getContext() {
        return context;
    }


}
