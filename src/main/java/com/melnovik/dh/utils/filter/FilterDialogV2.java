/*
 * Shows a full-screen filter dialog with four single-choice grids and reports the chosen codes
 * through OnFilterSubmitListener. Each tap highlights a cell in that grid's FilterGridAdapter and
 * writes the cell's FilterItem code into selectionState, and reset sets every code to 0 and clears
 * the highlights. Finish flags a submit, passes selectionState to the listener and dismisses, and
 * the dismiss listener then saves the highlighted positions. On any close without finish, the
 * dismiss listener rebuilds selectionState's codes from the saved positions at once, and the next
 * show restores the highlights from those same positions.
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
 * 医生列表过滤
 */
@NBSInstrumented
public class FilterDialogV2 implements View.OnClickListener {
    /**
     * Created on the first show and kept, so grids, adapters and saved positions persist between
     * openings.
     */
    private Dialog dialog;

    private Context ctx;

    private GridView selectIsMyGrid;
    private FilterGridAdapter selectIsMyGridAdapter;

    private GridView selectIsCheckGrid;
    private FilterGridAdapter selectIsCheckGridAdapter;

    private GridView selectIsLogonGrid;
    private FilterGridAdapter selectIsLogonAdapter;

    private GridView selectRegisterGrid;
    private FilterGridAdapter selectRegisterAdapter;

    private Button resetBtn;
    private Button finishBtn;

    /**
     * Raised only by the finish button; the dismiss listener reads it to choose between saving the
     * highlights and rolling the codes back, then clears it.
     */
    private boolean isSubmit;

    private boolean isShow = false;

    /**
     * Holds the codes of the highlighted cells, 0 for a grid with no choice. Taps and reset write
     * it, finish hands this same object to the listener, and a cancelled close rebuilds it.
     */
    private SelectionState selectionState = new SelectionState();

    /**
     * Positions from the last submit, -1 for none, copied into the adapters on each show.
     */
    private int SelectIsMyIndex = -1;
    private int SelectIsCheckIndex = -1;
    private int SelectIsLogonIndex = -1;
    private int SelectRegisterIndex = -1;

    /**
     * May be null, in which case finish just closes the dialog.
     */
    private OnFilterSubmitListener onSubmitListener;




    public FilterDialogV2(OnFilterSubmitListener onSortSubmitListener) {
        this.onSubmitListener=onSortSubmitListener;
    }

