/*
 * Single-choice patient search: tapping a filtered result opens that patient's course-of-disease
 * screen with the clicked PatientInfo as the "INTENT_PATIENT_INFO" extra, and the scroll hooks do
 * nothing.
 */
package com.melnovik.dh.ui.patient.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;

public class SearchSingleChoicePatientFragment extends SearchChoiceFragment {

    @Override
    public void onItemClick2(AdapterView<?> adapterView, View view, int position, long id) {
        // 进入具体的患者病程界面
        Intent intent = new Intent(context, PatientCourseOfDiseaseActivity.class);
        // position indexes searchResults because that is the list the parent's adapter displays.
        intent.putExtra("INTENT_PATIENT_INFO", searchResults.get(position));
        startActivity(intent);

    }

    @Override
    public void onScrollStateChanged2(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll2(AbsListView absListView, int i, int i2, int i3) {

    }
}
