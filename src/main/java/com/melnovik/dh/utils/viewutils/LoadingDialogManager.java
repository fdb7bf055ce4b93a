/*
 * Keeps at most one LoadingDialog on screen for a context: show replaces any dialog it is tracking
 * with a fresh one carrying the new message, and dismiss closes it. The showing flag mirrors what
 * this manager last did, not the dialog's own state, so a dialog closed by back still reads as
 * showing until dismiss or the next show.
 */
package com.melnovik.dh.utils.viewutils;

import android.content.Context;

import com.melnovik.dh.R;

public class LoadingDialogManager {

    private LoadingDialog dialog;
    private boolean showing = false;
    private Context context;

    public LoadingDialogManager(Context context) {
        this.context = context;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(String loadingMsg) {

        try {

            // A second show while one is up closes the old dialog first, so only the newest
            // message is visible.
            if (showing) {
                dismissDialog();
            }
            createDialog(loadingMsg);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            showing = true;

        } catch (Exception e) {
            // Exceptions from building or showing are swallowed, and isShowing then reports false.
            if (showing && dialog != null) {
                dismissDialog();
            }
        }
    }

    /**
     * 取消Dialog
     *
     */
    private void dismissDialog() {
        showing = false;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * 新建Dialog
     *
     */
    private void createDialog(String loadingMsg) {
        dialog = null;
        dialog = new LoadingDialog(context, R.style.loading_dialog, loadingMsg);
    }

    public void dismiss() {
        dismissDialog();
    }

}
