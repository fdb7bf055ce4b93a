/*
 * Attaches the activity's views to its fields and sends their clicks to it. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on target. For the
 * clickable views it also installs a listener that forwards to target.onClick, so the activity
 * only has to switch on the view id. bind must run before the target reads any of these fields,
 * and after unbind they are null again. Listeners set in bind are left on the views by unbind.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.customxunfeivoicelibrary.utils.CustomEditText;
import com.melnovik.dh.R;
import com.melnovik.dh.utils.viewutils.CustomExpandableListView;
import com.melnovik.dh.utils.viewutils.MyGridView;

/**
 * The target type is bounded by CheckRecordActivity, so every field assigned below must exist on
 * that class with a type that castView can produce from the view found for its id.
 */
public class CheckRecordActivity$$ViewBinder<T extends CheckRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is the text used in the error if the layout has no view with this
        // id or the view cannot be cast to the field's type, so a missing or retyped view fails
        // here, not later at first use.
        target.sickKindTxt = finder.castView((View) finder.findRequiredView(source, R.id.sickKindTxt, "field 'sickKindTxt'"), R.id.sickKindTxt, "field 'sickKindTxt'");
        // One local is reused for each view that needs both a field and a click listener, so that
        // field assignment and listener registration act on the same looked-up instance.
        View view;
        view = (View) finder.findRequiredView(source, R.id.sickKindLayout, "field 'sickKindLayout' and method 'onClick'");
        target.sickKindLayout = finder.castView(view, R.id.sickKindLayout, "field 'sickKindLayout'");
        // A debouncing listener drops a second click that arrives before the first one has been
        // handled, so a quick double tap on a layout opens at most one picker or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this method calls the same onClick, which tells the sources
                // apart by view id. A new clickable view therefore needs both a case there and a
                // binding here.
                target.onClick(clickedView);
            }
        });
        target.stageTxt = finder.castView((View) finder.findRequiredView(source, R.id.stageTxt, "field 'stageTxt'"), R.id.stageTxt, "field 'stageTxt'");
        view = (View) finder.findRequiredView(source, R.id.stageLayout, "field 'stageLayout' and method 'onClick'");
        target.stageLayout = finder.castView(view, R.id.stageLayout, "field 'stageLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.medicalTypeTxt = finder.castView((View) finder.findRequiredView(source, R.id.medicalTypeTxt, "field 'medicalTypeTxt'"), R.id.medicalTypeTxt, "field 'medicalTypeTxt'");
        view = (View) finder.findRequiredView(source, R.id.medicalTypeLayout, "field 'medicalTypeLayout' and method 'onClick'");
        target.medicalTypeLayout = finder.castView(view, R.id.medicalTypeLayout, "field 'medicalTypeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.diagnosisDateTxt = finder.castView((View) finder.findRequiredView(source, R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'"), R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'");
        view = (View) finder.findRequiredView(source, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout' and method 'onClick'");
        target.diagnosisDateLayout = finder.castView(view, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.diagnosisHospitalTxt = finder.castView((View) finder.findRequiredView(source, R.id.diagnosisHospitalTxt, "field 'diagnosisHospitalTxt'"), R.id.diagnosisHospitalTxt, "field 'diagnosisHospitalTxt'");
        view = (View) finder.findRequiredView(source, R.id.diagnosisHospitalLayout, "field 'diagnosisHospitalLayout' and method 'onClick'");
        target.diagnosisHospitalLayout = finder.castView(view, R.id.diagnosisHospitalLayout, "field 'diagnosisHospitalLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.diagnosisDoctorTxt = finder.castView((View) finder.findRequiredView(source, R.id.diagnosisDoctorTxt, "field 'diagnosisDoctorTxt'"), R.id.diagnosisDoctorTxt, "field 'diagnosisDoctorTxt'");
        view = (View) finder.findRequiredView(source, R.id.diagnosisDoctorLayout, "field 'diagnosisDoctorLayout' and method 'onClick'");
        target.diagnosisDoctorLayout = finder.castView(view, R.id.diagnosisDoctorLayout, "field 'diagnosisDoctorLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.treatmentDetailsTxt = finder.castView((View) finder.findRequiredView(source, R.id.treatmentDetailsTxt, "field 'treatmentDetailsTxt'"), R.id.treatmentDetailsTxt, "field 'treatmentDetailsTxt'");
        // The voice button gets both a field and a listener. The field lets the activity reach the
        // view directly, and the listener routes taps to onClick like the layouts above.
        view = (View) finder.findRequiredView(source, R.id.voiceBtn, "field 'voiceBtn' and method 'onClick'");
        target.voiceBtn = finder.castView(view, R.id.voiceBtn, "field 'voiceBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The grid and the text fields get no click listener here. The activity sets the grid's
        // item-click listener itself, and it watches the text fields with a TextWatcher.
        target.diagnosisGridView = finder.castView((View) finder.findRequiredView(source, R.id.diagnosisGridView, "field 'diagnosisGridView'"), R.id.diagnosisGridView, "field 'diagnosisGridView'");
        target.currentPharmacyPhasesET = finder.castView((View) finder.findRequiredView(source, R.id.currentPharmacyPhasesET, "field 'currentPharmacyPhasesET'"), R.id.currentPharmacyPhasesET, "field 'currentPharmacyPhasesET'");
        view = (View) finder.findRequiredView(source, R.id.fistPharmacyDateLayout, "field 'fistPharmacyDateLayout' and method 'onClick'");
        target.fistPharmacyDateLayout = finder.castView(view, R.id.fistPharmacyDateLayout, "field 'fistPharmacyDateLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.fistPharmacyDateTxt = finder.castView((View) finder.findRequiredView(source, R.id.fistPharmacyDateTxt, "field 'fistPharmacyDateTxt'"), R.id.fistPharmacyDateTxt, "field 'fistPharmacyDateTxt'");
        target.expandablelistview_indicator = finder.castView((View) finder.findRequiredView(source, R.id.expandablelistview_indicator, "field 'expandablelistview_indicator'"), R.id.expandablelistview_indicator, "field 'expandablelistview_indicator'");
        view = (View) finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The back view is looked up only to take a listener, so its description names only the
        // method and no field is stored for it, and unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Each field that bind assigns is set back to null so the activity holds no view references
     * after unbinding. Any later access to these fields must expect null.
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
        target.currentPharmacyPhasesET = null;
        target.fistPharmacyDateLayout = null;
        target.fistPharmacyDateTxt = null;
        target.expandablelistview_indicator = null;
        target.saveBtn = null;
    }
}
