/*
 * Binds AddPrescriptionDoctorActivity's saveBtn field to the view with id saveBtn when
 * ButterKnife.bind runs, treating the view as required, and sets the field back to null on unbind.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class AddPrescriptionDoctorActivity$$ViewBinder<T extends AddPrescriptionDoctorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.saveBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'"), R.id.saveBtn, "field 'saveBtn'");
    }

    @Override
    public void unbind(T target) {
        target.saveBtn = null;
    }
}
