package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

/**
 * @描述 发帖结果
 */
public interface ReplyInputListener {

    /**
     * 发帖成功，参数为新帖子的cardCid
     */
    public void onPostSent(String cardCid);

    /**
     * 网络失败
     */
    public void onSendPostFail();

    /**
     * 其他失败
     */
    public void onSendPostError();
}
