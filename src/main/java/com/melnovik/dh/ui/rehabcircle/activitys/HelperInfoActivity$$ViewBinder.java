/*
 * Connects a HelperInfoActivity's view fields to views in its layout through ButterKnife. bind
 * looks up four required views by resource id and casts each one to its field's type. unbind sets
 * the same four fields to null so the activity stops holding those views. The quoted field names
 * are the labels used in any lookup or cast error.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;

public class HelperInfoActivity$$ViewBinder<T extends HelperInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and every findRequiredView is followed by a castView to
    // the declared field type.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.helperListView, "field 'helperListView'");
    target.helperListView = (ListView) finder.castView(view, R.id.helperListView, "field 'helperListView'");
    view = finder.findRequiredView(source, R.id.loadMoreLayout, "field 'loadMoreLayout'");
    target.loadMoreLayout = (LoadMoreLayout) finder.castView(view, R.id.loadMoreLayout, "field 'loadMoreLayout'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    target.root_layout = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'root_layout'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.helperListView = null;
    target.loadMoreLayout = null;
    target.root_layout = null;
  }
}
