/*
 * Lets a GridView show header views above its items by wrapping the caller's adapter in
 * HeaderAdapter. Each header takes a whole row. The row's first cell holds the header inside
 * FullWidthLayout, which measures it at the grid's full content width, and the other cells of that
 * row are invisible fillers. Positions are shifted by the number of header cells, so the wrapped
 * adapter always sees its own positions. setAdapter and addHeaderView each rebuild the wrapper
 * when the other part is already present.
 */
package com.melnovik.common.util.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的 GridView：头部占满一整行（该行其余格子留空），其下才是适配器的格子。
 */
public class HeaderGridView extends GridView {

    /**
     * Order matters: the header at index i occupies grid row i.
     */
    private final List<View> headerViews = new ArrayList<View>();
    /**
     * The caller's unwrapped adapter, kept so addHeaderView can wrap it again.
     */
    private ListAdapter innerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 头部须在 setAdapter 之前加入。
     */
    public void addHeaderView(View v) {
        headerViews.add(v);
        if (innerAdapter != null) {
            // A fresh wrapper is installed so the header cell count and shifted positions include
            // the new header.
            super.setAdapter(new HeaderAdapter(innerAdapter));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        innerAdapter = adapter;
        // With no headers, or with a null adapter, the adapter is passed through unwrapped.
        super.setAdapter(headerViews.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    private int columns() {
        int n = getNumColumns();
        // Falls back to one column when the grid reports zero or a negative count. This keeps the
        // division and modulo in getView, and the header cell count, valid.
        return n > 0 ? n : 1;
    }

    /** 一行宽的容器：测量时按整个 GridView 的宽度摆放头部。 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Space for the grid's content: its measured width minus its left and right padding.
            int w = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            // Before the grid has been measured this is not positive, and the cell's own width
            // spec is kept.
            if (w > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter wrapped;

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            // Changes in the wrapped adapter are announced again from the wrapper, so the grid,
            // which observes only the wrapper, refreshes.
            wrapped.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // Example: 2 headers in a 3-column grid give 6 header cells, so wrapped item 0 sits at
            // grid position 6.
            return headerViews.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            int p = position - headerCells();
            return p >= 0 ? wrapped.getItem(p) : null;
        }

        @Override
        public long getItemId(int position) {
            int p = position - headerCells();
            // Header cells have no item, report id -1 and are disabled below, so they cannot be
            // clicked or selected.
            return p >= 0 ? wrapped.getItemId(p) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = position - headerCells();
            return p >= 0 && wrapped.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int p = position - headerCells();
            if (p < 0) {
                // Header and filler cells use the ignore type, so the grid does not recycle them
                // or pass them back as convertView to the wrapped adapter.
                return IGNORE_ITEM_VIEW_TYPE;
            }
            return wrapped.getItemViewType(p);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = position - headerCells();
            if (p >= 0) {
                return wrapped.getView(p, convertView, parent);
            }
            // Example with 3 columns: position 4 is row 1, column 1, so it becomes a filler for
            // header 1. Position 3 would hold header 1 itself.
            int row = position / columns();
            View header = headerViews.get(row);
            if (position % columns() == 0) {
                // 第一格装头部，宽度撑满整行
                if (header.getParent() instanceof ViewGroup && !(header.getParent() instanceof FullWidthLayout)) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                // Reuses the existing container so the same header view never gets a second
                // parent.
                if (header.getParent() instanceof FullWidthLayout) {
                    return (View) header.getParent();
                }
                FullWidthLayout container = new FullWidthLayout(parent.getContext());
                container.addView(header);
                return container;
            }
            // 同行其余格子：与头部同高的空白
            View filler = new View(parent.getContext());
            // Takes the header's last laid-out height, which is 0 until the header has been laid
            // out once.
            filler.setMinimumHeight(header.getHeight());
            filler.setVisibility(INVISIBLE);
            return filler;
        }
    }
}
