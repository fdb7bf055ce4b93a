/*
 * Binds the eight view fields of a team-member row holder. bind looks up each id in the given
 * source and casts the result to the field's type. unbind sets the same eight fields back to null,
 * so the holder stops referencing the row's views. ButterKnife runs bind when the holder calls
 * ButterKnife.bind with its inflated row.
 */
package com.melnovik.dh.ui.teammanage.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class TeamManagerMemberListAdapter$ViewHolder$$ViewBinder<T extends com.melnovik.dh.ui.teammanage.adapters.TeamManagerMemberListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted field description, if the id is missing from the
    // source. Every one of these ids must therefore exist in the row layout.
    view = finder.findRequiredView(source, R.id.lineIndex, "field 'lineIndex'");
    // castView converts the view it found to the field's declared type, for example
    // CircleImageView for memberHead. If the type does not match, its error message uses the same
    // id and description.
    target.lineIndex = finder.castView(view, R.id.lineIndex, "field 'lineIndex'");
    view = finder.findRequiredView(source, R.id.memberHead, "field 'memberHead'");
    target.memberHead = finder.castView(view, R.id.memberHead, "field 'memberHead'");
    view = finder.findRequiredView(source, R.id.memberName, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.memberName, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.doctorNum, "field 'doctorNum'");
    target.doctorNum = finder.castView(view, R.id.doctorNum, "field 'doctorNum'");
    view = finder.findRequiredView(source, R.id.patientNum, "field 'patientNum'");
    target.patientNum = finder.castView(view, R.id.patientNum, "field 'patientNum'");
    view = finder.findRequiredView(source, R.id.drugNum, "field 'drugNum'");
    target.drugNum = finder.castView(view, R.id.drugNum, "field 'drugNum'");
    view = finder.findRequiredView(source, R.id.patientFallOff, "field 'patientFallOff'");
    target.patientFallOff = finder.castView(view, R.id.patientFallOff, "field 'patientFallOff'");
    view = finder.findRequiredView(source, R.id.weekNum, "field 'weekNum'");
    target.weekNum = finder.castView(view, R.id.weekNum, "field 'weekNum'");
  }

  /**
   * This must clear every field that bind set, so a field added to bind also needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.lineIndex = null;
    target.memberHead = null;
    target.memberName = null;
    target.doctorNum = null;
    target.patientNum = null;
    target.drugNum = null;
    target.patientFallOff = null;
    target.weekNum = null;
  }
}
