/*
 * Offers one empty success hook per reply request: received replies, replies sent, reply deletion
 * and encourage. A subclass overrides the hook that matches its request, while failures go through
 * BaseUICallBack, which this class does not override.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReceivedResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReplyedResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.DelectReplyResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.EncourageResBean;

/**
 * @描述 回复
 */
public abstract class ReplyCallBack implements BaseUICallBack {
    public void onReceivedRepliesSuccess(AllReplyIReceivedResBean resBean) {
    }

    public void onRepliedSuccess(AllReplyIReplyedResBean resBean) {
    }

    public void onDeleteReplySuccess(DelectReplyResBean resBean) {
    }

    public void onEncourageSuccess(EncourageResBean resBean){}
}
