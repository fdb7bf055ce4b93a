package com.melnovik.common.util.view.tagflowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * 标签数据：每一项由 getView 生成一个标签视图。
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;

    public TagAdapter(T[] datas) {
        tagDatas = Arrays.asList(datas);
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
