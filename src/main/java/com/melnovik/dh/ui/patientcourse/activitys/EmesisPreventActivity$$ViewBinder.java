/*
 * Binds the four views of EmesisPreventActivity by id and releases them again. bind looks up each
 * view in source, casts it to its field's type and assigns it to the target, and unbind nulls the
 * same four fields so the activity no longer holds them.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class EmesisPreventActivity$$ViewBinder<T extends com.melnovik.dh.ui.patientcourse.activitys.EmesisPreventActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field given here if the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.emesisPreventWB, "field 'emesisPreventWB'");
    target.emesisPreventWB = finder.castView(view, R.id.emesisPreventWB, "field 'emesisPreventWB'");
    view = finder.findRequiredView(source, R.id.FailView, "field 'FailView'");
    target.FailView = finder.castView(view, R.id.FailView, "field 'FailView'");
    view = finder.findRequiredView(source, R.id.commonFailView, "field 'commonFailView'");
    target.commonFailView = finder.castView(view, R.id.commonFailView, "field 'commonFailView'");
    view = finder.findRequiredView(source, R.id.Failback, "field 'Failback'");
    target.Failback = finder.castView(view, R.id.Failback, "field 'Failback'");
  }

  @Override
  public void unbind(T target) {
    target.emesisPreventWB = null;
    target.FailView = null;
    target.commonFailView = null;
    target.Failback = null;
  }
}
