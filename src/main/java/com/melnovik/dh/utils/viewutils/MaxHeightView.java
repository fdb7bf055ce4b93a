/*
 * Frame layout whose measured height is capped at a maximum from XML: a fixed dimension, a
 * fraction of the screen height (0.6 by default), or the smaller of the two. The cap is computed
 * once in each constructor after attributes are read, and onMeasure rewrites the incoming height
 * spec to respect it.
 */
package com.melnovik.dh.utils.viewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melnovik.dh.R;

/**
 * 限制最大高度的widget
 */
public class MaxHeightView extends FrameLayout {

	private float heightRatio = 0.6f;
	private float maxHeight = 0;

	public MaxHeightView(Context context) {
		super(context);
		applyMaxHeight();
	}

	public MaxHeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
		applyMaxHeight();
	}

	public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
		applyMaxHeight();
	}

	/**
	 * Reads only attributes actually set, so an unset ratio keeps the 0.6 field default and an
	 * unset dimension leaves the cap at 0.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MaxHeightView);
		final int count = a.getIndexCount();
		for (int i = 0; i < count; i++) {
			final int attr = a.getIndex(i);
			if (attr == R.styleable.MaxHeightView_mhv_HeightRatio) {
				heightRatio = a.getFloat(attr, 0.6f);
			} else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen) {
				maxHeight = a.getDimension(attr, 0);
			}
		}
		a.recycle();
	}

	private void applyMaxHeight() {
		// Example: on a 2000 px screen with ratio 0.6, no dimension gives a 1200 px cap, a 1500 px
		// dimension is cut to 1200 px, and 800 px stays 800.
		if (maxHeight <= 0) {
			maxHeight = heightRatio * getScreenHeight(getContext());
		} else {
			maxHeight = Math.min(maxHeight, heightRatio
					* getScreenHeight(getContext()));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 将高度限制在maxHeight以内
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Only the size is shrunk and the mode is kept (an unspecified mode becomes AT_MOST), so a
		// smaller limit from the parent still wins.
		if (heightMode == MeasureSpec.EXACTLY && heightSize > maxHeight) {
			// An exact request taller than the cap is reduced but stays EXACTLY, so the view takes
			// exactly the cap.
			heightSize = (int) maxHeight;
		}

		// A parent that imposes no limit gets the cap as an AT_MOST bound, so content can be
		// smaller than the cap but never larger.
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			heightSize = (int) maxHeight;
			heightMode = MeasureSpec.AT_MOST;
		}

		if (heightMode == MeasureSpec.AT_MOST && heightSize > maxHeight) {
			heightSize = (int) maxHeight;
		}
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,
				heightMode);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Uses the default display's height in pixels, read only when the cap is computed, so a later
	 * rotation does not change the cap.
	 */
	private int getScreenHeight(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
	}
}
