/*
 * Shows a row of tab labels, one per checked option in the course data passed through the intent,
 * with a line-chart fragment for the selected option below them. initLabels builds the labels,
 * their underlines and checkCids in the same order, so index i ties a label, its line and a cid
 * together. Selecting a cid highlights its label, then switchTo hides the other fragments, shows,
 * attaches or adds the chosen one, and commits, all through the shared transaction field.
 * Fragments are tagged with their cid, which is how later taps find them again.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patientcourse.beans.response.CasePageCourseRespBean;
import com.melnovik.dh.ui.patientcourse.fragments.LineChatViewFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LineViewCheckedActivity extends BaseActivity {


    private Context mContext;
    /**
     * Cids in label order; each index matches the same index in labelViews and lineViews.
     */
    private List<String> checkCids = new ArrayList<String>();
    List<TextView> labelViews;
    List<View> lineViews;
    LinearLayout labelContainer;
    List<CasePageCourseRespBean.ResultJsonBean.DataBean.CheckedOptionListBean> courseData;

    private FragmentManager fragmentManager;
    /**
     * Pending transaction shared by hideOthers, addFragment and commitTransaction; it is set to
     * null after a commit, so the next switch begins a fresh one.
     */
    private FragmentTransaction transaction;
    private String currentCid;
    private String patientCid;
    private String doctorCid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        labelContainer = (LinearLayout) findViewById(R.id.labelLinear);
        fragmentManager = getSupportFragmentManager();
        setTitleText("指标趋势");
        // Null when the extra is absent, and then no labels or fragments are built.
        courseData = (List<CasePageCourseRespBean.ResultJsonBean.DataBean.CheckedOptionListBean>) getIntent().getSerializableExtra("INTENT_COURSE_DATA_BEAN");
        patientCid = getIntent().getStringExtra("INTENT_PATIENT_CID");
        doctorCid = getIntent().getStringExtra("INTENT_DOCTOR_CID");
        checkCids.clear();
        initLabels();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lineviewchecked;
    }


    /**
     * Called only when courseData has at least one entry, so index 0 exists. Because the
     * transaction is opened here, ensureTransaction reuses it, and the first display has no fade
     * transition set.
     */
    private void selectFirst() {
        currentCid = checkCids.get(0);
        transaction = fragmentManager.beginTransaction();
        showCheck(checkCids.get(0));
    }




    /**
     * Highlights the label whose cid matches, then switches the fragment area to that cid. A cid
     * not in checkCids highlights nothing, and findFragment returns null, so the other fragments
     * are only hidden.
     */
    public void showCheck(String cid) {
        for (int i = 0; i < checkCids.size(); i++) {
            if (TextUtils.equals(cid, checkCids.get(i))) {
                highlightLabel(i);
                LineChatViewFragment fragment = (LineChatViewFragment) fragmentManager.findFragmentByTag(cid);
                if (null == fragment) {
                    fragment = new LineChatViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("checkCid", cid);
                    bundle.putString("patientCid", patientCid);
                    bundle.putString("doctorCid", doctorCid);
                    fragment.setArguments(bundle);
                }

            }
        }
        switchTo(cid);
    }


    /**
     * Looks up by tag first, so a fragment already added under this cid is reused. Otherwise it
     * creates one with checkCid, patientCid and doctorCid arguments, but only if the cid is in
     * checkCids, and returns null if it is not.
     */
    private LineChatViewFragment findFragment(String cid) {
        LineChatViewFragment f = (LineChatViewFragment) fragmentManager.findFragmentByTag(cid);
        if (null == f) {
            for (int i = 0; i < checkCids.size(); i++) {
                if (TextUtils.equals(cid, checkCids.get(i))) {
                    f = new LineChatViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("checkCid", cid);
                    bundle.putString("patientCid", patientCid);
                    bundle.putString("doctorCid", doctorCid);
                    f.setArguments(bundle);
                }
            }
        }
        return f;

    }

    /**
     * Resets every label to black, then gives label i blue text and a visible underline; i must be
     * a valid index into both lists.
     */
    private void highlightLabel(int i) {
        resetLabels();
        TextView txt = labelViews.get(i);
        txt.setTextColor(getResources().getColor(R.color.blue));
        lineViews.get(i).setVisibility(View.VISIBLE);
    }

    private void switchTo(String cid) {
        hideOthers(cid);
        // Flushes earlier commits so that findFragmentByTag in findFragment sees fragments added
        // by the previous switch.
        getSupportFragmentManager().executePendingTransactions();
        addFragment(R.id.labelfragment, findFragment(cid), cid);
        currentCid = cid;
        commitTransaction();

    }

    private void commitTransaction() {
        // Commits only a non-empty transaction and then drops it, so ensureTransaction starts a
        // new one next time.
        if (null != transaction && !transaction.isEmpty()) {
            transaction.commit();
            transaction = null;
        }
    }

    /**
     * Picks the operation from the fragment's state: a hidden fragment is shown, a detached one is
     * attached, and one not yet added is added to the container under its cid tag. A fragment that
     * is already added and visible needs nothing. This relies on transaction being open, which
     * hideOthers ensures.
     */
    private void addFragment(int container, LineChatViewFragment f, String cid) {
        if (null == f) {
            return;
        }
        if (f.isHidden()) {
            transaction.show(f);
        } else if (f.isDetached()) {
            transaction.attach(f);
        } else if (!f.isAdded()) {
            transaction.add(container, f, cid);
        }
    }

    /**
     * Hides the fragment of every other cid that exists and is not detached, and opens a
     * transaction if none is pending.
     */
    private void hideOthers(String cid) {
        ensureTransaction();
        for (int i = 0; i < checkCids.size(); i++) {
            LineChatViewFragment f = (LineChatViewFragment) fragmentManager.findFragmentByTag(checkCids.get(i));
            if (null != f && !f.isDetached() && !TextUtils.equals(cid, checkCids.get(i))) {
                transaction.hide(f);
            }
        }
    }


    private FragmentTransaction ensureTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        return transaction;
    }


    void initLabels() {
        // Views and lists are rebuilt from scratch; checkCids is not cleared here, but onCreate
        // clears it before the only call.
        labelContainer.removeAllViews();
        labelViews = new ArrayList<TextView>();
        lineViews = new ArrayList<View>();
        labelViews.clear();
        lineViews.clear();


        if (null != courseData) {
            for (int i = 0; i < courseData.size(); i++) {
                checkCids.add(courseData.get(i).getCheckOptionCid());
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.checked_label_item, null);
                TextView labelName = (TextView) linearLayout.findViewById(R.id.labelName);
                View labelLine = linearLayout.findViewById(R.id.labelLine);
                labelName.setText(courseData.get(i).getCheckOptionName());
                labelName.setTag(i);
                labelName.setOnClickListener(new CheckOptionClickListener(i));
                labelContainer.addView(linearLayout);
                labelViews.add(labelName);
                lineViews.add(labelLine);
                // The first label is styled as selected while it is built, and selectFirst then
                // highlights it again through showCheck.
                if (i == 0) {
                    TextView txt = labelViews.get(i);
                    txt.setTextColor(getResources().getColor(R.color.blue));
                    lineViews.get(i).setVisibility(View.VISIBLE);
                }
            }
            if (courseData.size() > 0) {
                selectFirst();
            }
        }
    }


    void resetLabels() {
        //失去焦点
        for (int i = 0; i < labelViews.size(); i++) {
            TextView txt = labelViews.get(i);
            txt.setTextColor(getResources().getColor(R.color.black));
            lineViews.get(i).setVisibility(View.INVISIBLE);

        }

    }



    @NBSInstrumented
    class CheckOptionClickListener implements View.OnClickListener {

        /**
         * The index is captured when the listener is built and mapped back to a cid through
         * checkCids on each click.
         */
        private int position = 0;

        CheckOptionClickListener(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            showCheck(checkCids.get(position));
            NBSEventTraceEngine.onClickEventExit();
        }
    }


}
