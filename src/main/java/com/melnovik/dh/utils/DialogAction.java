/*
 * Abstract callback set for a confirm/cancel dialog. Subclasses supply the action, title and
 * message, and may override the defaults for button texts, auto dismiss, outside-touch cancel and
 * system-level display. The second group of methods are alternate names that forward to the first
 * group. Overriding a primary method therefore also changes its alias, while overriding an alias
 * affects only that name.
 */
package com.melnovik.dh.utils;

import android.content.Context;

import com.melnovik.dh.R;

/**
 * 自定义Dialog的执行行为接口
 *
 */
public abstract class DialogAction {

    boolean started = false;

    Context context;

    public DialogAction(Context context) {
        this.context = context;
    }

    /**
     * 自定义动作
     */
    public abstract void execute();

    /**
     * 获取标题
     */
    public abstract String getTitle();

    /**
     * 获取消息文本
     */
    public abstract String getMessage();

    /**
     * 在对话框显示之前的初始化调用
     */
    public void onStart() {

    }

    /**
     * "Cancel"按钮对应的文本，可修改
     *
     */
    public String getCancelText() {
        // Button texts are read from resources through the context given to the constructor, so
        // the context must be non-null when they are requested.
        return context.getResources().getString(R.string.upomp_bypay_cancel);
    }

    /**
     * "Confirm"按钮对应的文本，可修改
     *
     */
    public String getConfirmText() {
        return context.getResources().getString(R.string.confirm);
    }

    /**
     * 点击"确认"按钮后对话框是否自动关闭
     */
    public boolean isAutoDismiss() {
        return false;
    }

    /**
     * 点击对话框范围外部是否可以取消对话框
     */
    public boolean isCancelOnTouchOutside() {
        return false;
    }

    // 以下名字是上面方法的另一种叫法（DialogUtils使用），默认交给对应的方法

    /**
     * 提示内容，同getMessage
     */
    public String getContent() {
        return getMessage();
    }

    /**
     * 确认按钮，同execute
     */
    public void onConfirm() {
        execute();
    }

    /**
     * 取消按钮，同onStart
     */
    public void onCancel() {
        // By default, cancelling runs the same hook as the pre-show initialization.
        onStart();
    }

    /**
     * 是否可以取消，同isCancelOnTouchOutside
     */
    public boolean isCancelable() {
        return isCancelOnTouchOutside();
    }

    /**
     * 是否显示为系统级对话框
     */
    public boolean isSystemAlert() {
        return false;
    }
}
