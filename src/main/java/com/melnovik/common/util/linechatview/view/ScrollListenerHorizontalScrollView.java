/*
 * Tracks touches to tell a tap from a drag and, once a drag ends, polls the scroll position
 * through an external Handler until it stops changing. Down records the start point, and move
 * marks a drag once either axis passes the touch slop and reports TOUCH_SCROLL. Up lets the
 * superclass start any fling, then either reports a tap with its coordinates or starts the poll.
 * The poll and the touch code share lastCheckedX and moved.
 */
package com.melnovik.common.util.linechatview.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * 能报告滚动状态的 HorizontalScrollView：滚动中报 TOUCH_SCROLL / FLING，停下来报 IDLE。
 * 回调参数依次为状态、当前 scrollX、点按位置的 x、y（只有轻点时非 0，滚动停下时都是 0）。
 * 判断“停下”要用 setHandler 给的 Handler 轮询，未设置时只在手指抬起且没有惯性时报 IDLE。
 */
public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType, int scrollX, float touchX, float touchY);
    }

    /**
     * Poll interval in milliseconds between scroll position checks.
     */
    private static final long CHECK_DELAY = 50;

    private Handler handler;
    private ScrollViewListener listener;
    /**
     * -1 marks no poll in progress; the poll resets it when the view is found idle.
     */
    private int lastCheckedX = -1;
    private float downX, downY;
    private boolean moved;
    private final int touchSlop;

    private final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            // An unchanged scrollX across one interval counts as stopped. Example: release at 300,
            // 50 ms later at 420 reports FLING and reposts, and another 50 ms later still at 420
            // reports IDLE.
            if (getScrollX() == lastCheckedX) {
                lastCheckedX = -1;
                if (listener != null) {
                    listener.onScrollChanged(ScrollType.IDLE, getScrollX(), 0, 0);
                }
            } else {
                lastCheckedX = getScrollX();
                if (listener != null) {
                    listener.onScrollChanged(ScrollType.FLING, getScrollX(), 0, 0);
                }
                handler.postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public ScrollListenerHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnScrollStateChangedListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 16, a 10 px drift is still a tap and 20 px becomes a drag; moved
                // stays true until the next down.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved && listener != null) {
                    listener.onScrollChanged(ScrollType.TOUCH_SCROLL, getScrollX(), 0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The superclass handles the up first, starting any fling before the poll is set
                // up.
                boolean result = super.onTouchEvent(ev);
                if (!moved) {
                    // 轻点：把点按位置交给监听者
                    if (listener != null) {
                        listener.onScrollChanged(ScrollType.IDLE, getScrollX(), ev.getX(), ev.getY());
                    }
                } else if (handler != null) {
                    lastCheckedX = getScrollX();
                    // Removing a pending check first keeps only one poll chain running after
                    // repeated drags.
                    handler.removeCallbacks(scrollCheck);
                    handler.postDelayed(scrollCheck, CHECK_DELAY);
                } else if (listener != null) {
                    // Without a handler there is no polling, so IDLE is reported right at release.
                    listener.onScrollChanged(ScrollType.IDLE, getScrollX(), 0, 0);
                }
                return result;
        }
        return super.onTouchEvent(ev);
    }
}
