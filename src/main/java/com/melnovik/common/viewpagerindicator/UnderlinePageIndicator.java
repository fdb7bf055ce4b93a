/*
 * Draws one bar under the current page of a ViewPager. The view's content width is split into
 * equal slots, one per adapter page, and the bar slides between slots as the pager scrolls. The
 * view registers itself as the pager's page-change listener and passes every event on to an
 * optional outside listener. Scroll callbacks store the page and fraction, then redraw. When
 * fading is on, scrolling restores full opacity, and an idle pager schedules a runnable that
 * lowers the alpha step by step to zero.
 */
package com.melnovik.common.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.melnovik.common.R;

/**
 * 下划线页码指示器：宽度等分成页数份，在当前页那一格下画一条线，随翻页滑动；
 * fades 为 true 时停止滑动一段时间后淡出。翻页事件转给 setOnPageChangeListener 的监听者。
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean fades;
    private int fadeDelay;
    private int underLineOffset;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float positionOffset;

    /**
     * Each run lowers alpha by 0x11 and reposts itself after 30 ms until alpha reaches 0. From 255
     * that takes 15 steps, about 450 ms after the first run. It stops at once if fading has been
     * turned off in the meantime.
     */
    private final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!fades) {
                return;
            }
            int alpha = Math.max(paint.getAlpha() - 0x11, 0);
            paint.setAlpha(alpha);
            invalidate();
            if (alpha > 0) {
                postDelayed(this, 30);
            }
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes from XML or the style override the defaults here: fading on, 300 ms before a
        // fade starts, and the given fallback color.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlinePageIndicator, defStyle, 0);
        fades = a.getBoolean(R.styleable.UnderlinePageIndicator_fades, true);
        fadeDelay = a.getInteger(R.styleable.UnderlinePageIndicator_fadeDelay, 300);
        paint.setColor(a.getColor(R.styleable.UnderlinePageIndicator_selectedColor, 0xFF33B5E5));
        a.recycle();
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        // A pending fade is cancelled first so that a run posted earlier cannot keep dimming after
        // this call.
        removeCallbacks(fadeRunnable);
        if (fades) {
            postDelayed(fadeRunnable, fadeDelay);
        } else {
            paint.setAlpha(0xFF);
            invalidate();
        }
    }

    public void setSelectedColor(int selectedColor) {
        paint.setColor(selectedColor);
        invalidate();
    }

    /**
     * 下划线比每格两边各缩进的像素数。
     */
    public void setUnderLineOffset(int offset) {
        this.underLineOffset = offset;
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        // This replaces any listener the pager already had, so outside code must register through
        // setOnPageChangeListener here to keep getting events. The view passed in must not be
        // null.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager, no adapter or zero pages, nothing is drawn, which also keeps the division
        // below from using zero.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // Example: 300 px wide with no padding and 3 pages gives 100 px slots. Halfway from page 1
        // the slot starts at 150, and with an offset of 10 the bar spans 160 to 240, over the full
        // padded height.
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left + underLineOffset, getPaddingTop(), left + pageWidth - underLineOffset,
                getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        currentPage = position;
        positionOffset = offset;
        // Any scroll brings the bar back to full opacity and cancels a fade that has not yet run.
        if (fades) {
            removeCallbacks(fadeRunnable);
            paint.setAlpha(0xFF);
        }
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // The fraction is cleared so that the bar snaps to the selected slot even if no scroll
        // callback follows.
        positionOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A fade is scheduled only once the pager settles, so the bar stays fully visible while it
        // is moving.
        if (state == ViewPager.SCROLL_STATE_IDLE && fades) {
            postDelayed(fadeRunnable, fadeDelay);
        }
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
