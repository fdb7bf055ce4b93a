/*
 * Search-result list for the advice-send patient search. It toggles selection on tapped results
 * and copies each change onto the matching entry in the full patient list, so both lists stay in
 * step. It assumes it is hosted by WorkBenchAdviceSendSearchPatientActivity and asks that activity
 * to refresh its selected-photo strip after each valid toggle. searchResults and originalPatients
 * come from SearchChoiceFragment, and the getters expose those lists and the adapter to the
 * activity.
 */
package com.melnovik.dh.ui.patient.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.activitys.WorkBenchAdviceSendSearchPatientActivity;
import com.melnovik.dh.ui.patient.beans.PatientInfo;

import java.util.List;

public class AdviceSendSelectSearchFragment extends SearchChoiceFragment {

    public static final String logTag = AdviceSendSelectSearchFragment.class.getName();

    /**
     * item点击事件回调
     */
    @Override
    public void onItemClick2(AdapterView<?> parent, View view, int position, long id) {
        // The cast fails if the fragment sits in any other activity.
        WorkBenchAdviceSendSearchPatientActivity activity = ((WorkBenchAdviceSendSearchPatientActivity) getActivity());
        // Rows marked unselectable do nothing: no icon change, no sync and no photo refresh.
        if (searchResults.get(position).isCanSelect()) {
            if (searchResults.get(position).isSelect()) {
                view.findViewById(R.id.selectIcon).setBackground(getResources().getDrawable(R.drawable.ico_xuanze));
                searchResults.get(position).setSelect(false);
            } else {
                view.findViewById(R.id.selectIcon).setBackground(getResources().getDrawable(R.drawable.ico_xuanze_s));
                searchResults.get(position).setSelect(true);
            }

            // Matches on patient cid rather than position, because a search result's index differs
            // from its index in the full list.
            for (int i = 0; i < originalPatients.size(); i++) {
                if (searchResults.get(position).getPatientCid().equals(originalPatients.get(i).getPatientCid())) {
                    if (searchResults.get(position).isSelect()) {
                        originalPatients.get(i).setSelect(true);
                    } else {
                        originalPatients.get(i).setSelect(false);
                    }
                }
            }
            // Called only after a real toggle, so the activity redraws its selected photos from
            // the updated selection.
            activity.refreshSelectedPhotos();
        }
    }

    @Override
    public void onScrollStateChanged2(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base builds the view, so the search adapter is in place during view
        // creation.
        useSearchAdapter = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public List<PatientInfo> getSearchResults() {
        return searchResults;
    }

    public List<PatientInfo> getAllPatients() {
        return originalPatients;
    }

    public BaseAdapter getAdapter() {
        return searchAdapter;
    }
}
