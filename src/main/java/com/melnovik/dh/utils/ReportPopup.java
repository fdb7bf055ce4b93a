/*
 * CommonPopupWindow under another name; getPopupView returns the same root view as
 * getContentLayout.
 */
package com.melnovik.dh.utils;

import android.content.Context;
import android.view.View;

/**
 * 回复的举报/删除弹出菜单：与 CommonPopupWindow 是同一个东西。
 */
public class ReportPopup extends CommonPopupWindow {

    public ReportPopup(Context context, int layoutId) {
        super(context, layoutId);
    }

    /** 弹出内容的根视图 */
    public View getPopupView() {
        return getContentLayout();
    }
}
