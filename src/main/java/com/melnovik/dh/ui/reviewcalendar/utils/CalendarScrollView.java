/*
 * A ScrollView that lets a clearly horizontal drag pass through to its children while still
 * scrolling vertically. dispatchTouchEvent records the screen position of each ACTION_DOWN, and
 * onInterceptTouchEvent measures every later ACTION_MOVE against that point to decide whether the
 * ScrollView takes the gesture.
 */
package com.melnovik.dh.ui.reviewcalendar.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 类描述： 明显的水平滑动不拦截、交给子视图处理的ScrollView
 */
public class CalendarScrollView extends ScrollView {

    //水平滑动的最小X轴距离
    private int touchSlop = 10;
    //按下时的坐标
    private float[] downXY;

    public CalendarScrollView(Context context) {
        super(context);
        downXY = new float[2];
    }

    public CalendarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        downXY = new float[2];
    }

    public CalendarScrollView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        downXY = new float[2];
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                // Recorded here because dispatchTouchEvent runs before onInterceptTouchEvent for
                // the same event, so the down point is in place before any move is judged; raw
                // coordinates are screen-based and stay valid while the content scrolls.
                downXY[0] = ev.getRawX();
                downXY[1] = ev.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isScrollView = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getRawX();
                float currentY = ev.getRawY();
                float offsetX = Math.abs(currentX - downXY[0]);
                float offsetY = Math.abs(currentY - downXY[1]);

                // 明显的水平滑动不拦截，等于时仍交给ScrollView判断
                if (offsetX > touchSlop && offsetX > offsetY * 2) {
                    break;
                }

            // A failed horizontal test falls through into this case on purpose, so ACTION_DOWN,
            // ACTION_UP and non-horizontal moves get the ScrollView's normal intercept decision.
            default:
                isScrollView = super.onInterceptTouchEvent(ev);
                break;
        }
        return isScrollView;
    }
}
