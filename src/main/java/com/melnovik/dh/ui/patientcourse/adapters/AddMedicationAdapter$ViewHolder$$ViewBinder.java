/*
 * Connects the six child views of one medication row to the adapter's row holder, and later
 * releases them. ButterKnife calls bind when the holder is built and unbind when it is released.
 * unbind clears the same six fields that bind sets, so both lists must change together when a view
 * is added to or removed from the row layout.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class AddMedicationAdapter$ViewHolder$$ViewBinder<T extends AddMedicationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required. findRequiredView reports the quoted field name when the id is
        // missing from the inflated row, and castView converts the found view to the field's
        // declared type.
        target.deleteBtn = finder.castView(finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn'"), R
                .id.deleteBtn, "field 'deleteBtn'");
        target.treatmentDetailsTxt = finder.castView(finder.findRequiredView(source, R.id.treatmentDetailsTxt,
                    "field 'treatmentDetailsTxt'"), R.id.treatmentDetailsTxt, "field 'treatmentDetailsTxt'");
        target.voiceBtn = finder.castView(finder.findRequiredView(source, R.id.voiceBtn, "field 'voiceBtn'"), R.id
                .voiceBtn, "field 'voiceBtn'");
        target.medicalNameTxt = finder.castView(finder.findRequiredView(source, R.id.medicalNameTxt,
                    "field 'medicalNameTxt'"), R.id.medicalNameTxt, "field 'medicalNameTxt'");
        target.effectCheckItem = finder.castView(finder.findRequiredView(source, R.id.effectCheckItem,
                    "field 'effectCheckItem'"), R.id.effectCheckItem, "field 'effectCheckItem'");
        target.adverseReactionCheckItem = finder.castView(finder.findRequiredView(source, R.id
                    .adverseReactionCheckItem, "field 'adverseReactionCheckItem'"), R.id.adverseReactionCheckItem,
                "field 'adverseReactionCheckItem'");
    }

    /**
     * Runs when the holder is released, after which none of these fields can be used until bind
     * runs again.
     */
    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row's views.
        target.deleteBtn = null;
        target.treatmentDetailsTxt = null;
        target.voiceBtn = null;
        target.medicalNameTxt = null;
        target.effectCheckItem = null;
        target.adverseReactionCheckItem = null;
    }
}
