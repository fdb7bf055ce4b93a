/*
 * Lays out every adapter item once, side by side, and scrolls the whole row through scrollX rather
 * than recycling views. onLayout rebuilds all children when the data or the bounds change and
 * records contentWidth, which bounds every scroll through maxScroll and clamp. Touches first pass
 * through onInterceptTouchEvent, which takes over only clear horizontal drags. A GestureDetector
 * then drags, flings through the Scroller (advanced in computeScroll) and maps taps to item
 * clicks. Because the child index equals the adapter position, selection and clicks look children
 * up by position.
 */
package com.melnovik.common.util.view.horizontallistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.melnovik.common.R;

/**
 * 横向列表：按适配器依次横排各项，可左右拖动、甩动，点击某项时回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int dividerWidth;
    private Drawable divider;
    /**
     * A child index as well as an adapter position, since every item has exactly one child.
     */
    private int selectedPosition = INVALID_POSITION;
    /**
     * Total width of the row including padding and dividers, excluding the trailing divider. It
     * sets the scroll range.
     */
    private int contentWidth;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Starts true so the first layout builds the children.
     */
    private boolean dataChanged = true;
    private float downX;
    private float downY;

    /**
     * Any data change forces the next onLayout to rebuild every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
        divider = a.getDrawable(R.styleable.HorizontalListView_android_divider);
        dividerWidth = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth, 0);
        // Without an explicit dividerWidth, the drawable's own width is used when it has one.
        if (dividerWidth == 0 && divider != null && divider.getIntrinsicWidth() > 0) {
            dividerWidth = divider.getIntrinsicWidth();
        }
        a.recycle();
        // Clears the no-draw flag that ViewGroup sets by default.
        setWillNotDraw(false);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling on touch down. Returning true keeps the detector tracking
                // the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops parents such as vertical scrollers from taking over once a horizontal drag
                // has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left, which increases scrollX. The
                // result is clamped to the content range.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because content moves opposite to the finger. The fling is
                // bounded to 0 through maxScroll.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Converts the tap from view coordinates to content coordinates. Example: with
                // scrollX 120, a tap at x 30 hits content x 150.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // A hit on a disabled item still consumes the tap, but no click is
                        // reported.
                        if (adapter != null && adapter.isEnabled(i)) {
                            performItemClick(child, i, adapter.getItemId(i));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        dataChanged = true;
        // A new adapter always starts from the left edge.
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return selectedPosition == INVALID_POSITION ? null : getChildAt(selectedPosition);
    }

    @Override
    public void setSelection(int position) {
        setSelection(position, false);
    }

    /**
     * 选中第 position 项并把它滚入可见范围；smooth 为 true 时平滑滚动。
     */
    public void setSelection(int position, boolean smooth) {
        // Stored even when no child exists at that index. In that case nothing scrolls.
        selectedPosition = position;
        View child = getChildAt(position);
        if (child == null) {
            return;
        }
        int target = getScrollX();
        // Example: width 300, scrollX 0 and a child at 280 to 380 give a target of 380 - 300 = 80,
        // aligning its right edge with the view's edge. A child cut off on the left is aligned to
        // the left edge instead.
        if (child.getLeft() < getScrollX()) {
            target = child.getLeft();
        } else if (child.getRight() > getScrollX() + getWidth()) {
            target = child.getRight() - getWidth();
        }
        // Clamped so a child near either end never scrolls past the content.
        target = clamp(target);
        if (smooth) {
            // The scroll advances frame by frame in computeScroll, which invalidate triggers.
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
            invalidate();
        } else {
            scrollTo(target, 0);
        }
    }

    private int maxScroll() {
        // Zero when the content fits, which disables scrolling.
        return Math.max(0, contentWidth - getWidth());
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, maxScroll()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only a non-exact height is replaced, and only when there is an item to measure. An empty
        // adapter keeps the superclass's height.
        if (heightMode != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // 高度不定时取第一项的高度
            View first = getChildCount() > 0 ? getChildAt(0) : adapter.getView(0, null, this);
            if (first.getLayoutParams() == null) {
                first.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                // Example: a 60 px item, 8 px top and bottom padding and AT_MOST 50 give min(76,
                // 50) = 50.
                h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            removeAllViewsInLayout();
            contentWidth = 0;
            return;
        }
        // A rebuild discards all children and creates every item again without convertView, so its
        // cost grows with the item count.
        if (dataChanged || changed) {
            removeAllViewsInLayout();
            // Every child is measured to exactly this content height, whatever its own height
            // setting.
            int childHeight = bottom - top - getPaddingTop() - getPaddingBottom();
            int x = getPaddingLeft();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, lp, true);
                // Only a positive pixel width is forced. WRAP_CONTENT and MATCH_PARENT let the
                // child pick its own width.
                int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + dividerWidth;
            }
            // Example: no padding, children 100 and 50 wide with a divider of 10: x goes 0, 110,
            // 170, and contentWidth = 170 - 10 = 160.
            contentWidth = x - (adapter.getCount() > 0 ? dividerWidth : 0) + getPaddingRight();
            dataChanged = false;
            // If the content shrank, the scroll position is pulled back inside the new range.
            if (getScrollX() > maxScroll()) {
                scrollTo(maxScroll(), 0);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (divider != null && dividerWidth > 0) {
            // Draws one divider after each child except the last, in the gap onLayout left,
            // spanning that child's height.
            for (int i = 0; i < getChildCount() - 1; i++) {
                View child = getChildAt(i);
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom());
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Scroller positions are clamped as well, so a smooth scroll never leaves the content
            // range.
            scrollTo(clamp(scroller.getCurrX()), 0);
            // Schedules another frame while the Scroller is still running.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 横向拖动时由本控件处理，点击仍交给子项
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The detector sees the down event without intercepting, so children can still
                // receive a tap and a fling gets stopped.
                gestureDetector.onTouchEvent(ev);
                // Not intercepting on down lets children handle a plain tap.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Takes over only when horizontal travel beats both the touch slop and the
                // vertical travel. Example: slop 8, dx 12, dy 5 intercepts, while dx 12, dy 20
                // does not.
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && dx > Math.abs(ev.getY() - downY)) {
                    gestureDetector.onTouchEvent(ev);
                    return true;
                }
                return false;
            default:
                // Up and cancel events also reach the detector, so a tap on a child still
                // completes gesture detection.
                gestureDetector.onTouchEvent(ev);
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After an intercept, every following event reaches the detector here. The superclass runs
        // only when the detector does not consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
