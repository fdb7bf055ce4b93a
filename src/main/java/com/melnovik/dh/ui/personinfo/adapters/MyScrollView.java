/*
 * A ScrollView that forwards each scroll change to one optional listener, passing on only the new
 * vertical offset and dropping the horizontal values.
 */
package com.melnovik.dh.ui.personinfo.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听竖直滚动位置的ScrollView（钱包页面滚动到底部时加载更多）
 */
public class MyScrollView extends ScrollView {

    /**
     * Callback registered through setScrollChangedListener. It receives the top scroll offset in
     * pixels each time that offset changes.
     */
    public interface ScrollListener {
        /**
         * @param scrollBottom 当前竖直滚动偏移
         */
        void onVerticalScroll(int scrollBottom);
    }

    private ScrollListener scrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    public void setScrollChangedListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call keeps the standard ScrollView behaviour, and only then is the listener
        // given the new top offset t.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onVerticalScroll(t);
        }
    }
}
