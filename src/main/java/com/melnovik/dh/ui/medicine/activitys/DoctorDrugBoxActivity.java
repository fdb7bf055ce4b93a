/*
 * Shows the drugs in one doctor's drug box for the signed-in assistant, and lets the assistant
 * open, delete or add to them. initView reads the doctor from the intent, adds a list footer and
 * calls loadDrugBox. Each request gets a new DrugBoxResponseHandler, whose isDelete and position
 * fields decide whether a reply replaces the whole list or drops one row. drugList is shared by
 * that handler, the click handlers and the adapter, which is handed this same list object. The
 * footer opens DoctorSelectMedicineActivity, and a result code of 10 from it reloads the list.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DrugBoxApi;
import com.melnovik.dh.ui.medicine.activitys.callback.DoctorDrugBoxCallBack;
import com.melnovik.dh.ui.medicine.adapter.DoctorDrugBoxAdapter;
import com.melnovik.dh.ui.medicine.beans.request.DeleteDoctorDrugReqBean;
import com.melnovik.dh.ui.medicine.beans.request.DoctorDrugBoxReqBean;
import com.melnovik.dh.ui.medicine.beans.response.DeleteDoctorDrugResBean;
import com.melnovik.dh.ui.medicine.beans.response.DoctrDrugBoxResBean;
import com.melnovik.dh.ui.medicine.beans.response.MyMedicineResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生的药箱页面
 */
