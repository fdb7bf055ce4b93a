/*
 * Shows one doctor's patient list for the signed-in assistant, reusing the list, filter and header
 * behaviour of PatientListFragment. onCreate calls readArguments to copy the doctor's name, cid
 * and flags from the fragment arguments. The parent then calls buildQuery for each page, which
 * builds a paged patient-list request from the inherited filter fields. When the host is
 * PatientManagerActivity, that activity's doctor cid and checked flag replace the values from the
 * arguments.
 */
package com.melnovik.dh.ui.doctor.fragments;

import android.os.Bundle;
import android.view.View;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.ListState;
import com.melnovik.dh.ui.doctor.activitys.PatientManagerActivity;
import com.melnovik.dh.ui.patient.beans.request.ChronicDiseaseManagerListReqBean;
import com.melnovik.dh.ui.patient.fragments.PatientListFragment;
import com.melnovik.dh.utils.UserSession;

/**
 * @desc 说明:患者列表Fragment
 */

public class PatientManagerListFragment extends PatientListFragment {
    private final static String TAG = PatientManagerListFragment.class.getSimpleName();
    private boolean isAuthentication;
    private boolean isMine;
    private String doctorName;
    private String doctorCid;
    private int isChecked;

    private PatientManagerActivity activity = (PatientManagerActivity) getActivity();

    /**
     * Left empty so no tip text is changed here; the no-data text is set in onViewCreated and
     * buildQuery instead.
     */
    @Override
    protected void updateNoDataTip() {

    }

    @Override
    protected void hideHeadLayout() {
        super.hideHeadLayout();
        // Puts the fixed doctor's name in the selector and removes all four compound drawables, so
        // the selector shows no icon.
        selectedDoctorTv.setText(doctorName);
        selectedDoctorTv.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first so the doctor fields are filled before the rest of the fragment
        // uses them.
        readArguments();
        setRequesting(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataTxt.setText(getString(R.string.doctor_have_no_patient_string));
    }

    /**
     * @note 读取传入的医生参数
     */
    private void readArguments() {
        // With no bundle every field keeps its default. A missing key gives null for the strings,
        // 0 for isChecked and false for both flags.
        Bundle bundle = getArguments();
        if (null != bundle) {
            doctorName = bundle.getString("INTENT_DOCTOR_NAME");
            doctorCid = bundle.getString("INTENT_DOCTOR_CID");
            isChecked = bundle.getInt("INTENT_IS_CHECKED", 0);
            isAuthentication = bundle.getBoolean("INTENT_DOCTOR_IS_AUTHENTICATION", false);
            isMine = bundle.getBoolean("INTENT_DOCTOR_IS_MINE", false);

        }
    }

    @Override
    public ListState buildQuery(int page) {
        // noDataTxt may not be inflated yet. When a search filter is active, an empty result gets
        // the "no search results" text instead of "no patients".
        if (null != noDataTxt) {
            if (hasFilter()) {
                noDataTxt.setText(getString(R.string.patient_search_no_data_string));
            } else {
                noDataTxt.setText(getString(R.string.doctor_have_no_patient_string));
            }
        }
        ListState state = new ListState();
        // TAG is only the fallback keyword; it is replaced by the doctor cid when the host
        // activity supplies one.
        state.setKeyword(TAG);
        state.setShowFooter(true);
        state.setRefreshing(true);
        state.setLoadingMore(true);
        ChronicDiseaseManagerListReqBean reqBean = new ChronicDiseaseManagerListReqBean(context);
        ChronicDiseaseManagerListReqBean.JsonData data = reqBean.new JsonData();
        data.setAssistantCid(UserSession.getUserId(context));
        // Outside PatientManagerActivity the request carries no doctor cid or checked flag, and
        // the doctorCid field keeps its value from the arguments.
        if (null != context && context instanceof PatientManagerActivity) {
            doctorCid = ((PatientManagerActivity) context).doctorCid;
            data.setDoctorCid(doctorCid);
            data.setIsChecked(((PatientManagerActivity) context).isChecked);
            state.setKeyword(doctorCid);
        }
        data.setPatientName(insertPatientName);
        data.setSickTypeCid(selectedFirstSicknessCid);
        data.setSicknessCid(selectedSecondSicknessCid);
        data.setIsCommission(isCommission);
        data.setIsAttention(isAttention);
        data.setIsLogon(isLogon);
        // Page size 10 here must match the state's page size set below.
        data.setPageSize(10);
        data.setCurrentPage(page);
        // From page 2 on, the cid of the last loaded patient goes out with the page number; for
        // example, with 10 patients loaded, patients.get(9) supplies it.
        if (page > 1) {
            int size = patients.size();
            if (null != patients && size > 0) {
                data.setLastPatientCid(patients.get(size - 1).getPatientCid());
            }
        }

        reqBean.setJsonData(data);
        state.setRequestBean(reqBean);
        state.setPageSize(10);
        // The title field carries the server path of the patient-list endpoint.
        state.setTitle("/cim-liuye/v107/assistant/doctor/patientList");
        return state;
    }
}
