/*
 * Thin wrappers that write debug and error messages to the Android log under the caller's tag.
 */
package com.example.customxunfeivoicelibrary.utils;

import android.util.Log;

/**
 * 语音库的日志。
 */
public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
