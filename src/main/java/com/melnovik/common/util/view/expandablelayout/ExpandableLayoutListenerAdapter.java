package com.melnovik.common.util.view.expandablelayout;

/**
 * 展开布局的监听：开始展开、开始收起时各回调一次；不关心的方法不必覆写。
 */
public abstract class ExpandableLayoutListenerAdapter {

    /** 开始展开之前 */
    public void onPreOpen() {
    }

    /** 开始收起之前 */
    public void onPreClose() {
    }
}
