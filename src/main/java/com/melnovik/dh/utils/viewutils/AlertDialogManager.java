/*
 * Shows a loading dialog built from a fixed layout and style. Each show dismisses the previous
 * dialog first, so there is at most one dialog per manager.
 */
package com.melnovik.dh.utils.viewutils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;

/**
 * 请求等待框：转圈加一行文字，点外面不会关闭（返回键可以）。每次 show 都先关掉上一个。
 */
public class AlertDialogManager {

    private final Context context;
    private Dialog dialog;

    public AlertDialogManager(Context context) {
        this.context = context;
    }

    /**
     * @param message 为空时用布局里默认的文字
     */
    public void show(String message) {
        dismiss();
        // On failure the reference is cleared, so a later dismiss has nothing to act on.
        try {
            dialog = new Dialog(context, R.style.loading_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_all_loading, null);
            if (!StringUtil.isEmpty(message)) {
                ((TextView) view.findViewById(R.id.loaddingMsg)).setText(message);
            }
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            // 页面已关闭时显示不了
            dialog = null;
        }
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // 页面已关闭
            }
            // The reference is dropped even when dismissing failed, so the next show starts from
            // nothing.
            dialog = null;
        }
    }
}
