/*
 * Factory the adapter calls once for each page it builds.
 */
package com.melnovik.common.util.view.imageloop.holder;

/**
 * 为轮播图的每一页创建一个 Holder（CBPageAdapter.Holder）。
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
