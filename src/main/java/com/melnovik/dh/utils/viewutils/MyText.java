/*
 * Text view that recomputes its measured height from the text's own line count after the normal
 * measure pass. It estimates wrapped lines by dividing the text's drawn width by the available
 * width, adds one line per newline, multiplies by the font's line height and adds 5 px. When the
 * height is unconstrained, the available width comes from the screen width minus 30 dp and the
 * paddings of this view and its parent, which must be a LinearLayout.
 */
package com.melnovik.dh.utils.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.util.DensityUtil;

/**
 * 自适应高度的textView
 */
public class MyText extends TextView {
	private Context context;

	public MyText(Context context) {
		super(context);
		this.context = context;
	}

	public MyText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// calculateTextHeight compares the height mode with UNSPECIFIED.
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		// Layout is null until the text has been laid out; without it the default measured height
		// is kept.
		if (this.getLayout() != null) {
			int height = (int) Math
					.ceil(calculateTextHeight(getText().toString(), specMode))
					+ this.getCompoundPaddingTop()
					+ this.getCompoundPaddingBottom();
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	private float calculateTextHeight(String text, int specMode) {
		float mWidth = this.getMeasuredWidth();

		// 屏幕宽度减去30dp
		float widthWithOutPadding = context.getResources().getDisplayMetrics().widthPixels
				- DensityUtil.dip2px(context, 30);
		// 取父控件的paddingleft,paddingright
		float controlPaddingLeft = ((LinearLayout) this.getParent())
				.getPaddingLeft();
		float controlPaddingRight = ((LinearLayout) this.getParent())
				.getPaddingRight();
		// 计算文本
		int count = 0;
		if (text.contains("\n")) {
			// Counts line breaks: "a\nb\nc" splits into three parts and adds two lines, while
			// trailing newlines are dropped by split and not counted.
			count = text.split("\n").length - 1;
		}
		if(specMode == MeasureSpec.UNSPECIFIED){
			// Example: 900 px of text in 400 px of free width gives ceil(2.25) = 3 wrapped lines.
			int a = (int) Math.ceil(this.getPaint().measureText(text)
					/ (widthWithOutPadding - this.getPaddingLeft()
							- controlPaddingLeft - controlPaddingRight - this
							.getPaddingRight()));
			// Line height is descent minus ascent, as ascent is negative; the extra 5 px is fixed
			// and not scaled for density.
			return (a + count)
					* (getPaint().getFontMetrics().descent - getPaint()
							.getFontMetrics().ascent) + 5;
		}

		// When the parent constrained the height, the width from the measure pass just done is
		// used instead of the screen estimate.
		int a = (int) Math.ceil(this.getPaint().measureText(text)
				/ (mWidth - this.getPaddingLeft() - this.getPaddingRight()));
		return (a + count)
				* (getPaint().getFontMetrics().descent - getPaint()
						.getFontMetrics().ascent) + 5;
	}
}