@NBSInstrumented
public class DoctorDrugBoxActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Passed as the tag of every DrugBoxApi request made by this screen; it holds
     * DrugDetailsActivity's class name.
     */
    private static final String TAG = DrugDetailsActivity.class.getName();
    /**
     * 返回按钮
     */
    @ViewInject(R.id.drug_details_back_2)
    LinearLayout backButton;
    /**
     * 标题
     */
    @ViewInject(R.id.tv_drug_title_2)
    TextView titleView;
    /**
     * 消息按钮
     */
    @ViewInject(R.id.drug_details_msg_btn_2)
    ImageView msgButton;
    /**
     * Shows drugList followed by one footer row, so a position equal to drugList.size() is the
     * footer, not a drug.
     */
    @ViewInject(R.id.lv_drug_box)
    ListView listView;
    /**
     * 失败的view
     */
    @ViewInject(R.id.commonFailView)
    LinearLayout failView;
    /**
     * 进度条
     */
    @ViewInject(R.id.postProgressBar)
    ProgressBar progressBar;
    /**
     * 显示空的view
     */
    @ViewInject(R.id.no_data)
    LinearLayout emptyView;
    /**
     * Stays null until the first successful load creates it; later loads only notify it. A delete
     * can only start from a drug row, and drugList gets rows only at that same point, so
     * onDeleteDoctorDrug finds it set.
     */
    private DoctorDrugBoxAdapter adapter;
    /**
     * 数据集合
     */
    public List<DoctrDrugBoxResBean.ResultJsonBean.DataBean> drugList = new ArrayList<DoctrDrugBoxResBean.ResultJsonBean.DataBean>();
    /**
     * 上下文
     */
    public Context context23;
    /**
     * Read from the "doctor_id" extra and sent with every list and delete request; it is also
     * passed on to the message and select screens.
     */
    private String doctorId;
    /**
     * Used only for the title; if the extra is missing, string concatenation prints "null" before
     * the suffix.
     */
    private String doctorName;

    /**
     * 正文布局
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doctor_drug_box;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must be set before addSendDrugFooter, which inflates the footer with this context.
        context23 = this;
        // The base header is hidden; this layout carries its own back button, title and message
        // button.
        headLayout.setVisibility(View.GONE);
        doctorId = getIntent().getStringExtra("doctor_id");
        doctorName = getIntent().getStringExtra("doctor_name");
        titleView.setText(doctorName + "医生的药箱");
        setListeners();
        // The footer is added before the first reply from loadDrugBox attaches the adapter.
        addSendDrugFooter();

        loadDrugBox();
    }

    /**
     * 设置监听事件
     */
    private void setListeners() {
        backButton.setOnClickListener(this);
        msgButton.setOnClickListener(this);
        failView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    /**
     * 添加列表底部的发送药品入口
     */
    private void addSendDrugFooter() {
        // Inflated with no parent; only the rl_yaoqing area gets a click listener, and onClick
        // sends that click to the select screen.
        RelativeLayout relativeLayout = (RelativeLayout)View.inflate(context23, R.layout.item_send_out_doctor_foot, null);
        TextView tv = (TextView) relativeLayout.findViewById(R.id.tv_null);
        TextView tv_addmedicine = (TextView) relativeLayout.findViewById(R.id.tv_addmedicine);
        RelativeLayout rl_yaoqing = (RelativeLayout) relativeLayout.findViewById(R.id.rl_yaoqing);
        tv.setText("还有药品未推荐给医生?点此  ");
        tv_addmedicine.setText("「发送药品」");
        rl_yaoqing.setOnClickListener(this);
        listView.addFooterView(relativeLayout);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // The trace calls bracket the whole switch, so every case breaks to the exit call rather
        // than returning.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.drug_details_back_2:
                finish();
                break;
            case R.id.drug_details_msg_btn_2://点击消息
                Intent intent = new Intent(context23, MedicineDetailRecordActivity.class);
                intent.putExtra("INTENT_DOCTOR_CID", doctorId);
                startActivity(intent);
                break;
            case R.id.commonFailView://点击请求的view
                // Shows the spinner again before retrying; the fail view stays until the reply
                // hides it or shows it anew.
                progressBar.setVisibility(View.VISIBLE);
                loadDrugBox();
                break;
            case R.id.rl_yaoqing:
                Intent intent2 = new Intent(context23,DoctorSelectMedicineActivity.class);
                intent2.putExtra("doctorcid",doctorId);
                // Request code 100 is not checked on return; onActivityResult acts only on the
                // result code.
                startActivityForResult(intent2,100);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10 is the code DoctorSelectMedicineActivity sets after a successful send, so any return
        // carrying it reloads the box with the newly sent drugs.
        if(resultCode == 10){
            progressBar.setVisibility(View.VISIBLE);
            loadDrugBox();
        }
    }
    /**
     * 点击药品进入详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The footer's position equals the list size; it has no drug to open.
        if (position < drugList.size()) {
            DoctrDrugBoxResBean.ResultJsonBean.DataBean drug = drugList.get(position);
            Intent i = new Intent(context, DrugDetailsActivity.class);
            // DrugDetailsActivity takes a MyMedicineResBean, so the drug-box fields are copied
            // into one; the name joins both names, e.g. trade name A and general name B give "A |
            // B".
            MyMedicineResBean.ResultJsonBean.DataBean bean2 = new MyMedicineResBean.ResultJsonBean.DataBean();
            bean2.setMedicineCid(drug.getMedicineCid());
            bean2.setMedicineImage(drug.getMedImg1());
            bean2.setMedicineName(drug.getTradeName() + " | " + drug.getGeneralName());
            bean2.setSpecification(drug.getPreparationSpecifications());
            bean2.setManufacturer(drug.getManufacturer());
            i.putExtra(DrugDetailsActivity.DRUG_DETAIL_EXTRA, bean2);
            startActivity(i);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * 长按确认后删除药品
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // A long press on the footer is not consumed and starts no delete.
        if (position >= drugList.size()) {
            return false;
        }
        // Deletion happens only through the dialog's onClick callback, and the drug is looked up
        // in drugList by position when that callback runs, not when the dialog opens.
        DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {

            @Override
            public String getTitle() {
                return "您确认要删除该医生的此药品吗？";
            }

            @Override
            public void onClick() {
                deleteDrug(position);
            }
        });
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
    /**
     * 请求网络获取药箱列表
     */
    private void loadDrugBox() {
        // position -1 marks a list load: the handler captures no item, and failures swap the list
        // for the fail view.
        DrugBoxApi drugBoxApi = new DrugBoxApi(context, new DrugBoxResponseHandler(false, -1));
        DoctorDrugBoxReqBean reqBean = new DoctorDrugBoxReqBean();
        DoctorDrugBoxReqBean.JsonDataBean jsonDataBean = reqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setDoctorCid(doctorId);
        reqBean.setJsonData(jsonDataBean);
        drugBoxApi.listDrugBox(TAG, reqBean);
    }

    /**
     * 删除指定位置的药品
     */
    private void deleteDrug(int position) {
        String medicineCid = drugList.get(position).getMedicineCid();
        // The handler captures the item at this position now, and on success removes that object
        // from drugList rather than an index.
        DrugBoxApi drugBoxApi = new DrugBoxApi(context, new DrugBoxResponseHandler(true, position));
        DeleteDoctorDrugReqBean deleteDoctorDrugReqBean = new DeleteDoctorDrugReqBean();
        DeleteDoctorDrugReqBean.JsonDataBean jsonDataBean = deleteDoctorDrugReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setDoctorCid(doctorId);
        jsonDataBean.setMedicineCid(medicineCid);
        deleteDoctorDrugReqBean.setJsonData(jsonDataBean);
        drugBoxApi.deleteDrug(TAG, deleteDoctorDrugReqBean);
    }

    /**
     * One callback type serves both requests: isDelete chooses how failures are shown, and
     * position is -1 for list loads or the drug's index for deletes.
     */
    public class DrugBoxResponseHandler extends DoctorDrugBoxCallBack {
        boolean isDelete;
        int position;
        DoctrDrugBoxResBean.ResultJsonBean.DataBean item;

        public DrugBoxResponseHandler(boolean isDelete, int position) {
            this.isDelete = isDelete;
            this.position = position;
            // Reading drugList here means position must be a valid index when the handler is
            // built.
            this.item = position != -1 ? drugList.get(position) : null;
        }

        @Override
        public void onDoctrDrugBox(DoctrDrugBoxResBean bean) {
            progressBar.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The list is emptied and refilled in place, so drugList stays the same object the
            // adapter was given.
            drugList.clear();
            drugList.addAll(bean.getResultJson().getData());
            listView.setVisibility(View.VISIBLE);
            if (adapter == null){
                adapter = new DoctorDrugBoxAdapter(context23, DoctorDrugBoxActivity.this.drugList);
                listView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onDeleteDoctorDrug(DeleteDoctorDrugResBean bean) {
            // Only a delete handler has a position other than -1; a list handler does nothing
            // here.
            if (position != -1){
                // The list changes only after the server replies; the reply bean's content is not
                // read.
                DoctorDrugBoxActivity.this.drugList.remove(item);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(String error) {
            // A failed delete only warns, leaving the list as it was.
            if (isDelete){
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
            }else{
                // A failed load hides the list, empty view and spinner and shows the fail view,
                // whose click retries loadDrugBox.
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSysFail(int flag, String error) {
            // System failures follow the same split as onFail.
            if (isDelete){
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
            }else{
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
            }
        }
    }
}
