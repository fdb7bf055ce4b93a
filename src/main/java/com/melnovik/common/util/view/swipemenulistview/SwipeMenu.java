/*
 * Holds one row's menu items in the order added, which is the left-to-right order the row lays
 * them out in; getMenuItems returns the live internal list.
 */
package com.melnovik.common.util.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：按加入顺序从左到右排列的菜单项。
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
