/*
 * Binds CaseAddPhoneActivity's views from the layout ids. The cancel button, save button and phone
 * field are each looked up as required views and cast into the target's fields. Both buttons send
 * their clicks to target.onClick through a debouncing listener, and unbind clears the same three
 * fields.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnovik.dh.R;

public class CaseAddPhoneActivity$$ViewBinder<T extends com.melnovik.dh.ui.patientcourse.activitys.CaseAddPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind (final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the layout must hold all three ids; the
    // text names the field and method for that error.
    view = finder.findRequiredView(source, R.id.cannelBtn, "field 'cannelBtn' and method 'onClick'");
    target.cannelBtn = finder.castView(view, R.id.cannelBtn, "field 'cannelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.patientPhoneEdt, "field 'patientPhoneEdt'");
    target.patientPhoneEdt = finder.castView(view, R.id.patientPhoneEdt, "field 'patientPhoneEdt'");
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind (T target) {
    target.cannelBtn = null;
    target.saveBtn = null;
    target.patientPhoneEdt = null;
  }
}
