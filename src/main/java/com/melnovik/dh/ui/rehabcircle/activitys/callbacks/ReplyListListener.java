package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

/**
 * @描述 回复详情
 */
public interface ReplyListListener {

        /**
         * All four hooks must be implemented, since none has a default.
         */
        public void selectItem(int position);

        public void handleBack();

        public void showEmpty();

        public void showLoading();
}
