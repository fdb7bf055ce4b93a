/*
 * Shows the current user's application records along with a customer-service number the user can
 * call. initView displays the number from UserPreferences, creates a DoctorMedicinePresenter tied
 * to ApplicationRecordCallback and requests the records for the user id. The callback either shows
 * the list inside contentLayout or hides it and shows emptyRecordView. Tapping the number opens a
 * dialog whose confirm button places the call.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DoctorMedicinePresenter;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineQrcodeCallBack;
import com.melnovik.dh.ui.medicine.adapter.ApplicationRecordAdapter;
import com.melnovik.dh.ui.medicine.beans.request.ApplicationRecordReqBean;
import com.melnovik.dh.ui.medicine.beans.response.ApplicationRecordResBean;
import com.melnovik.dh.utils.DialogAction;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请记录
 *
 */
@NBSInstrumented
public class ApplicationRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 上下文
     */
    private Context context18;

    @ViewInject(R.id.tv_phone)
    private TextView phoneText;

    @ViewInject(R.id.listview_record)
    private ListView recordListView;

    @ViewInject(R.id.empty_record)
    private RelativeLayout emptyRecordView;

    private String requestTag;

    ApplicationRecordAdapter adapter;

    DoctorMedicinePresenter presenter;

    @ViewInject(R.id.rl1)
    private RelativeLayout contentLayout;

    /**
     * Accumulates the records from every successful reply and backs the adapter.
     */
    private List<ApplicationRecordResBean.ResultJsonBean.DataBean> recordList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        context18 = this;

        setTitleText("申请记录");

        // The service number is read here once for display. onClick reads it again, so the dialog
        // uses the value stored at tap time.
        phoneText.setText(new UserPreferences(context18).getServiceNum());

        phoneText.setOnClickListener(this);

        presenter = new DoctorMedicinePresenter(context18, new ApplicationRecordCallback());

        requestApplicationRecord();

        ViewUtils.inject(this);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_application_qrcode;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        switch (v.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.tv_phone://拨打客服电话
                // phone is captured by the anonymous dialog class, so it must stay effectively
                // final.
                String phone = new UserPreferences(context18).getServiceNum();
                DialogUtils.showCustomButtonDialogWithBackground(context18, new DialogAction(context18) {
                    @Override
                    public String getTitle() {
                        return phone;
                    }

                    @Override
                    public void execute() {
                        // ACTION_CALL dials straight away instead of opening the dialer, using a
                        // tel: URI built from the stored number.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        ApplicationRecordActivity.this.startActivity(intent);
                    }

                    @Override
                    public String getMessage() {
                        return " 工作日服务时间：8:30-17:30 \n 其他时间请选择在线客服留言";
                    }

                    @Override
                    public String getConfirmText() {
                        return "呼叫";
                    }
                });
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shows the progress dialog and asks for records whose assistantCid is the current user id.
     * The reply comes back in onApplicationRecord or in one of the failure callbacks.
     */
    private void requestApplicationRecord() {

        showAlertDialog();

        ApplicationRecordReqBean bean = new ApplicationRecordReqBean();
        ApplicationRecordReqBean.JsonDataBean jsonData = bean.new JsonDataBean();
        jsonData.setAssistantCid(UserSession.getUserId(context));
        bean.setJsonData(jsonData);

        presenter.requestApplicationRecord(requestTag, bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //处理记录列表数据回调
    private class ApplicationRecordCallback extends MedicineQrcodeCallBack {

        @Override
        public void onApplicationRecord(ApplicationRecordResBean response) {
            super.onApplicationRecord(response);

            dismissAlertDialog();

            // A null response is ignored: the progress dialog is dismissed and the views stay as
            // laid out.
            if (response != null) {
                // With at least one record, the empty view is hidden and the list and its
                // container are shown. Records are appended to recordList, so a repeat reply would
                // add to the existing rows. With no records, the list and container are hidden and
                // emptyRecordView is shown.
                if (response.getResultJson().getData().size() > 0) {
                    emptyRecordView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    recordListView.setVisibility(View.VISIBLE);
                    recordList.addAll(response.getResultJson().getData());
                    // Each reply builds a new adapter over the shared recordList.
                    adapter = new ApplicationRecordAdapter(context18, recordList);
                    recordListView.setAdapter(adapter);
                } else {
                    recordListView.setVisibility(View.GONE);
                    emptyRecordView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFail(String failMsg) {
            // Network failures show a warning, while onSysFail shows a failure message instead.
            // Both dismiss the progress dialog first so it does not stay up after an error.
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int sysRspCode, String sysFailMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

}
