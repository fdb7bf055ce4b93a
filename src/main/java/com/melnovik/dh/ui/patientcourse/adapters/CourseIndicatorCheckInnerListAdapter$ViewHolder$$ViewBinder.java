/*
 * Connects the four views of an indicator row to CourseIndicatorCheckInnerListAdapter's holder and
 * clears them again. bind runs from the holder's constructor. unbind must null the same fields
 * that bind sets.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class CourseIndicatorCheckInnerListAdapter$ViewHolder$$ViewBinder<T extends CourseIndicatorCheckInnerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each view must exist in the row layout. findRequiredView reports the field name when an
        // id is missing, and castView converts the found view to the field's declared type.
        target.middleLine = finder.castView(finder.findRequiredView(source, R.id.middleLine, "field 'middleLine'"), R
                .id.middleLine, "field 'middleLine'");
        target.indicatorItemInnerNameTv = finder.castView(finder.findRequiredView(source, R.id
                    .indicatorItemInnerNameTv, "field 'indicatorItemInnerNameTv'"), R.id.indicatorItemInnerNameTv, "field 'indicatorItemInnerNameTv'");
        target.indicatorValueTv = finder.castView(finder.findRequiredView(source, R.id.indicatorValueTv,
                    "field 'indicatorValueTv'"), R.id.indicatorValueTv, "field 'indicatorValueTv'");
        target.indicatorValueTipTv = finder.castView(finder.findRequiredView(source, R.id.indicatorValueTipTv,
                    "field 'indicatorValueTipTv'"), R.id.indicatorValueTipTv, "field 'indicatorValueTipTv'");
    }

    /**
     * Nulling the four fields releases the holder's references to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.middleLine = null;
        target.indicatorItemInnerNameTv = null;
        target.indicatorValueTv = null;
        target.indicatorValueTipTv = null;
    }
}
