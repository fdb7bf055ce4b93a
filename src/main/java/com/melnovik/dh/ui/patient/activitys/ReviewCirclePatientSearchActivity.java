/*
 * Shows the patient search layout, returning 0 from getHeadLayoutId and adding nothing to onCreate
 * beyond the base class.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.os.Bundle;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;

public class ReviewCirclePatientSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_workcontacts_patient_search;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

}
