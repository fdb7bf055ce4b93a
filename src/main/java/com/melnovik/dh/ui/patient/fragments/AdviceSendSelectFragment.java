/*
 * Patient picker list used when sending advice: tapping a row toggles its selection, and "select
 * all" sets every row at once. Rows whose cid matches a contact already passed in are marked
 * unselectable. If the host is WorkBenchSurveyChoosePatientSendActivity, rows matching that
 * activity's own selected contacts start out selected. After each toggle or select-all, the
 * selected patients are turned into new WorkContacts objects and pushed to a WorkContactsCallback.
 * The adapter's patient list is the single source of selection state, and getSelectedContacts
 * rebuilds its result from that list on every call.
 */
package com.melnovik.dh.ui.patient.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BasePatientSelectFragment;
import com.melnovik.dh.ui.accountmanage.beans.WorkContacts;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyChoosePatientSendActivity;
import com.melnovik.dh.ui.patient.activitys.callbacks.WorkContactsCallback;
import com.melnovik.dh.ui.patient.beans.PatientInfo;

import java.util.ArrayList;
import java.util.List;

public class AdviceSendSelectFragment extends BasePatientSelectFragment {

    private static final String logTag = AdviceSendSelectFragment.class.getName();

    /**
     * Starts as an empty list, so when the no-argument constructor is used, the cid-exclusion loop
     * in onDataLoaded runs zero times.
     */
    List<WorkContacts> selectedContacts = new ArrayList<>();

    WorkContactsCallback patientSelectListener;

    /**
     * Without a listener argument, onCreateView falls back to the hosting activity if that
     * activity implements WorkContactsCallback.
     */
    public AdviceSendSelectFragment() {
    }

    /**
     * Stores the caller's list reference as is. Its cids mark which loaded patients become
     * unselectable.
     */
    public AdviceSendSelectFragment(WorkContactsCallback patientSelectListener, List<WorkContacts> selectedContacts) {
        this.patientSelectListener = patientSelectListener;
        this.selectedContacts = selectedContacts;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so it is already in place while the base class builds the
        // view.
        useSelectAdapter = true;
        // An explicitly passed listener wins. The activity is used only when no listener was
        // given.
        if (patientSelectListener == null && getActivity() instanceof WorkContactsCallback) {
            patientSelectListener = (WorkContactsCallback) getActivity();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onViewInit() {
        // Hides the add-patient hint inside the empty-state view, because this screen only selects
        // from existing patients.
        noDataView.findViewById(R.id.addPatientTip).setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged2(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onSearchText(String text) {

    }

    @Override
    public void onItemClick2(AdapterView<?> parent, View view, int position, long id) {
        CMLog.e(logTag,position+"");
        // Rows marked unselectable in onDataLoaded ignore the tap. The icon on the tapped row view
        // is swapped directly, with no full adapter refresh.
        if (selectAdapter.getPatientList().get(position).isCanSelect()){
            if (selectAdapter.getPatientList().get(position).isSelect()) {
                view.findViewById(R.id.selectIcon).setBackground(getResources().getDrawable(R.drawable.ico_xuanze));
                selectAdapter.getPatientList().get(position).setSelect(false);
            } else {
                view.findViewById(R.id.selectIcon).setBackground(getResources().getDrawable(R.drawable.ico_xuanze_s));
                selectAdapter.getPatientList().get(position).setSelect(true);
            }
        }
        // Runs even for unselectable rows, so the listener always receives the recomputed
        // selection after a tap.
        patientSelectListener.onWorkContactsLoaded(getSelectedContacts(), false);
    }

    /**
     * Walks the whole adapter list and builds a fresh WorkContacts for each selected row. For
     * example, if rows 0 and 2 of three are selected, the result has two contacts in that order.
     */
    private List<WorkContacts> getSelectedContacts() {
        List<WorkContacts> contactsList = new ArrayList<WorkContacts>();
        for (int i=0;i<selectAdapter.getPatientList().size();i++){
            if (selectAdapter.getPatientList().get(i).isSelect()) {
                WorkContacts workContacts = new WorkContacts();
                workContacts.setCid(selectAdapter.getPatientList().get(i).getPatientCid());
                workContacts.setPhoto(selectAdapter.getPatientList().get(i).getPhoto());
                workContacts.setAge(selectAdapter.getPatientList().get(i).getAge());
                // Both the eUserName and the userName fields are filled from the patient name.
                workContacts.seteUserName(selectAdapter.getPatientList().get(i).getPatientName());
                workContacts.setUserName(selectAdapter.getPatientList().get(i).getPatientName());
                workContacts.setPeriod(selectAdapter.getPatientList().get(i).getPeriod());
                workContacts.setStage(selectAdapter.getPatientList().get(i).getStage());
                workContacts.setStageCid(selectAdapter.getPatientList().get(i).getStageCid());
                workContacts.setSickKindCid(selectAdapter.getPatientList().get(i).getSicknessCid());
                workContacts.setSickKindName(selectAdapter.getPatientList().get(i).getSicknessName());
                contactsList.add(workContacts);
            }
        }
        return contactsList;
    }

    /**
     * Runs after the patient list loads. Excluded rows are disabled first, then the host's
     * existing picks are preselected, and only then is the adapter refreshed.
     */
    @Override
    protected void onDataLoaded() {
        // Patients that were already chosen elsewhere cannot be selected again
        for (int i=0;i<selectedContacts.size();i++){
            for (int j=0;j<patients.size();j++){
                // Example: if the contacts passed in hold cid "A" and the patients are A and B,
                // only A becomes unselectable. B stays tappable.
                if (selectedContacts.get(i).getCid().equals(patients.get(j).getPatientCid())){
                    patients.get(j).setCanSelect(false);
                }
            }
        }

        // Restores selections the host activity already holds, so reopening the picker shows those
        // patients ticked.
        if(getActivity() instanceof WorkBenchSurveyChoosePatientSendActivity){
            for (int i=0;i<((WorkBenchSurveyChoosePatientSendActivity)getActivity()).getSelectedContacts().size();i++){
                for (int j=0;j<patients.size();j++){
                    if (((WorkBenchSurveyChoosePatientSendActivity)getActivity()).getSelectedContacts().get(i).getCid().equals(patients.get(j).getPatientCid())){
                        patients.get(j).setSelect(true);
                    }
                }
            }
        }
        // The adapter can still be null here, so the refresh is skipped until it exists.
        if (selectAdapter != null) {
            selectAdapter.setPatients(patients);
            notifyDataChanged();
        }
    }

    /**
     * Skips rows that cannot be selected, so select-all never ticks an excluded patient. It then
     * refreshes the list and notifies the listener once.
     */
    public void selectAll(boolean flag) {
        for (int i = 0; i < selectAdapter.getPatientList().size(); i++) {
            if (selectAdapter.getPatientList().get(i).isCanSelect()){
                if (flag) {
                    selectAdapter.getPatientList().get(i).setSelect(true);
                } else {
                    selectAdapter.getPatientList().get(i).setSelect(false);
                }
            }

        }
        notifyDataChanged();
        patientSelectListener.onWorkContactsLoaded(getSelectedContacts(), false);
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter the selection state
     * directly.
     */
    public List<PatientInfo> getPatientList() {
        return selectAdapter.getPatientList();
    }

    public void notifyDataChanged(){
        selectAdapter.notifyDataSetChanged();
    }
}
