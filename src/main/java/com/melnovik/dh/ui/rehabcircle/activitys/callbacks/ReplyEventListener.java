package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

/**
 * @描述 评论结果
 */
public interface ReplyEventListener {

        /**
         * Receives the new reply's cid. The three failure hooks carry no arguments.
         */
        public void onCommentSuccess(String replyCid);

        public void onCommentTargetDeleted();

        public void onCommentFail();

        public void onCommentError();
}
