/*
 * Scroll view that reports every scroll position change to one optional listener, passing itself
 * along with the new and old horizontal and vertical offsets.
 */
package com.melnovik.dh.utils.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface OnScrollChangedListener {
		void onScrollChanged2(ObservableScrollView who, int l, int t, int oldl,
				int oldt);
	}

	/**
	 * Only one listener is held; setting another replaces it.
	 */
	private OnScrollChangedListener listener = null;

	public void setScrollViewListener(OnScrollChangedListener l) {
		listener = l;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base class handles the change first, so the listener sees the view already at its
		// new offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}
}
