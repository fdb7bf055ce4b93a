/*
 * Binds iknowBtn and sends its taps, through a debouncing listener, to the activity's
 * onViewClicked; unbind clears the field again.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnovik.dh.R;

public class PatientEduHowtoAddLinkIntroduction$$ViewBinder<T extends PatientEduHowtoAddLinkIntroduction> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iknowBtn, "field 'iknowBtn' and method 'onViewClicked'");
    target.iknowBtn = finder.castView(view, R.id.iknowBtn, "field 'iknowBtn'");
    // ButterKnife's debouncing listener filters rapid repeated taps, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iknowBtn = null;
  }
}
