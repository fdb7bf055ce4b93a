/*
 * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation, as
 * DensityUtil.dip2px does.
 */
package com.melnovik.common.util.linechatview.beans;

import android.content.Context;

/**
 * 折线图的尺寸换算：dp转px
 */
public class SizeConvert {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
