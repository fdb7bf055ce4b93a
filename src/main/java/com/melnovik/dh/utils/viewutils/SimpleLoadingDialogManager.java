/*
 * Shows a plain non-cancelable loading dialog built from the dialog_loading layout, replacing any
 * dialog it is already showing, and hides it on dismiss. Each show builds a fresh Dialog with the
 * given message, and the showing flag records this manager's last action.
 */
package com.melnovik.dh.utils.viewutils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;

public class SimpleLoadingDialogManager {

    private Dialog dialog;
    private boolean showing = false;
    private Context context;

    public SimpleLoadingDialogManager(Context context) {
        this.context = context;
    }

    public void show(String loadingMsg) {
        try {
            if (showing) {
                dismissDialog();
            }
            createDialog(loadingMsg);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            // Unlike LoadingDialogManager, back cannot close this dialog, so only dismiss removes
            // it.
            dialog.setCancelable(false);
            showing = true;

        } catch (Exception e) {
            // Failures while building or showing are swallowed, leaving showing false.
            if (showing && dialog != null) {
                dismissDialog();
            }
        }
    }

    private void dismissDialog() {
        showing = false;
        // Skips dismissal when the dialog is already gone, so calling dismiss twice or before any
        // show does nothing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void createDialog(String loadingMsg) {
        dialog = null;
        dialog = new Dialog(context, R.style.loading_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView msgView = (TextView) view.findViewById(R.id.loaddingMsg);
        // An empty message hides the text view, so the dialog shows no message line.
        if (!StringUtil.isEmpty(loadingMsg)) {
            msgView.setText(loadingMsg);
        } else {
            msgView.setVisibility(View.GONE);
        }

        dialog.setContentView(view);
    }

    public void dismiss() {
        dismissDialog();
    }
}
