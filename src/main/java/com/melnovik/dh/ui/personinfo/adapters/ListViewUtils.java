/*
 * Measures every row the adapter would produce and writes their summed height, plus the dividers
 * between rows, into the ListView's layout params.
 */
package com.melnovik.dh.ui.personinfo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView嵌在ScrollView中时，按所有条目的高度设置ListView的高度
 */
public class ListViewUtils {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the convert view forces a fresh row for each position, so every row
            // is measured in isolation.
            View item = adapter.getView(i, null, listView);
            // A zero measure spec is UNSPECIFIED, which lets each row take its natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Three rows of 100 px with a 2 px divider give 300 + 2*2
        // = 304, and an empty adapter gives 0 because max keeps the divider count from going
        // negative.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
