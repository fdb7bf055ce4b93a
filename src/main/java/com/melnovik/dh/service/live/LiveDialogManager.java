/*
 * Holds one global Dialog in a lazily created singleton, so any screen can close it. Closing that
 * dialog, directly or by replacing it with another while it is showing, also stops LiveService
 * through ServiceUtil, using a service name built from the application package when the singleton
 * is first created.
 */
package com.melnovik.dh.service.live;

import android.app.Dialog;

import com.melnovik.common.util.ServiceUtil;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.service.LiveService;

/**
 * 描述：Dialog管理类
 */
public class LiveDialogManager {

    private Dialog            dialog;

    private static volatile LiveDialogManager instance;

    private static String liveServiceName;

    /**
     * Double-checked locking on the volatile instance creates the manager once; liveServiceName is
     * filled in the same locked block, so it is set before any caller can use dismissDialog.
     */
    public static LiveDialogManager getInstance() {
        if (instance == null) {
            synchronized (LiveDialogManager.class) {
                if (instance == null) {
                    instance = new LiveDialogManager();
                    liveServiceName = AcaApplication.getInstance().getPackageName() + ".service.LiveService";
                }
            }
        }
        return instance;
    }

    /**
     * 描述：获取Dialog
     *
     * @Method: getDialog
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 描述：设置Dialog，用来dismiss全局Dialog
     *
     * @Method: setDialog
     */
    public void setDialog(Dialog b) {
        // Replacing a dialog that is still showing goes through dismissDialog, so it also stops
        // LiveService before the new dialog is stored.
        if (this.dialog != null && this.dialog.isShowing()) {
            dismissDialog();
        }
        this.dialog = null;
        this.dialog = b;
    }

    /**
     * 描述：dismiss弹窗
     *
     * @Method: dismissDialog
     */
    public void dismissDialog() {
        // Does nothing unless the stored dialog is showing. The nested setDialog(null) finds the
        // dialog already dismissed, so it only clears the field and does not recurse.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
            setDialog(null);
            ServiceUtil.stopService(
                    AcaApplication.getInstance(), liveServiceName, LiveService.class);
        }
    }

}
