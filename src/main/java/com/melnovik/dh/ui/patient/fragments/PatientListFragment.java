/*
 * Shows the signed-in assistant's patients as a paged list that can be filtered by doctor, by
 * disease and by three patient-type flags. It also keeps the loaded list current when in-app
 * broadcasts report that a patient changed. The filter dialogs' listeners store each choice in
 * fields, update the header labels and call refreshList, which has buildQuery rebuild the request
 * from page 1 and passes it to loadPatients. hideHeadLayout builds the filter header and registers
 * DynamicReceiver, and onDestroy unregisters it. The receiver edits rows by comparing each patient
 * cid with the static amendedPatientCid, so that field has to hold the edited patient's cid before
 * the broadcast arrives.
 */
package com.melnovik.dh.ui.patient.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BasePatientFragment;
import com.melnovik.dh.ui.ListState;
import com.melnovik.dh.ui.accountmanage.beans.SickList;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKinds;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patient.beans.request.ChronicDiseaseManagerListReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseProfileModifyRespBean;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.dialogs.FocusDoctorDialog;
import com.melnovik.dh.utils.dialogs.SicknessDialog;
import com.melnovik.dh.utils.filter.SelectPatientTypeDialog;
import com.melnovik.dh.utils.filter.SelectionIndexes;
import com.melnovik.dh.utils.sickdialog.SelectSickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * <p>
 * 患者列表界面
 * <p>
 */
@NBSInstrumented
public class PatientListFragment extends BasePatientFragment {
    /**
     * Reads "类型" when all three type flags are 0 and "已选" otherwise; hideHeadLayout rebinds this
     * and the two labels below to the inflated header views.
     */
    @ViewInject(R.id.selectedAllTv)
    private TextView selectedAllTv;
    /**
     * 病种分类
     */
    @ViewInject(R.id.selectedDiseaseTv)
    private TextView selectedDiseaseTv;
    /**
     * 是否我的
     */
    @ViewInject(R.id.selectedDoctorTv)
    protected TextView selectedDoctorTv;

    /**
     * Created on the first tap of the type row and reused for later taps.
     */
    private SelectPatientTypeDialog filterPopup;
    /**
     * Type filters taken from SelectionIndexes and sent with each request; 0 in all three means no
     * type filter, for both the header label and hasFilter.
     */
    protected int isCommission =0;
    protected int isLogon =0;
    protected int isAttention=0;

    /**
     * onClick opens the doctor dialog only while this is false; inside this class it changes only
     * through setRequesting.
     */
    protected boolean requesting;

