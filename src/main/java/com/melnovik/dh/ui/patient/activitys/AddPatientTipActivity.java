/*
 * Shows a static tip screen: it supplies its layout to BaseActivity and, after the base view setup
 * runs, sets a fixed title text, with no other logic.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.os.Bundle;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;

public class AddPatientTipActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_addpatient_tip_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("如何添加我的患者");
    }
}
