/*
 * Attaches the three ViewHolder fields of MedicinalListAdapter to their views by id, casting each
 * one to the field's declared type; unbind sets them back to null.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class MedicinalListAdapter$ViewHolder$$ViewBinder<T extends MedicinalListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a layout without one of these ids makes bind fail with a message
    // naming the field.
    view = finder.findRequiredView(source, R.id.medicinalNameTv, "field 'medicinalNameTv'");
    target.medicinalNameTv = finder.castView(view, R.id.medicinalNameTv, "field 'medicinalNameTv'");
    view = finder.findRequiredView(source, R.id.medicinalReguTv, "field 'medicinalReguTv'");
    target.medicinalReguTv = finder.castView(view, R.id.medicinalReguTv, "field 'medicinalReguTv'");
    view = finder.findRequiredView(source, R.id.reactionTabFlow, "field 'reactionTabFlow'");
    target.reactionTabFlow = finder.castView(view, R.id.reactionTabFlow, "field 'reactionTabFlow'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.medicinalNameTv = null;
    target.medicinalReguTv = null;
    target.reactionTabFlow = null;
  }
}
