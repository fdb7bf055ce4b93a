/*
 * Connects the three ViewHolder fields of CourseIndicatorCheckListAdapter to their views. bind
 * looks up each id in the source as a required view and casts it to the field's type, and unbind
 * sets the fields back to null.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class CourseIndicatorCheckListAdapter$ViewHolder$$ViewBinder<T extends CourseIndicatorCheckListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, if the layout lacks the id, so the layout
    // and the holder must keep the same ids.
    view = finder.findRequiredView(source, R.id.indicatorItemNameTv, "field 'indicatorItemNameTv'");
    target.indicatorItemNameTv = finder.castView(view, R.id.indicatorItemNameTv, "field 'indicatorItemNameTv'");
    view = finder.findRequiredView(source, R.id.indicatorItemDetailList, "field 'indicatorItemDetailList'");
    target.indicatorItemDetailList = finder.castView(view, R.id.indicatorItemDetailList, "field 'indicatorItemDetailList'");
    view = finder.findRequiredView(source, R.id.indicatorMoreLinkTv, "field 'indicatorMoreLinkTv'");
    target.indicatorMoreLinkTv = finder.castView(view, R.id.indicatorMoreLinkTv, "field 'indicatorMoreLinkTv'");
  }

  @Override public void unbind(T target) {
    target.indicatorItemNameTv = null;
    target.indicatorItemDetailList = null;
    target.indicatorMoreLinkTv = null;
  }
}
