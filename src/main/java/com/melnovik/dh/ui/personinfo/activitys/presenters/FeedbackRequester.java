/*
 * Submits user feedback to the userAdviceRecord endpoint and reports the result to a
 * FeedbackCallback. The response is parsed as UserSelfInfoBean. msgCode BS174 means the feedback
 * was saved, and any other code is turned into a system failure. Network failures pass straight
 * through to the listener.
 */
package com.melnovik.dh.ui.personinfo.activitys.presenters;

import android.content.Context;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.FeedbackCallback;
import com.melnovik.dh.ui.personinfo.beans.request.FeedBackReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.UserSelfInfoBean;

/**
 * description：意见反馈
 */
public class FeedbackRequester extends BaseRequestCallback {

    private Context context;
    FeedbackCallback listener;
    public FeedbackRequester(Context context, FeedbackCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onComplete(Object t) {
        UserSelfInfoBean userinfo = (UserSelfInfoBean) t;
        if (userinfo.getResultJson().getMsgCode().equals("BS174")) {
            listener.onFeedbackSaved();
        } else {
            // A rejected save is reported as onSysFail with status 0 and the endpoint path as the
            // message, not the server's own text.
            listener.onSysFail(0,"/cim-common-gwy/user/userAdviceRecord");
        }
    }

    public void requestFeedback(String tag, FeedBackReqBean fbReqBean) {
        // There is no try/catch here, so an exception from building params or sending propagates
        // to the caller.
        ConnectSersvice.instance().connectService(buildRequestParams(tag, context, fbReqBean), this, UserSelfInfoBean.class, context, "", "/cim-common-gwy/user/userAdviceRecord");
    }

    @Override
    public void onFail(String msg) {
        listener.onFail(msg);
    }

    @Override
    public void onSysFail(int statusCode, String msg) {
        listener.onSysFail(statusCode,msg);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
