/*
 * Hosts two survey tabs, a send-record list and a my-template list, in one content container and
 * switches between them by fragment tag. onCreate reads the caller's extras, wires the click
 * handlers and opens the send-record tab. Later tab clicks go through switchTab, which reuses the
 * fragment already registered under the tab title or creates one, hides both tab fragments and
 * then shows or adds the chosen one. currentTabTitle remembers the visible tab, so asking for it
 * again does nothing. The template-library entry passes the stored extras on to the next screen,
 * and showNoData/hideNoData toggle a caller-supplied empty-state layout.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patient.fragments.SurveyMyTemplateFragment;
import com.melnovik.dh.ui.patient.fragments.SurveyRememberFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 工作台--调查问卷二级列表
 */
@NBSInstrumented
public class WorkBenchSurveyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fully qualified name of this activity class, usable as a string identifier for this screen.
     */
    public static final String CLASS_NAME = WorkBenchSurveyActivity.class.getName();

    private Context context;

    @ViewInject(R.id.surveyRecord)
    private Button surveyRecordBtn;

    @ViewInject(R.id.myTemplate)
    private Button myTemplateBtn;

    @ViewInject(R.id.templateLibrary)
    private TextView templateLibraryTxt;

    @ViewInject(R.id.backBtn)
    public ImageView backBtn;

    /**
     * Title of the tab last shown. It is null until the first switchTab, so that first call always
     * passes the equality guard.
     */
    private String currentTabTitle;

    private FragmentManager fragmentManager;

    /**
     * The two tab titles, which also serve as fragment tags. hideAllFragments walks only this
     * array, so a new tab must be added here as well as in switchTab.
     */
    private String[] tabTitles;

    /**
     * True when the launching intent's "from" extra is empty by StringUtil.isEmpty. It is
     * forwarded to the template library as a boolean "from" extra.
     */
    public boolean isFromEmpty = true;

    /**
     * groupId, patientCid and singleChatId are copied from the launching intent and may be null.
     * This class only forwards them to the template library screen.
     */
    public String groupId;

    public String patientCid;

    public String singleChatId;

    /* (non-Javadoc)
     * @see com.melnovik.dh.ui.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only whether this value is empty is kept, in isFromEmpty; the string itself is not
        // stored.
        String flag = getIntent().getStringExtra("from");
        groupId = getIntent().getStringExtra("groupId");
        patientCid = getIntent().getStringExtra("patientCid");
        singleChatId = getIntent().getStringExtra("singleChatId");
        this.isFromEmpty = StringUtil.isEmpty(flag);
        context = this;
        // initViews must run before switchTab because it sets fragmentManager and tabTitles,
        // which switchTab and hideAllFragments read. Swapping the two calls would throw a
        // NullPointerException.
        initViews();

        switchTab(getString(R.string.survey_record));

    }

    private void initViews() {
        surveyRecordBtn.setOnClickListener(this);
        myTemplateBtn.setOnClickListener(this);
        templateLibraryTxt.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        // Tab fragments are found through this manager by their title tag, so the strings in
        // tabTitles must match the tags used in commitFragment.
        fragmentManager = getSupportFragmentManager();
        tabTitles = new String[] { getString(R.string.survey_record), getString(R.string.my_template) };
    }

    /**
     * 切换tab页
     *
     * @param topTabTitle 主tab标题
     */
    public void switchTab(String topTabTitle) {
        // Skips all work when the requested tab is already current, so clicking the active tab
        // again neither restyles the buttons nor commits transactions.
        if (!TextUtils.equals(topTabTitle, currentTabTitle)) {
            // A fragment found by tag is reused with its state, and a new one is created only when
            // none exists. Callers must pass one of the two tab titles, because no other title
            // creates a fragment.
            Fragment fragment = fragmentManager.findFragmentByTag(topTabTitle);
            if (TextUtils.equals(topTabTitle, getString(R.string.survey_record))) {
                this.setTabStyle(R.id.surveyRecord);
                if (fragment == null) {
                    fragment = new SurveyRememberFragment();
                }
            }
            if (TextUtils.equals(topTabTitle, getString(R.string.my_template))) {
                this.setTabStyle(R.id.myTemplate);
                if (fragment == null) {
                    fragment = new SurveyMyTemplateFragment();
                }
            }
            showFragment(fragment, topTabTitle);
        }
    }

    /**
     * 显示Fragment
     *
     * @param fragment 要显示的碎片
     * @param topTabTitle 碎片标签
     */
    private void showFragment(Fragment fragment, String topTabTitle) {
        // Hides first and shows second, so only the chosen tab fragment remains visible in the
        // shared container.
        this.hideAllFragments();
        this.commitFragment(fragment, topTabTitle);
        // Recorded after the commit so that a later switchTab with the same title is ignored.
        this.currentTabTitle = topTabTitle;
    }

    /**
     * 把所有的Fragment碎片隐藏
     */
    private void hideAllFragments() {
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabTitles[i]);
            if (fragment != null && !fragment.isDetached()) {
                // Each hide goes into its own transaction. commit() schedules a transaction rather
                // than running it at once, so these hides and the later show run in the order they
                // were committed.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(fragment);
                transaction.commit();
            }
        }
    }

    /**
     * 显示加载碎片
     *
     * @param fragment 要加载的碎片
     * @param topTabTitle 碎片标签
     */
    private void commitFragment(Fragment fragment, String topTabTitle) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Chooses one step from the fragment's state: a hidden fragment is shown, a detached one
        // is reattached, and a new one is added to group_content under the tab title, which is the
        // tag findFragmentByTag looks for later. A fragment that is already added and visible gets
        // an empty transaction.
        if (fragment.isHidden()) {
            transaction.show(fragment);
        } else if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            transaction.add(R.id.group_content, fragment, topTabTitle);
        }
        transaction.commit();
    }

    /**
     * 设置按钮的样式
     *
     * @param id
     */
    private void setTabStyle(int id) {
        // Gives the chosen tab its own drawable background and makes the other one transparent.
        // Both labels stay white in either case, and an id other than the two tab buttons changes
        // nothing.
        switch (id) {
            case R.id.surveyRecord:
                surveyRecordBtn.setTextColor(getResources().getColor(R.color.white));
                myTemplateBtn.setTextColor(getResources().getColor(R.color.white));
                surveyRecordBtn.setBackgroundResource(R.drawable.btn_fasongjilu);
                myTemplateBtn.setBackgroundResource(android.R.color.transparent);
                break;
            case R.id.myTemplate:
                myTemplateBtn.setTextColor(getResources().getColor(R.color.white));
                surveyRecordBtn.setTextColor(getResources().getColor(R.color.white));
                myTemplateBtn.setBackgroundResource(R.drawable.btn_wodemuban);
                surveyRecordBtn.setBackgroundResource(android.R.color.transparent);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The trace enter call here and the exit call at the end bracket the handler. No case
        // returns early, so the exit call runs on every branch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.surveyRecord:
                //发送记录
                switchTab(getString(R.string.survey_record));
                // After the switch, a broadcast asks the send-record page to refresh. It is sent
                // even when that tab was already current and switchTab did nothing.
                sendBroadcast(new Intent("update_surveyremember_page"));
                break;
            case R.id.myTemplate:
                //我的模板
                switchTab(getString(R.string.my_template));
                // Same pattern for the template tab: it switches, then broadcasts a refresh
                // request for that page.
                sendBroadcast(new Intent("upate_surveymytemplate_page"));
                break;
            case R.id.templateLibrary:
                // Passes on the extras captured in onCreate. The "from" extra leaves here as a
                // boolean, not as the string that was received.
                Intent intent = new Intent(context, WorkBenchSurveyTemplateLibraryActivity.class);
                intent.putExtra("from", this.isFromEmpty);
                intent.putExtra("groupId", groupId);
                intent.putExtra("singleChatId", singleChatId);
                intent.putExtra("patientCid", patientCid);
                context.startActivity(intent);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 无数据时显示的布局
     *
     * @param msg
     * @param adviceRecordLayout
     */
    public void showNoData(String msg, LinearLayout adviceRecordLayout) {
        // Shows the supplied layout and writes msg into its commonNoDataTxt child, so the layout
        // must contain a TextView with that id.
        adviceRecordLayout.setVisibility(View.VISIBLE);
        TextView adviceRecordTxt = (TextView) adviceRecordLayout.findViewById(com.melnovik.dh.R.id.commonNoDataTxt);
        adviceRecordTxt.setText(msg);
    }

    /**
     * 隐藏异常布局
     *
     * @param adviceRecordLayout
     */
    public void hideNoData(LinearLayout adviceRecordLayout) {
        // Only hides the layout; the text set by showNoData stays in it.
        adviceRecordLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_survey;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onPause() {
        // The page-end call in onPause and the page-start call in onResume use the same page name,
        // so each period in which the screen is visible is timed as one page view.
        StatService.onPageEnd(this, getResources().getString(R.string.baidu_analyze_survey));
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatService.onPageStart(this, getResources().getString(R.string.baidu_analyze_survey));
        super.onResume();
    }

    /**
     * Public shortcut that shows the send-record tab, and does nothing if that tab is already
     * current.
     */
    public void switchToSurveyRecord() {
        this.switchTab(getString(R.string.survey_record));
    }
}
