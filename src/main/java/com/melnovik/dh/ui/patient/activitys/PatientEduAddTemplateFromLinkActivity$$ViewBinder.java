/*
 * Connects the activity's ten annotated fields to their views when ButterKnife binds it, and
 * clears them again on unbind. Each bind step looks up the view by id, then casts it to the
 * field's declared type.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.melnovik.dh.R;

public class PatientEduAddTemplateFromLinkActivity$$ViewBinder<T extends PatientEduAddTemplateFromLinkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The quoted field name
    // goes into that error message, so a layout change that drops an id fails at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.linkET, "field 'linkET'");
    target.linkET = finder.castView(view, R.id.linkET, "field 'linkET'");
    view = finder.findRequiredView(source, R.id.titleET, "field 'titleET'");
    target.titleET = finder.castView(view, R.id.titleET, "field 'titleET'");
    view = finder.findRequiredView(source, R.id.commonNoDataTxt, "field 'commonNoDataTxt'");
    target.commonNoDataTxt = finder.castView(view, R.id.commonNoDataTxt, "field 'commonNoDataTxt'");
    view = finder.findRequiredView(source, R.id.commonNoDataView, "field 'commonNoDataView'");
    target.commonNoDataView = finder.castView(view, R.id.commonNoDataView, "field 'commonNoDataView'");
    view = finder.findRequiredView(source, R.id.noDataTipView, "field 'noDataTipView'");
    target.noDataTipView = finder.castView(view, R.id.noDataTipView, "field 'noDataTipView'");
    view = finder.findRequiredView(source, R.id.pageViewLayout, "field 'pageViewLayout'");
    target.pageViewLayout = finder.castView(view, R.id.pageViewLayout, "field 'pageViewLayout'");
    view = finder.findRequiredView(source, R.id.howto_clip_link_tv, "field 'howtoClipLinkTv'");
    target.howtoClipLinkTv = finder.castView(view, R.id.howto_clip_link_tv, "field 'howtoClipLinkTv'");
    view = finder.findRequiredView(source, R.id.stickupLinkBtn, "field 'stickupLinkBtn'");
    target.stickupLinkBtn = finder.castView(view, R.id.stickupLinkBtn, "field 'stickupLinkBtn'");
    view = finder.findRequiredView(source, R.id.stickupLinkLayout, "field 'stickupLinkLayout'");
    target.stickupLinkLayout = finder.castView(view, R.id.stickupLinkLayout, "field 'stickupLinkLayout'");
    view = finder.findRequiredView(source, R.id.articleTitleLayout, "field 'articleTitleLayout'");
    target.articleTitleLayout = finder.castView(view, R.id.articleTitleLayout, "field 'articleTitleLayout'");
  }

  @Override
  public void unbind(T target) {
    target.linkET = null;
    target.titleET = null;
    target.commonNoDataTxt = null;
    target.commonNoDataView = null;
    target.noDataTipView = null;
    target.pageViewLayout = null;
    target.howtoClipLinkTv = null;
    target.stickupLinkBtn = null;
    target.stickupLinkLayout = null;
    target.articleTitleLayout = null;
  }
}
