/*
 * Activity with empty lifecycle overrides that add nothing to BaseActivity, and it returns 0 as
 * its content layout id.
 */
package com.melnovik.dh.ui.office.activitys;

import android.os.Bundle;

import com.melnovik.dh.ui.BaseActivity;

public class InquiryingPatientActivity  extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
