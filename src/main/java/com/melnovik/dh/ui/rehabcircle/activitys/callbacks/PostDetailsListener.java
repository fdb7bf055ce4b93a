package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.dh.ui.rehabcircle.beans.PostDetailsDataBean;

/**
 * @描述 动态详情
 */
public interface PostDetailsListener {

        /**
         * Delivers the loaded post, while the three failure hooks carry no arguments.
         */
        public void onPostDetailsLoaded(PostDetailsDataBean postDetails);

        public void onPostDetailsFail();

        public void onPostDeleted();

        public void onPostDetailsSysFail();
}
