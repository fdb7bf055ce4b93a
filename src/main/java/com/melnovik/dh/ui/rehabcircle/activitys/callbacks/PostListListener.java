/*
 * Implementers must handle both outcomes; a failed load reports no reason or code.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;

/**
 * @描述 主页动态列表
 */
public interface PostListListener {

    public void onPostListLoaded(PostListDataBean postsList);

    public void onPostListFail();
}
