/*
 * A process-wide singleton that shows short toasts and cancels the toast it showed last before
 * showing a new one.
 */
package com.example.customxunfeivoicelibrary.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示：同一时间只显示一条，新的提示替换正在显示的那条。
 */
public class ToastHelper {

    private static ToastHelper instance;

    private final Context context;
    private Toast toast;

    private ToastHelper(Context context) {
        // The application context is kept instead of an activity so that the singleton does not
        // hold on to an activity. The plain context is the fallback when getApplicationContext
        // returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the context from the first call is used; later calls ignore their argument.
     */
    public static synchronized ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
