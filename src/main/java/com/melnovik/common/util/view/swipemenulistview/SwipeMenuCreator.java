package com.melnovik.common.util.view.swipemenulistview;

/**
 * 为每一行建侧滑菜单：往 menu 里加入菜单项。
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
