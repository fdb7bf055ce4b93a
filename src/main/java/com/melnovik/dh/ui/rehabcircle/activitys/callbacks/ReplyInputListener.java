package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

/**
 * @描述 回复的Listener
 */
public interface ReplyInputListener {

    /**
     * 输入完成，提交回复
     */
    public void onTextSubmit(String replyContent);

    /**
     * 显示输入框
     */
    public void onInputShow();

    /**
     * 隐藏输入框
     */
    public void onInputHide();
}
