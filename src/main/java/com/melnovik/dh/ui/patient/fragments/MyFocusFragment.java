/*
 * "My focus" patient list for the current assistant, with a header row for filtering by disease
 * only. The sickness listener stores the chosen cid in selectedSecondSicknessCid, or "" for "all",
 * then reloads page 1 through loadCachedData and buildQuery. For later pages buildQuery also sends
 * the cid of the last loaded patient, so paging continues from the end of the current list.
 * onResume and onPause report page start and end for this screen to the statistics service.
 */
package com.melnovik.dh.ui.patient.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BasePatientFragment;
import com.melnovik.dh.ui.ListState;
import com.melnovik.dh.ui.accountmanage.beans.SickList;
import com.melnovik.dh.ui.patient.beans.request.ChronicDiseaseManagerListReqBean;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.dialogs.SicknessDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyFocusFragment extends BasePatientFragment {

    /**
     * Points into the header inflated in hideHeadLayout and is written by the sickness listener.
     */
    private TextView diseaseTv;


    @Override
    public void onItemClick2(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onScrollStateChanged2(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onSearchText(String key) {

    }


    /**
     * 创建listState
     */
    @Override
    public ListState buildQuery(int page) {
        ListState listState = new ListState();
        listState.setKeyword("MyFocusFragment");
        listState.setRefreshing(false);
        listState.setLoadingMore(true);
        listState.setEmpty(true);
        listState.setTitle("/cim-liuye/v107/patient/myPatients");
        ChronicDiseaseManagerListReqBean reqBean = new ChronicDiseaseManagerListReqBean(context);
        ChronicDiseaseManagerListReqBean.JsonData jsonData = reqBean.new JsonData();
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setPageSize(10);
        jsonData.setCurrentPage(page);
        jsonData.setDoctorCid(selectedDoctorCid);
        jsonData.setPatientName(insertPatientName);
        jsonData.setSicknessCid(selectedSecondSicknessCid);
        // Example: with 10 patients loaded, a request for page 2 sends patients[9]'s cid as
        // lastPatientCid. Page 1 never sends it.
        if (page > 1) {
            int postion = patients.size();
            if (patients != null && postion > 0) {
                jsonData.setLastPatientCid(patients.get(postion - 1).getPatientCid());
            }
        }

        reqBean.setJsonData(jsonData);
        listState.setRequestBean(reqBean);
        listState.setPageSize(10);
        // Only this list asks for the header to be shown.
        listState.setShowHeader(true);

        return listState;
    }

    /**
     * Comparing against the all_sickness_kinds resource string decides between clearing the filter
     * and using the chosen cid.
     */
    private SicknessDialog.SickKindSelectListener sickKindSelectListener = new SicknessDialog.SickKindSelectListener() {
        @Override
        public void onSicknessSelected(SickList sickKind) {
            String sickKindName = sickKind.getSicknessName();
            diseaseTv.setText(sickKindName);
            final String sickKindStr = context.getResources().getString(R.string.all_sickness_kinds);
            if (StringUtil.isEquals(sickKindName, sickKindStr)) {
                selectedSecondSicknessCid = "";
            } else {
                selectedSecondSicknessCid = sickKind.getSicknessCid();
            }
            loadCachedData();
        }
    };

    /**
     * 创建查询条件headerView
     */
    @Override
    protected void hideHeadLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.include_my_focus_condition, null);
        ((LinearLayout) view.findViewById(R.id.allSickKindsLinearFromMyFocus)).setOnClickListener(this);
        diseaseTv = (TextView) view.findViewById(R.id.selectedDiseaseTvFromMyFocus);
        headLayout.addView(view);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.allSickKindsLinearFromMyFocus:
                // Uses showSicknessDialog directly, not the generic showSelectDialog that the
                // chronic-disease list uses.
                showSicknessDialog(sickKindSelectListener);
                break;
            default:
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Resets to page 1, so lastPatientCid is left out of the rebuilt query.
     */
    private void loadCachedData() {
        CMLog.d("MyFocusFragment", "MyFocus : insertPatientName= " + insertPatientName +
                ", selectedDoctorCid= " + selectedDoctorCid + ", selectedSecondSicknessCid= " + selectedSecondSicknessCid);
        ListState state = buildQuery(1);
        loadPatients(state, true, true);
    }

    public void onResume() {
        // The page-start report is made before super.onResume, and the matching page-end report is
        // made in onPause under the same my_focus label.
        StatService.onPageStart(context, getResources().getString(R.string.my_focus));
        super.onResume();
    }

    public void onPause() {
        StatService.onPageEnd(context, getResources().getString(R.string.my_focus));
        super.onPause();

    }
}
