/*
 * Copies six views from the inflated activity layout into the activity's package-visible fields,
 * looking each one up by resource id. bind and unbind cover the same six fields. bind fails when a
 * required view is missing, and the quoted field name is used in that failure message. unbind
 * clears every reference so the activity no longer holds views after teardown.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnovik.common.util.view.pinnedexpandableListview.PinnedSectionListView;
import com.melnovik.dh.R;

public class MedicineDetailRecordActivity$$ViewBinder<T extends MedicineDetailRecordActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of lines looks up one view and then casts it to the field's declared type, so a view
   * of the wrong type fails at the cast with the same field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alreadyBuyMedicineLLayout, "field 'alreadyBuyMedicineLLayout'");
    target.alreadyBuyMedicineLLayout = finder.castView(view, R.id.alreadyBuyMedicineLLayout, "field 'alreadyBuyMedicineLLayout'");
    view = finder.findRequiredView(source, R.id.noBuyMedicineLayout, "field 'noBuyMedicineLayout'");
    target.noBuyMedicineLayout = finder.castView(view, R.id.noBuyMedicineLayout, "field 'noBuyMedicineLayout'");
    view = finder.findRequiredView(source, R.id.pinnedListView, "field 'pinnedListView'");
    target.pinnedListView = finder.castView(view, R.id.pinnedListView, "field 'pinnedListView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // The resource id and the field name differ here; the message uses the field name noDataText.
    view = finder.findRequiredView(source, R.id.commonNoDataTxt, "field 'noDataText'");
    target.noDataText = finder.castView(view, R.id.commonNoDataTxt, "field 'noDataText'");
    view = finder.findRequiredView(source, R.id.commonNoDataView, "field 'commonNoDataView'");
    target.commonNoDataView = finder.castView(view, R.id.commonNoDataView, "field 'commonNoDataView'");
  }

  /**
   * This sets to null exactly the six fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.alreadyBuyMedicineLLayout = null;
    target.noBuyMedicineLayout = null;
    target.pinnedListView = null;
    target.emptyView = null;
    target.noDataText = null;
    target.commonNoDataView = null;
  }
}
