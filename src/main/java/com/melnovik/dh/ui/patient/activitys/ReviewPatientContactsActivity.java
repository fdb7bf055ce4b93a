/*
 * Shows the review patient contacts layout and returns 0 from getHeadLayoutId, with no behavior of
 * its own.
 */
package com.melnovik.dh.ui.patient.activitys;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;

public class ReviewPatientContactsActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_review_patient_contacts;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }
}
