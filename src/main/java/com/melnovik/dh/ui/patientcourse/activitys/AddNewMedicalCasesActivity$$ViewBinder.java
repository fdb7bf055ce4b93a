/*
 * Binds the activity's layout views to its fields and routes their clicks, using Butter Knife.
 * bind asks the finder for each view id in turn, casts the view to its field type and stores it on
 * the target. Twelve of the views also get a debounced listener that forwards the click to the
 * target's single onClick, which then branches on the view id. unbind clears the same 25 fields
 * and is meant to follow a bind; it leaves the listeners on the views.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnovik.common.util.view.flowlayout.FlowLayout;
import com.melnovik.dh.R;

/**
 * Direct field writes on the target mean every bound field must be non-private and visible from
 * this package; the type parameter lets subclasses of the activity share this binder.
 */
public class AddNewMedicalCasesActivity$$ViewBinder<T extends AddNewMedicalCasesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Source goes back to the finder unchanged on every lookup. Any id missing from it makes
   * findRequiredView throw with the quoted description, which names the field and the method, so
   * the layout and this list must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds a view between its lookup, its cast and setOnClickListener, for every view that needs
    // both a field and a listener.
    View view;
    // The lookup comes first so the listener attaches to the same instance that is stored in the
    // field.
    view = (View) finder.findRequiredView(source, R.id.phoneNumLayout, "field 'phoneNumLayout' and method 'onClick'");
    // castView checks the type, so a layout that declares something other than a LinearLayout
    // under this id stops binding with an error naming the field.
    target.phoneNumLayout = (LinearLayout) finder.castView(view, R.id.phoneNumLayout, "field 'phoneNumLayout'");
    // Debouncing drops rapid repeat taps, so a double tap on this row starts the phone screen once
    // and not twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // The clicked view is passed through so the activity's switch on its id picks the
          // action; all twelve listeners share this one method.
          target.onClick(clickedView);
        }
      });
    // Display-only views get a field but no listener.
    target.phoneNumTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phoneNumTxt, "field 'phoneNumTxt'"), R.id.phoneNumTxt, "field 'phoneNumTxt'");
    target.userNameTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.userNameTxt, "field 'userNameTxt'"), R.id.userNameTxt, "field 'userNameTxt'");
    // Same pattern as the phone row: look up once, store the view, then attach a listener that
    // forwards to onClick.
    view = (View) finder.findRequiredView(source, R.id.userNameLayout, "field 'userNameLayout' and method 'onClick'");
    target.userNameLayout = (LinearLayout) finder.castView(view, R.id.userNameLayout, "field 'userNameLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.sexTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sexTxt, "field 'sexTxt'"), R.id.sexTxt, "field 'sexTxt'");
    view = (View) finder.findRequiredView(source, R.id.sexLayout, "field 'sexLayout' and method 'onClick'");
    target.sexLayout = (LinearLayout) finder.castView(view, R.id.sexLayout, "field 'sexLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Text views like this one are written later by the activity's pickers and child-screen
    // results, so they must be bound before any click can arrive.
    target.heightWeightTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.heightWeightTxt, "field 'heightWeightTxt'"), R.id.heightWeightTxt, "field 'heightWeightTxt'");
    view = (View) finder.findRequiredView(source, R.id.heightWeightLayout, "field 'heightWeightLayout' and method 'onClick'");
    target.heightWeightLayout = (LinearLayout) finder.castView(view, R.id.heightWeightLayout, "field 'heightWeightLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.bodySurfaceAreaTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bodySurfaceAreaTxt, "field 'bodySurfaceAreaTxt'"), R.id.bodySurfaceAreaTxt, "field 'bodySurfaceAreaTxt'");
    view = (View) finder.findRequiredView(source, R.id.bodySurfaceAreaLayout, "field 'bodySurfaceAreaLayout' and method 'onClick'");
    target.bodySurfaceAreaLayout = (LinearLayout) finder.castView(view, R.id.bodySurfaceAreaLayout, "field 'bodySurfaceAreaLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.sickKindTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sickKindTxt, "field 'sickKindTxt'"), R.id.sickKindTxt, "field 'sickKindTxt'");
    // The back control is a LinearLayout, matching its field type; its click goes through the same
    // onClick as the form rows.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.sickKindLayout, "field 'sickKindLayout' and method 'onClick'");
    target.sickKindLayout = (LinearLayout) finder.castView(view, R.id.sickKindLayout, "field 'sickKindLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.stageTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stageTxt, "field 'stageTxt'"), R.id.stageTxt, "field 'stageTxt'");
    view = (View) finder.findRequiredView(source, R.id.stageLayout, "field 'stageLayout' and method 'onClick'");
    target.stageLayout = (LinearLayout) finder.castView(view, R.id.stageLayout, "field 'stageLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The only editable field; the activity reads its text when it builds the save request.
    target.familyHistoryEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.familyHistoryEdt, "field 'familyHistoryEdt'"), R.id.familyHistoryEdt, "field 'familyHistoryEdt'");
    // saveBtn is both stored, because the activity recolours it, and given a listener; the
    // activity ignores the click unless its own save flag is set.
    view = (View) finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = (TextView) finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Stored only; the activity fills it with check boxes after binding, so it must exist when
    // onCreate continues.
    target.personHistoryFlowLayout = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.personHistoryFlowLayout, "field 'personHistoryFlowLayout'"), R.id.personHistoryFlowLayout, "field 'personHistoryFlowLayout'");
    view = (View) finder.findRequiredView(source, R.id.patientAffiliationLayout, "field 'patientAffiliationLayout' and method 'onClick'");
    target.patientAffiliationLayout = (LinearLayout) finder.castView(view, R.id.patientAffiliationLayout, "field 'patientAffiliationLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Kept as a plain View, so the castView step is not needed.
    target.patientAffiliationLine = (View) finder.findRequiredView(source, R.id.patientAffiliationLine, "field 'patientAffiliationLine'");
    target.doctorNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctorNameTv, "field 'doctorNameTv'"), R.id.doctorNameTv, "field 'doctorNameTv'");
    view = (View) finder.findRequiredView(source, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout' and method 'onClick'");
    target.diagnosisDateLayout = (LinearLayout) finder.castView(view, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.diagnosisDateTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'"), R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'");
    view = (View) finder.findRequiredView(source, R.id.ageLayout, "field 'ageLayout' and method 'onClick'");
    target.ageLayout = (LinearLayout) finder.castView(view, R.id.ageLayout, "field 'ageLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Each lookup stands on its own; the order only decides which missing view is reported first.
    target.ageTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ageTxt, "field 'ageTxt'"), R.id.ageTxt, "field 'ageTxt'");
  }

  /**
   * Clearing the fields stops the target from holding the views; the listeners set in bind stay on
   * the views and still point at the target.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the order they were bound, and any field added to bind needs a
    // matching line here.
    target.phoneNumLayout = null;
    target.phoneNumTxt = null;
    target.userNameTxt = null;
    target.userNameLayout = null;
    target.sexTxt = null;
    target.sexLayout = null;
    target.heightWeightTxt = null;
    target.heightWeightLayout = null;
    target.bodySurfaceAreaTxt = null;
    target.bodySurfaceAreaLayout = null;
    target.sickKindTxt = null;
    target.back = null;
    target.sickKindLayout = null;
    target.stageTxt = null;
    target.stageLayout = null;
    target.familyHistoryEdt = null;
    target.saveBtn = null;
    target.personHistoryFlowLayout = null;
    target.patientAffiliationLayout = null;
    target.patientAffiliationLine = null;
    target.doctorNameTv = null;
    target.diagnosisDateLayout = null;
    target.diagnosisDateTxt = null;
    target.ageLayout = null;
    target.ageTxt = null;
  }
}
