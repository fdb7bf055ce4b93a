// Stand-in for the support library's SwipeRefreshLayout (not in support-v4 r7): a frame that asks its listener to refresh when pulled down.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A pull past the threshold only sets a flag and calls the listener: this stub draws no spinner or
 * pull animation, unlike the support library, which shows one.
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private final float pullDistance;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; the support library also shows or hides its progress spinner here.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Takes over a downward drag that starts while the content is scrolled to its top. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !childCanScrollUp()
                && ev.getY() - downY > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP && !refreshing && ev.getY() - downY >= pullDistance) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return true;
    }

    private boolean childCanScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(-1);
    }
}
