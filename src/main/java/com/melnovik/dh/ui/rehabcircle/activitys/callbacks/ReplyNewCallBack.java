package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.rehabcircle.beans.response.ReplyNewResBean;

/**
 * @描述 回复
 */
public abstract class ReplyNewCallBack implements BaseUICallBack {

    /**
     * Both lifecycle hooks are empty by default, so overriding them is optional.
     */
    public void onReplyStart(){}

    public void onReplyEnd() {}

    /**
     * Receives only the Data object, not the whole ReplyNewResBean.
     */
    public void onReplySuccess(ReplyNewResBean.ResultJson.Data replyTime) {
    }
}
