package com.melnovik.common.util.view.time.listener;

/**
 * 滚轮停在某一项上。
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
