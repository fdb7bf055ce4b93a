/*
 * Adds nothing of its own: each of the three constructors passes its arguments straight to the
 * superclass, so measuring and placing children are all inherited.
 */
package com.melnovik.common.util.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局：与 com.melnovik.dh.utils.FlowLayout 是同一个控件，这里沿用它的测量与排布。
 */
public class FlowLayout extends com.melnovik.dh.utils.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
