/*
 * Hosts either DoctorFragment or PatientFragment in one container, chosen by an int intent extra:
 * 0 selects the doctor list and 1 the patient list. Any other value, including the -1 default for
 * a missing extra, commits an empty transaction and leaves the container empty. The base
 * activity's head layout is hidden.
 */
package com.melnovik.dh.ui.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patient.PatientFragment;

public class DoctorAndPatientActivity extends BaseActivity {
    /**
     * The key initView reads the type with; senders must use this same field's value as the extra
     * name.
     */
    public static String FRAGMENT_TYPE_KEY;
    private FragmentManager fragmentManager;

    DoctorFragment doctorFragment;
    PatientFragment patientFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doctor_patient;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headLayout.setVisibility(View.GONE);

        int fragmentType = getIntent().getIntExtra(FRAGMENT_TYPE_KEY, -1);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentType == 0) {
            // The null checks reuse a fragment only within this activity instance; a new activity
            // always builds a new one.
            if (doctorFragment == null) {
                doctorFragment = new DoctorFragment();
            }
            // replace removes whatever fragment the container held before adding the chosen one.
            fragmentTransaction.replace(R.id.fl_doctor_patient, doctorFragment);
        } else if (fragmentType == 1) {
            if (patientFragment == null) {
                patientFragment = new PatientFragment();
            }
            fragmentTransaction.replace(R.id.fl_doctor_patient, patientFragment);
        }
        fragmentTransaction.commit();
    }

}
