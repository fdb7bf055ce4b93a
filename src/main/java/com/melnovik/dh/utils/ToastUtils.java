package com.melnovik.dh.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovik.dh.AcaApplication;

public final class ToastUtils {
    private static Toast toast;

    private static TextView messageView;

    private static ImageView iconView;

    /**
     * checkActivity 为 true 时，仅当 context 为当前顶部 Activity 时显示 Toast
     *
     * @param message       显示消息
     */
    public static void showToast(Context context, CharSequence message, boolean checkActivity) {
        // When checkActivity is set, requires a non-null top activity. If its class name differs
        // from the context's, the message is dropped.
        Activity activity = AcaApplication.getInstance().getTopActivity();
        if (!checkActivity || activity.getClass().getName().equals(context.getClass().getName())) {
            // messageView and iconView are not assigned in this class, so every call builds a
            // fresh toast with the current message.
            if (toast == null || messageView == null || iconView == null) {
                toast = new Toast(context);
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                LayoutInflater.from(context);
            }
            toast.show();
        }
    }
}
