/*
 * Shows one medication review record, read-only, for the "marCid" intent extra. onCreate sets the
 * title and calls loadMar, which sends the request through MarDetailPresenter with this activity
 * as the callback. onMarLoaded fills in the start and end dates as yyyy-MM-dd, the drug name, the
 * first selected effect, and all the adverse reactions. A missing cid means no request is sent,
 * and the fields stay as the layout defines them.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.response.SelectedReactions;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.MarDetailPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.MedicationRecordCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.MARReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.MARRespBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药回顾
 */
@NBSInstrumented
public class PatientMARActivity extends BaseActivity implements MedicationRecordCallBack {

    @ViewInject(R.id.tv_medication_start_date)
    private TextView startDateTxt;

    @ViewInject(R.id.tv_medication_end_date)
    private TextView endDateTxt;

    @ViewInject(R.id.et_mar_drug_name)
    private TextView drugNameTxt;

    @ViewInject(R.id.crg_mar_drug_effects)
    private TextView effectsTxt;

    @ViewInject(R.id.fl_mar_adverse_reactions)
    private TextView adverseReactionsTxt;

    private MarDetailPresenter marPresenter;

    private String marCid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        marPresenter = new MarDetailPresenter(this, this);
        setTitleText(getString(R.string.title_activity_patient_mar));
        // Both date views route clicks to onClick, which only passes them on to
        // BaseActivity.onClick.
        startDateTxt.setOnClickListener(this);
        endDateTxt.setOnClickListener(this);
        marCid = getIntent().getStringExtra("marCid");
        loadMar();
    }

    /**
     * 用药回顾
     */
    private void loadMar() {
        // With an empty or missing cid nothing is requested, and onMarLoaded never runs.
        if (!TextUtils.isEmpty(marCid)) {
            MARReqBean reqParam = new MARReqBean();
            MARReqBean.JsonData jsonData = new MARReqBean.JsonData();
            jsonData.setMarCid(marCid);
            reqParam.setJsonData(jsonData);
            // The simple class name serves as the request tag.
            marPresenter.loadMar(this, this.getClass().getSimpleName(), reqParam);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patient_mar;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onMarLoaded(MARRespBean marRespBean) {
        MARRespBean.ResultJson.Data data = marRespBean.getResultJson().getData();
        // The begin and end times are parsed with Long.valueOf as millisecond values and then
        // formatted as dates.
        startDateTxt.setText(DateFormatUtils.dateToString(Long.valueOf(data.getBeginTime()),  "yyyy-MM-dd"));
        endDateTxt.setText(DateFormatUtils.dateToString(Long.valueOf(data.getEndTime()),  "yyyy-MM-dd"));
        drugNameTxt.setText(data.getDrugName());

        // Only the first selected effect is shown.
        effectsTxt.setText(data.getSelectedEfferts().get(0).getEffectContent());

        List<SelectedReactions> selectedReactions = data.getSelectedReactions();
        List<String> sRct = new ArrayList<String>();
        for (SelectedReactions reactions : selectedReactions) {
            sRct.add(reactions.getReactionContent());
        }
        // The reaction texts are joined with 、, for example 头痛 and 恶心 become "头痛、恶心". An empty
        // list gives empty text.
        String reaction = TextUtils.join("、", sRct);
        adverseReactionsTxt.setText(reaction);

    }

    /**
     * On failure the fields are left unchanged.
     */
    @Override
    public void onMarFail(int failedCode, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
