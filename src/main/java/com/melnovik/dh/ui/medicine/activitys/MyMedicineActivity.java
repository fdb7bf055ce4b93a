/*
 * Lists the assistant's saved medicines and handles removing them and opening related screens.
 * initView wires the back and add buttons and builds MyMedicineApi with an inner callback. Each
 * onResume reloads the list from the server, and the callback installs a new adapter or shows the
 * empty layout. The activity is passed to MyMedicineAdapter, which can reach its public methods
 * deleteMedicine, openChooseDoctor and openManagerDrugstore. deleteMedicine records the row
 * position, so the delete callback can remove that row locally without reloading.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.MyMedicineApi;
import com.melnovik.dh.ui.medicine.activitys.callback.MyMedicineCallBack;
import com.melnovik.dh.ui.medicine.adapter.MyMedicineAdapter;
import com.melnovik.dh.ui.medicine.beans.request.DeleteMyMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.request.MyMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.response.DeleteMyMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.MyMedicineResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:我的药单
 */
@NBSInstrumented
public class MyMedicineActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.my_medicine_listview)
    private ListView medicineListView;
    @ViewInject(R.id.msg_iv)
    private ImageView addImageView;
    @ViewInject(R.id.empty_medicine)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    private Context activityContext;
    private String requestTag;
    private MyMedicineApi medicinePresenter;
    /**
     * Row index of the pending delete, read by onDeleteMyMedicine to drop that entry.
     */
    private int deletePosition;

    /**
     * Replaced outright by each successful load; deletes then remove items from the list the
     * current adapter was built with.
     */
    private List<MyMedicineResBean.ResultJsonBean.DataBean> medicineList = new ArrayList<>();
    private MyMedicineAdapter medicineAdapter;

    private boolean needsRefresh;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_medicine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        activityContext = this;
        needsRefresh = true;

        setTitleText("");
        messageImage.setVisibility(View.VISIBLE);
        medicinePresenter = new MyMedicineApi(context, new MedicineOperationCallback());
        // Cleared here, so each load shows the progress dialog until SelectMedicineActivity sets
        // this flag again.
        SelectMedicineActivity.medicineAdded = false;
        backLayout.setOnClickListener(this);
        addImageView.setImageResource(R.drawable.btn_tianjia);
        addImageView.setOnClickListener(this);
        ViewUtils.inject(this);
    }

    /**
     * 功能描述：打开选择医生页面
     */
    public void openChooseDoctor(String drugId, String medicineName, String genericName, int drugNuber){
        // These extra names are what ChoiceAllDoctorActivity receives; renaming one here needs the
        // same change in that screen.
        Intent chooseDoctorIntent = new Intent(activityContext, ChoiceAllDoctorActivity.class);
        chooseDoctorIntent.putExtra("drug_id", drugId);
        chooseDoctorIntent.putExtra("medicine_name", medicineName);
        chooseDoctorIntent.putExtra("general_name", genericName);
        chooseDoctorIntent.putExtra("drug_number", drugNuber);
        startActivity(chooseDoctorIntent);
    }

    /**
     * 功能描述：打开管理药店页面
     */
    public void openManagerDrugstore(String drugsId, String drugsName, int drugsNumber, int drugsIsAudit) {
        // The extra names, including the upper-case audit key, are what ManagerDrugstoreActivity
        // receives and must stay in step with it.
        Intent managerDrugstoreIntent = new Intent(activityContext, ManagerDrugstoreActivity.class);
        managerDrugstoreIntent.putExtra("drugs_name", drugsName);
        managerDrugstoreIntent.putExtra("drugs_id", drugsId);
        managerDrugstoreIntent.putExtra("DRUGS_IS_AUDIT", drugsIsAudit);
        managerDrugstoreIntent.putExtra("drugs_number", drugsNumber);
        startActivity(managerDrugstoreIntent);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Back closes the screen; the add icon opens SelectMedicineActivity, and onResume
        // refetches the list on return.
        switch(v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.msg_iv:
                startActivity(new Intent(activityContext, SelectMedicineActivity.class));
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up medicines added in SelectMedicineActivity.
        loadMyMedicine();
    }

    private void loadMyMedicine() {
        // The progress dialog appears only while SelectMedicineActivity.medicineAdded is false;
        // each callback calls dismissAlertDialog whether or not it was shown.
        if (! SelectMedicineActivity.medicineAdded) {
            showAlertDialog();
        }
        MyMedicineReqBean req = new MyMedicineReqBean();
        MyMedicineReqBean.JsonDataBean jsonDataBean = req.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        req.setJsonData(jsonDataBean);
        medicinePresenter.listMyMedicine(requestTag, req);
    }

    /**
     * The item leaves the local list only after the server confirms, at the index kept in
     * deletePosition.
     */
    public void deleteMedicine(String medicineCid, int position) {
        deletePosition = position;
        showAlertDialog();
        DeleteMyMedicineReqBean req = new DeleteMyMedicineReqBean();
        DeleteMyMedicineReqBean.JsonDataBean jsonDataBean = req.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setMedicineCid(medicineCid);
        req.setJsonData(jsonDataBean);
        medicinePresenter.deleteMyMedicine(requestTag, req);
    }
    
    /**
     * Each callback closes the progress dialog first, whether the request succeeded or failed.
     */
    private class MedicineOperationCallback extends MyMedicineCallBack {

        @Override
        public void onMyMedicine(MyMedicineResBean myMedicineResBean) {
            dismissAlertDialog();
            // A null or empty data list shows the empty layout. Otherwise a new adapter is built
            // over the new list, so no notifyDataSetChanged call is needed.
            if (myMedicineResBean.getResultJson().getData() != null && myMedicineResBean.getResultJson().getData().size() > 0) {
                medicineListView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                medicineList = myMedicineResBean.getResultJson().getData();
                medicineAdapter = new MyMedicineAdapter(activityContext, medicineList, (MyMedicineActivity)activityContext);
                medicineListView.setAdapter(medicineAdapter);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                medicineListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onDeleteMyMedicine(DeleteMyMedicineResBean deleteMyMedicineResBean) {
            super.onDeleteMyMedicine(deleteMyMedicineResBean);
            dismissAlertDialog();
            Alert.getInstance(activityContext).showSuccess("");
            // Removes the entry at the index recorded by deleteMedicine, then swaps to the empty
            // layout once the last entry is gone.
            medicineList.remove(deletePosition);
            medicineAdapter.notifyDataSetChanged();

            if (medicineList.size() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                medicineListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String errMsg) {
            dismissAlertDialog();
            // A plain failure shows a retry-later warning, and onSysFail shows a failure message
            // instead; neither changes the list.
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errCode, String errDesc) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }
    
}
