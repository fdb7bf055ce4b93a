/*
 * Manages a single bottom dialog with look, update and cancel buttons. getInstance returns one
 * shared manager, created through double-checked locking on a volatile field. showEduDialog first
 * dismisses any showing dialog, then builds a new one and stores it in the dialog field. Look and
 * update call the caller's listener and then dismiss. Cancel is routed to the manager's own
 * onClick, which calls dismissDialog.
 */
package com.melnovik.dh.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 教育对话框管理
 *
 **/
@NBSInstrumented
public final class EduDialogManager implements View.OnClickListener {

    private static volatile EduDialogManager instance = null;
    /**
     * Holds the most recently built dialog. It is set to null only when dismissDialog closes a
     * dialog that is showing.
     */
    private Dialog dialog;

    public static EduDialogManager getInstance() {
        if (instance == null) {
            synchronized (EduDialogManager.class) {
                if (instance == null) {
                    instance = new EduDialogManager();
                }
            }
        }
        return instance;
    }

    private EduDialogManager() {

    }


    public void showEduDialog(Context context, final OnEduDialogListener listener) {

        dismissDialog();

        dialog = new Dialog(context, R.style.image_select_dialog);
        dialog.setContentView(R.layout.patient_edu_dialog);
        // The window attributes are edited in place: full width, content height, anchored to the
        // bottom, with the dialog_two_style animation.
        dialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
        dialog.getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.dialog_two_style);

        TextView look = (TextView) dialog.findViewById(R.id.lookedu);
        TextView update = (TextView) dialog.findViewById(R.id.updateedu);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancelNotice);
        look.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The listener is called before the dismiss, and it must be non-null. Inside the
                // anonymous class, dialog refers to the manager's field rather than a captured
                // copy.
                listener.onLookClick();
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                listener.onUpdateClick();
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cancel.setOnClickListener(this);

        dialog.show();
    }


    public interface OnEduDialogListener {
        void onLookClick();

        void onUpdateClick();
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.cancelNotice:
                dismissDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void dismissDialog() {
        // Only a showing dialog is dismissed and cleared. A dialog already closed by look or
        // update stays referenced until the next showEduDialog replaces it.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
