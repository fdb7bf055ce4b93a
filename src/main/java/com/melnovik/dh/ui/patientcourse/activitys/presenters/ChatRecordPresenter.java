/*
 * Loads the chat history of a clinic consultation and hands the result to a ChatRecordCallBack.
 * loadChatRecord posts the request with this presenter as the response handler. onComplete reports
 * the chat list only when the server's msgCode is "BS248" and treats any other code as an empty
 * chat. Failures go straight to the callback without the base class handlers running.
 */
package com.melnovik.dh.ui.patientcourse.activitys.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ChatRecordCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.ChatRecordReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ChatRecordBean;

public class ChatRecordPresenter extends BaseRequestCallback {
    private Context context;
    private ChatRecordCallBack callback;

    public ChatRecordPresenter(Context context, ChatRecordCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 功能描述:加载聊天记录
     *
     * @param tag
     * @param chatRecordReqBean
     */
    public void loadChatRecord(String tag, ChatRecordReqBean chatRecordReqBean) {
        HttpRequestParams params = buildRequestParams(tag, context, chatRecordReqBean);
        ConnectSersvice.instance().connectService(params, this, ChatRecordBean.class, context, "", "/cim-advice-gwy/case/history/clinic/communicate/detail");
    }

    @Override
    public void onComplete(Object result) {
        // Results of any other type are ignored.
        if (result instanceof ChatRecordBean) {
            ChatRecordBean chatRecordBean = (ChatRecordBean) result;
            // TextUtils.equals accepts a null msgCode, which then counts as an empty chat instead
            // of throwing.
            if (TextUtils.equals(chatRecordBean.getResultJson().getMsgCode(), "BS248")) {
                callback.onChatMessages(chatRecordBean.getResultJson().getData().getChatList());
            }else{
                callback.onChatEmpty();
            }
        }
    }

    @Override
    public void onFail(String result) {
        callback.onFail(result);
    }

    @Override
    public void onSysFail(int code, String msg) {
        callback.onSysFail(code, msg);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
