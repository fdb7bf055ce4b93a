package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.rehabcircle.beans.response.ReplyNewResBean;

/**
 * @描述 回复
 */
public abstract class ReplyNewCallBack implements BaseUICallBack {

    /**
     * Both deletion hooks are empty by default, so overriding them is optional.
     */
    public void onCardDeleted(){}

    public void onReplyDeleted() {}

    /**
     * Receives only the Data object, not the whole ReplyNewResBean.
     */
    public void onReplySuccess(ReplyNewResBean.ResultJson.Data data) {
    }
}