    public boolean isRequesting() {
        return requesting;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * A null selection is ignored, so filters stay as they were and nothing reloads. The first
     * index goes to isCommission, the second to isLogon and the third to isAttention.
     */
    private SelectPatientTypeDialog.OnFilterSelectedListener allListener = new SelectPatientTypeDialog.OnFilterSelectedListener() {
        @Override
        public void onSelected(SelectionIndexes indexes) {
            if (indexes != null) {
                isCommission = indexes.getFirstIndex();
                isAttention = indexes.getThirdIndex();
                isLogon = indexes.getSecondIndex();
                if (isCommission==0&&isAttention==0&&isLogon==0){
                    selectedAllTv.setText("类型");
                }else {
                    selectedAllTv.setText("已选");
                }
                refreshList();
            }
        }
    };

    /**
     * A null doctor means every doctor: the cid becomes empty, so no doctor filter is sent, and
     * the label shows the all-doctors string.
     */
    private FocusDoctorDialog.DoctorSelectListener2 doctorListener = new FocusDoctorDialog.DoctorSelectListener2() {

        @Override
        public void onDoctorSelected(DoctorList doctorList) {
            if (doctorList == null) {
                selectedDoctorTv.setText(
                        context.getResources().getString(R.string.all_my_doctor_str));
                selectedDoctorCid = "";
            } else {
                selectedDoctorTv.setText(
                        doctorList.getUserName());
                selectedDoctorCid = doctorList.getCid();
            }

            refreshList();
        }
    };

    /**
     * Clears the second-level sickness cid when the chosen name equals the all-kinds string, and
     * otherwise stores that kind's cid; the first-level cid is left untouched.
     */
    private SicknessDialog.SickKindSelectListener sicknessListener = new SicknessDialog.SickKindSelectListener() {
        @Override
        public void onSicknessSelected(SickList sickList) {
            String sickName = sickList.getSicknessName();
            selectedDiseaseTv.setText(sickName);
            if (StringUtil.isEquals(sickName, context.getResources().getString(R.string.all_sickness_kinds))) {
                selectedSecondSicknessCid = "";
            } else {
                selectedSecondSicknessCid = sickList.getSicknessCid();
            }

            refreshList();
        }
    };

    /**
     * Logs the current filters, then reloads from page 1 so earlier pages fetched under the old
     * filters are replaced.
     */
    private void refreshList() {
        CMLog.d("PatientListFragment", "ChronicDiseaseManager : insertPatientName= " + insertPatientName + ", selectedDoctorCid= "
                + selectedDoctorCid + ", selectedSecondSicknessCid= " + selectedSecondSicknessCid);

        loadPatients(buildQuery(1), true, true);
    }


    /**
     * Inflates the filter header and routes its three rows to onClick. It rebinds the three label
     * fields to the inflated views so the listeners update the header that is actually shown. It
     * registers the broadcast receiver before adding the header to headLayout.
     */
    @Override
    protected void hideHeadLayout() {
        View contition_three = LayoutInflater.from(context).inflate(R.layout.include_slow_disease_manager_condition_three,
                null);
        RelativeLayout contition_doctor_rl = (RelativeLayout) contition_three
                .findViewById(R.id.allDoctorsRelatvie);
        contition_doctor_rl.setOnClickListener(this);
        selectedDoctorTv = (TextView) contition_three
                .findViewById(R.id.selectedDoctorTv);

        RelativeLayout contition_disease_rl = (RelativeLayout) contition_three
                .findViewById(R.id.allSickKindsRelative);
        contition_disease_rl.setOnClickListener(this);
        selectedDiseaseTv = (TextView) contition_three
                .findViewById(R.id.selectedDiseaseTv);

        RelativeLayout all = (RelativeLayout) contition_three
                .findViewById(R.id.selectedAllRelative);
        all.setOnClickListener(this);
        selectedAllTv = (TextView) contition_three
                .findViewById(R.id.selectedAllTv);

        registerAmendReceiver();

        headLayout.addView(contition_three);
    }

    public DynamicReceiver dynamicReceiver;
    public static String amendedPatientCid = "";

    @Override
    public void onItemClick2(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onScrollStateChanged2(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount,
                          int totalItemCount) {
    }

    @Override
    public void onSearchText(String searchViewText) {
    }


    /**
     * Refreshes the no-data tip first whenever its text view is bound, so the tip matches the
     * filters being sent. It then fills the request with the session's assistant cid, page size 10
     * and every current filter.
     */
    @Override
    public ListState buildQuery(int pageNo) {
        if (null != noDataTxt) {
            updateNoDataTip();
        }

        ListState requestCondition = new ListState();
        requestCondition.setKeyword("PatientListFragment");
        requestCondition.setLoadingMore(true);
        requestCondition.setEnabled(true);

        ChronicDiseaseManagerListReqBean reqBean = new ChronicDiseaseManagerListReqBean(context);
        ChronicDiseaseManagerListReqBean.JsonData jsonData = reqBean.new JsonData();

        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setPageSize(10);
        jsonData.setCurrentPage(pageNo);
        jsonData.setDoctorCid(selectedDoctorCid);
        jsonData.setPatientName(insertPatientName);
        jsonData.setSickTypeCid(selectedFirstSicknessCid);
        jsonData.setSicknessCid(selectedSecondSicknessCid);
        jsonData.setIsCommission(isCommission);
        jsonData.setIsAttention(isAttention);
        jsonData.setIsLogon(isLogon);


        // Later pages pass the last loaded patient's cid as a cursor; for example, with 10 rows
        // loaded, page 2 sends patients.get(9)'s cid. An empty list sends no cursor.
        if (pageNo > 1) {
            int count = patients.size();
            if (null != patients && count > 0)
                jsonData.setLastPatientCid(patients.get(count - 1).getPatientCid());
        }
        reqBean.setJsonData(jsonData);
        requestCondition.setRequestBean(reqBean);
        requestCondition.setPageSize(10);
        requestCondition.setTitle("/cim-liuye/v107/patient/myPatients");
        requestCondition.setShowFooter(true);
        requestCondition.setVisible(true);

        return requestCondition;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles its own views before the filter rows below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.allDoctorsRelatvie://选择我的、全部
                // While a request is running, the doctor row does nothing.
                if (!isRequesting()) {
                    showFocusDoctorDialog(doctorListener);
                }
                break;
            case R.id.allSickKindsRelative:
                // A two-level picker. A null sickness is ignored. When the second level is "全部",
                // the label shows the first-level kind's name, but the second-level cid is still
                // taken from the choice.
                showSelectSickDialog(new SelectSickDialog.OnSickSelectedListener() {
                    @Override
                    public void onSelected(SicknessKinds sicknessType,SickList sickList) {
                        if(sickList!=null) {
                            selectedFirstSicknessCid = sicknessType.getSickNameCid();
                            String sickName = sickList.getSicknessName();
                            if(StringUtil.isEquals("全部", sickName)){
                                selectedDiseaseTv.setText(sicknessType.getSickName());
                            }else{
                                selectedDiseaseTv.setText(sickName);
                            }
                            selectedSecondSicknessCid = sickList.getSicknessCid();
                            refreshList();
                        }
                    }
                });
                break;
            case R.id.selectedAllRelative://选择类型
                // Lazy creation keeps one dialog instance for the fragment's life.
                if (filterPopup == null)
                    filterPopup = new SelectPatientTypeDialog(allListener);
                filterPopup.show(context);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * True when any filter is active. The disease check compares the label text with "全部病種" rather
     * than checking the cids, so any other text shown there counts as a filter.
     */
    protected boolean hasFilter() {
        return !StringUtil.isEmpty(insertPatientName)
                || !StringUtil.isEmpty(selectedDoctorCid)
                || !StringUtil.isEmpty(selectedSecondSicknessCid)
                || !StringUtil.isEquals(selectedDiseaseTv.getText().toString(), "全部病种") || isCommission !=0|| isLogon !=0 || isAttention != 0;
    }

    @Override
    protected void showNoData() {
        super.showNoData();
        updateNoDataTip();
    }

    /**
     * With a filter active, shows the text layout with the search-no-data message and hides the
     * image; without one, shows only the image.
     */
    protected void updateNoDataTip() {
        if (hasFilter()) {
            noDataTextLayout.setVisibility(View.VISIBLE);
            noDataTipImg.setVisibility(View.GONE);
            noDataTxt.setText(getString(R.string.patient_search_no_data_string));
        } else {
            noDataTextLayout.setVisibility(View.GONE);
            noDataTipImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listens for the patient-amend action and the reset action, using the in-app registration
     * helper.
     */
    private void registerAmendReceiver() {
        dynamicReceiver = new DynamicReceiver();
        /** 动态注册receiver */
        IntentFilter filter = new IntentFilter();
        /** 设置接收广播的类型 */
        filter.addAction("PatientInfo_amend");
        filter.addAction("com.melnovik.dh.refresh.mydoctorpage.reset");
        ReceiverUtil.registerInAppReceiver(context, dynamicReceiver, filter);
    }

    /**
     * For the amend action, the int extra "amend_content" selects the branch; a missing extra
     * reads -1, which matches no branch, so nothing changes. Branches that edit rows only touch
     * those whose cid equals amendedPatientCid and then redraw through adapter.refreshPatients.
     */
    public class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("PatientInfo_amend")) {
                int amendcontent = intent.getIntExtra("amend_content", -1);
                // Removes the matching row and redraws without going to the server.
                if (amendcontent == 512) {
                    for (int i = 0; i < patients.size(); i++) {
                        if (patients.get(i).getPatientCid().equals(amendedPatientCid)) {
                            patients.remove(i);

                        }
                    }
                    adapter.refreshPatients();

                } else if (amendcontent == 256) {
                    // Resets paging to page 1, keeps loadMoreLayout's page in step, and reloads
                    // with the last flag false, unlike refreshList's true.
                    pageNo = 1;
                    loadMoreLayout.setCurrentPage(pageNo);
                    loadPatients(buildQuery(pageNo), true, false);

                } else if (amendcontent == 768) {//修改建档信息
                    //刷新当前项
                    CourseProfileModifyRespBean.ResultJsonBean.DataBean dataBean
                            = ((CourseProfileModifyRespBean) intent.getSerializableExtra("amend_add")).getResultJson().getData();
                    // Takes the updated profile from the "amend_add" extra. For the matching row,
                    // copyPatientExtras first fills in fields the response leaves out, then a Gson
                    // round-trip turns it into a PatientInfo. If conversion returns null, the old
                    // row stays in place.
                    for (int i = 0; i < patients.size(); i++) {
                        if (patients.get(i).getPatientCid().equals(amendedPatientCid)) {
                            copyPatientExtras(dataBean, i);
                            PatientInfo patientModel = convertObject(dataBean, PatientInfo.class);
                            if (patientModel != null) {
                                patients.set(i, patientModel);
                            }
                        }
                    }
                    adapter.refreshPatients();

                } else if (amendcontent == 1024) {//修改关注功能
                    //刷新当前项
                    int isAttention = intent.getIntExtra("amend_concern", -1);
                    // A missing "amend_concern" extra reads -1, which leaves every row unchanged,
                    // but the adapter is still redrawn.
                    if (isAttention != -1) {
                        for (int i = 0; i < patients.size(); i++) {
                            if (patients.get(i).getPatientCid().equals(amendedPatientCid)) {
                                patients.get(i).setIsAttention(isAttention);
                            }
                        }
                    }
                    adapter.refreshPatients();
                } else if (amendcontent == 1280) {
                    // Removes the matching row, as the 512 branch does.
                    for (int i = 0; i < patients.size(); i++) {
                        if (patients.get(i).getPatientCid().equals(amendedPatientCid)) {
                            patients.remove(i);
                        }
                    }
                    adapter.refreshPatients();
                } else if (amendcontent == 1536) {// 修改tag
                    // Replaces the matching row's tags with the "amend_TAG" array, which is null
                    // when that extra was not sent.
                    String[] moditytag = intent.getStringArrayExtra("amend_TAG");
                    for (int i = 0; i < patients.size(); i++) {
                        if (patients.get(i).getPatientCid().equals(amendedPatientCid)) {
                            patients.get(i).setTags(moditytag);
                        }
                    }
                    adapter.refreshPatients();
                }

            } else if (intent.getAction().equals("com.melnovik.dh.refresh.mydoctorpage.reset")) {

                // The reset action reloads from page 1 in the same way as the 256 amend branch.
                pageNo = 1;
                loadMoreLayout.setCurrentPage(pageNo);
                loadPatients(buildQuery(pageNo), true, false);
            }
        }

    }

    /**
     * Copies pinyin, photo, attention flag and tags from row i into the response bean, so the
     * PatientInfo built from it keeps them. Commission flag and doctor name are copied only when
     * the response carries -1 for commission. This must run before convertObject.
     */
    private void copyPatientExtras(CourseProfileModifyRespBean.ResultJsonBean.DataBean dataBean, int i) {
        dataBean.setPinyin(patients.get(i).getPinyin());
        dataBean.setPhoto(patients.get(i).getPhoto());
        dataBean.setIsAttention(patients.get(i).getIsAttention());
        dataBean.setTags(patients.get(i).getTags());
        if (dataBean.getIsCommission() == -1) {
            dataBean.setIsCommission(patients.get(i).getIsCommission());
            dataBean.setDoctorName(patients.get(i).getDoctorName());
        }
    }


    /**
     * Scrolls the list back to the top whenever the base class reports loaded data.
     */
    @Override
    protected void onDataLoaded() {
        if (null != this.patientListView) {
            this.patientListView.setSelection(0);
        }
    }

    /**
     * Serializes obj to JSON with Gson and parses that JSON as type b, so fields with matching
     * JSON names carry over. Any exception gives null, so callers must check the result.
     */
    public static <B> B convertObject(Object obj, Class<B> b) {
        try {
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, obj), b);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Unregisters only when hideHeadLayout created the receiver, and does so before the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (dynamicReceiver != null) {
            context.unregisterReceiver(dynamicReceiver);
        }

        super.onDestroy();
    }

}
