/*
 * Declares list callbacks whose parameters copy AbsListView.OnScrollListener and
 * AdapterView.OnItemClickListener, plus a search-text hook. The 2 suffix lets one class implement
 * this and those listeners without their signatures clashing.
 */
package com.melnovik.dh.ui.doctor.activitys.c;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * listview的事件集合
 */
public interface ListEventListener {

    void onScrollStateChanged2(AbsListView view, int scrollState);

    void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onItemClick2(AdapterView<?> adapterView, View view, int position, long id);

    void onSearchText(String searchText);

}
