/*
 * Lists the offices of the hospital given by the "hospitalCid" extra, marks the one whose id
 * matches the "officeCid" extra, and returns the office the user taps. onCreate reads both extras
 * and calls initData, which shows a progress dialog, starts the request and binds an empty list to
 * the adapter. The onOfficesReady callback fills that same list and refreshes the adapter. A tap
 * marks the chosen row, returns its bean under "officeTemp" with result code 21, and finishes.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.OfficeChooseApi;
import com.melnovik.dh.ui.medicine.activitys.callback.OfficeChooseCallBack;
import com.melnovik.dh.ui.medicine.adapter.OfficeChooseAdapter;
import com.melnovik.dh.ui.medicine.beans.request.OfficeChooseReqBean;
import com.melnovik.dh.ui.medicine.beans.response.OfficeChooseBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 类描叙：科室列表选择
 */
@NBSInstrumented
public class OfficeChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener, OfficeChooseCallBack {

    @ViewInject(R.id.officeListView)
    private ListView officeListView;

    private Context mContext;

    private OfficeChooseAdapter adapter;

    private List<OfficeChooseBean> offices;

    private OfficeChooseBean selectedOffice;

    /**
     * Sent as the hospital filter in the office-list request.
     */
    private String hospitalCid;

    /**
     * The office to mark as selected when the list arrives.
     */
    private String officeCid;

    private String requestTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = OfficeChooseActivity.this;
        setTitle(R.string.workbench_sections_string);
        hospitalCid = getIntent().getStringExtra("hospitalCid");
        officeCid = getIntent().getStringExtra("officeCid");
        officeListView.setOnItemClickListener(this);
        initData();
    }

    /**
     * 获取科室列表api
     *
     */
    private void requestOffices() {
        OfficeChooseReqBean reqBean = new OfficeChooseReqBean(mContext);
        OfficeChooseReqBean.JsonData jsonData = reqBean.new JsonData();
        jsonData.setHospitalCid(hospitalCid);
        reqBean.setJsonData(jsonData);
        OfficeChooseApi officeChooseApi = new OfficeChooseApi(mContext, this);
        officeChooseApi.getOfficeChoose(requestTag, reqBean);
    }

    /**
     * 绑定Adapter，展示科室列表
     */
    private void initData() {
        showAlertDialog();
        requestOffices();
        offices = new ArrayList<OfficeChooseBean>();
        adapter = new OfficeChooseAdapter(mContext, offices);
        officeListView.setAdapter(adapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_office_choose;
    }

    /**
     * Clears and refills the same list object that was given to the adapter, instead of assigning
     * a new list, then notifies the adapter; a null result leaves the list unchanged but still
     * closes the dialog.
     */
    @Override
    public void onOfficesReady(List<OfficeChooseBean> offices) {
        dismissAlertDialog();
        if (offices != null) {
            if (this.offices != null) {
                this.offices.clear();
            } else {
                this.offices = new ArrayList<OfficeChooseBean> ();
            }
            this.offices.addAll(offices);
            for (int i = 0; i < this.offices.size(); i++) {
                // Marks every entry whose id equals officeCid; entries that do not match keep
                // whatever flag the server bean carries.
                if (StringUtil.isEquals(officeCid, this.offices.get(i).getOfficeCid())) {
                    this.offices.get(i).setImgSelected(true);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onOfficesFailed() {
        dismissAlertDialog();
    }

    /**
     * The row position i is used directly as the index into offices, so the adapter rows must
     * follow the list order.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        selectedOffice = offices.get(i);
        // Sets the flag on the tapped row and clears it on every other row, so exactly one office
        // is marked.
        for (int j = 0; j < offices.size(); j++) {
            if (j == i) {
                offices.get(j).setImgSelected(true);
            } else {
                offices.get(j).setImgSelected(false);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("officeTemp", selectedOffice);
        // Result code 21 is what the calling screen receives with the chosen office under
        // "officeTemp".
        this.setResult(21, intent);
        finish();
        NBSEventTraceEngine.onItemClickExit();
    }

}
