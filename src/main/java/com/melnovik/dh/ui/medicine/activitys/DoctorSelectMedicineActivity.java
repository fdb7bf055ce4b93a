/*
 * Lets the assistant pick drugs for one doctor and send them. initView clears the static selection
 * and loads the doctor's drug list through DoctorMedicinePresenter; the reply fills
 * doctorMedicines and builds selectableMedicines from the rows whose flag is not 1. Row toggles
 * arrive through setMedicineSelected and the select-all box through onClick, and both keep
 * selectedCids, selectedMedicines, hasSelection, the box and the send button in step. Sending
 * joins the chosen names, posts the cids, and on success sets result code 10 for the calling
 * screen.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DoctorMedicinePresenter;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineQrcodeCallBack;
import com.melnovik.dh.ui.medicine.adapter.SelectMedicineAdapter;
import com.melnovik.dh.ui.medicine.beans.request.DoctorSelectMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SendDoctorMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.response.DoctorSelectMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDoctorMedicineResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DoctorSelectMedicineActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.listview_select_medicine)
    private ListView listView;
    @ViewInject(R.id.back)
    private LinearLayout backButton;
    @ViewInject(R.id.tv_send)
    private TextView sendButton;
    @ViewInject(R.id.checkbox_selectAll)
    private CheckBox selectAllBox;
    @ViewInject(R.id.empty_medicine)
    private RelativeLayout emptyView;
    private Context context24;
    /**
     * A single presenter and handler serve both the list request and the send request.
     */
    private DoctorMedicinePresenter requester;
    private SelectMedicineAdapter adapter;
    /**
     * Every row shown in the list, including rows whose flag is 1.
     */
    private List<DoctorSelectMedicineResBean.ResultJsonBean.DataBean> doctorMedicines = new ArrayList<>();
    /**
     * Rows whose flag is not 1; its size is the count at which the select-all box shows as
     * checked.
     */
    private List<DoctorSelectMedicineResBean.ResultJsonBean.DataBean> selectableMedicines = new ArrayList<>();
    private ArrayList spareList = new ArrayList();
    private String doctorId;
    /**
     * True while selectedCids is non-empty; the send button does nothing unless it is set.
     */
    private boolean hasSelection;
    public List<String> cidList = new ArrayList<>();
    /**
     * The medicine cids sent to the server, in the order they were added.
     */
    private ArrayList selectedCids = new ArrayList();
    /**
     * Static, so it outlives this screen; initView clears it so each visit starts empty. It is
     * kept in step with selectedCids.
     */
    public static List<DoctorSelectMedicineResBean.ResultJsonBean.DataBean> selectedMedicines = new ArrayList<>();
    /**
     * Rebuilt on each send by joining the names in selectedMedicines with "、".
     */
    private String selectedNames;
    /**
     * Never assigned in this class, so both requests are made with a null tag.
     */
    private String tag;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        context24 = this;
        setTitleText("选择药品");
        selectedMedicines.clear();
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        // Must exist before loadDoctorMedicines, which sends through it.
        requester = new DoctorMedicinePresenter(context, new SelectMedicineResponseHandler());
        doctorId = getIntent().getStringExtra("doctorcid");
        loadDoctorMedicines();
        ViewUtils.inject(this);
    }


    /**
     * Public so the row adapter, which is given this activity, can report a toggle; the cid and
     * the bean are added or removed together.
     */
    public void setMedicineSelected(String medicineCid, boolean Selected, DoctorSelectMedicineResBean.ResultJsonBean.DataBean bean) {
        if (Selected) {
            // No duplicate check: selecting a cid already held adds it again and raises the count.
            selectedCids.add(medicineCid);
            selectedMedicines.add(bean);
        } else {
            // Removes entries equal to the cid, taking the bean out of selectedMedicines each time
            // one matches.
            for (int i = 0; i < selectedCids.size(); i++) {
                if (medicineCid.equals(selectedCids.get(i))) {
                    selectedCids.remove(i);
                    selectedMedicines.remove(bean);
                }
            }

        }

        // The box is checked only when the counts match, e.g. 3 selectable rows and 3 selected
        // cids; with 2 selected it is unchecked.
        if (selectedCids.size() != selectableMedicines.size()) {
            selectAllBox.setChecked(false);
        } else {
            selectAllBox.setChecked(true);
        }
        // A non-empty selection shows the count, e.g. "发送（2)", with the active colours; zero
        // restores the plain grey "发送".
        if (selectedCids.size() > 0) {
            hasSelection = true;
            sendButton.setText("发送（" + selectedCids.size() + ")");
            sendButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            sendButton.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
        } else {
            hasSelection = false;
            sendButton.setText("发送");
            sendButton.setTextColor(getResources().getColor(R.color.color_AAB2BD));
            sendButton.setBackgroundColor(getResources().getColor(R.color.color_E6E9ED));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doctor_select_medicine;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.checkbox_selectAll:
                // The guard means a click before any rows have loaded changes no selection.
                if (selectableMedicines.size() > 0 && doctorMedicines.size() > 0) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked is
                    // the state the user just chose.
                    if (selectAllBox.isChecked()) {
                        selectAllBox.setChecked(true);
                        selectedCids.clear();
                        selectedMedicines.clear();
                        // Every row is marked selected, but only rows whose flag is not 1 enter
                        // the selection, e.g. 5 rows with 2 flagged give a count of 3, which
                        // equals the size of selectableMedicines.
                        for (int i = 0; i < doctorMedicines.size(); i++) {
                            doctorMedicines.get(i).setSelected(true);
                            if (doctorMedicines.get(i).getFlag() != 1) {
                                selectedCids.add(doctorMedicines.get(i).getMedicineCid());
                                selectedMedicines.add(doctorMedicines.get(i));
                            }
                        }
                        hasSelection = true;
                        sendButton.setText("发送（" + selectedCids.size() + ")");
                        sendButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                        sendButton.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
                        // adapter is set here because doctorMedicines only gets rows in the branch
                        // that creates it.
                        adapter.notifyDataSetChanged();
                    } else {
                        selectedCids.clear();
                        selectedMedicines.clear();
                        selectAllBox.setChecked(false);
                        for (int i = 0; i < doctorMedicines.size(); i++) {
                            doctorMedicines.get(i).setSelected(false);
                        }
                        hasSelection = false;
                        sendButton.setText("发送");
                        sendButton.setTextColor(getResources().getColor(R.color.color_AAB2BD));
                        sendButton.setBackgroundColor(getResources().getColor(R.color.color_E6E9ED));
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_send:
                // Reset first so names from an earlier send are not carried into this one.
                selectedNames = null;
                if (hasSelection) {

                    if (selectedMedicines != null) {
                        for (int i = 0; i < selectedMedicines.size(); i++) {
                            // The first name starts the string and each later one follows "、",
                            // e.g. A, B and C give "A、B、C".
                            if (selectedNames == null) {
                                selectedNames = selectedMedicines.get(i).getMedicineName();
                            } else {
                                selectedNames = selectedNames + "、" + selectedMedicines.get(i).getMedicineName();
                            }
                        }
                    }
                    // sendSelectedMedicines sends the request; the screen stays open.
                    sendSelectedMedicines();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * One handler for both presenter replies; every callback dismisses the loading dialog shown
     * before its request.
     */
    private class SelectMedicineResponseHandler extends MedicineQrcodeCallBack {
        @Override
        public void onDoctorSelectMedicine(DoctorSelectMedicineResBean drugCollectionResBean) {
            super.onDoctorSelectMedicine(drugCollectionResBean);
            dismissAlertDialog();
            // A null data list changes neither the list nor the empty view; an empty one shows the
            // empty view.
            if (null != drugCollectionResBean.getResultJson().getData()) {
                if (drugCollectionResBean.getResultJson().getData().size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    doctorMedicines.addAll(drugCollectionResBean.getResultJson().getData());
                    // The adapter is built on the full row list and handed this activity so its
                    // rows can call setMedicineSelected.
                    adapter = new SelectMedicineAdapter(context24, doctorMedicines, (DoctorSelectMedicineActivity) context24);
                    listView.setAdapter(adapter);
                    // selectableMedicines is built after the rows are in place, in list order.
                    for (int j = 0; j < doctorMedicines.size(); j++) {
                        if (doctorMedicines.get(j).getFlag() != 1) {
                            selectableMedicines.add(doctorMedicines.get(j));
                        }
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onSendDoctorMedicine(SendDoctorMedicineResBean bean) {
            super.onSendDoctorMedicine(bean);
            dismissAlertDialog();
            Alert.getInstance(context24).showSuccess("发送成功",true);
            // 10 is the result code on which DoctorDrugBoxActivity reloads its list when this
            // screen returns.
            setResult(10);

        }

        /**
         * A network failure shows a retry-later warning, while onSysFail shows an operation-failed
         * message; neither changes the selection.
         */
        @Override
        public void onFail(String error) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int flag, String error) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));

        }
    }

    private void loadDoctorMedicines() {
        // Shows the loading dialog that the handler dismisses on any reply.
        showAlertDialog();
        DoctorSelectMedicineReqBean doctorSelectMedicineReqBean = new DoctorSelectMedicineReqBean();
        DoctorSelectMedicineReqBean.JsonDataBean jsonDataBean = doctorSelectMedicineReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setDoctorCid(doctorId);
        doctorSelectMedicineReqBean.setJsonData(jsonDataBean);
        requester.requestDoctorSelectMedicine(tag, doctorSelectMedicineReqBean);
    }

    /**
     * 把选中的药品发送给医生
     */
    private void sendSelectedMedicines() {
        // selectedNames must already be built by onClick, since it is sent as the medicine name
        // alongside the cid list.
        showAlertDialog();
        SendDoctorMedicineReqBean sendDoctorMedicineReqBean = new SendDoctorMedicineReqBean();
        SendDoctorMedicineReqBean.JsonDataBean jsonDataBean = sendDoctorMedicineReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setAssistantName(UserSession.getUserName(context));
        jsonDataBean.setDoctorCid(doctorId);
        jsonDataBean.setMedicineCids(selectedCids);
        jsonDataBean.setMedicineName(selectedNames);
        sendDoctorMedicineReqBean.setJsonData(jsonDataBean);
        requester.requestSendDoctorMedicine(tag, sendDoctorMedicineReqBean);
    }
}
