/*
 * List view that stops intercepting a touch gesture once it has moved more horizontally than
 * vertically, leaving horizontal swipes to its children. It sums absolute movement per axis from
 * the last ACTION_DOWN across each ACTION_MOVE and compares the totals on every move.
 */
package com.melnovik.dh.utils.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 水平滑动时不拦截触摸事件，用于解决嵌套滑动冲突；
 */
public class ScrollInterceptListView extends ListView {

    private float lastX;
    private float lastY;
    private float accumulatedDeltaY;
    private float accumulatedDeltaX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Totals reset on each new gesture so earlier swipes do not bias the decision.
                accumulatedDeltaX = 0;
                accumulatedDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();

                final float dx = x - lastX;
                final float dy = y - lastY;
                // Absolute values let back-and-forth movement accumulate; for example moves of (5,
                // 2) then (-4, 1) give totals 9 and 3, so the list declines to intercept.
                accumulatedDeltaX += Math.abs(dx);
                accumulatedDeltaY += Math.abs(dy);

                lastX = x;
                lastY = y;
                // Ties and mostly vertical movement fall through to the normal ListView check,
                // which may start a vertical scroll.
                if (accumulatedDeltaX > accumulatedDeltaY) {
                    // 如果水平方向滑动<br> 禁止listview 拦截事件
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    protected ScrollInterceptListView() {
        super(null);
    }

    public ScrollInterceptListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
