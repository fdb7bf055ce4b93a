package com.melnovik.common.util.view.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签流式布局的基类：子控件按行排开，一行放不下就换行。
 */
public class FlowLayout extends com.melnovik.common.util.view.flowlayout.FlowLayout {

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
