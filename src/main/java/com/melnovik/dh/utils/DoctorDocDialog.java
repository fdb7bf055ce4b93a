/*
 * Shows a doctor's description text in a dialog that fills the screen and closes when the text or
 * its container is tapped. getInstance lazily creates one shared instance that holds no state.
 * Each showDocument call builds a new dialog.
 */
package com.melnovik.dh.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 显示医生的描述信息
 *
 **/
public class DoctorDocDialog {

    private static DoctorDocDialog instance = null;

    public static DoctorDocDialog getInstance() {
        if (instance == null) {
            instance = new DoctorDocDialog();
        }
        return instance;
    }

    public void showDocument(Context context, String text) {
        final Dialog dialog = new Dialog(context, com.melnovik.dh.R.style.dialog_full_style);
        View popUpView = LayoutInflater.from(context).inflate(com.melnovik.dh.R.layout.popup_doctor_doc, null);
        TextView tv = (TextView) popUpView.findViewById(com.melnovik.dh.R.id.tv_doctor_doc);
        // The text passes through StringUtil.toDBC before it is displayed.
        tv.setText(StringUtil.toDBC(text));

        LinearLayout ll = (LinearLayout) popUpView.findViewById(R.id.layout_doc_container);
        // Both listeners capture the same final local dialog, so a tap on either view dismisses
        // the dialog built in this call. Each click is bracketed by enter and exit calls to the
        // trace engine.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        dialog.setContentView(popUpView);
        dialog.show();

        // Width and height are set to the display's pixel size after show, on the attributes read
        // back from the shown dialog's window.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        dialog.getWindow().setAttributes(lp);
    }


}
