/*
 * Shows the selected month's sales grouped by pharmacy. loadData sends the user id and saleMonth
 * for the by-drugstore statistic under TAG. The callback unpacks the response, sets the total and
 * fills the list. A row tap opens the detail record screen for that pharmacy and month.
 * pharmacyList is shared between the callback, which replaces it, and the click listener, which
 * reads it. The adapter is built from the same list, so row positions match its indices.
 */
package com.melnovik.dh.ui.medicine.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.ui.medicine.activitys.MedicineDetailRecordActivity;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineStatisticCallBack;
import com.melnovik.dh.ui.medicine.adapter.MedicineStatisticByDrugStoreAdapter;
import com.melnovik.dh.ui.medicine.beans.request.MedicineStatisticReqBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByDrugStoreRespBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MedicineStatisticByDrugStoreFragment extends BaseMedicineStatisticFragment {
    private static final String TAG = MedicineStatisticByDrugStoreFragment.class.getSimpleName();
    /**
     * Null until a response reaches the data level; each later response that does replaces it.
     */
    List<MedicineStatisticByDrugStoreRespBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacyList;

    @Override
    public MedicineStatisticCallBack createCallback() {
        return new StatisticCallback() {
            @Override
            public void onStatisticByDrugStore(MedicineStatisticByDrugStoreRespBean bean) {
                dismissLoadingDialog();
                // Remains false if bean, resultJson or dataBean is null, or the pharmacy list is
                // null or empty, which leads to the no-data state.
                boolean isHasData = false;
                if (null != bean) {
                    // Recorded as soon as bean is non-null, so a reply with missing data still
                    // marks this month as loaded and refreshIfMonthChanged will not request it
                    // again.
                    loadedSaleMonth = saleMonth;
                    MedicineStatisticByDrugStoreRespBean.ResultJsonBean resultJson = bean.getResultJson();
                    if (null != resultJson) {
                        MedicineStatisticByDrugStoreRespBean.ResultJsonBean.DataBean dataBean = resultJson.getData();
                        if (null != dataBean) {
                            // The total is set before the list check, but its row is hidden when
                            // the list turns out empty.
                            sumMoneyText.setText(dataBean.getSaleMoneyTotal() + "");
                            pharmacyList = dataBean.getPharmacyList();
                            if (pharmacyList != null && !pharmacyList.isEmpty()) {
                                isHasData = true;
                                MedicineStatisticByDrugStoreAdapter adapter = new MedicineStatisticByDrugStoreAdapter(context, pharmacyList);
                                statisticListView.setAdapter(adapter);
                            }
                        }
                    }
                }
                showContent(isHasData);
            }
        };
    }

    // Also binds the list's item click handler
    @Override
    public String getStatisticTag() {
        statisticListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Until a non-empty list has arrived, taps are ignored.
                if (pharmacyList != null && pharmacyList.size() > 0) {
                    MedicineStatisticByDrugStoreRespBean.ResultJsonBean.DataBean.PharmacyListBean pharmacyListBean = pharmacyList.get(position);
                    if (null != pharmacyListBean) {
                        Intent intent = new Intent();
                        intent.setClass(context, MedicineDetailRecordActivity.class);
                        // The pharmacy id chosen by position goes out together with the current
                        // saleMonth.
                        intent.putExtra("INTENT_PHARMACY_CID", pharmacyListBean.getPharmacyCid());
                        intent.putExtra("INTENT_SALE_MONTH", saleMonth);
                        startActivity(intent);
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        return TAG;
    }

    @Override
    public void loadData() {
        dismissLoadingDialog();
        // The TAG passed here matches the tag of the request sent below. Dismissing first keeps a
        // repeated call from stacking loading dialogs.
        AcaApplication.getInstance().cancelRequests(TAG);
        showLoadingDialog();
        MedicineStatisticReqBean request = new MedicineStatisticReqBean();
        MedicineStatisticReqBean.JsonDataBean jsonData = new MedicineStatisticReqBean.JsonDataBean();
        // The request is scoped to the signed-in user and the selected month.
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setSaleMonth(saleMonth);
        request.setJsonData(jsonData);
        statisticRequester.getStatisticByDrugStore(TAG, request);
    }

}
