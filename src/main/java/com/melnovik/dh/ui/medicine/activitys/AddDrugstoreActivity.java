/*
 * Lists pharmacies the user has used before, lets the user tick the ones to add, and forwards the
 * ticked ones to ManagerDrugstoreActivity. initView reads a data bean from the
 * "drug_pharmacy_res_bean" extra, fills usedPharmacyList, which backs the adapter, and
 * pharmacyList. It then locks any used pharmacy whose cid already appears in pharmacyList. Row
 * taps and the select-all icon change the isSelect flags on the shared list items. Each change
 * then calls updateSelectedPharmacies, which rebuilds selectedPharmacyList and turns the add
 * button on or greys it out.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.baidumap.BaiduPoiSearchActivity280;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.adapter.PharmacyAdapter;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 简述:添加药店
 */

@NBSInstrumented
public class AddDrugstoreActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.common_drug_store_listview)
    ListView listView;
    @ViewInject(R.id.add_drug_store_from_map_tv)
    TextView fromMapTv;
    @ViewInject(R.id.add_drug_store_btn)
    TextView addButton;
    @ViewInject(R.id.selectAllIcon)
    ImageView selectAllIcon;

    PharmacyAdapter adapter;
    /**
     * 使用传过来的
     */
    private DrugPharmacyResBean.ResultJsonBean.DataBean pharmacyData;

    /**
     * The adapter gets this very list instance at construction, so it must be changed in place
     * (clear, addAll) and followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> usedPharmacyList = new ArrayList<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean>();

    /**
     * Holds the pharmacies already in pharmacyData's pharmacy list; it is used only to decide
     * which used pharmacies to lock.
     */
    List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacyList = new ArrayList<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean>();

    /**
     * Rebuilt from scratch by updateSelectedPharmacies on every selection change. It holds only
     * rows that are both selectable and selected, and is sent on as a Serializable extra.
     */
    List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean> selectedPharmacyList = new ArrayList<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_drugstore;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);
        setTitleText("添加药店");
        adapter = new PharmacyAdapter(context, usedPharmacyList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setListeners();
        // If the extra is absent, both lists stay empty and the screen shows no rows.
        pharmacyData = (DrugPharmacyResBean.ResultJsonBean.DataBean) getIntent().getSerializableExtra("drug_pharmacy_res_bean");
        if (pharmacyData != null) {
            usedPharmacyList.clear();
            usedPharmacyList.addAll(pharmacyData.getUsedPharmacyList());
            adapter.notifyDataSetChanged();

            pharmacyList.clear();
            pharmacyList.addAll(pharmacyData.getPharmacyList());

            // Compares every pharmacyList cid with every used row. For example, pharmacyList cids
            // {A, B} and used cids {A, C} lock row A and leave C selectable. equals is called on
            // the used row's cid, so that cid must be non-null.
            for (int i = 0; i < pharmacyList.size(); i++) {
                String cid = pharmacyList.get(i).getPharmacyCid();
                for (int j = 0; j < usedPharmacyList.size(); j++) {
                    if (usedPharmacyList.get(j).getPharmacyCid().equals(cid)) {
                        usedPharmacyList.get(j).setCanSelect(false);
                    }
                }
            }
            // Redraws the list so the rows that were just locked show their locked state.
            adapter.notifyDataSetChanged();

        }

    }


    /**
     * 设置点击监听
     */
    private void setListeners(){
        selectAllIcon.setOnClickListener(this);
        fromMapTv.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace hooks bracket the handler. The switch has no early return, so
        // the exit call at the end is always reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()){
            case R.id.add_drug_store_from_map_tv://地图
                // Opens the map search screen; this activity reads no result back from it.
                startActivity(new Intent(context, BaiduPoiSearchActivity280.class));
                break;
            case R.id.selectAllIcon:
                // Marks every row selected, locked ones included. updateSelectedPharmacies skips
                // locked rows, so they never reach selectedPharmacyList. With an empty list the
                // icon is left unchanged.
                for (int i = 0; i < usedPharmacyList.size(); i++) {
                    usedPharmacyList.get(i).setSelect(true);
                    adapter.notifyDataSetChanged();
                    selectAllIcon.setImageResource(R.drawable.ico_xuanze_s);
                }
                updateSelectedPharmacies();
                break;
            case R.id.add_drug_store_btn://选择
                Intent intent = new Intent(context, ManagerDrugstoreActivity.class);
                intent.putExtra("SELECT_MUTI_STORE", true);
                // The cast works because the field is an ArrayList. Each PharmacyListBean must
                // also be Serializable, or writing the extra fails at runtime.
                intent.putExtra("add_drugstor_success", (Serializable) selectedPharmacyList);
                // With CLEAR_TOP plus SINGLE_TOP, if ManagerDrugstoreActivity is already in the
                // task, the activities above it, this one included, are finished. The existing
                // instance then receives this intent through onNewIntent instead of being
                // recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A tap on a locked row changes nothing, but the select-all icon and the selection below
        // are still recomputed. The tick is drawn straight onto the tapped row's view instead of
        // through the adapter.
        if(usedPharmacyList.get(position).isCanSelect()){
            if (usedPharmacyList.get(position).isSelect()) {
                view.findViewById(R.id.selectIcon).setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_xuanze));
                usedPharmacyList.get(position).setSelect(false);
            } else {
                view.findViewById(R.id.selectIcon).setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_xuanze_s));
                usedPharmacyList.get(position).setSelect(true);
            }
        }

        // Decides whether the select-all icon shows as ticked. Example: rows [locked, selected,
        // unselected] reach the unselected row, so allSelected is false and the icon is cleared.
        // Rows [locked, locked] give cnt 2, which equals size, so the icon is also cleared. cnt
        // stops early on a break, but it is only read when no break happened.
        boolean flag = false;
        if (!usedPharmacyList.isEmpty()) {
            int cnt = 0;
            boolean allSelected = true;
            for (int i = 0; i < usedPharmacyList.size(); i++) {
                if (!usedPharmacyList.get(i).isCanSelect()) {
                    cnt++;
                    continue;
                } else if (!usedPharmacyList.get(i).isSelect()) {
                    allSelected = false;
                    break;
                }
            }
            // 全选:可选项全部已选,且至少有一个可选项
            if (allSelected && cnt != usedPharmacyList.size()) {
                flag = true;
            } else {
                flag = false;
            }
        }

        if(flag){
            selectAllIcon.setImageResource(R.drawable.ico_xuanze_s);
        }else{
            selectAllIcon.setImageResource(R.drawable.ico_xuanze);
        }
        updateSelectedPharmacies();
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Counts and collects rows that are both selectable and selected. A count above zero gives the
     * add button its active colours and makes it clickable; zero greys it out and blocks clicks.
     */
    private void updateSelectedPharmacies(){
        selectedPharmacyList.clear();
        int selectedCount = 0;
        for (int i = 0; i < usedPharmacyList.size(); i++) {
            if (usedPharmacyList.get(i).isCanSelect()) {
                if (usedPharmacyList.get(i).isSelect()) {
                    selectedCount++;
                    selectedPharmacyList.add(usedPharmacyList.get(i));
                }
            }
        }
        if (selectedCount > 0){
            addButton.setBackgroundColor(context.getResources().getColor(R.color.color_00AFF0));
            addButton.setTextColor(context.getResources().getColor(R.color.white));
            addButton.setClickable(true);
        }else{
            addButton.setBackgroundColor(context.getResources().getColor(R.color.color_E6E9ED));
            addButton.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
            addButton.setClickable(false);
        }

    }

}
