/*
 * Chronic-disease patient list for the current assistant, with a header row for filtering by
 * doctor and by disease. Each filter dialog's listener writes the chosen cid into the inherited
 * doctorCid or sicknessCid field. It then calls loadCachedData, which builds a fresh first-page
 * query from those fields plus patientName and hands it to loadPatients. An empty-string cid
 * stands for "all" in both filters. buildQuery is also the override through which the base class
 * asks for a page, and each request carries 10 rows per page.
 */
package com.melnovik.dh.ui.patient.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BasePatientFragment;
import com.melnovik.dh.ui.ListState;
import com.melnovik.dh.ui.accountmanage.beans.SickList;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.patient.beans.request.ChronicDiseaseManagerListReqBean;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.dialogs.FocusDoctorDialog;
import com.melnovik.dh.utils.dialogs.SicknessDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ChronicDiseaseManagerFragment extends BasePatientFragment {

    /**
     * These injected fields are reassigned in hideHeadLayout to views inside the separately
     * inflated header, and the listeners write text into those header views.
     */
    @ViewInject(R.id.selectedDoctorTv)
    private TextView doctorTv;
    @ViewInject(R.id.selectedDiseaseTv)
    private TextView diseaseTv;
    @ViewInject(R.id.selectedAllTv)
    private TextView allTv;

    /**
     * Inflates the three-filter header, wires the row clicks to this fragment's onClick and adds
     * the header to headLayout.
     */
    @Override
    protected void hideHeadLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.include_slow_disease_manager_condition_three, null);
        ((RelativeLayout) view.findViewById(R.id.allDoctorsRelatvie)).setOnClickListener(this);
        doctorTv = (TextView) view.findViewById(R.id.selectedDoctorTv);
        ((RelativeLayout) view.findViewById(R.id.allSickKindsRelative)).setOnClickListener(this);
        diseaseTv = (TextView) view.findViewById(R.id.selectedDiseaseTv);
        ((RelativeLayout) view.findViewById(R.id.selectedAllRelative)).setOnClickListener(this);
        allTv = (TextView) view.findViewById(R.id.selectedAllTv);
        headLayout.addView(view);
    }

    @Override
    public ListState buildQuery(int page) {

        // New state for each call. The keyword, the flags, the request bean and the endpoint path
        // travel together to the loader.
        ListState listState = new ListState();

        listState.setKeyword("ChronicDiseaseManagerFragment");
        listState.setRefreshing(false);
        listState.setLoadingMore(true);
        listState.setEmpty(true);

        ChronicDiseaseManagerListReqBean reqBean = new ChronicDiseaseManagerListReqBean(context);
        ChronicDiseaseManagerListReqBean.JsonData jsonData = reqBean.new JsonData();
        jsonData.setAssistantCid(UserSession.getUserId(context));
        // The page size is set to 10 in both the request payload and the list state, and the two
        // must match for paging to line up.
        jsonData.setPageSize(10);
        jsonData.setCurrentPage(page);
        // Empty strings here mean no filter, because the listeners write "" when an "all" choice
        // is made.
        jsonData.setDoctorCid(doctorCid);
        jsonData.setPatientName(patientName);
        jsonData.setSicknessCid(sicknessCid);
        reqBean.setJsonData(jsonData);
        listState.setRequestBean(reqBean);
        listState.setPageSize(10);

        // The title field carries the endpoint path for this list.
        listState.setTitle("/cim-liuye/v10302/patient/cdmPatients");
        return listState;
    }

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

    public void onResume() {
        super.onResume();
    }

    /**
     * The trace engine's enter and exit calls bracket the whole handler, so any new branch must
     * stay between them.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles the click first, and the cases below only add filter dialogs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.allDoctorsRelatvie:
                showSelectDialog(doctorSelectListener);
                break;
            case R.id.allSickKindsRelative:
                showSelectDialog(sickKindSelectListener);
                break;
            default:
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * A null doctor means the "all my doctors" choice. The label is reset and the cid cleared to
     * "".
     */
    private FocusDoctorDialog.DoctorSelectListener2 doctorSelectListener = new FocusDoctorDialog.DoctorSelectListener2() {
        @Override
        public void onDoctorSelected(DoctorList doctor) {
            if (doctor == null) {
                doctorTv.setText(context.getResources().getString(R.string.all_my_doctor_str));
                doctorCid = "";
            } else {
                doctorTv.setText(doctor.getUserName());
                doctorCid = doctor.getCid();
            }
            loadCachedData();
        }
    };

    /**
     * "All diseases" is detected by comparing the displayed name with the all_sickness_kinds
     * string resource, not by cid. A real disease with that exact name would also clear the
     * filter.
     */
    private SicknessDialog.SickKindSelectListener sickKindSelectListener = new SicknessDialog.SickKindSelectListener() {
        @Override
        public void onSicknessSelected(SickList sickKind) {
            String sickKindName = sickKind.getSicknessName();
            diseaseTv.setText(sickKindName);
            final String sickKindStr = context.getResources().getString(R.string.all_sickness_kinds);
            if (StringUtil.isEquals(sickKindName, sickKindStr)) {
                sicknessCid = "";
            } else {
                sicknessCid = sickKind.getSicknessCid();
            }
            loadCachedData();
        }
    };

    /**
     * 根据缓存的查询条进行查询
     */
    private void loadCachedData() {
        CMLog.d("ChronicDiseaseManagerFragment", "ChronicDiseaseManager : insertPatientName= " + patientName +
                ", selectedDoctorCid= " + doctorCid + ", selectedSecondSicknessCid= " + sicknessCid);
        ListState state = buildQuery(1);
        loadPatients(state, true, true);
    }
}
