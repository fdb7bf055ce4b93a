/*
 * Looks up leftImageLinear and rightImageLinear in the source and stores them on the
 * TeamManagerActivity fields of the same name, throwing if either id is missing or cannot be cast.
 * unbind clears both fields so the target no longer holds the views.
 */
package com.melnovik.dh.ui.teammanage.activitys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class TeamManagerActivity$$ViewBinder<T extends com.melnovik.dh.ui.teammanage.activitys.TeamManagerActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.leftImageLinear, "field 'leftImageLinear'");
		target.leftImageLinear = finder.castView(view, R.id.leftImageLinear, "field 'leftImageLinear'");
		view = finder.findRequiredView(source, R.id.rightImageLinear, "field 'rightImageLinear'");
		target.rightImageLinear = finder.castView(view, R.id.rightImageLinear, "field 'rightImageLinear'");
	}

	@Override
	public void unbind(T target) {
		target.leftImageLinear = null;
		target.rightImageLinear = null;
	}
}
