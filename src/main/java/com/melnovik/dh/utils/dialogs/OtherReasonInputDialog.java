/*
 * Builds a free-text reason dialog on the first show and reuses it after that. The buttons report
 * either a cancel or the input back to the callback.
 */
package com.melnovik.dh.utils.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.melnovik.dh.utils.ReasonPickerCallback;

/**
 * 输入“其他原因”的对话框：标题与输入提示取自回调，确定时把输入的文字交给 onConfirm，取消时回调 onCancel。
 */
public class OtherReasonInputDialog {

    private final Context context;
    private final ReasonPickerCallback callback;
    private AlertDialog dialog;
    private EditText reasonEdit;

    public OtherReasonInputDialog(Context context, ReasonPickerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * @param reason 输入框里预先填好的原因
     */
    public void show(String reason) {
        // Title and hint are read only here, so changes to them after the first show are not
        // picked up.
        if (dialog == null) {
            reasonEdit = new EditText(context);
            reasonEdit.setHint(callback.getHint());
            dialog = new AlertDialog.Builder(context)
                    .setTitle(callback.getTitle())
                    .setView(reasonEdit)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            callback.onCancel();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Surrounding spaces are dropped, so an entry of only spaces arrives
                            // as an empty string.
                            callback.onConfirm(reasonEdit.getText().toString().trim());
                        }
                    })
                    .create();
        }
        // Each show replaces the earlier text with reason, or an empty box for null, and puts the
        // cursor at its end.
        reasonEdit.setText(reason == null ? "" : reason);
        reasonEdit.setSelection(reasonEdit.getText().length());
        dialog.show();
    }
}
