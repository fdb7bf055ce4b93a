/*
 * Issues four requests: replies received, replies sent, deleting a reply and encouraging. All are
 * built by buildRequestParams, with no inline digest. onComplete passes each response to the
 * ReplyCallBack according to its class, without reading msgCode. Failures go first to the base
 * class handlers and then to the view. The request methods have no try block, so exceptions from
 * building or sending reach the caller.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.requesters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.request.AllReplyIReceivedReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.AllReplyIReplyedReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectReplyReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.EncourageReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReceivedResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReplyedResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.DelectReplyResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.EncourageResBean;

public class ReplyListRequester extends BaseRequestCallback{

    private Context context;

    private ReplyCallBack view;

    public ReplyListRequester(Context context, ReplyCallBack view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onComplete(Object t) {
        // The runtime class alone picks the view method. Success and error codes both reach the
        // view, which must check msgCode.
        if (t instanceof AllReplyIReceivedResBean) {
            view.onReceivedRepliesSuccess((AllReplyIReceivedResBean) t);
        } else if (t instanceof AllReplyIReplyedResBean) {
            view.onRepliedSuccess((AllReplyIReplyedResBean) t);
        } else if(t instanceof DelectReplyResBean) {
            view.onDeleteReplySuccess((DelectReplyResBean)t);
        } else if(t instanceof EncourageResBean) {
            view.onEncourageSuccess((EncourageResBean)t);
        }
    }

    @Override
    public void onFail(String tag) {
        // The base class handler runs before the view is told, so any default handling there
        // happens first.
        super.onFail(tag);
        view.onFail(tag);
    }

    @Override
    public void onSysFail(int tag, String serviceTag) {
        // The same order applies to system failures: base class first, then the view with the same
        // status and tag.
        super.onSysFail(tag, serviceTag);
        view.onSysFail(tag,serviceTag);
    }

    /**
     * 获取收到的回复列表
     */
    public void queryReceivedReplies(String tag, final AllReplyIReceivedReqBean aircb) {
        // Uses the field context both to build the params and for the connection.
        ConnectSersvice.instance().connectService(buildRequestParams(tag, context, aircb), this,
                AllReplyIReceivedResBean.class, context, "", "/cim-kfb-gwy/v270/card/recReplyList");
    }

    /**
     * 获取发出的回复列表
     */
    public void querySentReplies(String tag, final AllReplyIReplyedReqBean airpb) {
        // Same construction as the received list, posting to the sent-replies endpoint.
        ConnectSersvice.instance().connectService(buildRequestParams(tag, context, airpb), this,
                AllReplyIReplyedResBean.class, context, "", "/cim-kfb-gwy/v270/card/sendReplyList");
    }


    /**
     * 删除回复
     */
    public void deleteReply(String tag, final DelectReplyReqBean drrb) {
        // Targets the same delete-reply endpoint as CardReplyRequester.deleteReply. Here the
        // request is built by buildRequestParams, and the response reaches the view without any
        // msgCode check.
        ConnectSersvice.instance().connectService(buildRequestParams(tag, context, drrb), this,
                DelectReplyResBean.class, context, "", "/cim-kfb-gwy/reply/deleteReply");
    }


    /**
     * 打赏
     */
    public void encourage(String tag, final EncourageReqBean ercb) {
        // Posts to the same encourage endpoint as EncourageRequester. The EncourageResBean is
        // handed to the view whatever its code.
        ConnectSersvice.instance().connectService(buildRequestParams(tag, context, ercb), this,
                EncourageResBean.class, context, "", "/cim-kfb-gwy/encourage/encourageOperate");
    }
}
