/*
 * Contract driven by OtherReasonInputDialog: subclasses supply the title and hint, and receive
 * either the trimmed input or a cancel.
 */
package com.melnovik.dh.utils;

import android.content.Context;

/**
 * “其他原因”输入框的回调：标题、输入提示、确定（输入的原因）和取消
 */
public abstract class ReasonPickerCallback {

    Context context;

    public ReasonPickerCallback(Context context) {
        this.context = context;
    }

    public abstract String getTitle();

    public abstract String getHint();

    public abstract void onConfirm(String reason);

    public abstract void onCancel();
}
