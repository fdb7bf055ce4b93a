/*
 * Expandable list that measures to the full height of all its rows instead of scrolling, so it can
 * sit inside another scrolling container.
 */
package com.melnovik.dh.utils.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {

	public CustomExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 展开全部内容，不带滚动
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// A huge AT_MOST height lets the list report its whole content height; the right shift by
		// two keeps the size within the bits a measure spec keeps for size.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
