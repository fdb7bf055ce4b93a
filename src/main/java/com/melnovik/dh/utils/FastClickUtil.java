/*
 * Debounces clicks using static state shared across the process. It remembers the last accepted
 * view id and time, and reports a repeat click on that same id within the interval as a double
 * click.
 */
package com.melnovik.dh.utils;

import com.melnovik.common.util.CMLog;

/**
 * 防止短时间内按钮多次触发
 *
 */
public class FastClickUtil {
    /**
     * These are shared by all callers, so a click on a different id replaces the tracked id and
     * time.
     */
    private static long lastClickTime = 0;
    private static long MIN_CLICK_DELAY_TIME = 1000;
    private static int lastButtonId =-1;

    /**
     * 判断是否是快速双击
     * @param viewId 点击的控件的ID
     */
    public static boolean isFastDoubleClick(int viewId) {
        return isFastDoubleClick(viewId,MIN_CLICK_DELAY_TIME);
    }

    /**
     * 判断是否是快速双击
     * @param viewId 点击的控件的ID
     * @param minIntervalMS  最小间隔时间
     */
    public static boolean isFastDoubleClick(int viewId , long  minIntervalMS) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        boolean isDoubleClicked = false;
        // The first call is always accepted because lastClickTime is still 0. With a 1000 ms
        // interval, clicks on id 5 at t and t+400 give false and then true.
        if ( lastButtonId == viewId && lastClickTime > 0 && timeD < minIntervalMS) {
            CMLog.v("isFastDoubleClick","短时间内按钮多次触发");
            isDoubleClicked = true;
        } else {
            // State changes only on accepted clicks, so rejected clicks don't extend the window.
            // For clicks at t, t+400, t+900 and t+1100, the one at t+1100 is accepted.
            lastClickTime = time;
            lastButtonId = viewId;
        }

        return isDoubleClicked;

    }


}
