/*
 * Lists the doctors for one drug, lets the user pick the ones who have not received it, and sends
 * them the drug details. The screen first loads the doctor list, then keeps doctorList, the
 * adapter's checkedCount and unsentCount in step as the user changes the selection. Returning from
 * the invite page reloads with a query time taken when that page opened and appends the new
 * doctors already checked. Sending gathers the checked CIDs, asks for confirmation when drugNumber
 * is 0, and a submitting flag lets only one send request run at a time.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DrugDetailApi;
import com.melnovik.dh.ui.medicine.activitys.callback.DoctorMedicineCallBack;
import com.melnovik.dh.ui.medicine.adapter.SendOutDoctorAdapter;
import com.melnovik.dh.ui.medicine.beans.request.SendDrugsToDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.request.SendOutDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDrugsToDoctorResBean;
import com.melnovik.dh.ui.medicine.beans.response.SendOutDoctorResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择医生的页面
 */

@NBSInstrumented
public class ChoiceDoctorActivity extends BaseActivity {

    /**
     * Passed as the first argument of every DrugDetailApi call made here.
     */
    private final static String className = DrugDetailsActivity.class.getName();

    /**
     * Both are set to this activity in initView and are used interchangeably.
     */
    private Context context, mContext;

    @ViewInject(R.id.rl_selectAll)
    public RelativeLayout selectAllLayout;

    @ViewInject(R.id.checkbox_selectAll)
    public CheckBox selectAllCheckBox;

    @ViewInject(R.id.tv_apply)
    public TextView applyView;

    @ViewInject(R.id.lv_doctor)
    public ListView doctorListView;

    /**
     * Not injected like the views around it; initFooterAndListeners inflates it and adds it to the
     * list.
     */
    public RelativeLayout footView;

    @ViewInject(R.id.back)
    public LinearLayout backLayout;

    @ViewInject(R.id.postProgressBar)
    public ProgressBar progressBar;

    @ViewInject(R.id.commonFailView)
    LinearLayout failLayout;

    @ViewInject(R.id.commonFailTxt)
    TextView failTextView;

    private SendOutDoctorAdapter adapter;

    // 医生列表数据
    private List<SendOutDoctorResBean.ResultJsonBean.DataBean> doctorList = new ArrayList<>();

    private String inviteUrl = CommonConstants.SERVER + "/cim-liuye/v107/marketingActivities/invites_doctor.jsp";

    /**
     * Number of entries in doctorList whose getSendMedicine() is 0, recounted after every list
     * load; a select-all checks exactly this many rows.
     */
    public int unsentCount;

    /**
     * Volatile because fetchServerTime's worker thread writes it and onActivityResult reads it on
     * the main thread.
     */
    private volatile long serverTime;

    /**
     * Read from the "drug_number" extra with default 0; 0 makes the send path ask for confirmation
     * first.
     */
    private int drugNumber;

    /**
     * Sent as the medicine CID in both the list request and the send request.
     */
    private String drugId; 
    
    /**
     * Used only by sendDrugsToDoctors, together with generalName.
     */
    private String medicineName;
    private String generalName;
    
    /** 是否正在发送（防止重复提交） */
    private boolean submitting = false;

    /** 选中的医生集CID */
    List<String> selectDoctorCids = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choice_doctor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mContext = context = this;

        // headLayout belongs to BaseActivity; this screen hides it.
        headLayout.setVisibility(View.GONE);

        failTextView.setText("加载失败");

        drugId = getIntent().getStringExtra("drug_id");
        
        medicineName = getIntent().getStringExtra("medicine_name");
        generalName = getIntent().getStringExtra("general_name");
        
        drugNumber = getIntent().getIntExtra("drug_number", 0);

        // Listeners must be attached before the load, whose callback may enable the list and
        // buttons.
        initFooterAndListeners();

