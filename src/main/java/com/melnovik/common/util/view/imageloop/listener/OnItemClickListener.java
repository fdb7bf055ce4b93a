/*
 * Callback that receives the clicked page's data index, not its pager position.
 */
package com.melnovik.common.util.view.imageloop.listener;

/**
 * 轮播图某一页被点击，position 为数据里的位置。
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
