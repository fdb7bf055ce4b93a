package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

/**
 * @描述 回复详情
 */
public interface ReplyEventListener {

        /**
         * submitReply carries no text, so the content reaches the listener only through
         * setContent.
         */
        public void setContent(String content);

        public void hideInput();

        public void showInput();

        public void submitReply();
}
