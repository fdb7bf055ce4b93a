/*
 * Auto-scrolling banner made of a ViewPager, filled by CBPageAdapter, and a row of indicator dots
 * over its bottom edge. setPages creates the adapter with the loop flag read from XML and jumps to
 * a middle page. setPageIndicator builds one dot per data item, and each page selection recolors
 * the dots. startTurning posts a task that reposts itself after each one-page step; touch down
 * cancels it, touch up or cancel reposts it, and window detach and attach stop it and start it
 * again. Manual swiping can be turned off through the inner pager subclass.
 */
package com.melnovik.common.util.view.imageloop;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnovik.common.R;
import com.melnovik.common.util.view.imageloop.holder.CBViewHolderCreator;
import com.melnovik.common.util.view.imageloop.listener.OnItemClickListener;

import java.util.List;

/**
 * 轮播图：ViewPager 显示各页，底部一排页码圆点；startTurning 后按间隔自动翻页（手指按住时暂停），
 * canLoop 属性为 true（默认）时首尾相接。
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final BannerViewPager viewPager;
    private final LinearLayout pointLayout;
    private CBPageAdapter<T> pageAdapter;
    /**
     * Read once from the canLoop XML attribute, default true, and passed to each adapter that
     * setPages creates.
     */
    private final boolean canLoop;
    /**
     * Two drawable ids, unselected dot first and selected dot second; kept so setPages can rebuild
     * the dots for new data.
     */
    private int[] indicatorIds;
    private long turningTime;
    private boolean turning;
    private boolean manualPageable = true;
    private OnItemClickListener onItemClickListener;

    /**
     * Moves one page forward with animation and reposts itself every turningTime ms. It stops
     * rescheduling once turning is off or there are fewer than two pages.
     */
    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            if (turning && pageAdapter != null && pageAdapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Without looping, e.g. 3 items at item 2, next is 3 >= count 3 and wraps to 0.
                // With looping the same 3 items span 900 pages, so this wrap is far away.
                if (next >= pageAdapter.getCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
        a.recycle();
        viewPager = new BannerViewPager(context);
        viewPager.setId(R.id.cbLoopViewPager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setId(R.id.loPageTurningPoint);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 10dp in pixels; e.g. density 2.0 gives a 20px margin around the dot row.
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(pointLayout, lp);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        pageAdapter = new CBPageAdapter<T>(holderCreator, datas);
        pageAdapter.setCanLoop(canLoop);
        pageAdapter.setOnItemClickListener(onItemClickListener);
        viewPager.setAdapter(pageAdapter);
        // E.g. 4 items with looping: getCount is 1200 > 4, so the start item is 4 * 150 = 600.
        // That maps to data index 0 and leaves 600 pages in each direction.
        int count = pageAdapter.getRealCount();
        // 可循环时从中间开始，两个方向都能翻
        viewPager.setCurrentItem(pageAdapter.getCount() > count ? count * (CBPageAdapter.LOOP_MULTIPLE / 2) : 0, false);
        // The number of dots depends on the data, so they are rebuilt for each new data set.
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        pointLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * @param pageIndicatorId [未选中的圆点, 选中的圆点]
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        indicatorIds = pageIndicatorId;
        pointLayout.removeAllViews();
        // Before setPages there is no adapter and no dots are added, but the ids are still kept
        // for the later setPages call.
        int count = pageAdapter == null ? 0 : pageAdapter.getRealCount();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(pad, 0, pad, 0);
            pointLayout.addView(point);
        }
        // Colors the dots for the current page right away rather than waiting for the next page
        // change.
        updatePoints(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // The dot row was added with FrameLayout params in the constructor, so this cast holds;
        // only the horizontal part of the gravity changes.
        LayoutParams lp = (LayoutParams) pointLayout.getLayoutParams();
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        pointLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        turningTime = autoTurningTime;
        turning = true;
        // Removing first keeps repeated calls from queuing several tasks, which would turn pages
        // faster than the interval.
        removeCallbacks(turningTask);
        postDelayed(turningTask, autoTurningTime);
        return this;
    }

    public ConvenientBanner<T> setManualPageable(boolean manualPageable) {
        this.manualPageable = manualPageable;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (pageAdapter != null) {
            pageAdapter.setOnItemClickListener(onItemClickListener);
            // Pages that already exist hold the old listener; because the adapter returns
            // POSITION_NONE, this rebuilds them.
            pageAdapter.notifyDataSetChanged();
        }
        return this;
    }

    private void updatePoints(int position) {
        if (indicatorIds == null || indicatorIds.length < 2 || pageAdapter == null) {
            return;
        }
        // Dot i lights up for every pager position whose remainder by the item count is i.
        int current = pageAdapter.toRealPosition(position);
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            ((ImageView) pointLayout.getChildAt(i)).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页，抬起后继续
        int action = ev.getAction();
        // Pauses on touch down; the event is still passed on, so swiping and clicks keep working.
        if (action == MotionEvent.ACTION_DOWN && turning) {
            removeCallbacks(turningTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
            // After release the full interval is waited again before the next turn.
            removeCallbacks(turningTask);
            postDelayed(turningTask, turningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turningTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turningTask);
            postDelayed(turningTask, turningTime);
        }
    }

    /** 可关掉手动滑动的 ViewPager */
    private class BannerViewPager extends ViewPager {
        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With manual paging off the pager neither intercepts nor handles touches, so swiping
            // does nothing while the page views still receive events.
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
