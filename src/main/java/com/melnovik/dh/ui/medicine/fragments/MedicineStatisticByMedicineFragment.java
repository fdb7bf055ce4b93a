/*
 * Shows the selected month's sales grouped by medicine. loadData sends the user id and saleMonth
 * for the by-medicine statistic under TAG. The callback unpacks the response into a total and a
 * list of MedicineListBean. A tap on a row opens the detail record screen for that medicine and
 * month. medicineList is set by the callback and read by the click listener. The adapter wraps the
 * same list, so a clicked position indexes it directly.
 */
package com.melnovik.dh.ui.medicine.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.ui.medicine.activitys.MedicineDetailRecordActivity;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineStatisticCallBack;
import com.melnovik.dh.ui.medicine.adapter.MedicineStatisticByMedicineAdapter;
import com.melnovik.dh.ui.medicine.beans.request.MedicineStatisticReqBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineListBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByMedicineRespBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MedicineStatisticByMedicineFragment extends BaseMedicineStatisticFragment {
    private static final String TAG = MedicineStatisticByMedicineFragment.class.getSimpleName();

    /**
     * Null before the first response that reaches the data level; replaced by each such response.
     */
    List<MedicineListBean> medicineList;

    @Override
    public MedicineStatisticCallBack createCallback() {
        return new StatisticCallback() {
            @Override
            public void onStatisticByMedicine(MedicineStatisticByMedicineRespBean bean) {
                dismissLoadingDialog();
                // Left false when any of bean, resultJson or dataBean is null, or the medicine
                // list is null or empty, so the no-data state shows.
                boolean isHasData = false;
                if (null != bean) {
                    // Updated for any non-null bean, even one without data, so that month is
                    // treated as loaded and a refresh for it does not reload.
                    loadedSaleMonth = saleMonth;
                    MedicineStatisticByMedicineRespBean.ResultJsonBean resultJson = bean.getResultJson();
                    if (null != resultJson) {
                        MedicineStatisticByMedicineRespBean.ResultJsonBean.DataBean dataBean = resultJson.getData();
                        if (null != dataBean) {
                            // Written ahead of the list check; when the list is empty the total
                            // row is hidden anyway.
                            sumMoneyText.setText(dataBean.getSaleMoneyTotal() + "");
                            medicineList = dataBean.getMedicineList();
                            if (medicineList != null && !medicineList.isEmpty()) {
                                isHasData = true;
                                MedicineStatisticByMedicineAdapter adapter = new MedicineStatisticByMedicineAdapter(context, medicineList);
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
                // Without a non-empty list, a tap does nothing.
                if (medicineList != null && medicineList.size() > 0) {
                    MedicineListBean medicineListBean = medicineList.get(position);
                    if (medicineListBean != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, MedicineDetailRecordActivity.class);
                        // The medicine id chosen by position is sent along with the current
                        // saleMonth.
                        intent.putExtra("INTENT_MEDICINE_CID", medicineListBean.getMedicineCid());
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
        // Uses the same TAG the request below is sent under. The dialog is dismissed first so
        // repeated loads do not leave several open.
        AcaApplication.getInstance().cancelRequests(TAG);
        showLoadingDialog();
        MedicineStatisticReqBean request = new MedicineStatisticReqBean();
        MedicineStatisticReqBean.JsonDataBean jsonData = new MedicineStatisticReqBean.JsonDataBean();
        // The request is tied to the signed-in user and the selected month.
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setSaleMonth(saleMonth);
        request.setJsonData(jsonData);
        statisticRequester.getStatisticByMedicine(TAG, request);
    }

}
