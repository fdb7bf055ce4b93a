/*
 * Connects each view field of BasicDiseaseConditionActivity to its view in the layout, and sends
 * taps on twelve of those views to the activity's single onClick. bind walks the ids once, in a
 * fixed sequence. Each view is looked up as required, cast to the field's type and stored on the
 * target. For a tappable view, the same View object also gets a listener that forwards to
 * target.onClick. unbind only sets the fields it assigned back to null. The activity calls
 * ButterKnife.bind in onCreate before it touches any of these fields.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnovik.common.util.view.flowlayout.FlowLayout;
import com.melnovik.dh.R;

/**
 * activity view注入
 */
    public class BasicDiseaseConditionActivity$$ViewBinder<T extends BasicDiseaseConditionActivity> implements ButterKnife.ViewBinder<T> {
        /**
         * The Finder decides where views are searched, and source is what it searches; when bound
         * from the activity's onCreate that is the activity itself. Each lookup throws an
         * exception whose message carries the quoted description. A layout missing one of these
         * ids therefore stops binding at that id and leaves every later field unset.
         */
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            // Plain display fields. findRequiredView finds the view, castView checks it against
            // the field's type, and the quoted string is used only in the error text. If the
            // layout uses a different widget class for one of these ids, binding fails here
            // instead of at first use.
            target.phoneNumTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phoneNumTxt, "field 'phoneNumTxt'"), R.id.phoneNumTxt, "field 'phoneNumTxt'");
            target.userNameTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.userNameTxt, "field 'userNameTxt'"), R.id.userNameTxt, "field 'userNameTxt'");
            target.sexTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sexTxt, "field 'sexTxt'"), R.id.sexTxt, "field 'sexTxt'");
            target.heightWeightTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.heightWeightTxt, "field 'heightWeightTxt'"), R.id.heightWeightTxt, "field 'heightWeightTxt'");
            target.bodySurfaceAreaTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bodySurfaceAreaTxt, "field 'bodySurfaceAreaTxt'"), R.id.bodySurfaceAreaTxt, "field 'bodySurfaceAreaTxt'");
            target.sickKindTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sickKindTxt, "field 'sickKindTxt'"), R.id.sickKindTxt, "field 'sickKindTxt'");
            target.doctorNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctorNameTv, "field 'doctorNameTv'"), R.id.doctorNameTv, "field 'doctorNameTv'");
            target.stageTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stageTxt, "field 'stageTxt'"), R.id.stageTxt, "field 'stageTxt'");
            // familyHistoryTxt is the only EditText in this list; the activity enables or disables
            // it according to edit mode.
            target.familyHistoryTxt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.familyHistoryTxt, "field 'familyHistoryTxt'"), R.id.familyHistoryTxt, "field 'familyHistoryTxt'");
            // view is reused for each tappable row, so the field and the click listener go on the
            // same object from one lookup.
            View view;
            // The description names both the field and onClick because one lookup serves both; it
            // appears in the exception if the id is missing.
            view = (View) finder.findRequiredView(source, R.id.phoneNumLayout, "field 'phoneNumLayout' and method 'onClick'");
            target.phoneNumLayout = (LinearLayout) finder.castView(view, R.id.phoneNumLayout, "field 'phoneNumLayout'");
            // DebouncingOnClickListener drops a repeated tap that arrives before the previous one
            // has been handled, so a quick double tap opens only one picker or screen. Every
            // listener in this method just passes the view to target.onClick, which switches on
            // the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.userNameLayout, "field 'userNameLayout' and method 'onClick'");
            target.userNameLayout = (LinearLayout) finder.castView(view, R.id.userNameLayout, "field 'userNameLayout'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.sexLayout, "field 'sexLayout' and method 'onClick'");
            target.sexLayout = (LinearLayout) finder.castView(view, R.id.sexLayout, "field 'sexLayout'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.heightWeightLayout, "field 'heightWeightLayout' and method 'onClick'");
            target.heightWeightLayout = (LinearLayout) finder.castView(view, R.id.heightWeightLayout, "field 'heightWeightLayout'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // bodySurfaceAreaLayout gets no listener; its value is derived from height and weight,
            // so it is bound only for display.
            target.bodySurfaceAreaLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bodySurfaceAreaLayout, "field 'bodySurfaceAreaLayout'"), R.id.bodySurfaceAreaLayout, "field 'bodySurfaceAreaLayout'");
            view = (View) finder.findRequiredView(source, R.id.sickKindLayout, "field 'sickKindLayout' and method 'onClick'");
            target.sickKindLayout = (LinearLayout) finder.castView(view, R.id.sickKindLayout, "field 'sickKindLayout'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.stageLayout, "field 'stageLayout' and method 'onClick'");
            target.stageLayout = (LinearLayout) finder.castView(view, R.id.stageLayout, "field 'stageLayout'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = (View) finder.findRequiredView(source, R.id.patientAffiliationLayout, "field 'patientAffiliationLayout' and method 'onClick'");
            target.patientAffiliationLayout = (LinearLayout) finder.castView(view, R.id.patientAffiliationLayout, "field 'patientAffiliationLayout'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // Bound as a plain View, so no cast is needed; the activity shows or hides this line
            // together with patientAffiliationLayout.
            target.patientAffiliationLine = (View) finder.findRequiredView(source, R.id.patientAffiliationLine, "field 'patientAffiliationLine'");
            view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
            target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // saveBtn is a TextView used as a button; its listener is attached like the rows', and
            // the activity decides whether a tap actually submits.
            view = (View) finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
            target.saveBtn = (TextView) finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.personHistoryFlowLayout = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.personHistoryFlowLayout, "field 'personHistoryFlowLayout'"), R.id.personHistoryFlowLayout, "field 'personHistoryFlowLayout'");
            // The arrow image fields follow. jiantou1 to jiantou5 are bound to ids named jianyou1
            // to jianyou5, while jiantou6 and jiantou7 use ids of the same name. Renaming either
            // side means changing both this binder and the activity's @Bind annotations.
            target.jianyou = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jianyou, "field 'jianyou'"), R.id.jianyou, "field 'jianyou'");
            target.personHistoryTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personHistoryTxt, "field 'personHistoryTxt'"), R.id.personHistoryTxt, "field 'personHistoryTxt'");
            target.jiantou1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jianyou1, "field 'jiantou1'"), R.id.jianyou1, "field 'jiantou1'");
            target.jiantou2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jianyou2, "field 'jiantou2'"), R.id.jianyou2, "field 'jiantou2'");
            target.jiantou3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jianyou3, "field 'jiantou3'"), R.id.jianyou3, "field 'jiantou3'");
            target.jiantou4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jianyou4, "field 'jiantou4'"), R.id.jianyou4, "field 'jiantou4'");
            target.jiantou5 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jianyou5, "field 'jiantou5'"), R.id.jianyou5, "field 'jiantou5'");
            target.jiantou6 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jiantou6, "field 'jiantou6'"), R.id.jiantou6, "field 'jiantou6'");
            target.jiantou7 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jiantou7, "field 'jiantou7'"), R.id.jiantou7, "field 'jiantou7'");
            target.diagnosisDateTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'"), R.id.diagnosisDateTxt, "field 'diagnosisDateTxt'");
            // ageLayout opens the birthday picker in the activity; the age text is bound
            // separately just below as ageTxt.
            view = (View) finder.findRequiredView(source, R.id.ageLayout, "field 'ageLayout' and method 'onClick'");
            target.ageLayout = (LinearLayout) finder.castView(view, R.id.ageLayout, "field 'ageLayout'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.ageTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ageTxt, "field 'ageTxt'"), R.id.ageTxt, "field 'ageTxt'");
            // phoneNumBtn is an ImageView with a listener; the activity shows it and jianyouBtn,
            // bound below without a listener, in opposite states.
            view = (View) finder.findRequiredView(source, R.id.phoneNumBtn, "field 'phoneNumBtn' and method 'onClick'");
            target.phoneNumBtn = (ImageView) finder.castView(view, R.id.phoneNumBtn, "field 'phoneNumBtn'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.jianyouBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jianyouBtn, "field 'jianyouBtn'"), R.id.jianyouBtn, "field 'jianyouBtn'");
            view = (View) finder.findRequiredView(source, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout' and method 'onClick'");
            target.diagnosisDateLayout = (LinearLayout) finder.castView(view, R.id.diagnosisDateLayout, "field 'diagnosisDateLayout'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        /**
         * Sets every field assigned in bind back to null, so the activity's view references are
         * released. Listeners attached in bind are left on the views. Any activity code that reads
         * these fields after unbind gets null.
         */
        @Override
        public void unbind(T target) {
            target.phoneNumTxt = null;
            target.userNameTxt = null;
            target.sexTxt = null;
            target.heightWeightTxt = null;
            target.bodySurfaceAreaTxt = null;
            target.sickKindTxt = null;
            target.doctorNameTv = null;
            target.stageTxt = null;
            target.familyHistoryTxt = null;
            target.phoneNumLayout = null;
            target.userNameLayout = null;
            target.sexLayout = null;
            target.heightWeightLayout = null;
            target.bodySurfaceAreaLayout = null;
            target.sickKindLayout = null;
            target.stageLayout = null;
            target.patientAffiliationLayout = null;
            target.patientAffiliationLine = null;
            target.back = null;
            target.saveBtn = null;
            target.personHistoryFlowLayout = null;
            target.jianyou = null;
            target.personHistoryTxt = null;
            target.jiantou1 = null;
            target.jiantou2 = null;
            target.jiantou3 = null;
            target.jiantou4 = null;
            target.jiantou5 = null;
            target.jiantou6 = null;
            target.jiantou7 = null;
            target.diagnosisDateTxt = null;
            target.ageLayout = null;
            target.ageTxt = null;
            target.phoneNumBtn = null;
            target.jianyouBtn = null;
            target.diagnosisDateLayout = null;
        }
    }
