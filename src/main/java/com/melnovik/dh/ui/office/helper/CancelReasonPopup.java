/*
 * Builds the full-screen popup where one or more cancellation causes are picked from a list.
 * Tapping a row flips that cause's checked flag, and the confirm button is enabled only while at
 * least one cause is checked. Confirm only runs the caller's listener and does not close the popup
 * itself, while the cancel button and the outer box dismiss it.
 */
package com.melnovik.dh.ui.office.helper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.office.adapters.CauseAdapter;
import com.melnovik.dh.ui.office.beans.CauseList;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 描述：取消会诊
 *
 */
public final class CancelReasonPopup {

    private static CancelReasonPopup instance;

    /**
     * Overwritten on each buildPopupWindow call; the dismiss handlers read this field when
     * clicked, so they close the most recently built popup.
     */
    PopupWindow popupWindow;

    private CancelReasonPopup() {
    }

    public static CancelReasonPopup getInstance() {
        if (instance == null) {
            instance = new CancelReasonPopup();
        }
        return instance;
    }

    public PopupWindow buildPopupWindow(Context context, List<CauseList> causelist, View.OnClickListener onClickListener) {


        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // ARGB translucent black with alpha 0x50, which dims the screen behind the popup.
        ColorDrawable cd = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setAnimationStyle(R.style.survey_templatelibrary_popa);

        View view = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_office_cancel, null);

        ListView listview = (ListView) view.findViewById(R.id.lv_reason);
        View viewBox = view.findViewById(R.id.view_box);
        final CauseAdapter adapter = new CauseAdapter(context, causelist);
        listview.setAdapter(adapter);

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final Button btn_determine = (Button) view.findViewById(R.id.btn_determine);
        // Starts disabled whatever the incoming flags are, and is re-evaluated only after the
        // first row tap.
        btn_determine.setEnabled(false);
        btn_determine.setOnClickListener(onClickListener);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Enables the tapped row's own view_box when the cause was unchecked, so it ends
                // up matching the new checked state set on the next line; this is the row's view,
                // not the outer viewBox.
                view.findViewById(R.id.view_box).setEnabled(!adapter.getCause(position).isChecked());
                adapter.getCause(position).setChecked(!adapter.getCause(position).isChecked());
                // Recomputed from scratch by scanning every cause: with causes A and B, tapping A
                // enables confirm, and tapping A again leaves none checked and disables it.
                btn_determine.setEnabled(false);
                for (CauseList cause : adapter.getCauses()) {
                    if (cause.isChecked()) {
                        btn_determine.setEnabled(true);
                        break;
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popupWindow.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        viewBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popupWindow.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // Focusable, so the popup takes input focus and the back key can dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);

        return popupWindow;
    }

}
