/*
 * Adapter base whose rows can each opt out of swiping; SwipeMenuListView asks
 * getSwipEnableByPosition per row, and by default every row may swipe.
 */
package com.melnovik.common.util.view.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * 侧滑菜单列表的适配器基类：可按行决定能否侧滑，默认每行都能。
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
