/*
 * Shows a two-level picker: a list of sickness kinds and, beside it, the sicknesses of the
 * selected kind. On the first show, kinds are loaded through SicknessKindDao and a built "全部病种"
 * kind is put in front, combining every kind's sicknesses behind a "全部" entry. Tapping a kind
 * updates the clicked flags and the adapter's selected index and refills sickList in place.
 * Tapping a sickness dismisses the dialog, records the choice and passes the kind and sickness to
 * the listener. The dialog, adapters and lists are built once and reused, and sickList is the list
 * object sickAdapter holds, so it is cleared and refilled rather than replaced.
 */
package com.melnovik.dh.utils.sickdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.beans.SickList;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKindListJson;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKinds;
import com.melnovik.dh.ui.accountmanage.dao.SicknessKindDao;
import com.melnovik.dh.ui.rehabcircle.adapter.SickPeriodAdapter;
import com.melnovik.dh.ui.rehabcircle.adapter.SicknessKindAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectSickDialog implements View.OnClickListener, OnItemClickListener {

    List<SicknessKinds> kinds = new ArrayList<SicknessKinds>();

    List<SickList> sickList = new ArrayList<SickList>();
    /**
     * 病症选择二维弹框
     */
    private Dialog dialog;

    private ListView secondList;

    SicknessKindAdapter kindAdapter;

    SickPeriodAdapter sickAdapter;

    OnSickSelectedListener listener;

    String selectedKindCid = "";

    /**
     * Stays null until a sickness has been chosen. show passes it to the adapter to mark the
     * chosen row.
     */
    String selectedCid;

    private SicknessKinds selectedKind;

    private SickList selectedSick;

    /**
     * Index of the kind whose sicknesses are currently listed.
     */
    private int kindPosition = 0;

    /**
     * Kind index that was selected when the last sickness was chosen. When it matches
     * kindPosition, the second list is put in its enabled state.
     */
    private int sickPosition = 0;

    Context context;

    public SelectSickDialog(Context context, OnSickSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface OnSickSelectedListener {
        void onSelected(SicknessKinds kind, SickList sick);
    }

    /**
     * The first call loads the kinds and builds a window that is full width, wraps its content
     * height and is pinned to the top at offset 0,0.
     */
    public void show() {
        if (dialog == null) {
            loadKinds();
            dialog = new Dialog(context, R.style.homepage_search_dialog);
            Window window = dialog.getWindow();
            android.view.WindowManager.LayoutParams wl = new android.view.WindowManager.LayoutParams();
            wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.TOP;
            wl.x = 0;
            wl.y = 0;
            window.setAttributes(wl);
            dialog.setContentView(R.layout.dialog_search_sick_layout);
            dialog.findViewById(R.id.searchrootlayout).setOnClickListener(this);
            ListView firstList = (ListView) dialog.findViewById(R.id.sickLV);
            kindAdapter = new SicknessKindAdapter(context, kinds);
            firstList.setAdapter(kindAdapter);
            firstList.setOnItemClickListener(this);
            secondList = (ListView) dialog.findViewById(R.id.sickSecondLV);
            sickAdapter = new SickPeriodAdapter(context, sickList);
            secondList.setOnItemClickListener(this);
        }
        // Every show reapplies the last chosen cid and moves the selection to the matching row,
        // using the last match if several rows share the cid.
        sickAdapter.setSelectedCid(selectedCid);
        for (int i = 0; i < sickList.size(); i++) {
            if (StringUtil.isEquals(selectedCid, sickList.get(i).getSicknessCid())) {
                secondList.setSelection(i);
            }
        }
        secondList.setAdapter(sickAdapter);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 加载病症二维数据
     */
    private void loadKinds() {
        // When the DAO returns null, kinds ends up holding only the built "全部病种" kind.
        SicknessKindDao sickdao = new SicknessKindDao(context);
        kinds.clear();
        SicknessKindListJson json = sickdao.loadSicknessKindList();
        // kinds.get(0) below needs at least one kind. The "全部病种" entry guarantees one.
        if (json != null) {
            kinds.addAll(json.getSicknessKinds());
        }
        addAllItem();

        // Index 0 is always the built "全部病种" kind, so the first show starts on it. For example,
        // kinds A [a1, a2] and B [b1] give [全部病种, A, B], and the first kind lists [全部, a1, a2,
        // b1].
        selectedKind = kinds.get(0);
        selectedKind.setClicked(true);
        selectedKindCid = selectedKind.getSickNameCid();
        sickList.clear();
        sickList.addAll(selectedKind.getSickList());
    }

    /**
     * 给病症二维中的数据添加"全部"选项
     */
    private void addAllItem() {
        // No cid is set on this kind or on its "全部" entry.
        SicknessKinds all = new SicknessKinds();
        all.setSickName("全部病种");
        List<SickList> allList = new ArrayList<SickList>();
        // len is read before the new kind is inserted, so only the loaded kinds are merged, and
        // null kinds are skipped.
        for (int i = 0, len = kinds.size(); i < len; i++) {
            SicknessKinds kind = kinds.get(i);
            if (kind == null) {
                continue;
            }
            List<SickList> sivks = kind.getSickList();
            if (sivks != null) {
                allList.addAll(sivks);
            }
        }
        SickList sick = new SickList();
        sick.setSicknessName("全部");
        allList.add(0, sick);
        all.setSickList(allList);
        kinds.add(0, all);
        CMLog.d("SelectSickDialog", " addAllSicknessKindsItem sickNessKindsListCount = " + kinds.size());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (parent.getId()) {
            case R.id.sickLV:
                if (kinds == null || kinds.size() <= 0) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                selectedKind = kinds.get(position);
                selectedKindCid = selectedKind.getSickNameCid();

                for (int i = 0; i < kinds.size(); i++) {
                    if (i == position) {
                        kinds.get(i).setClicked(true);
                    } else {
                        kinds.get(i).setClicked(false);
                    }
                }
                kindPosition = position;
                kindAdapter.setSelectedIndex(position);
                kindAdapter.notifyDataSetChanged();
                sickList.clear();
                // Position 0 is the built kind, whose list already starts with "全部", so the extra
                // "全部" is added only for real kinds. This keeps exactly one "全部" at the top.
                if (position > 0) {
                    // 添加“全部”
                    SickList all = new SickList();
                    all.setSicknessName("全部");
                    sickList.add(all);
                }
                // Like addAllItem, a kind whose list is null adds nothing here.
                if (kinds.get(position).getSickList() != null) {
                    sickList.addAll(kinds.get(position).getSickList());
                }
                sickAdapter.setSelectMode(kindPosition);
                // Only the kind from which the current sickness was chosen shows its list in the
                // enabled state.
                if (sickPosition == kindPosition) {
                    sickAdapter.setEnabledState(true);
                } else {
                    sickAdapter.setEnabledState(false);
                }
                sickAdapter.notifyDataSetChanged();
                break;
            case R.id.sickSecondLV:
                // The dialog closes on any tap here, even when the list is empty and nothing gets
                // reported.
                dialog.dismiss();
                if (sickList == null || sickList.size() <= 0) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                // Records which kind was active when this sickness was picked, so that later kind
                // taps can compare against it.
                sickPosition = kindAdapter.getSelectedIndex();
                sickAdapter.setEnabledState(true);
                // For a real kind, position 0 is the built "全部" entry, so choosing it reports a
                // SickList with no cid.
                selectedSick = sickList.get(position);
                selectedCid = selectedSick.getSicknessCid();
                sickAdapter.setSelectedCid(selectedCid);
                secondList.setAdapter(sickAdapter);
                if (listener != null) {
                    listener.onSelected(selectedKind, selectedSick);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
