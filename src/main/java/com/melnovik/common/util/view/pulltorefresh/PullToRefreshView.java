/*
 * Vertical layout that hides a refresh header above its content with a negative top margin equal
 * to the header's height. When the content cannot scroll further up and a downward drag passes the
 * touch slop, the layout takes over the gesture and moves the header by changing that margin. The
 * header switches between the pull and release states as the margin crosses zero. Releasing in the
 * release state starts the refresh: the header stays fully open and the listener is called, and
 * onHeaderRefComplete hides it again. While locked or refreshing, no touch is intercepted.
 */
package com.melnovik.common.util.view.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnovik.common.R;

/**
 * 下拉刷新容器：内容（其中的列表/滚动视图）已在顶部时继续下拉，拉出头部；
 * 拉过头部高度后松手即进入刷新状态并回调 OnHeaderRefreshListener，
 * 调用方数据回来后调 onHeaderRefComplete 收起头部。lock 后不能下拉。
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    /**
     * While the state is refreshing, dragging is ignored until onHeaderRefComplete resets it to
     * pull.
     */
    private static final int STATE_PULL_TO_REFRESH = 2;
    private static final int STATE_RELEASE_TO_REFRESH = 3;
    private static final int STATE_REFRESHING = 4;

    private final View headerView;
    private final TextView headerText;
    private final ProgressBar headerProgress;
    private final int headerHeight;
    private final int touchSlop;
    private int headerState = STATE_PULL_TO_REFRESH;
    private boolean locked;
    private float lastMotionY;
    private float downY;
    private OnHeaderRefreshListener onHeaderRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_load_progress);
        // Measured once with no limits so its height is known before layout; that height is both
        // the hiding margin and the release threshold.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        // Index 0 puts the header first, which is why getContentView reads child 1.
        addView(headerView, 0, params);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    /** 禁止下拉刷新 */
    public void lock() {
        locked = true;
    }

    /** 恢复下拉刷新 */
    public void unlock() {
        locked = false;
    }

    /** 刷新结束，收起头部 */
    public void onHeaderRefComplete() {
        setHeaderTopMargin(-headerHeight);
        headerProgress.setVisibility(GONE);
        headerText.setText(R.string.pull_to_refresh_pull_label);
        headerState = STATE_PULL_TO_REFRESH;
    }

    /**
     * 刷新结束，收起头部；lastUpdated 不为空时作为下次下拉时头部显示的文字。
     */
    public void onHeaderRefrComplete(String lastUpdated) {
        onHeaderRefComplete();
        if (!TextUtils.isEmpty(lastUpdated)) {
            // Set after the reset, so it replaces the pull label.
            headerText.setText(lastUpdated);
        }
    }

    private View getContentView() {
        // Child 0 is the header, so the caller's content is child 1; without content, the content
        // counts as being at the top.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** 内容是否已在最顶上 */
    private boolean isContentAtTop() {
        View content = getContentView();
        if (content == null) {
            return true;
        }
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            // An empty adapter, or a list with no rows laid out, counts as being at the top.
            if (list.getCount() == 0 || list.getChildCount() == 0) {
                return true;
            }
            View first = list.getChildAt(0);
            // At the top means the first item is showing and its top is not above the list's top
            // padding.
            return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
        }
        // Views other than lists count as at the top when they cannot scroll up any further.
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (locked || headerState == STATE_REFRESHING) {
            return false;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so moving the header under the finger does not
                // shift the reference point.
                downY = e.getRawY();
                lastMotionY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - downY;
                // Takes over only a downward drag beyond the slop with the content at the top;
                // everything else stays with the content.
                if (dy > touchSlop && isContentAtTop()) {
                    lastMotionY = e.getRawY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || headerState == STATE_REFRESHING) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move is measured from the previous event, so every step adds only its own
                // delta.
                float dy = event.getRawY() - lastMotionY;
                lastMotionY = event.getRawY();
                // 下拉距离减半，拉起来有阻尼感
                int margin = getHeaderTopMargin() + (int) (dy * 0.5f);
                // E.g. header height 100, margin -100 and a 60px drag give -100 + 30 = -70; the
                // margin never goes below fully hidden.
                margin = Math.max(-headerHeight, margin);
                setHeaderTopMargin(margin);
                // At margin 0 or more the header is fully shown and switches to the release label;
                // the text changes only when the state changes.
                if (margin >= 0 && headerState != STATE_RELEASE_TO_REFRESH) {
                    headerText.setText(R.string.pull_to_refresh_release_label);
                    headerState = STATE_RELEASE_TO_REFRESH;
                } else if (margin < 0 && headerState != STATE_PULL_TO_REFRESH) {
                    headerText.setText(R.string.pull_to_refresh_pull_label);
                    headerState = STATE_PULL_TO_REFRESH;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like up, so an interrupted drag past the threshold still
                // starts a refresh.
                if (headerState == STATE_RELEASE_TO_REFRESH) {
                    headerRefreshing();
                } else {
                    setHeaderTopMargin(-headerHeight);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void headerRefreshing() {
        headerState = STATE_REFRESHING;
        // Margin 0 keeps the whole header visible while the listener runs.
        setHeaderTopMargin(0);
        headerProgress.setVisibility(VISIBLE);
        headerText.setText(R.string.pull_to_refresh_refreshing_label);
        if (onHeaderRefreshListener != null) {
            onHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        // Setting the params again requests a new layout, so the new margin takes effect.
        headerView.setLayoutParams(params);
        invalidate();
    }
}
