/*
 * Shows a full-screen filter dialog with three grids (registration, follow, authorization) and
 * reports the chosen entry codes to a listener. show() builds the dialog and grids once, then on
 * each call restores the last finished choice into both the grid highlights and the shared
 * SelectionIndexes. An item click updates its grid's highlight and the matching filter slot
 * together. Reset clears both, and only finish copies the highlighted positions into the saved
 * indexes before calling the listener. Closing the dialog without finish leaves the saved indexes
 * unchanged, so the next show() drops those unfinished choices.
 */
package com.melnovik.dh.utils.filter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.melnovik.dh.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择病人类型的弹框
 */
@NBSInstrumented
public class SelectPatientTypeDialog implements View.OnClickListener {

    /**
     * Created by the first show() and reused afterwards, together with its grids and adapters.
     */
    private Dialog  dialog;             // 装载视图的容器
    private Context context;            // 上下文
    /**
     * Set true after dialog.show() and back to false by the dismiss listener, whichever way the
     * dialog closes.
     */
    private boolean showing = false;    // 是否正在显示

    // 筛选条件
    private GridView                        logonGrid;
    private SelectPatientTypeGridAdapter    logonAdapter;
    private GridView                        attentionGrid;
    private SelectPatientTypeGridAdapter    attentionAdapter;
    private GridView                        commissionGrid;
    private SelectPatientTypeGridAdapter    commissionAdapter;
    private Button                          resetButton;
    private Button                          finishButton;

    /**
     * Holds entry codes, not grid positions: the first slot is authorization, the second
     * registration and the third follow, and 0 means no choice. The listener receives this same
     * object.
     */
    private SelectionIndexes                filter          = new SelectionIndexes();
    // 选中的下标
    private int                             logonIndex      = -1;
    private int                             attentionIndex  = -1;
    private int                             commissionIndex = -1;
    private OnFilterSelectedListener        listener;

    /**
     * Called once per finish tap, with the dialog's own filter object rather than a copy.
     */
    public interface OnFilterSelectedListener {
        void onSelected(SelectionIndexes filter);
    }

