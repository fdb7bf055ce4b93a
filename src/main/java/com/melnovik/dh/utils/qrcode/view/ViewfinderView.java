/*
 * Adds nothing to the common-library viewfinder and exposes only the two-argument constructor,
 * which is the one XML inflation calls.
 */
package com.melnovik.dh.utils.qrcode.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 扫码取景框：与 com.melnovik.common.util.view.qrcode.view.ViewfinderView 是同一个控件。
 */
public class ViewfinderView extends com.melnovik.common.util.view.qrcode.view.ViewfinderView {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
