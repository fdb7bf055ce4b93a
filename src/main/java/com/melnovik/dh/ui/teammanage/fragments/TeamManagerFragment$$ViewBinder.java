/*
 * ButterKnife binder for TeamManagerFragment. bind finds R.id.teamMember in the source, casts it
 * to ListView and stores it in the fragment's teamMember field. unbind sets that field back to
 * null.
 */
package com.melnovik.dh.ui.teammanage.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class TeamManagerFragment$$ViewBinder<T extends com.melnovik.dh.ui.teammanage.fragments.TeamManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not found, rather than
    // returning null.
    view = finder.findRequiredView(source, R.id.teamMember, "field 'teamMember'");
    target.teamMember = (ListView) finder.castView(view, R.id.teamMember, "field 'teamMember'");
  }

  @Override
  public void unbind(T target) {
    target.teamMember = null;
  }
}