    public SelectPatientTypeDialog(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 显示筛选条件窗口
     */
    public void show(Context context) {
        this.context = context;
        // Window layout, view lookup and grid setup run only on the first call; later calls reuse
        // the views and just restore state.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.homepage_search_dialog);
            final Window window = dialog.getWindow();
            // The window fills the whole screen and is anchored at the top, so the layout's blank
            // area can catch taps outside the filter panel.
            WindowManager.LayoutParams p = new WindowManager.LayoutParams();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            p.gravity = Gravity.TOP;
            p.x = 0;
            p.y = 0;
            window.setAttributes(p);
            dialog.setContentView(R.layout.dialog_select_patient_type_layout);

            dialog.findViewById(R.id.blankView).setOnClickListener(this);

            resetButton = (Button) dialog.findViewById(R.id.resetBtn);
            resetButton.setOnClickListener(this);

            finishButton = (Button) dialog.findViewById(R.id.finishBtn);
            finishButton.setOnClickListener(this);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SelectPatientTypeDialog.this.showing = false;
                }
            });
            initGrids();
        }
        // Rebuilds the filter from the saved positions rather than keeping the last clicks, so
        // choices made before a dismissal without finish are dropped. E.g. commissionIndex 0 gives
        // code 4 (全部), and -1 gives 0.
        filter.setFirstIndex(savedValue(commissionAdapter, commissionIndex));
        filter.setSecondIndex(savedValue(logonAdapter, logonIndex));
        filter.setThirdIndex(savedValue(attentionAdapter, attentionIndex));
        // Must run after initGrids(), since the adapters are created there.
        logonAdapter.setSelectedPosition(logonIndex);
        attentionAdapter.setSelectedPosition(attentionIndex);
        commissionAdapter.setSelectedPosition(commissionIndex);
        // The buttons get the active style when at least one saved position exists.
        if (logonIndex == -1 && attentionIndex == -1 && commissionIndex == -1) {
            updateButtons(false);
        } else {
            updateButtons(true);
        }

        dialog.show();
        showing = true;
    }

    /**
     * 关闭筛选条件窗口
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        // 重置按钮
        case R.id.resetBtn:
            // Writes 0 and -1 directly, matching what savedValue() produces for a grid with
            // nothing saved; the saved indexes stay untouched until finish.
            filter.setFirstIndex(0);
            commissionAdapter.setSelectedPosition(-1);
            // Setting the adapter again makes the grid redraw its items, so the cleared highlight
            // appears.
            commissionGrid.setAdapter(commissionAdapter);

            filter.setSecondIndex(0);
            logonAdapter.setSelectedPosition(-1);
            logonGrid.setAdapter(logonAdapter);

            filter.setThirdIndex(0);
            attentionAdapter.setSelectedPosition(-1);
            attentionGrid.setAdapter(attentionAdapter);

            updateButtons(false);
            break;
        // 完成按钮
        case R.id.finishBtn:
            // Commits the current highlights; after a reset these become -1, so the next show()
            // starts empty.
            logonIndex = logonAdapter.getSelectedPosition();
            attentionIndex = attentionAdapter.getSelectedPosition();
            commissionIndex = commissionAdapter.getSelectedPosition();

            // The filter already holds the codes written by item clicks or by reset, so it is
            // passed on as it is.
            if (listener != null) { listener.onSelected(filter); }

            // The dismiss listener then clears the showing flag.
            dismiss();
            break;
        // 空白区域
        case R.id.blankView:
            dismiss();
            break;
        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 初始化三个条件
     */
    private void initGrids() {
        // 注册条件
        List<FilterEntry> logonTypeList = new ArrayList<FilterEntry>();
        // Entries are added in display order; the number is the code written to the filter when
        // that entry is clicked.
        FilterEntry logonTypeBean = new FilterEntry("全部", 3);
        FilterEntry logon1 = new FilterEntry("已注册", 1);
        FilterEntry logon2 = new FilterEntry("未注册", 2);
        logonTypeList.add(logonTypeBean);
        logonTypeList.add(logon1);
        logonTypeList.add(logon2);
        logonGrid = (GridView) dialog.findViewById(R.id.selectLogonGrid);
        logonAdapter = new SelectPatientTypeGridAdapter(context, logonTypeList);
        logonGrid.setAdapter(logonAdapter);
        logonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Any click makes the buttons active, even on an item that was already selected.
                updateButtons(true);
                logonAdapter.setSelectedPosition(position);
                logonGrid.setAdapter(logonAdapter);
                FilterEntry bean = logonAdapter.getItemBean(position);
                // The slot stores the entry's code, not its grid position. For example, 全部 at
                // position 0 stores 3.
                if (bean != null) { filter.setSecondIndex(bean.getCode()); }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        // 关注条件
        List<FilterEntry> attentionTypeList = new ArrayList<FilterEntry>();
        FilterEntry attentionTypeBean = new FilterEntry("全部", 3);
        FilterEntry attention1 = new FilterEntry("已关注", 1);
        FilterEntry attention2 = new FilterEntry("未关注", 2);
        attentionTypeList.add(attentionTypeBean);
        attentionTypeList.add(attention1);
        attentionTypeList.add(attention2);
        attentionGrid = (GridView) dialog.findViewById(R.id.selectAttentionGrid);
        attentionAdapter = new SelectPatientTypeGridAdapter(context, attentionTypeList);
        attentionGrid.setAdapter(attentionAdapter);
        attentionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                updateButtons(true);
                attentionAdapter.setSelectedPosition(position);
                attentionGrid.setAdapter(attentionAdapter);
                FilterEntry bean = attentionAdapter.getItemBean(position);
                if (bean != null) { filter.setThirdIndex(bean.getCode()); }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        // 授权条件
        List<FilterEntry> authorizedTypeList = new ArrayList<FilterEntry>();
        // Authorization has four entries, so its 全部 uses code 4, after 私有 at 3.
        FilterEntry authorizedTypeBean = new FilterEntry("全部", 4);
        FilterEntry authorized1 = new FilterEntry("已授权", 1);
        FilterEntry authorized2 = new FilterEntry("未授权", 2);
        FilterEntry authorized3 = new FilterEntry("私有", 3);

        authorizedTypeList.add(authorizedTypeBean);
        authorizedTypeList.add(authorized1);
        authorizedTypeList.add(authorized2);
        authorizedTypeList.add(authorized3);
        commissionGrid = (GridView) dialog.findViewById(R.id.selectCommissionGrid);
        commissionAdapter = new SelectPatientTypeGridAdapter(context, authorizedTypeList);
        commissionGrid.setAdapter(commissionAdapter);
        commissionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                updateButtons(true);
                commissionAdapter.setSelectedPosition(position);
                commissionGrid.setAdapter(commissionAdapter);
                FilterEntry bean = commissionAdapter.getItemBean(position);
                // Authorization writes the first slot, registration the second and follow the
                // third.
                if (bean != null) { filter.setFirstIndex(bean.getCode()); }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

    }

    /**
     * 已保存位置对应的筛选值，-1 时与重置一致为 0
     */
    private int savedValue(SelectPatientTypeGridAdapter adapter, int position) {
        // Checks for -1 before calling getItemBean, which indexes the list directly and would
        // throw for -1.
        FilterEntry bean = position == -1 ? null : adapter.getItemBean(position);
        return bean != null ? bean.getCode() : 0;
    }

    /**
     * 根据是否已有选择更新按钮样式
     */
    private void updateButtons(boolean enabled) {
        // The inactive style changes only the reset button; the finish button keeps whatever style
        // it last had.
        if (enabled) {
            resetButton.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
            resetButton.setBackgroundResource(R.drawable.rounded_rect_white_bg);
            finishButton.setTextColor(context.getResources().getColor(R.color.white));
            finishButton.setBackgroundResource(R.drawable.rounded_rect_blue_bg);
        } else {
            resetButton.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
            resetButton.setBackgroundResource(R.drawable.rounded_rect_gray_bg);
        }
    }
}
