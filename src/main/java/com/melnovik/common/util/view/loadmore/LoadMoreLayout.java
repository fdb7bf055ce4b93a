/*
 * Wraps the first AbsListView found among its descendants and requests the next page when the user
 * reaches the end. Both the list's scroll callbacks and the view tree's scroll notifications run
 * checkLoadMore. When the layout is not loading, not locked and still has data, that check sets
 * loading, shows the loading footer, increments the page number and asks the listener for that
 * page. The caller ends the cycle with loadMoreComplete, whose count decides whether more pages
 * exist, or with setLoading(false), which rolls the page number back. Footers are added only when
 * the list is a ListView.
 */
package com.melnovik.common.util.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.melnovik.common.R;

/**
 * 上拉加载更多：包住一个列表（ListView/GridView），滑到列表末尾时页码加一并回调
 * OnLoadListener.onLoadMore(新页码)，列表底部显示“加载中”；
 * 调用方拿到数据后调 loadMoreComplete(本页条数)：不足一页说明没有更多了，底部换成“没有更多了”。
 * 请求失败时调 setLoading(false)，页码退回，下次滑到底部重新请求同一页。
 */
public class LoadMoreLayout extends FrameLayout {

    public interface OnLoadListener {
        void onLoadMore(int currentPage);
    }

    /** 列表的滚动事件由本控件接管，需要的调用方通过它转发 */
    public interface OnScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /** “没有更多了”底部视图 */
    public View loadMoreFinishFooter;
    private View loadingFooter;

    private AbsListView listView;
    private OnLoadListener onLoadListener;
    private OnScrollListener mOnScrollListener;
    /**
     * Starts at 1, so the first load-more request asks for page 2.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Cleared when a page returns fewer than pageSize items; it blocks loading until
     * setHasData(true).
     */
    private boolean hasData = true;
    /**
     * Set while a request is outstanding, so repeated scroll callbacks at the bottom trigger only
     * one request.
     */
    private boolean loading;
    private boolean locked;
    private boolean enableAutoLoadForDeleteItems;

    /**
     * Installed on the list itself; it forwards to the caller's scroll listener first and then
     * checks for the end.
     */
    private final AbsListView.OnScrollListener listScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
            }
            checkLoadMore();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            checkLoadMore();
        }
    };

    /** 列表的滚动监听被调用方换掉时，靠视图树的滚动通知照样能发现滑到了底部 */
    private final ViewTreeObserver.OnScrollChangedListener treeScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkLoadMore();
        }
    };

    public LoadMoreLayout(Context context) {
        this(context, null);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingFooter = inflater.inflate(R.layout.loadmore_loading_layout, null);
        loadMoreFinishFooter = inflater.inflate(R.layout.loadmore_loadfinish_layout, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only after inflation, so the list is looked up here.
        findListView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(treeScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScrollListener);
        super.onDetachedFromWindow();
    }

    /**
     * Searches again on each call until a list is found, then caches it; finding it replaces the
     * list's own scroll listener with this class's listener.
     */
    private AbsListView findListView() {
        if (listView == null) {
            listView = find(this);
            if (listView != null) {
                listView.setOnScrollListener(listScrollListener);
            }
        }
        return listView;
    }

    /**
     * Depth-first over the children in order: each child is tested before the search descends into
     * it, and the first AbsListView wins.
     */
    private static AbsListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 列表已滚离顶部且最后一项露出时加载下一页 */
    private void checkLoadMore() {
        AbsListView list = findListView();
        if (list == null || onLoadListener == null || loading || locked || !hasData) {
            return;
        }
        int total = list.getCount();
        // The last item, footers included, must be visible; e.g. 20 items with last visible
        // position 18 is not yet the end.
        if (total == 0 || list.getLastVisiblePosition() < total - 1) {
            return;
        }
        // While the first row still shows, as in a list short enough to fit on screen, no load
        // starts unless enableAutoLoadForDeleteItems is set.
        if (list.getFirstVisiblePosition() == 0 && !enableAutoLoadForDeleteItems) {
            return;
        }
        loading = true;
        addFooter(loadingFooter);
        currentPage++;
        onLoadListener.onLoadMore(currentPage);
    }

    private void addFooter(View footer) {
        // Views that already have a parent are skipped so the same footer is not added twice;
        // lists other than ListView get no footer.
        if (listView instanceof ListView && footer.getParent() == null) {
            ((ListView) listView).addFooterView(footer, null, false);
        }
    }

    private void removeFooter(View footer) {
        if (listView instanceof ListView) {
            ((ListView) listView).removeFooterView(footer);
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
        findListView();
    }

    public void setmOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
        findListView();
    }

    /**
     * 本页数据已返回。
     *
     * @param count 本页的条数，不足 pageSize 表示没有更多数据
     */
    public void loadMoreComplete(int count) {
        loading = false;
        removeFooter(loadingFooter);
        // A short page ends paging: e.g. pageSize 10 and count 4 sets hasData false. The end
        // footer then shows unless page 1 itself came back empty.
        if (count < pageSize) {
            hasData = false;
            if (count > 0 || currentPage > 1) {
                addFooter(loadMoreFinishFooter);
            }
        } else {
            hasData = true;
            removeFooter(loadMoreFinishFooter);
        }
    }

    /**
     * 结束加载状态。加载中途失败时页码退回，下次滑到底部重新请求这一页。
     */
    public void setLoading(boolean loading) {
        // Rolls back only while a request is outstanding: e.g. loading page 3 fails, currentPage
        // drops back to 2, and the next load asks for page 3 again. Page 1 is never rolled back.
        if (!loading && this.loading && currentPage > 1) {
            currentPage--;
        }
        this.loading = loading;
        if (!loading) {
            removeFooter(loadingFooter);
        }
    }

    /** 设为 true 时重新允许加载更多（如下拉刷新后） */
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
        // Turning data back on also clears a pending loading state and both footers; currentPage
        // is left as it is.
        if (hasData) {
            loading = false;
            removeFooter(loadingFooter);
            removeFooter(loadMoreFinishFooter);
        }
    }

    public boolean getHasData() {
        return hasData;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** 禁止加载更多 */
    public void lock() {
        locked = true;
    }

    /** 恢复加载更多 */
    public void unlock() {
        locked = false;
    }

    /**
     * 为 true 时，列表因删除条目而变短、最后一项露出在首屏时也加载下一页。
     */
    public void setEnableAutoLoadForDeleteItems(boolean enable) {
        this.enableAutoLoadForDeleteItems = enable;
    }

    /**
     * Null when no list was found or the list is not a ListView.
     */
    public ListView getmListView() {
        AbsListView list = findListView();
        return list instanceof ListView ? (ListView) list : null;
    }

    public View getLoadMoreFinishFooter() {
        return loadMoreFinishFooter;
    }
}
