/*
 * Shows the assistant's list of doctors for prescription QR code requests, lets the user tick
 * doctors one by one or all at once, and then opens the submit screen. initView sends a full query
 * (type 1). When the invite page returns, onActivityResult sends an incremental query (type 2)
 * starting at queryDate, and its results are appended and pre-selected. ApplyResultCallback
 * handles every response and fills doctorList, which the adapter displays. selectedCids and
 * selectedDoctors are kept in step, and the apply button's text and colours are redrawn from the
 * size of selectedCids.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.medicine.adapter.ApplyQRcodeAdapter;
import com.melnovik.dh.ui.medicine.activitys.api.DoctorMedicinePresenter;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineQrcodeCallBack;
import com.melnovik.dh.ui.medicine.beans.request.ApplyQRcodeReqBean;
import com.melnovik.dh.ui.medicine.beans.response.ApplyQRcodeResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ApplyQRcodeActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    @ViewInject(R.id.listView_selectdoctor)
    private ListView doctorListView;
    @ViewInject(R.id.checkbox_selectAll)
    private CheckBox selectAllCheckBox;
    @ViewInject(R.id.tv_apply)
    private TextView applyButton;
    @ViewInject(R.id.rl1_prompt)
    private RelativeLayout promptLayout;
    @ViewInject(R.id.rl_tshi)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_yaoqingDoctor)
    private TextView inviteDoctorButton;//邀请医生

    /**
     * Backing list handed to the adapter, so it must be changed in place: it is cleared and
     * refilled on a full query and appended to on an incremental one.
     */
    List<ApplyQRcodeResBean.ResultJsonBean.DataBean> doctorList = new ArrayList<ApplyQRcodeResBean.ResultJsonBean.DataBean>();
    ApplyQRcodeAdapter adapter;

    private boolean allSelected;
    /**
     * Ids of the ticked doctors, parallel to selectedDoctors. Its size decides the select-all
     * state and the count shown on the apply button.
     */
    private ArrayList selectedCids = new ArrayList<String>();
    private View footerView;
    private TextView inviteTextView;

    private String inviteUrl = CommonConstants.SERVER + "/cim-liuye/v107/marketingActivities/invites_doctor.jsp";
    private String requestKey;
    private DoctorMedicinePresenter requester;
    int queryType;//查询type 1.全量   2.增量
    /**
     * Volatile because fetchQueryDate writes it on a background thread while onActivityResult
     * reads it on the main thread.
     */
    private volatile long queryDate = 0;//查询时间,如果是增量,则为增量的起始时间
    private List<ApplyQRcodeResBean.ResultJsonBean.DataBean> cachedList = new ArrayList<ApplyQRcodeResBean.ResultJsonBean.DataBean>();

    private Context activityContext;

    /**
     * Static, so it outlives this instance. That is why initView and onNewIntent clear it before a
     * new selection starts.
     */
    public static List<ApplyQRcodeResBean.ResultJsonBean.DataBean> selectedDoctors = new ArrayList<ApplyQRcodeResBean.ResultJsonBean.DataBean>();//申请列表中被选中的医生

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        activityContext = this;
        setTitleText("申请处方二维码");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("申请记录");
        requester = new DoctorMedicinePresenter(activityContext, new ApplyResultCallback());
        // Empties any picks left in the static list by an earlier instance of this screen.
        selectedDoctors.clear();
        queryType = 1;
        // queryDate is still 0 here, so the first request is a full query.
        loadApplyList(queryDate, queryType);

        backLayout.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        inviteDoctorButton.setOnClickListener(this);
        ViewUtils.inject(this);
    }

    /**
     * Adds or removes one doctor in both selection lists, then updates select-all and the apply
     * button. On deselect, the id is matched by equals in selectedCids, and the bean is removed
     * from selectedDoctors by object.
     */
    public void onDoctorSelectionChanged(String docCid, boolean isSelect, ApplyQRcodeResBean.ResultJsonBean.DataBean data) {
        if (isSelect) {
            selectedCids.add(docCid);
            selectedDoctors.add(data);
        } else {
            for (int i = 0; i < selectedCids.size(); i++) {
                if (docCid.equals(selectedCids.get(i))) {
                    selectedCids.remove(i);
                    selectedDoctors.remove(data);
                }
            }
        }
        // Select-all is checked only when every row is picked: 3 of 3 checks it, while 2 of 3
        // clears it.
        if (selectedCids.size() != doctorList.size()) {
            selectAllCheckBox.setChecked(false);
            allSelected = false;
        } else {
            selectAllCheckBox.setChecked(true);
            allSelected = true;
        }
        // With picks, the button shows the count, e.g. "去申请 (2)", in the active colours. With
        // none, it returns to the grey idle look.
        if (selectedCids.size() > 0) {
            applyButton.setText("去申请" + " (" + selectedCids.size() + ")");
            applyButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            applyButton.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
        } else {
            applyButton.setText("去申请");
            applyButton.setTextColor(getResources().getColor(R.color.color_AAB2BD));
            applyButton.setBackgroundColor(getResources().getColor(R.color.color_E6E9ED));
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_apply_qrcode;
    }

    @Override
    public void onClick(View v) {
        // Click tracing is entered here and exited at the end of the method. Every case ends with
        // break, not return, so the exit call always runs.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_yaoqingDoctor:
                // Starts the time lookup before the invite page opens, so queryDate is usually set
                // by the time that page returns and the incremental reload runs. Local time is the
                // start value until the lookup replaces it.
                queryDate = System.currentTimeMillis();
                fetchQueryDate();
                Intent intentAide = new Intent(activityContext, AideActivity.class);
                intentAide.putExtra("AIDE_WEBURL", inviteUrl);
                // Request code 0 is the one onActivityResult matches to start the incremental
                // reload.
                startActivityForResult(intentAide, 0);
                break;
            case R.id.right_btn:
                Intent intent = new Intent(activityContext, ApplicationRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.checkbox_selectAll:
                // With no doctors loaded, the click changes neither selection list nor the button.
                if (doctorList.size() > 0) {
                    // The CheckBox has already toggled when onClick runs, so isChecked gives the
                    // new state the user asked for.
                    if (selectAllCheckBox.isChecked()) {//全选
                        selectAllCheckBox.setChecked(true);
                        // Both lists are cleared before refilling so doctors picked earlier are
                        // not added twice.
                        selectedCids.clear();
                        selectedDoctors.clear();
                        for (int index = 0; index < doctorList.size(); index++) {
                            doctorList.get(index).setSelected(true);
                            selectedCids.add(doctorList.get(index).getCid());
                            selectedDoctors.add(doctorList.get(index));
                        }
                        applyButton.setText("去申请" + " (" + selectedCids.size() + ")");
                        applyButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                        applyButton.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
                        // Redraws the rows so each shows the selected flag just set on its bean.
                        adapter.notifyDataSetChanged();
                        break;
                    } else {//非全选(全不选)
                        selectedCids.clear();
                        selectedDoctors.clear();
                        selectAllCheckBox.setChecked(false);
                        for (int i = 0; i < doctorList.size(); i++) {
                            doctorList.get(i).setSelected(false);
                        }
                        applyButton.setText("去申请");
                        applyButton.setTextColor(getResources().getColor(R.color.color_AAB2BD));
                        applyButton.setBackgroundColor(getResources().getColor(R.color.color_E6E9ED));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case R.id.tv_apply:
                // Does nothing when nothing is picked. The submit screen gets no extras; the picks
                // stay in selectedDoctors.
                if (selectedCids.size() > 0) {//去申请
                    Intent submitIntent = new Intent(activityContext, SubmitQRcodeActivity.class);
                    activityContext.startActivity(submitIntent);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * The parameters shadow the fields of the same names. Only the assistant id from the session
     * and the query date are sent. The response arrives in ApplyResultCallback, which reads the
     * queryType field, not this argument.
     */
    private void loadApplyList(long queryDate, int queryType) {
        // The loading dialog is dismissed in each of the three callback methods.
        showAlertDialog();
        ApplyQRcodeReqBean reqBean = new ApplyQRcodeReqBean();
        ApplyQRcodeReqBean.JsonDataBean jsonDataBean = reqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setQueryDate(queryDate);
        reqBean.setJsonData(jsonDataBean);
        requester.requestApplyQRcode(requestKey, reqBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Runs for any result code, including a cancelled invite page, so each return from
                // that page reloads incrementally.
                queryType = 2;
                loadApplyList(queryDate, queryType);
                // Reset after the request is built, so a later query starts from 0 unless the
                // invite flow sets a new time.
                queryDate = 0;
                break;
        }
    }

    // 在后台线程取网站的日期时间作为增量查询的起始时间,取不到则用本机时间
    private void fetchQueryDate() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("http://www.baidu.com");//取得资源对象
                    URLConnection uc = NBSInstrumentation.openConnection(url.openConnection());//生成连接对象
                    uc.connect(); //发出连接
                    // URLConnection.getDate returns 0 when the response has no Date header; the
                    // finally block then falls back to local time.
                    queryDate = uc.getDate();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Also covers a failed connection, because the catch leaves queryDate
                    // unchanged.
                    if (queryDate == 0) {
                        queryDate = System.currentTimeMillis();
                    }
                }

            }
        });
        thread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Called only once, when the first adapter is created, so the footer is not added twice. The
     * footer's text uses the same id as the invite button, so it reaches the same onClick case.
     */
    private void addInviteFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.item_apply_qrcode_add, null);
        inviteTextView = (TextView) footerView.findViewById(R.id.tv_yaoqingDoctor);
        inviteTextView.setOnClickListener(this);
        doctorListView.addFooterView(footerView, null, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectAllCheckBox.setChecked(false);
        queryDate = 0;
        queryType = 1;
        selectedCids.clear();
        selectedDoctors.clear();
        applyButton.setTextColor(getResources().getColor(R.color.color_AAB2BD));
        applyButton.setBackgroundColor(getResources().getColor(R.color.color_E6E9ED));
        applyButton.setText("去申请");
        loadApplyList(queryDate, queryType);
    }

    /**
     * Handles the responses to loadApplyList on behalf of the activity and updates its views and
     * lists.
     */
    private class ApplyResultCallback extends MedicineQrcodeCallBack {

        @Override
        public void onApplyQRcode(ApplyQRcodeResBean applyQRcodeResBean) {
            super.onApplyQRcode(applyQRcodeResBean);
            ApplyQRcodeActivity.this.dismissAlertDialog();
            if (applyQRcodeResBean != null) {
                promptLayout.setVisibility(View.VISIBLE);
                // Assumes getResultJson and getData are non-null whenever the response itself is
                // not null.
                if (applyQRcodeResBean.getResultJson().getData().size() > 0) {
                    // queryType is read when the response arrives, so it reflects the latest
                    // request type set on the activity.
                    if (queryType == 1) {
                        promptLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        doctorList.clear();
                        doctorList.addAll(applyQRcodeResBean.getResultJson().getData());
                    } else {
                        // New doctors from the incremental query are ticked and appended. For
                        // example, 5 rows with 1 picked plus 2 new give 7 rows and a button
                        // reading "(3)". The select-all checkbox is not updated here.
                        List<ApplyQRcodeResBean.ResultJsonBean.DataBean> data = applyQRcodeResBean.getResultJson().getData();
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelected(true);
                            selectedCids.add(data.get(i).getCid());
                            selectedDoctors.add(data.get(i));
                        }
                        doctorList.addAll(applyQRcodeResBean.getResultJson().getData());
                        applyButton.setText("去申请" + " (" + selectedCids.size() + ")");
                        applyButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                        applyButton.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
                    }

                    // The first non-empty response creates the adapter and the footer; later
                    // responses only refresh the list.
                    if (adapter == null) {
                        adapter = new ApplyQRcodeAdapter(activityContext, doctorList, (ApplyQRcodeActivity) activityContext);
                        doctorListView.setAdapter(adapter);
                        addInviteFooter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty incremental result leaves the current list and views as they are.
                    // Only an empty full query shows the empty layout.
                    if (queryType == 1) {
                        promptLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onFail(String message) {
            ApplyQRcodeActivity.this.dismissAlertDialog();
            emptyLayout.setVisibility(View.VISIBLE);
            promptLayout.setVisibility(View.GONE);
            Alert.getInstance(context).showWarning(ApplyQRcodeActivity.this.getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int sysCode, String faultInfo) {
            ApplyQRcodeActivity.this.dismissAlertDialog();
            emptyLayout.setVisibility(View.VISIBLE);
            promptLayout.setVisibility(View.GONE);
            Alert.getInstance(context).showFailure(ApplyQRcodeActivity.this.getResources().getString(R.string.operate_failed_operate_later));

        }
    }
}
