/*
 * Wires the prescription medication screen's views to its activity. bind looks up each view by
 * resource id in the given source and stores it in the activity field of the same name. For the
 * clickable rows and buttons it also installs a listener that forwards to the activity's single
 * onClick(View) handler. unbind clears the stored view fields. bind must run before the activity
 * touches any of these fields, which is why ButterKnife.bind(this) comes first in onCreate.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class PrescriptionMedicationActivity$$ViewBinder<T extends com.melnovik.dh.ui.patientcourse.activitys.PrescriptionMedicationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted description if the id is
   * absent from the source, so a layout missing any of these ids stops binding at that view. The
   * single local view variable is reused for each id, so each listener has to be attached right
   * after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sickKindTxt, "field 'sickKindTxt'");
    // castView returns the found view typed to the field's declared type and reports the same
    // description if the view does not fit that type.
    target.sickKindTxt = finder.castView(view, R.id.sickKindTxt, "field 'sickKindTxt'");
    view = finder.findRequiredView(source, R.id.sickKindLayout, "field 'sickKindLayout' and method 'onClick'");
    target.sickKindLayout = finder.castView(view, R.id.sickKindLayout, "field 'sickKindLayout'");
    // Every listener in this method calls the same target.onClick, which tells the views apart by
    // id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.stageTxt, "field 'stageTxt'");
    target.stageTxt = finder.castView(view, R.id.stageTxt, "field 'stageTxt'");
    view = finder.findRequiredView(source, R.id.stageLayout, "field 'stageLayout' and method 'onClick'");
    target.stageLayout = finder.castView(view, R.id.stageLayout, "field 'stageLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.medicalTypeTxt, "field 'medicalTypeTxt'");
    target.medicalTypeTxt = finder.castView(view, R.id.medicalTypeTxt, "field 'medicalTypeTxt'");
    view = finder.findRequiredView(source, R.id.medicalTypeLayout, "field 'medicalTypeLayout' and method 'onClick'");
    target.medicalTypeLayout = finder.castView(view, R.id.medicalTypeLayout, "field 'medicalTypeLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'");
    target.diagnosisDateTxt = finder.castView(view, R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'");
    view = finder.findRequiredView(source, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout' and method 'onClick'");
    target.diagnosisDateLayout = finder.castView(view, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.diagnosisHospitalTxt, "field 'diagnosisHospitalTxt'");
    target.diagnosisHospitalTxt = finder.castView(view, R.id.diagnosisHospitalTxt, "field 'diagnosisHospitalTxt'");
    view = finder.findRequiredView(source, R.id.diagnosisHospitalLayout, "field 'diagnosisHospitalLayout' and method 'onClick'");
    target.diagnosisHospitalLayout = finder.castView(view, R.id.diagnosisHospitalLayout, "field 'diagnosisHospitalLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.diagnosisDoctorTxt, "field 'diagnosisDoctorTxt'");
    target.diagnosisDoctorTxt = finder.castView(view, R.id.diagnosisDoctorTxt, "field 'diagnosisDoctorTxt'");
    view = finder.findRequiredView(source, R.id.diagnosisDoctorLayout, "field 'diagnosisDoctorLayout' and method 'onClick'");
    target.diagnosisDoctorLayout = finder.castView(view, R.id.diagnosisDoctorLayout, "field 'diagnosisDoctorLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The grid, the text view and the list here are bound as fields only, with no click listener;
    // the activity sets the grid's item-click listener itself.
    view = finder.findRequiredView(source, R.id.diagnosisGridView, "field 'diagnosisGridView'");
    target.diagnosisGridView = finder.castView(view, R.id.diagnosisGridView, "field 'diagnosisGridView'");
    view = finder.findRequiredView(source, R.id.yongyaoqingkuangTxt, "field 'yongyaoqingkuangTxt'");
    target.yongyaoqingkuangTxt = finder.castView(view, R.id.yongyaoqingkuangTxt, "field 'yongyaoqingkuangTxt'");
    view = finder.findRequiredView(source, R.id.addMedicineListView, "field 'addMedicineListView'");
    target.addMedicineListView = finder.castView(view, R.id.addMedicineListView, "field 'addMedicineListView'");
    view = finder.findRequiredView(source, R.id.addMedicineBtn, "field 'addMedicineBtn' and method 'onClick'");
    target.addMedicineBtn = finder.castView(view, R.id.addMedicineBtn, "field 'addMedicineBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The back view is looked up only to attach its click listener; no field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls each view field that bind set; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.sickKindTxt = null;
    target.sickKindLayout = null;
    target.stageTxt = null;
    target.stageLayout = null;
    target.medicalTypeTxt = null;
    target.medicalTypeLayout = null;
    target.diagnosisDateTxt = null;
    target.diagnosisDateLayout = null;
    target.diagnosisHospitalTxt = null;
    target.diagnosisHospitalLayout = null;
    target.diagnosisDoctorTxt = null;
    target.diagnosisDoctorLayout = null;
    target.diagnosisGridView = null;
    target.yongyaoqingkuangTxt = null;
    target.addMedicineListView = null;
    target.addMedicineBtn = null;
    target.saveBtn = null;
  }
}