    public void show(Context ctx) {

        // Updated on every call for button colours; the dialog and adapters keep the context from
        // the first call.
        this.ctx = ctx;
        if (null == dialog) {
            int dialogStyle = R.style.homepage_search_dialog;
            dialog = new Dialog(ctx, dialogStyle);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // The window matches its parent in both directions, pinned to the top with zero
            // offset.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            layoutParams.gravity = Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 0;
            window.setAttributes(layoutParams);

            // Must precede the findViewById calls here and in initGrid, since those look inside
            // this content view.
            dialog.setContentView(R.layout.dialog_select_doctor_type_280layout);

            dialog.findViewById(R.id.blankView).setOnClickListener(this);

            resetBtn = (Button) dialog.findViewById(R.id.resetBtn);
            resetBtn.setOnClickListener(this);

            finishBtn = (Button) dialog.findViewById(R.id.finishBtn);
            finishBtn.setOnClickListener(this);
            // Fires on every dismissal, whether from finish, the blank area or the back key.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isShow = false;
                    if (isSubmit) {
                        // A submit keeps the current codes and makes the highlighted positions the
                        // new saved ones.
                        SelectIsMyIndex = selectIsMyGridAdapter.getSelectedIndex();
                        SelectIsCheckIndex = selectIsCheckGridAdapter.getSelectedIndex();
                        SelectIsLogonIndex = selectIsLogonAdapter.getSelectedIndex();
                        SelectRegisterIndex = selectRegisterAdapter.getSelectedIndex();
                    } else {
                        // A close without finish rebuilds every code from the saved positions
                        // right away, so selectionState matches the last submit even before the
                        // next show. For example, a saved register index of 2 gives registerState
                        // 3 ("认证中").
                        selectionState.setMineState(codeAt(selectIsMyGridAdapter, SelectIsMyIndex));
                        selectionState.setCheckState(codeAt(selectIsCheckGridAdapter, SelectIsCheckIndex));
                        selectionState.setLogonState(codeAt(selectIsLogonAdapter, SelectIsLogonIndex));
                        selectionState.setRegisterState(codeAt(selectRegisterAdapter, SelectRegisterIndex));
                    }
                    // Reset so a later close is treated as a cancel unless finish is pressed
                    // again.
                    isSubmit = false;
                }
            });

            // Runs once; the adapter calls below depend on the adapters it creates.
            initGrid();
        }

        // Only the highlights are restored here. The codes were already put back by the dismiss
        // listener, or on the first show are still 0 with every position at -1.
        selectIsMyGridAdapter.setSelectedIndex(SelectIsMyIndex);
        selectIsCheckGridAdapter.setSelectedIndex(SelectIsCheckIndex);
        selectIsLogonAdapter.setSelectedIndex(SelectIsLogonIndex);
        selectRegisterAdapter.setSelectedIndex(SelectRegisterIndex);

        // The buttons take the inactive look only when none of the four grids has a saved choice.
        if (SelectIsMyIndex == -1 && SelectIsCheckIndex == -1 && SelectIsLogonIndex == -1 && SelectRegisterIndex == -1) {
            buttonClickableState(false);
        } else {
            buttonClickableState(true);
        }

        dialog.show();
        isShow = true;
    }

    /**
     * Has no effect when the dialog was never built or is already hidden.
     */
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The enter and exit trace calls wrap the switch; returning from inside a case would skip the
     * exit call.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.resetBtn:
                // Clears every code and highlight without touching the saved positions. A
                // blank-area close then brings the old codes back through the dismiss listener,
                // while finish saves the -1 positions.
                selectionState.setMineState(0);
                selectIsMyGridAdapter.setSelectedIndex(-1);
                // The adapter is set again because setSelectedIndex alone does not make the grid
                // redraw its cells.
                selectIsMyGrid.setAdapter(selectIsMyGridAdapter);

                selectionState.setCheckState(0);
                selectIsCheckGridAdapter.setSelectedIndex(-1);
                selectIsCheckGrid.setAdapter(selectIsCheckGridAdapter);

                selectionState.setLogonState(0);
                selectIsLogonAdapter.setSelectedIndex(-1);
                selectIsLogonGrid.setAdapter(selectIsLogonAdapter);

                selectionState.setRegisterState(0);
                selectRegisterAdapter.setSelectedIndex(-1);
                selectRegisterGrid.setAdapter(selectRegisterAdapter);

                buttonClickableState(false);
                break;
            case R.id.finishBtn:
                // Has to come before dismiss, since the dismiss listener checks it.
                isSubmit = true;
                if(onSubmitListener!=null){
                    // Runs before dismissing, while the saved positions still hold the previous
                    // submit.
                    onSubmitListener.onSubmit(selectionState);
                }
                dismiss();
                break;
            // Closes without submitting. The dismiss listener puts the submitted codes back.
            case R.id.blankView:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Creates the four grids from fixed label and code lists and gives each a tap handler. List
     * position and code differ; for example, register position 3, "未认证", has code 1.
     */
    private void initGrid() {

        List<FilterItem> selectIsMyFilterItems = new ArrayList<FilterItem>();

        // Mine grid codes by position: 2, 1.
        FilterItem selectIsMyFilterAll = new FilterItem("全部", 2);
        FilterItem selectIsMyFilterMy = new FilterItem("我的医生", 1);

        selectIsMyFilterItems.add(selectIsMyFilterAll);
        selectIsMyFilterItems.add(selectIsMyFilterMy);

        selectIsMyGrid = (GridView) dialog.findViewById(R.id.selectIsMyGrid);
        selectIsMyGridAdapter = new FilterGridAdapter(ctx, selectIsMyFilterItems);

        selectIsMyGrid.setAdapter(selectIsMyGridAdapter);
        // Each tap shows the active button look, highlights the tapped cell, sets the adapter
        // again to redraw, and records the item's code. Saved positions only change on submit.
        selectIsMyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                buttonClickableState(true);
                selectIsMyGridAdapter.setSelectedIndex(position);
                selectIsMyGrid.setAdapter(selectIsMyGridAdapter);

                FilterItem selectIsMyFilterItem = selectIsMyGridAdapter.getFilterItem(position);
                if (selectIsMyFilterItem != null)
                    selectionState.setMineState(selectIsMyFilterItem.getCode());
                NBSEventTraceEngine.onItemClickExit();

            }
        });

        List<FilterItem> selectIsCheckFilterItems = new ArrayList<FilterItem>();

        // Check grid codes by position: 3, 1, 2.
        FilterItem selectIsCheckFilterAll = new FilterItem("全部", 3);
        FilterItem selectIsCheckFilterYes = new FilterItem("已授权", 1);
        FilterItem selectIsCheckFilterNo = new FilterItem("未授权", 2);

        selectIsCheckFilterItems.add(selectIsCheckFilterAll);
        selectIsCheckFilterItems.add(selectIsCheckFilterYes);
        selectIsCheckFilterItems.add(selectIsCheckFilterNo);

        selectIsCheckGrid = (GridView) dialog.findViewById(R.id.selectIsCheckGrid);
        selectIsCheckGridAdapter = new FilterGridAdapter(ctx, selectIsCheckFilterItems);
        selectIsCheckGrid.setAdapter(selectIsCheckGridAdapter);
        selectIsCheckGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                buttonClickableState(true);
                selectIsCheckGridAdapter.setSelectedIndex(position);
                selectIsCheckGrid.setAdapter(selectIsCheckGridAdapter);

                FilterItem selectIsCheckFilterItem = selectIsCheckGridAdapter.getFilterItem(position);
                if (selectIsCheckFilterItem != null)
                    selectionState.setCheckState(selectIsCheckFilterItem.getCode());
                NBSEventTraceEngine.onItemClickExit();

            }
        });


        List<FilterItem> selectIsLogonFilterItems = new ArrayList<FilterItem>();

        // Logon grid codes by position: 3, 1, 2.
        FilterItem selectIsLogonFilterItemAll = new FilterItem("全部", 3);
        FilterItem selectIsLogonFilterItemYes = new FilterItem("已注册", 1);
        FilterItem selectIsLogonFilterItemNo = new FilterItem("未注册", 2);

        selectIsLogonFilterItems.add(selectIsLogonFilterItemAll);
        selectIsLogonFilterItems.add(selectIsLogonFilterItemYes);
        selectIsLogonFilterItems.add(selectIsLogonFilterItemNo);

        selectIsLogonGrid = (GridView) dialog.findViewById(R.id.selectIsLogonGrid);
        selectIsLogonAdapter = new FilterGridAdapter(ctx, selectIsLogonFilterItems);
        selectIsLogonGrid.setAdapter(selectIsLogonAdapter);
        selectIsLogonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                buttonClickableState(true);
                selectIsLogonAdapter.setSelectedIndex(position);
                selectIsLogonGrid.setAdapter(selectIsLogonAdapter);

                FilterItem selectIsLogonFilterItem = selectIsLogonAdapter.getFilterItem(position);
                if (selectIsLogonFilterItem != null)
                    selectionState.setLogonState(selectIsLogonFilterItem.getCode());
                NBSEventTraceEngine.onItemClickExit();

            }
        });



        List<FilterItem> selectRegisterFilterItems = new ArrayList<FilterItem>();

        // Register grid codes by position: 4, 2, 3, 1.
        FilterItem selectRegisterFilterItemAll = new FilterItem("全部", 4);
        FilterItem selectRegisterFilterItemYes = new FilterItem("已认证", 2);
        FilterItem selectRegisterFilterItemIng = new FilterItem("认证中", 3);
        FilterItem selectRegisterFilterItemNo = new FilterItem("未认证", 1);

        selectRegisterFilterItems.add(selectRegisterFilterItemAll);
        selectRegisterFilterItems.add(selectRegisterFilterItemYes);
        selectRegisterFilterItems.add(selectRegisterFilterItemIng);
        selectRegisterFilterItems.add(selectRegisterFilterItemNo);


        selectRegisterGrid = (GridView) dialog.findViewById(R.id.selectRegisterGrid);
        selectRegisterAdapter = new FilterGridAdapter(ctx, selectRegisterFilterItems);
        selectRegisterGrid.setAdapter(selectRegisterAdapter);
        selectRegisterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                buttonClickableState(true);
                selectRegisterAdapter.setSelectedIndex(position);
                selectRegisterGrid.setAdapter(selectRegisterAdapter);

                FilterItem selectRegisterFilterItem = selectRegisterAdapter.getFilterItem(position);
                if (selectRegisterFilterItem != null)
                    selectionState.setRegisterState(selectRegisterFilterItem.getCode());
                NBSEventTraceEngine.onItemClickExit();

            }
        });


    }

    /**
     * Turns a saved position into its item's code. Any negative index gives 0, the no-choice code,
     * and other indexes must be inside the list; for example, check position 1 gives 1.
     */
    private int codeAt(FilterGridAdapter adapter, int index) {
        if (index < 0) {
            return 0;
        }
        FilterItem item = adapter.getFilterItem(index);
        return item != null ? item.getCode() : 0;
    }

    /**
     * Only colours and backgrounds change; neither button is enabled or disabled, so both keep
     * taking clicks.
     */
    private void buttonClickableState(boolean isClick) {
        if (isClick) {
            resetBtn.setTextColor(ctx.getResources().getColor(R.color.color_00AFF0));
            resetBtn.setBackgroundResource(R.drawable.rounded_rect_white_bg);

            finishBtn.setTextColor(ctx.getResources().getColor(R.color.white));
            finishBtn.setBackgroundResource(R.drawable.rounded_rect_blue_bg);

        } else {
            // The inactive branch restyles the reset button only, leaving finish as last styled.
            resetBtn.setTextColor(ctx.getResources().getColor(R.color.color_AAB2BD));
            resetBtn.setBackgroundResource(R.drawable.rounded_rect_gray_bg);
        }
    }


    /**
     * Gets the dialog's selectionState when finish is pressed.
     */
    public interface OnFilterSubmitListener {
        public void onSubmit(SelectionState selectionState);
    }


}
