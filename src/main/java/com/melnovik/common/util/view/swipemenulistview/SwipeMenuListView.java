/*
 * A ListView whose rows slide left to reveal a row of menu buttons. setAdapter wraps the caller's
 * adapter in MenuAdapter, which puts each row view inside a SwipeRow and rebuilds its menu through
 * SwipeMenuCreator on every bind. A mostly horizontal drag past the touch slop becomes a swipe
 * that moves the touched row's offset. On release the row snaps fully open if more than half the
 * menu is showing, otherwise closed. One row is tracked as open; touching elsewhere closes it, and
 * a menu click or a rebind can also clear it.
 */
package com.melnovik.common.util.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 可侧滑出菜单的 ListView：行向左滑露出菜单（超过一半松手即展开），点菜单项回调
 * OnMenuItemClickListener，回调返回 false 时菜单随即收起。
 */
public class SwipeMenuListView extends ListView {

    /**
     * Return true to keep the menu open; returning false, or having no listener, closes it.
     * position is the adapter position and index is the item's place in the menu.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Minimum travel in pixels before a drag can count as a swipe.
     */
    private final int touchSlop;
    /**
     * Where ACTION_DOWN landed; all drag distances are measured from here.
     */
    private float downX, downY;
    /**
     * Once set, it stays true until release, so later moves keep sliding the row even if they turn
     * vertical.
     */
    private boolean swiping;
    /**
     * The row under the last ACTION_DOWN, or null if that point hit no SwipeRow.
     */
    private SwipeRow touchRow;
    /**
     * The row left open, tracked so it can be closed when another row is touched.
     */
    private SwipeRow openRow;
    /**
     * touchRow's offset at ACTION_DOWN, so dragging an already open row continues from its open
     * position.
     */
    private int startOffset;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list only sees the wrapper, which forwards data calls to the caller's adapter and
        // adds a menu to each row view.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is recorded here because the list's onTouchEvent may never see it when a
        // child consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && shouldSwipe(ev)) {
            // Intercepting takes the rest of the gesture from the row's children once a swipe
            // starts, so later moves reach onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || shouldSwipe(ev)) {
                    // Offset is the start offset plus the leftward distance; for example, an open
                    // row at 200 dragged 50 px to the right goes to 150, and setOffset clamps the
                    // result.
                    touchRow.setOffset(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // For example, with a 240 px menu an offset of 130 (more than 120) snaps open
                    // to 240, while 120 or less snaps closed.
                    if (touchRow.offset > touchRow.menuWidth() / 2) {
                        touchRow.setOffset(touchRow.menuWidth());
                        openRow = touchRow;
                    } else {
                        touchRow.setOffset(0);
                    }
                    // 侧滑不算点击
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    // A cancelled copy of the event goes to ListView so it drops its pressed state
                    // and does not handle the release as an item click.
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    // Returning here keeps the real ACTION_UP from reaching ListView.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        // getChildAt counts only visible children, hence subtracting the first visible position.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
        // A touch anywhere other than the open row, including empty space, closes it; touching the
        // open row itself keeps it open so it can be dragged.
        if (openRow != null && openRow != touchRow) {
            openRow.setOffset(0);
            openRow = null;
        }
        startOffset = touchRow == null ? 0 : touchRow.offset;
    }

    private boolean shouldSwipe(MotionEvent ev) {
        // No swipe on a row with swiping disabled, or whose menu has zero measured width because
        // it has no items or has not been measured yet.
        if (touchRow == null || !touchRow.swipeEnabled || touchRow.menuWidth() == 0) {
            return false;
        }
        float dx = downX - ev.getX();
        float dy = ev.getY() - downY;
        // Horizontal travel must pass the slop and beat the vertical travel; either direction
        // counts, so a rightward drag on an open row can close it.
        if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            // Stops ancestor views from taking over the gesture once it is a swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    /** 一行：左边是内容，右边藏着菜单 */
    private class SwipeRow extends ViewGroup {
        /**
         * Replaced through setContent when a recycled row gets a different view back from the
         * adapter.
         */
        View content;
        final LinearLayout menuView;
        SwipeMenu menu;
        int position;
        /**
         * Pixels slid left: 0 when closed, up to menuWidth when fully open.
         */
        int offset;
        boolean swipeEnabled = true;

        SwipeRow(Context context, View content) {
            super(context);
            this.content = content;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(content);
            addView(menuView);
        }

        void setContent(View newContent) {
            // Re-adding at index 0 keeps the content before the menu in child order; a reused view
            // that is the same leaves the row untouched.
            if (newContent != content) {
                removeView(content);
                content = newContent;
                addView(content, 0);
            }
        }

        /**
         * Every getView call builds a new SwipeMenu and new item views, then closes the row.
         */
        void bindMenu(final int position, boolean enabled) {
            this.position = position;
            this.swipeEnabled = enabled;
            menuView.removeAllViews();
            menu = new SwipeMenu(getContext());
            // Without a creator the menu stays empty, its width is 0, and shouldSwipe never starts
            // a swipe on this row.
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                menuView.addView(createItemView(items.get(i), i));
            }
            setOffset(0);
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            // The width comes from the item, and the height fills the row.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            itemView.setBackground(item.getBackground());
            if (item.getIcon() != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(item.getIcon());
                itemView.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                if (item.getTitleSize() > 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                title.setTextColor(item.getTitleColor());
                itemView.addView(title);
            }
            // position and menu are read from the row's fields at click time, so they match the
            // latest bind; index is fixed when the view is built.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        setOffset(0);
                        if (openRow == SwipeRow.this) {
                            openRow = null;
                        }
                    }
                }
            });
            return itemView;
        }

        /**
         * Zero until the menu has been measured.
         */
        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        void setOffset(int newOffset) {
            // Clamped to the menu width; for example, with a 240 px menu, 300 becomes 240 and -20
            // becomes 0. requestLayout makes onLayout reposition the children.
            offset = Math.max(0, Math.min(newOffset, menuWidth()));
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The menu is measured with unlimited width, so its width is the sum of its items, and
            // with a height set exactly to the content's height.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Under UNSPECIFIED the spec's size means nothing, so the content's own width is used.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            // Content shifts left by the offset and the menu sits just after it; for example,
            // width 1080 and offset 240 put the content at -240..840 and the menu at 840..1080.
            content.layout(-offset, 0, width - offset, content.getMeasuredHeight());
            menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), b - t);
        }
    }

    /**
     * Forwards data and view types to the caller's adapter and returns each row wrapped in a
     * SwipeRow.
     */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter wrapped;

        MenuAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            // Passes change notices on, because the ListView observes only this wrapper.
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

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return wrapped.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return wrapped.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            // A recycled row hands its old content to the caller's adapter as convertView, so that
            // adapter's own view reuse still works.
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                row.setContent(wrapped.getView(position, row.content, parent));
            } else {
                row = new SwipeRow(parent.getContext(), wrapped.getView(position, null, parent));
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Adapters that do not extend BaseSwipListAdapter allow swiping on every row.
            boolean enabled = !(wrapped instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) wrapped).getSwipEnableByPosition(position);
            row.bindMenu(position, enabled);
            // bindMenu has just closed this row, so it can no longer count as open, even if it now
            // shows a different position.
            if (row == openRow) {
                openRow = null;
            }
            return row;
        }
    }
}
