/*
 * Shows a dialog pinned to the top of the screen with a grid of sickness kinds read from the local
 * SicknessKindDao. The grid starts with an "all" entry whose cid is empty. The list is filled
 * once, just before the dialog is first built, and is shared by reference with
 * SicknessGridAdapter. Tapping a cell reports it to the listener, marks it in the adapter and
 * closes the dialog. Tapping the surrounding root layout only closes it.
 */
package com.melnovik.dh.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.beans.SickList;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKindListJson;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKinds;
import com.melnovik.dh.ui.accountmanage.dao.SicknessKindDao;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择疾病
 */
@NBSInstrumented
public class SicknessDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Dialog dialog;
    private Context context;
    SickKindSelectListener listener;
    private GridView gridView;
    private SicknessGridAdapter adapter;
    private LinearLayout noDataView;

    /**
     * Filled only by loadSicknessKinds and read by the adapter through the same reference.
     */
    List<SickList> sicknesses = new ArrayList<>();


    private boolean shown = false;

    public SicknessDialog(SickKindSelectListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        // Set before the null check because loadSicknessKinds reads this.context. The dialog and
        // adapter still keep the context from the first call.
        this.context = context;
        if (this.dialog == null) {
            // Loaded before the grid is built so the empty check below sees the result. That check
            // runs only on the first call.
            loadSicknessKinds();

            dialog = new Dialog(context, R.style.homepage_search_dialog);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            lp.y = 0;
            win.setAttributes(lp);
            dialog.setContentView(R.layout.dialog_select_sicknees_layout);

            View searchRootLayout = dialog.findViewById(R.id.searchrootlayout);
            searchRootLayout.setOnClickListener(this);


            noDataView = (LinearLayout) dialog.findViewById(R.id.commonNoDataView);
            TextView noDataText = (TextView) noDataView.findViewById(R.id.commonNoDataTxt);
            noDataText.setText(context.getResources().getString(R.string.select_sickness_empty_str));

            gridView = (GridView) dialog.findViewById(R.id.categoryLV);
            adapter = new SicknessGridAdapter(context, sicknesses);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    shown = false;
                }
            });

            // Decided once. If the DAO returned nothing, the no-data view stays for the life of
            // this instance, because later show calls skip loading.
            if (sicknesses == null || sicknesses.size() == 0) {
                gridView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }

        dialog.show();
        shown = true;
    }


    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Requires a non-null listener. The listener is called before the selection marker
        // changes.
        if (!sicknesses.isEmpty()) {
            SickList item = sicknesses.get(i);
            listener.onSicknessSelected(item);
            adapter.selectedCid = item.getSicknessCid();
            // Setting the adapter again rebinds every cell, so the chosen cell has the selected
            // colour when the dialog is next opened.
            gridView.setAdapter(adapter);

        }
        // The dialog closes even when the list is empty.
        dialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the root layout reacts. Other clicks are ignored.
        switch (v.getId()) {

            case R.id.searchrootlayout:
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void loadSicknessKinds() {
        // Runs only on an empty list, so repeated calls never add duplicate entries.
        if (sicknesses.isEmpty()) {
            SicknessKindDao sicknessKindDao = new SicknessKindDao(context);
            SicknessKindListJson sicknessKindListJson = sicknessKindDao.loadSicknessKindList();
            if (sicknessKindListJson != null) {
                sicknesses.clear();

                SickList sickList = new SickList();
                sickList.setSicknessName(context.getResources().getString(R.string.all_sickness_kinds));
                sickList.setSickPhoto("drawable://" + R.drawable.dh_ico_quanbubingzhong);
                sickList.setSicknessCid("");
                sicknesses.add(sickList);

                // Flattens the kinds in order. For example, kinds holding 3 and 2 sicknesses give
                // 1 + 3 + 2 = 6 cells.
                List<SicknessKinds> sicknessKindsList = new ArrayList<>();
                sicknessKindsList.addAll(sicknessKindListJson.getSicknessKinds());

                for (int i = 0; i < sicknessKindsList.size(); i++) {
                    sicknesses.addAll(sicknessKindsList.get(i).getSickList());
                }
            }
        }
    }




    /**
     * Receives the tapped entry. For the "all" entry the sickness cid is "".
     */
    public interface SickKindSelectListener {
        void onSicknessSelected(SickList sick);
    }

}
