/*
 * Looks up each of the six views used by the detail-record activity by resource ID and assigns
 * them to the activity's package-visible fields, then clears those same fields on unbind. bind
 * must run before the activity touches any of these fields. findRequiredView treats every lookup
 * as required, so a layout missing one of these IDs fails at bind time instead of leaving a null
 * field.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class MedicineDetailRecordFromMessageActivity$$ViewBinder<T extends com.melnovik.dh.ui.medicine.activitys.MedicineDetailRecordFromMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alreadyBuyMedicineLLayout, "field 'alreadyBuyMedicineLLayout'");
    target.alreadyBuyMedicineLLayout = finder.castView(view, R.id.alreadyBuyMedicineLLayout, "field 'alreadyBuyMedicineLLayout'");
    view = finder.findRequiredView(source, R.id.noBuyMedicineLayout, "field 'noBuyMedicineLayout'");
    target.noBuyMedicineLayout = finder.castView(view, R.id.noBuyMedicineLayout, "field 'noBuyMedicineLayout'");
    view = finder.findRequiredView(source, R.id.pinnedListView, "field 'pinnedListView'");
    target.pinnedListView = finder.castView(view, R.id.pinnedListView, "field 'pinnedListView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // The view with ID commonNoDataTxt goes into the field noDataText; the ID and the field name
    // differ, so a search for one will not find the other.
    view = finder.findRequiredView(source, R.id.commonNoDataTxt, "field 'noDataText'");
    target.noDataText = finder.castView(view, R.id.commonNoDataTxt, "field 'noDataText'");
    view = finder.findRequiredView(source, R.id.commonNoDataView, "field 'commonNoDataView'");
    target.commonNoDataView = finder.castView(view, R.id.commonNoDataView, "field 'commonNoDataView'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no references to its views, and any later use of these fields
    // sees null.
    target.alreadyBuyMedicineLLayout = null;
    target.noBuyMedicineLayout = null;
    target.pinnedListView = null;
    target.emptyView = null;
    target.noDataText = null;
    target.commonNoDataView = null;
  }
}
