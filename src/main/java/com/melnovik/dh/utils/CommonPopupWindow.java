/*
 * Popup window whose content is inflated from a layout resource, sized to wrap that content.
 */
package com.melnovik.dh.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用弹出菜单：内容由布局 layoutId 填充，点外面即关闭。
 */
public class CommonPopupWindow extends PopupWindow {

    private final View contentLayout;

    public CommonPopupWindow(Context context, int layoutId) {
        super(context);
        contentLayout = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null but fully transparent background, together with focusable and
        // outside-touchable, lets a tap outside dismiss the popup without drawing a frame.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /** 弹出内容的根视图 */
    public View getContentLayout() {
        return contentLayout;
    }
}
