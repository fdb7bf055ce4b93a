/*
 * Patient picker that lets the user tick patients and passes the current ticked set, as
 * WorkContacts, to a WorkContactsCallback. The callback comes from the constructor or, failing
 * that, from a host activity that implements it. Row taps and selectAll flip each selectable row's
 * select flag on the adapter's list; getSelectedContacts then rebuilds the selected set from those
 * flags and sends it to the callback. When the host is ReviewCheckPatientSelectActivity,
 * onDataLoaded ticks the preselected contacts once the list has loaded.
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
import com.melnovik.dh.ui.patient.activitys.ReviewCheckPatientSelectActivity;
import com.melnovik.dh.ui.patient.activitys.callbacks.WorkContactsCallback;
import com.melnovik.dh.ui.patient.beans.PatientInfo;

import java.util.ArrayList;
import java.util.List;

public class ReviewCheckSendSelectFragment extends
        BasePatientSelectFragment {


    private static final String TAG = ReviewCheckSendSelectFragment.class
            .getName();
    /**
     * Starts empty and is replaced by the constructor's list; onDataLoaded matches its cids
     * against loaded patients.
     */
    List<WorkContacts> preselectedContacts = new ArrayList<>();
    /**
     * Must be set before the first tap, select-all or full preselection match, since each of these
     * calls it.
     */
    WorkContactsCallback selectCallback;

    /**
     * Leaves the callback null and the preselection empty; onViewCreated may take the callback
     * from the activity.
     */
    public ReviewCheckSendSelectFragment() {
    }

    public ReviewCheckSendSelectFragment(WorkContactsCallback selectCallback, List<WorkContacts> preselectedContacts) {
        this.selectCallback = selectCallback;
        this.preselectedContacts = preselectedContacts;
    }
    private String doctorCid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before the base call so the base view creation uses the selection adapter.
        useSelectAdapter = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         // Requires the fragment to be created with an arguments bundle.
         doctorCid = getArguments().getString("doctorCid");
        // A callback passed to the constructor takes precedence over the activity.
        if (selectCallback == null && getActivity() instanceof WorkContactsCallback) {
            selectCallback = (WorkContactsCallback) getActivity();
        }

    }


    @Override
    protected void onViewInit() {
        // Hides the add-patient tip in the empty-list view.
        noDataView.findViewById(R.id.addPatientTip).setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged2(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onSearchText(String searchViewText) {

    }

    /**
     * Only selectable rows toggle, and the clicked row's icon is swapped directly instead of
     * redrawing the whole list. The selected set is reported after every tap, even when the row
     * could not be selected.
     */
    @Override
    public void onItemClick2(AdapterView<?> parent, final View view, final int position, long id) {
        CMLog.e(TAG, "" + position);
        if (selectAdapter.getPatientList().get(position).isCanSelect()) {
            if (selectAdapter.getPatientList().get(position).isSelect()) {
                view.findViewById(R.id.selectIcon).setBackground(getResources().getDrawable(R.drawable.ico_xuanze));
                selectAdapter.getPatientList().get(position).setSelect(false);

            } else {
                view.findViewById(R.id.selectIcon).setBackground(getResources().getDrawable(R.drawable.ico_xuanze_s));
                selectAdapter.getPatientList().get(position).setSelect(true);
            }
        }
        selectCallback.onWorkContactsLoaded(getSelectedContacts(),false);
    }


    /**
     * Builds one WorkContacts per selected row, copying cid, photo, age, name (into both name
     * setters), period, stage, stage cid and sickness cid and name. It returns an empty list when
     * nothing is selected.
     */
    private List<WorkContacts> getSelectedContacts() {
        List<WorkContacts> workContacts = new ArrayList<>();
        for (int i = 0; i < selectAdapter.getPatientList().size(); i++) {
            if (selectAdapter.getPatientList().get(i).isSelect()) {
                WorkContacts contact = new WorkContacts();
                contact.setCid(selectAdapter.getPatientList().get(i).getPatientCid());
                contact.setPhoto(selectAdapter.getPatientList().get(i).getPhoto());
                contact.setAge(selectAdapter.getPatientList().get(i).getAge());
                contact.seteUserName(selectAdapter.getPatientList().get(i).getPatientName());
                contact.setUserName(selectAdapter.getPatientList().get(i).getPatientName());
                contact.setPeriod(selectAdapter.getPatientList().get(i).getPeriod());
                contact.setStage(selectAdapter.getPatientList().get(i).getStage());
                contact.setStageCid(selectAdapter.getPatientList().get(i).getStageCid());
                contact.setSickKindCid(selectAdapter.getPatientList().get(i).getSicknessCid());
                contact.setSickKindName(selectAdapter.getPatientList().get(i).getSicknessName());
                workContacts.add(contact);
            }

        }
        return workContacts;
    }

    /**
     * Preselection is applied only under ReviewCheckPatientSelectActivity; each preselected cid is
     * checked against every loaded patient.
     */
    @Override
    protected void onDataLoaded() {
        if (getActivity() instanceof ReviewCheckPatientSelectActivity) {
            for (int i = 0; i < preselectedContacts.size(); i++) {
                for (int j = 0; j < patients.size(); j++) {
                    if (preselectedContacts.get(i).getCid().equals(patients.get(j).getPatientCid())) {
                        patients.get(j).setSelect(true);
                    }
                }
            }
        }
        if (null != this.selectAdapter) {
            selectAdapter.setPatients(patients);
            refreshAdapter();
        }
        // after the adapter holds the loaded patients, which getSelectedContacts reads
        if (preselectedContacts.size() == patients.size() && patients.size() != 0) {
            // Reports only when the counts match and are nonzero: 3 preselected and 3 loaded
            // reports at once, while 2 preselected out of 3 loaded waits for a user action.
            selectCallback.onWorkContactsLoaded(getSelectedContacts(),false);
        }
    }

    /**
     * Sets every selectable row to isSelect and leaves the others as they are, then redraws and
     * reports the new selected set.
     */
    public void selectAll(boolean isSelect) {
        for (int i = 0; i < selectAdapter.getPatientList().size(); i++) {
            if (selectAdapter.getPatientList().get(i).isCanSelect()) {
                if (isSelect) {
                    selectAdapter.getPatientList().get(i).setSelect(true);
                } else {
                    selectAdapter.getPatientList().get(i).setSelect(false);
                }
            }
        }
        refreshAdapter();
        selectCallback.onWorkContactsLoaded(getSelectedContacts(),false);
    }


    /**
     * Returns the adapter's patient list, whose select flags hold the current choices.
     */
    public List<PatientInfo> getPatients() {

        return selectAdapter.getPatientList();
    }

    /**
     * Redraws every row from its select flag; used after changes that do not touch row views
     * directly.
     */
    public void refreshAdapter() {
        selectAdapter.notifyDataSetChanged();
    }
}
