/*
 * List view that measures to the combined height of all its items so it never scrolls itself,
 * meant for nesting in a scrolling parent.
 */
package com.melnovik.dh.utils.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

  /** 
  * 使listview 不带垂直滚动条
  */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    } 

    public MyListView(Context context) {
        super(context);
    } 

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width passes through unchanged; only the height spec is replaced with a huge AT_MOST
        // bound so ListView measures every child.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    } 

}
