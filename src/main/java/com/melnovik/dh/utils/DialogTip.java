/*
 * Abstract description of an alert in which every method has a default. Subclasses override only
 * the parts they need, such as the title, hint or spanned text, button texts, a target activity
 * class, and the confirm and show hooks. The later methods are alternate names that forward to
 * earlier ones, forming chains such as getContent to getMessage to getHint. Overriding an earlier
 * link changes every name that forwards to it, while overriding a later one affects only that name
 * and those that call it.
 */
package com.melnovik.dh.utils;

import android.content.Context;
import android.text.Spanned;

import com.melnovik.dh.R;

/**
 * 自定义Alert的行为接口
 *
 */
public abstract class DialogTip {

    Context context;

    public DialogTip(Context context) {
        this.context = context;
    }

    /**
     * 确认按钮
     */
    public void onClick() {

    }

    public String getTitle() {
        return "";
    }

    /**
     * 如果是html标记的富文本内容，复写getSpannedText()返回解析后的文本内容
     */
    public String getHint() {
        return "";
    }

    ;

    /**
     * Defaults to null, and isSpanned separately reports false by default.
     */
    public Spanned getSpannedText() {
        return null;
    }

    ;

    public String getCancelText() {
        return context.getResources().getString(R.string.upomp_bypay_cancel);
    }

    public String getConfirmText() {
        return context.getResources().getString(R.string.confirm);
    }

    public boolean isAutoDismiss() {
        return false;
    }

    public boolean isCancelable() {
        // Defaults to true. Because isDismissOnConfirm forwards here, it also reports true by
        // default, whereas isAutoDismiss reports false.
        return true;
    }

    public boolean isSpanned() {
        return false;
    }

    ;

    public Class getTargetActivity() {
        return null;
    }

    ;

    public boolean hasButtons() {
        return true;
    }

    ;

    public void onShow() {

    }


    // 以下名字是上面方法的另一种叫法（DialogUtils和部分子类使用），默认交给对应的方法

    /**
     * 提示内容，同getHint
     */
    public String getMessage() {
        return getHint();
    }

    /**
     * 提示内容，同getMessage
     */
    public String getContent() {
        return getMessage();
    }

    /**
     * getContent为空时显示的内容
     */
    public String getDefaultContent() {
        return "";
    }

    /**
     * 确认按钮，同onClick
     */
    public void onConfirm() {
        onClick();
    }

    /**
     * 取消按钮，同onShow
     */
    public void onCancel() {
        // Cancel forwards to the onShow hook by default, so overriding onShow changes both.
        onShow();
    }

    /**
     * 同getTargetActivity
     */
    public Class getTargetClass() {
        return getTargetActivity();
    }

    /**
     * 确认后是否关闭对话框，同DialogUtils2里的isCancelable
     */
    public boolean isDismissOnConfirm() {
        return isCancelable();
    }

    /**
     * 是否显示为系统级对话框
     */
    public boolean isSystemAlert() {
        return false;
    }

    /**
     * 是否显示“不再提示”选项
     */
    public boolean isShowNoTipOption() {
        return false;
    }

}
