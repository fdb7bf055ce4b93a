/*
 * Horizontal gallery that builds one child per adapter item, lays the children out in a row, and
 * scrolls so the selected child sits in the middle while the others fade. A GestureDetector
 * handles touch: drags scroll freely, a fling steps one item, and a tap selects and clicks the
 * touched item. After a plain drag, the child nearest the centre is selected. setSelection
 * animates through a Scroller that computeScroll plays out.
 */
package com.melnovik.dh.utils.viewutils.twowaygallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Scroller;

import com.melnovik.dh.R;

/**
 * 横向画廊：各项横排，选中项居中、其余半透明；左右滑动或甩动切换选中项，点某项即选中它并回调点击。
 */
public class TwoWayGallery extends GalleryAdapterView<Adapter> {

    private int spacing;
    private float unselectedAlpha;
    private int animationDuration;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the selection inside the new count: position 5 with 3 items becomes 2, no
            // items gives INVALID_POSITION, and a first item after none gives 0.
            int count = adapter != null ? adapter.getCount() : 0;
            if (count == 0) {
                selectedPosition = INVALID_POSITION;
            } else if (selectedPosition == INVALID_POSITION) {
                selectedPosition = 0;
            } else if (selectedPosition >= count) {
                selectedPosition = count - 1;
            }
            requestLayout();
        }
    };

    public TwoWayGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoWayGalleryGallery);
        spacing = a.getDimensionPixelOffset(R.styleable.TwoWayGalleryGallery_spacing, 0);
        unselectedAlpha = a.getFloat(R.styleable.TwoWayGalleryGallery_unselectedAlpha, 0.5f);
        animationDuration = a.getInt(R.styleable.TwoWayGalleryGallery_animationDuration, 300);
        a.recycle();
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running animation, and returning true keeps the detector reporting the
                // rest of this gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy((int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A leftward fling (negative velocity) moves to the next item and a rightward one
                // to the previous, one step whatever the speed; setSelection clamps at the ends.
                int target = selectedPosition + (velocityX < 0 ? 1 : -1);
                setSelection(target);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding the scroll gives content coordinates, which is where children are laid
                // out. Child index equals adapter position because onMeasure adds children in
                // adapter order.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        setSelection(i);
                        performItemClick(child, i);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            // Detaching the old adapter stops its changes from reaching this view. Selection
            // restarts at 0, or at INVALID_POSITION when the adapter is empty.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        selectedPosition = adapter != null && adapter.getCount() > 0 ? 0 : INVALID_POSITION;
        requestLayout();
    }

    /** 选中第 position 项并把它滚到中间 */
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Clamps out-of-range positions, so -1 becomes 0. The view re-centres even when the
        // position is unchanged, but listeners hear only about a change.
        position = Math.max(0, Math.min(position, adapter.getCount() - 1));
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        scrollToSelected(true);
        updateAlpha();
        if (changed) {
            fireSelected(getChildAt(position));
        }
    }

    private int targetScrollX() {
        View child = getChildAt(selectedPosition);
        if (child == null) {
            return 0;
        }
        // Centres the child: a child spanning 300 to 500 in a 400 px view gives 400 - 200 = 200.
        // Before layout there is no child, so the result is 0.
        return (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
    }

    private void scrollToSelected(boolean animate) {
        int dx = targetScrollX() - getScrollX();
        if (animate) {
            scroller.startScroll(getScrollX(), 0, dx, 0, animationDuration);
            invalidate();
        } else {
            scrollTo(targetScrollX(), 0);
        }
    }

    private void updateAlpha() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == selectedPosition ? 1f : unselectedAlpha);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Children are rebuilt on every measure without recycled views, in adapter order so that
        // index and position match.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        int maxHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Unless the height is exact, the view takes the tallest child plus vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is centred vertically in the full height, and children run left to right:
            // widths of 100 with spacing 10 start at 0, 110 and 220 past the left padding.
            int top = (height - child.getMeasuredHeight()) / 2;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
        }
        if (selectedPosition != INVALID_POSITION) {
            scrollToSelected(false);
        }
        updateAlpha();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Applies each animation step and asks for another frame until the scroller finishes.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Every event feeds the detector, including the down that children also receive; the
        // gallery takes the gesture from children once a move arrives.
        return ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // A fling or a tap has already started a scroll during this up event, so snapping happens
        // only after a plain drag.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            // 松手后停到离中间最近的一项
            int center = getScrollX() + getWidth() / 2;
            // Scroll 250 in a 400 px view gives centre 450. Child centres at 380 and 490 are 70
            // and 40 away, so the second wins; ties keep the lower index.
            int nearest = selectedPosition;
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int d = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            setSelection(nearest);
        }
        return handled;
    }
}
