/*
 * Wires three views of JoinTeamOfLeadersActivity, the not-join button, the join button and back,
 * to its onClick method. Each uses a DebouncingOnClickListener, which drops clicks that arrive
 * right after another, and findRequiredView throws if an id is absent from the source.
 */
package com.melnovik.dh.ui.teammanage.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnovik.dh.R;

public class JoinTeamOfLeadersActivity$$ViewBinder<T extends com.melnovik.dh.ui.teammanage.activitys.JoinTeamOfLeadersActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.notJoinTeamTv, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.joinTeamTv, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
	}

	/**
	 * Nothing to release, because bind stores no fields on the target.
	 */
	@Override
	public void unbind(T target) {
	}
}
