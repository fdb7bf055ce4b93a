/*
 * Wires the record-editing activity's layout views into its fields and routes their clicks to it.
 * bind looks up each required view by id, casts it and stores it in the matching field of the
 * target. For nine of the views it also attaches a debouncing listener that forwards the click to
 * the target's single onClick(View). unbind clears the stored fields, so bind must have run first
 * and unbind ends the target's use of them.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.customxunfeivoicelibrary.utils.CustomEditText;
import com.melnovik.dh.R;
import com.melnovik.dh.utils.viewutils.MyGridView;

/**
 * Typed to DiagnosisTreatmentRecordActivity or a subclass, so every field written here must stay
 * accessible (not private) in that activity.
 */
public class DiagnosisTreatmentRecordActivity$$ViewBinder<T extends com.melnovik.dh.ui.patientcourse.activitys.DiagnosisTreatmentRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each listener captures target, not view, so
    // reassigning view does not change any listener set up earlier.
    View view;
    // findRequiredView fails when the id is missing from source. The quoted description is only
    // used to name the field in that failure message.
    view = finder.findRequiredView(source, R.id.sickKindTxt, "field 'sickKindTxt'");
    target.sickKindTxt = finder.castView(view, R.id.sickKindTxt, "field 'sickKindTxt'");
    // Layout rows both fill a field and get a click handler, which is why their description names
    // the field and the method 'onClick'.
    view = finder.findRequiredView(source, R.id.sickKindLayout, "field 'sickKindLayout' and method 'onClick'");
    target.sickKindLayout = finder.castView(view, R.id.sickKindLayout, "field 'sickKindLayout'");
    // DebouncingOnClickListener ignores a further click until its reset has been posted back to
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stageTxt, "field 'stageTxt'");
    target.stageTxt = finder.castView(view, R.id.stageTxt, "field 'stageTxt'");
    view = finder.findRequiredView(source, R.id.stageLayout, "field 'stageLayout' and method 'onClick'");
    target.stageLayout = finder.castView(view, R.id.stageLayout, "field 'stageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicalTypeTxt, "field 'medicalTypeTxt'");
    target.medicalTypeTxt = finder.castView(view, R.id.medicalTypeTxt, "field 'medicalTypeTxt'");
    view = finder.findRequiredView(source, R.id.medicalTypeLayout, "field 'medicalTypeLayout' and method 'onClick'");
    target.medicalTypeLayout = finder.castView(view, R.id.medicalTypeLayout, "field 'medicalTypeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'");
    target.diagnosisDateTxt = finder.castView(view, R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'");
    view = finder.findRequiredView(source, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout' and method 'onClick'");
    target.diagnosisDateLayout = finder.castView(view, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diagnosisHospitalTxt, "field 'diagnosisHospitalTxt'");
    target.diagnosisHospitalTxt = finder.castView(view, R.id.diagnosisHospitalTxt, "field 'diagnosisHospitalTxt'");
    view = finder.findRequiredView(source, R.id.diagnosisHospitalLayout, "field 'diagnosisHospitalLayout' and method 'onClick'");
    target.diagnosisHospitalLayout = finder.castView(view, R.id.diagnosisHospitalLayout, "field 'diagnosisHospitalLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diagnosisDoctorTxt, "field 'diagnosisDoctorTxt'");
    target.diagnosisDoctorTxt = finder.castView(view, R.id.diagnosisDoctorTxt, "field 'diagnosisDoctorTxt'");
    view = finder.findRequiredView(source, R.id.diagnosisDoctorLayout, "field 'diagnosisDoctorLayout' and method 'onClick'");
    target.diagnosisDoctorLayout = finder.castView(view, R.id.diagnosisDoctorLayout, "field 'diagnosisDoctorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.treatmentDetailsTxt, "field 'treatmentDetailsTxt'");
    target.treatmentDetailsTxt = finder.castView(view, R.id.treatmentDetailsTxt, "field 'treatmentDetailsTxt'");
    view = finder.findRequiredView(source, R.id.voiceBtn, "field 'voiceBtn' and method 'onClick'");
    target.voiceBtn = finder.castView(view, R.id.voiceBtn, "field 'voiceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The photo grid gets no click listener here, because its item taps are handled by the
    // activity's own onItemClick.
    view = finder.findRequiredView(source, R.id.diagnosisGridView, "field 'diagnosisGridView'");
    target.diagnosisGridView = finder.castView(view, R.id.diagnosisGridView, "field 'diagnosisGridView'");
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has a handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views, which
   * still hold the target.
   */
  @Override
  public void unbind(T target) {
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
    target.treatmentDetailsTxt = null;
    target.voiceBtn = null;
    target.diagnosisGridView = null;
    target.saveBtn = null;
  }
}
