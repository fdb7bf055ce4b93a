package com.melnovik.common.util.view.time.adapter;

import java.util.List;

/**
 * 列表数据。
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }
}
