/*
 * Wraps android.util.Log so every level can be silenced through one static flag shared by all
 * callers.
 */
package com.melnovik.common.util;

import android.content.Context;
import android.util.Log;

/**
 * 日志工具类，由setShowLog打开或关闭（CommonConstants.setConfig按IS_SHOW_LOG设置）
 */
public class CMLog {

    /**
     * Starts true, so messages are logged until setShowLog(false) is called.
     */
    private static boolean showLog = true;

    public static void setShowLog(boolean isShow) {
        showLog = isShow;
    }

    public static void d(String tag, String msg) {
        if (showLog) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (showLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * context只为标明来源，日志同e(tag, msg)
     */
    public static void e(String tag, String msg, Context context) {
        // Delegates, so the same showLog check applies.
        e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (showLog) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (showLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (showLog) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (showLog) {
            Log.v(tag, String.valueOf(msg));
        }
    }
}
