/*
 * Reads the display width in pixels from the context's display metrics and returns it wrapped in a
 * small value object.
 */
package com.melnovik.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtil {

    /**
     * 屏幕尺寸（像素）
     */
    public static ScreenSize getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new ScreenSize(dm.widthPixels);
    }

    public static class ScreenSize {
        /**
         * Only the width is captured; no height is stored.
         */
        private int mWidth;

        ScreenSize(int width) {
            this.mWidth = width;
        }

        public int getmWidth() {
            return mWidth;
        }
    }
}
