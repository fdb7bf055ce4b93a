/*
 * Holds the adapter, selected position and listeners shared by gallery views. Subclasses set
 * adapter and selectedPosition directly, and call performItemClick and fireSelected to notify
 * listeners, who get the adapter's item id along with the position.
 */
package com.melnovik.dh.utils.viewutils.twowaygallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 画廊的基类：持有适配器、当前选中项和点击/选中监听。
 */
public abstract class GalleryAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClicked(GalleryAdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(GalleryAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(GalleryAdapterView<?> parent);
    }

    public static final int INVALID_POSITION = -1;

    protected T adapter;
    /**
     * INVALID_POSITION, -1, means nothing is selected; it is also the starting state.
     */
    protected int selectedPosition = INVALID_POSITION;
    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;

    public GalleryAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    protected void performItemClick(View view, int position) {
        if (onItemClickListener != null && adapter != null) {
            // Without a listener or an adapter, the click is dropped.
            onItemClickListener.onItemClicked(this, view, position, adapter.getItemId(position));
        }
    }

    protected void fireSelected(View view) {
        if (onItemSelectedListener == null) {
            return;
        }
        // A missing adapter or an invalid position is reported as onNothingSelected. Otherwise the
        // listener gets the current selection, with view passed as given.
        if (adapter == null || selectedPosition == INVALID_POSITION) {
            onItemSelectedListener.onNothingSelected(this);
        } else {
            onItemSelectedListener.onItemSelected(this, view, selectedPosition, adapter.getItemId(selectedPosition));
        }
    }
}
