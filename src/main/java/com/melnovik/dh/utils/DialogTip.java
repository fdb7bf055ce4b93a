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

    public abstract void onClick();

    public abstract String getTitle();

    /**
     * 如果是html标记的富文本内容，复写getSpannedText()返回解析后的文本内容
     */
    public String getHint() {
        return "";
    }

    ;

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

}
