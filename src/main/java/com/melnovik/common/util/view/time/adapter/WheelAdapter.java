package com.melnovik.common.util.view.time.adapter;

/**
 * 滚轮的数据。
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
