/*
 * Grid view that measures tall enough for every row instead of scrolling, for placement inside a
 * scrolling parent.
 */
package com.melnovik.dh.utils.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 使girdview不带滚动
*/
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets GridView sum all rows; the right shift keeps the size
        // inside the bits a measure spec keeps for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
