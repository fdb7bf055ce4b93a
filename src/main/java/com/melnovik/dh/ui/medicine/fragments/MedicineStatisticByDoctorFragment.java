/*
 * Shows the selected month's sales grouped by doctor. loadData sends the user id and saleMonth for
 * the by-doctor statistic under TAG. The callback walks the response down to its data, sets the
 * total and fills the list. Tapping a row opens the detail record screen for that doctor and
 * month. doctorList is written by the callback and read by the click listener, and the adapter is
 * built from the same list, so a row position indexes it directly.
 */
package com.melnovik.dh.ui.medicine.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.ui.medicine.activitys.MedicineDetailRecordActivity;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineStatisticCallBack;
import com.melnovik.dh.ui.medicine.adapter.MedicineStatisticByDoctorAdapter;
import com.melnovik.dh.ui.medicine.beans.request.MedicineStatisticReqBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByDoctorRespBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MedicineStatisticByDoctorFragment extends BaseMedicineStatisticFragment {
    private static final String TAG = MedicineStatisticByDoctorFragment.class.getSimpleName();
    /**
     * Null until a response reaches the data level; replaced on each such response.
     */
    List<MedicineStatisticByDoctorRespBean.ResultJsonBean.DataBean.DoctorListBean> doctorList;

    @Override
    public MedicineStatisticCallBack createCallback() {
        return new StatisticCallback() {
            @Override
            public void onStatisticByDoctor(MedicineStatisticByDoctorRespBean bean) {
                dismissLoadingDialog();
                // Stays false when bean, resultJson or dataBean is null, or the list is null or
                // empty, so showContent(false) shows the no-data state.
                boolean isHasData = false;
                if (bean != null) {
                    // Set once bean is non-null, even if its deeper parts are null, so such a
                    // reply still counts as loaded for this month and blocks a repeat load of it.
                    loadedSaleMonth = saleMonth;
                    MedicineStatisticByDoctorRespBean.ResultJsonBean resultJson = bean.getResultJson();
                    if (resultJson != null) {
                        MedicineStatisticByDoctorRespBean.ResultJsonBean.DataBean dataBean = resultJson.getData();
                        if (dataBean != null) {
                            // Converts the total to its string form for setText. It is written
                            // before the list check, though the total row stays hidden when the
                            // list is empty.
                            sumMoneyText.setText(dataBean.getSaleMoneyTotal() + "");
                            doctorList = dataBean.getDoctorList();
                            if (doctorList != null && !doctorList.isEmpty()) {
                                isHasData = true;
                                MedicineStatisticByDoctorAdapter adapter = new MedicineStatisticByDoctorAdapter(context, doctorList);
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
                // Taps do nothing until a non-empty list has been received.
                if (doctorList != null && doctorList.size() > 0) {
                    MedicineStatisticByDoctorRespBean.ResultJsonBean.DataBean.DoctorListBean doctorListBean = doctorList.get(position);
                    if (doctorListBean != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, MedicineDetailRecordActivity.class);
                        intent.putExtra("INTENT_DOCTOR_CID", doctorListBean.getCid());
                        // Carries the fragment's current month along with the doctor id chosen by
                        // position.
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
        // cancelRequests is given the same TAG the request is sent under below. The dialog is
        // dismissed before being shown again, so repeated calls do not stack dialogs.
        dismissLoadingDialog();
        AcaApplication.getInstance().cancelRequests(TAG);
        showLoadingDialog();
        MedicineStatisticReqBean request = new MedicineStatisticReqBean();
        MedicineStatisticReqBean.JsonDataBean jsonData = new MedicineStatisticReqBean.JsonDataBean();
        // Ties the statistic to the signed-in user and the selected month.
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setSaleMonth(saleMonth);
        request.setJsonData(jsonData);
        statisticRequester.getStatisticByDoctor(TAG, request);
    }

}
