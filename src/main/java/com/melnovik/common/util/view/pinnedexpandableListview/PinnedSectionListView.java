/*
 * ListView that draws a copy of the current section header over its top edge. Each constructor
 * installs the class's own scroll listener; a caller's listener is stored and called from it
 * instead. On each scroll, updatePinned looks back from the first visible row for the nearest
 * pinned row. It builds and measures a view for that row from the adapter whenever the section
 * changes, and works out how far the next visible header pushes it up. dispatchDraw then paints
 * that view after the normal children.
 */
package com.melnovik.common.util.view.pinnedexpandableListview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题吸顶的 ListView：适配器声明为“钉住”类型的行（分组标题），滚过顶部后仍画在列表最上方，
 * 下一个分组标题上来时把它顶走。
 */
public class PinnedSectionListView extends ListView {

    /** 适配器说明哪种 viewType 是要钉在顶部的分组标题 */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener delegateOnScroll;
    private View pinnedView;
    /**
     * -1 means nothing is pinned; it is reset whenever the pinned view is cleared.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative shift applied when drawing, by which the next header pushes the pinned one
     * up.
     */
    private int pinnedOffset;

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateOnScroll != null) {
                delegateOnScroll.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateOnScroll != null) {
                delegateOnScroll.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinned(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only the class's own listener reaches the base class; any other becomes the delegate, so
        // pinning keeps working.
        if (l == scrollListener) {
            super.setOnScrollListener(l);
        } else {
            delegateOnScroll = l;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The cached view came from the old adapter, so it is dropped.
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        // Position and view type are read from the adapter the list holds, and header or footer
        // rows are excluded. The pinned-type question goes to the wrapped adapter when header or
        // footer views were added.
        ListAdapter inner = adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        return inner instanceof PinnedSectionListAdapter && position >= 0 && position < adapter.getCount()
                && adapter.getItemViewType(position) != ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                && ((PinnedSectionListAdapter) inner).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinned(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || visibleItemCount == 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        // 第一行本身是标题且正好贴顶时，不需要另画
        View first = getChildAt(0);
        // A header row sitting exactly at the top padding already shows itself, so nothing is
        // drawn over it.
        if (isPinned(adapter, firstVisibleItem) && first != null && first.getTop() == getPaddingTop()) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int section = -1;
        // Walks back from the first visible row; e.g. headers at 0 and 12 with first visible row
        // 15 pins row 12.
        for (int i = firstVisibleItem; i >= 0; i--) {
            if (isPinned(adapter, i)) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // Built without a convertView, measured to the list's inner width at its own preferred
            // height, and laid out at the origin; it is reused until the section changes.
            pinnedView = adapter.getView(section, null, this);
            if (pinnedView.getLayoutParams() == null) {
                pinnedView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            int ws = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int hs = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(ws, hs);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        // 下一个标题逼近时把钉住的标题往上推
        pinnedOffset = 0;
        // Only the first header below the top row counts: e.g. pinned height 40, padding 0 and
        // next header top 25 give an offset of 25 - 40 - 0 = -15.
        for (int i = 1; i < visibleItemCount; i++) {
            if (isPinned(adapter, firstVisibleItem + i)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < pinnedView.getHeight() + getPaddingTop()) {
                    pinnedOffset = next.getTop() - pinnedView.getHeight() - getPaddingTop();
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            // Clipped inside the side and top padding, so a header pushed up does not draw over
            // the padding.
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight());
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
