/*
 * Builds and shows themed one- and two-button confirmation dialogs from a DialogTip, which
 * supplies the texts, the cancel behaviour and the click callbacks. Each method inflates its
 * layout, fills the title and content views, wires the buttons, applies the cancelable flag, shows
 * the dialog and returns it. The two-button method also records its dialog in a shared static
 * field and is synchronized on the class, so concurrent callers set that field one at a time. Its
 * button handlers clear the field only when it still refers to their own dialog.
 */
package com.melnovik.dh.utils.viewutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.utils.DialogTip;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DialogUtils2 {
    /**
     * Only the two-button dialog is stored here. Its click handlers dismiss their own dialog and
     * clear this field only if it still holds that dialog.
     */
    static Dialog dialog = null;

    /**
     * 有一个按钮的dialog
     */
    public static Dialog createOneButtonDialog(Context context, final DialogTip dialogTip) {
        View view_v280 = LayoutInflater.from(context).inflate(R.layout.dialog_one_button_v280_title_layout, null);
        TextView dialogTipText = (TextView) view_v280.findViewById(R.id.content);
        TextView dialogTitle = (TextView) view_v280.findViewById(R.id.title);

        Button confirm = (Button) view_v280.findViewById(R.id.confirm);
        confirm.setText(dialogTip.getConfirmText());

        // The content area shows the tip's title, falling back to its spanned text when the title
        // is null or empty; the header shows the hint.
        CharSequence content = dialogTip.getTitle();
        if (TextUtils.isEmpty(content))
            content = dialogTip.getSpannedText();
        dialogTipText.setText(content);
        dialogTitle.setText(dialogTip.getHint());

        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view_v280);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Confirm always dismisses first and then runs the tip's callback, so the callback
                // runs with the dialog already closing.
                dialog.dismiss();
                dialogTip.onClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Whether back can cancel follows the tip's auto-dismiss flag; touches outside are
        // disabled separately after show.
        dialog.setCancelable(dialogTip.isAutoDismiss());
        // Spanned tips get the system-alert window type so the dialog can appear above other
        // windows, which Android allows only with the overlay permission.
        if (dialogTip.isSpanned()) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 有两个按钮的dialog
     */
    public static synchronized Dialog createTwoButtonDialog(Context context, final DialogTip dialogTip) {
        View view_v280 = LayoutInflater.from(context).inflate(R.layout.dialog_two_button_v280_title_layout, null);
        TextView dialogTipText = (TextView) view_v280.findViewById(R.id.content);
        TextView titleView_v280 = (TextView) view_v280.findViewById(R.id.title);
        Button confirm = (Button) view_v280.findViewById(R.id.confirm);
        Button cancel = (Button) view_v280.findViewById(R.id.cancel);
        confirm.setText(dialogTip.getConfirmText());
        cancel.setText(dialogTip.getCancelText());

        // Unlike the one-button variant, the title is used with no fallback and converted to a
        // plain String, which drops any spans.
        dialogTipText.setText(dialogTip.getTitle().toString());
        titleView_v280.setText(dialogTip.getHint());
        final Dialog twoButtonDialog = new Dialog(context, R.style.dialog);
        // The new dialog replaces whatever the shared field held; an earlier dialog is not
        // dismissed here.
        dialog = twoButtonDialog;
        dialog.setContentView(view_v280);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Confirm closes the dialog only when the tip is cancelable, but the tip's click
                // callback runs either way.
                if (dialogTip.isCancelable()) {
                    twoButtonDialog.dismiss();
                    // The identity check stops an older dialog's button from clearing a newer
                    // dialog stored by a later call.
                    if (dialog == twoButtonDialog) dialog = null;
                }
                dialogTip.onClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Cancel always dismisses and then calls the tip's onShow callback, not onClick.
                twoButtonDialog.dismiss();
                if (dialog == twoButtonDialog) dialog = null;
                dialogTip.onShow();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if (dialogTip.isSpanned()) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setCancelable(dialogTip.isAutoDismiss());
        if (dialogTip.isSpanned()) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // Returns the dialog just built and shown, read back through the shared field.
        return dialog;
    }

}