        // 请求这个已经发过得药品的医生
        loadInvitedDoctors(0, 1);

    }

    /**
     * 添加底部视图并设置点击事件
     */
    private void initFooterAndListeners() {
        // Inflated with no parent, then added as a list footer so it scrolls after the last
        // doctor.
        footView = (RelativeLayout) View.inflate(context, R.layout.item_send_out_doctor_foot, null);
        doctorListView.addFooterView(footView);
        footView.setOnClickListener(this);

        selectAllLayout.setOnClickListener(this);
        applyView.setOnClickListener(this);

        backLayout.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;
            // A CheckBox toggles itself when tapped, so flipping it back restores the state from
            // before the tap. Control then falls through, so both the box and its row run the same
            // branch.
            case R.id.checkbox_selectAll:
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
            case R.id.rl_selectAll:// 全选
                if (doctorList.size() > 0) {
                    // A checked box means everything selectable is selected, so this tap clears
                    // the selection. The loop clears every row, including ones already sent.
                    if (selectAllCheckBox.isChecked()) {//取消全选
                        selectAllCheckBox.setChecked(false);
                        selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
                        applyView.setBackgroundResource(R.color.color_E6E9ED);
                        applyView.setTextColor(getResources().getColor(R.color.color_AAB2BD));
                        applyView.setText("发送");

                        for (int i = 0; i < doctorList.size(); i++) {
                            doctorList.get(i).isCheck = false;
                        }
                        adapter.checkedCount = 0;
                    } else {//全选
                        selectAllCheckBox.setChecked(true);
                        selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
                        for (int i = 0; i < doctorList.size(); i++) {
                            SendOutDoctorResBean.ResultJsonBean.DataBean data = doctorList.get(i);
                            if (data.getSendMedicine() == 0) {//只选择没发过的
                                data.isCheck = true;
                            }
                        }
                        adapter.checkedCount = unsentCount;
                        if (adapter.checkedCount > 0) {
                            applyView.setBackgroundResource(R.color.home_news_doctor);
                            applyView.setTextColor(getResources().getColor(R.color.QR_code_title));
                            applyView.setText("发送 (" + adapter.checkedCount + ")");
                        } else {
                            applyView.setBackgroundResource(R.color.color_E6E9ED);
                            applyView.setTextColor(getResources().getColor(R.color.color_AAB2BD));
                            applyView.setText("发送");
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
               
                break;
            case R.id.tv_apply:// 发送
                // Cleared so CIDs from an earlier tap are not sent twice.
                selectDoctorCids.clear();
                for (int i = 0; i < doctorList.size(); i++) {
                    SendOutDoctorResBean.ResultJsonBean.DataBean data = doctorList.get(i);
                    if (data.isCheck) {
                        selectDoctorCids.add(data.getCid());
                    }
                }
                
                // With nothing checked, the tap does nothing.
                if (selectDoctorCids.size() > 0) {
                    if (drugNumber > 0) { // 药品已维护在售药店
                        confirmSend(selectDoctorCids);
                    } else {
                        // The dialog's positive button leads to the same confirmSend call as the
                        // direct path.
                        DialogUtils.showTwoButtonDialog(mContext, new DialogTip(mContext) {
                            @Override
                            public String getTitle() {
                                return "此药品还没有维护在售药店，医生和患者将看不到药店信息，确定要发送吗？";
                            }

                            @Override
                            public void onClick() {
                                confirmSend(selectDoctorCids);
                            }
                        });
                    }
                }
                break;
            case R.id.rl_invitation:// 邀请医生
            	// Runs on its own thread while the invite page opens. On return, serverTime holds
            	// the fetched time, or the device clock if the fetch has not finished yet.
            	fetchServerTime(); // 获取网络时间，跳转发过的页面时使用

                // Request code 0 is what onActivityResult matches to reload the list.
                Intent in = new Intent(context, AideActivity.class);
                in.putExtra("AIDE_WEBURL", inviteUrl);
                startActivityForResult(in, 0);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 加载用过这个药品的医生(从服务器获取数据）
     * @param requestType 1表示第一次进入这个页面的时候的请求
     */
    private void loadInvitedDoctors(long queryDate, int requestType) {
        // requestType is stored in the callback and decides whether results replace the list (1)
        // or are appended (2). queryDate is 0 on the first load and the fetched server time after
        // inviting. Page fields are sent as -1.
        DrugDetailApi api = new DrugDetailApi(mContext, new RequestCallback(requestType));
        SendOutDoctorReqBean reqBean = new SendOutDoctorReqBean();
        SendOutDoctorReqBean.JsonDataBean jsonDataBean = reqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(mContext));
        jsonDataBean.setMedicineCid(drugId);
        jsonDataBean.setCurrentPage(-1);
        jsonDataBean.setPageSize(-1);
        jsonDataBean.setQueryDate(queryDate);
        reqBean.setJsonData(jsonDataBean);
        api.sendOutDoctor(className, reqBean);
    }


    /**
     * 发送药品信息给所选的医生们
     */
    private void sendDrugsToDoctors(List<String> selectDoctorCids, int requestType) {
        // The only caller is confirmSend, with requestType 2, so a failure here shows only a
        // warning and keeps the list visible.
        DrugDetailApi api = new DrugDetailApi(mContext, new RequestCallback(requestType));
        SendDrugsToDoctorReqBean drugsToDoctorReqBean = new SendDrugsToDoctorReqBean();
        SendDrugsToDoctorReqBean.JsonDataBean jsonDataBean = drugsToDoctorReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(mContext));
        jsonDataBean.setAssistantName(UserSession.getUserName(mContext));

        jsonDataBean.setMedicineName(medicineName);
        jsonDataBean.setGeneralName(generalName);

        jsonDataBean.setMedicineCid(drugId);
        jsonDataBean.setDoctorCids(selectDoctorCids);
        drugsToDoctorReqBean.setJsonData(jsonDataBean);
        api.sendDrugsToDoctor(className, drugsToDoctorReqBean);
    }


    /**
     * 检查是否所有都全有选择
     */
    public void refreshSelectAllState() {
        // Three states: none checked gives an unchecked box and a grey "发送". All unsent checked
        // gives a checked box and an active count. Anything in between gives an unchecked box with
        // an active count. Example: unsentCount 3 and checkedCount 2 gives an empty box and "发送
        // (2)". adapter must already exist.
        if (adapter.checkedCount == 0) {
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
            applyView.setBackgroundResource(R.color.color_E6E9ED);
            applyView.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
            applyView.setText("发送");
        } else if (adapter.checkedCount == unsentCount) {
            selectAllCheckBox.setChecked(true);
            selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
            applyView.setBackgroundResource(R.color.home_news_doctor);
            applyView.setTextColor(context.getResources().getColor(R.color.QR_code_title));
            applyView.setText("发送 (" + adapter.checkedCount + ")");
        } else {
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
            applyView.setBackgroundResource(R.color.home_news_doctor);
            applyView.setTextColor(context.getResources().getColor(R.color.QR_code_title));
            applyView.setText("发送 (" + adapter.checkedCount + ")");
        }
    }

    /**
     * 处理回调返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code from the invite page triggers a reload. serverTime is passed before it
        // is reset to 0, so the request uses the time captured when the page opened.
        if (requestCode == 0) {
            progressBar.setVisibility(View.VISIBLE);
            loadInvitedDoctors(serverTime, 2);
            serverTime = 0;
        }

    }


    /**
     * 取网络时间
     */
    private void fetchServerTime() {
        // Set before the thread starts so serverTime is never 0 while the fetch runs. The thread
        // later replaces it with the server's Date header.
        serverTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            public void run() {
                URL url;
                try {
                    url = new URL("http://www.baidu.com");
                    URLConnection uc = NBSInstrumentation.openConnection(url.openConnection());
                    uc.connect();// 发出连接
                    // getDate() returns 0 when the response has no Date header; the finally block
                    // then falls back to the device clock.
                    serverTime = uc.getDate();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning from the catch still runs the finally block, so a failed fetch
                    // also ends with a non-zero value.
                    return;
                } finally {
                    if (serverTime == 0) {
                        serverTime = System.currentTimeMillis();
                    }
                }
            }
        }).start();

    }


    /**
     * 发送给医生（防止重复提交）
     */
    private void confirmSend(List<String> selectDoctorCids) {
        // submitting is cleared only in onFail and onSysFail. After a successful send, later taps
        // are ignored for the rest of this screen's life.
        if (!submitting) {
            submitting = true;
            showAlertDialog();
            sendDrugsToDoctors(selectDoctorCids, 2);
        }
    }


    /**
     * Reused by both requests. requestType 1 marks the first list load, and only that load's
     * failure replaces the list with the fail view.
     */
    public class RequestCallback extends DoctorMedicineCallBack {
        int requestType; // 1表示第一次进入这个页面时的网络请求

        RequestCallback(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onSendOutDoctor(SendOutDoctorResBean data) {
            dismissAlertDialog();
            progressBar.setVisibility(View.GONE);
            doctorListView.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);

            // Reset because the loop below recounts over the whole list, including rows appended
            // earlier.
            unsentCount = 0;

            // 第一次加载时，清空原有的集合
            if (requestType == 1) {
                doctorList.clear();
                doctorList.addAll(data.getResultJson().getData());
            } else { // 从邀请页面退回时，将新增的医生都选中
                List<SendOutDoctorResBean.ResultJsonBean.DataBean> recentData = data.getResultJson().getData();
                for (int i = 0; i < recentData.size(); i++) {
                    recentData.get(i).isCheck = true;
                }
                adapter.checkedCount += recentData.size();

                doctorList.addAll(recentData);
            }

            for (int i = 0; i < doctorList.size(); i++) {
                if (doctorList.get(i).getSendMedicine() == 0) {
                    unsentCount++;
                }
            }

            // The adapter is built once, on the first successful load, over doctorList itself.
            // Later clear/addAll calls on that list only need notifyDataSetChanged.
            if (adapter == null) {
                adapter = new SendOutDoctorAdapter(mContext, doctorList, (ChoiceDoctorActivity) context);
                doctorListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Run last, after unsentCount and checkedCount are both final for this load.
            refreshSelectAllState();
        }


        @Override
        public void onSendDrugsToDoctor(SendDrugsToDoctorResBean sendDrugsToDoctorResBean) {
            // The result (code 101 with is_Send_Sccess true) is returned to the caller only when
            // this activity finishes, which does not happen here.
            dismissAlertDialog();
            progressBar.setVisibility(View.GONE);
            Alert.getInstance(mContext).showSuccess("发送成功", true);
            Intent intent = new Intent();
            intent.putExtra("is_Send_Sccess", true);
            setResult(101, intent);
        }

        @Override
        public void onFail(String error) {
            dismissAlertDialog();
            progressBar.setVisibility(View.GONE);
            // Only a failed first load swaps the list for the fail view; a failed reload or send
            // keeps the current list on screen.
            if (requestType == 1) {
                doctorListView.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                Alert.getInstance(mContext).showWarning(getResources().getString(R.string.network_error_operate_later));
            } else {
                Alert.getInstance(mContext).showWarning(getResources().getString(R.string.network_error_operate_later));
            }

            // Reset so the user can retry the send after a failure.
            submitting = false;
        }

        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            dismissAlertDialog();
            progressBar.setVisibility(View.GONE);
            if (requestType == 1) {
                doctorListView.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                Alert.getInstance(mContext).showWarning(getResources().getString(R.string.network_error_operate_later));
            } else {
                Alert.getInstance(mContext).showWarning(getResources().getString(R.string.network_error_operate_later));
            }

            submitting = false;
        }
    }
}
