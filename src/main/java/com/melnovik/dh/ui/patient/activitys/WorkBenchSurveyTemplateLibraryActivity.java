/*
 * Shows a doctor's library of survey templates, filtered by sickness-kind tabs, with paging,
 * pull-to-refresh and a panel for choosing which sickness kinds are subscribed. initView reads the
 * caller's extras and sends two requests through SurveyTemplateLibraryRequest, which answers
 * through the SurveyTemplateCallback methods here. onTemplateSubLoaded fills serverSubscriptions,
 * and onTemplateLibraryLoaded rebuilds the tab row and the template list. The subscription panel
 * edits a sorted copy of serverSubscriptions; confirming sends the chosen cids, and
 * onSubscriptionUpdated writes the choices back and rebuilds the tabs. Tapping a tab, paging or
 * pulling to refresh reloads templates for selectedSicknessKindCid.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patient.adapter.MyTemplateAdapter;
import com.melnovik.dh.ui.patient.adapter.SurveySubscriptionAdapter;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateLibraryRequest;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.SurveyTemplateCallback;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateLibraryReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateSubUpateReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyTemplateSubsItemReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateLibraryResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateSubResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateSubUpateResBean;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * @desc：调查表模板库
 */
@NBSInstrumented
public class WorkBenchSurveyTemplateLibraryActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener
        , PullToRefreshView.OnHeaderRefreshListener, SurveyTemplateCallback {

    public static final String activityClassName = WorkBenchSurveyTemplateLibraryActivity.class.getName();

    @ViewInject(R.id.templateLibraryListView)
    ListView templateListView;

    @ViewInject(R.id.pull_refresh_view)
    PullToRefreshView pullRefreshView;


    @ViewInject(R.id.templateLibraryItem)
    LinearLayout templateItemContainer;

    @ViewInject(R.id.addBtn)
    LinearLayout addButton;

    /**
     * Rows shown by templateAdapter. Page 1 replaces this list with a new one and later pages
     * append to it, so adapter positions index straight into it.
     */
    List<AdviceMyTemplateResBean.ResJson.MyTemplate> myTemplates;

    MyTemplateAdapter templateAdapter;

    GridView subscriptionGrid;

    /**
     * Entries for the tab row in templateItemContainer. Index 0 is always a locally made "推荐"
     * entry and the rest are subscribed kinds, taken from the library response or rebuilt after a
     * subscription update.
     */
    List<SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed> sicknessTags;

    /**
     * Subscription state as last confirmed: the subscribed list followed by the unsubscribed one.
     * It stays null until onTemplateSubLoaded runs, and while null the subscription panel cannot
     * open.
     */
    List<SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription> serverSubscriptions;

    /**
     * Working copy that the panel edits. Its hasSub values reach serverSubscriptions only after
     * the update request succeeds.
     */
    List<SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription> sortedSubscriptions;

    SurveySubscriptionAdapter subscriptionAdapter;

    /**
     * dismissLoading sets this to null and showLoading recreates it, so each show uses a fresh
     * manager.
     */
    LoadingDialogManager loadingDialog;

    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataView;

    /**
     * Text view of the last tapped tab; it is only read for logging in showSicknessTags.
     */
    TextView selectedItemView;

    /**
     * Holds the "from" extra. True hides the bottom bar; the value is passed negated to
     * MyTemplateAdapter and unchanged to the activities started from here.
     */
    boolean fromFlag;

    /**
     * Cid of the selected tab. Empty or null means the default query (queryDefault 1), and the
     * first tab is then highlighted.
     */
    String selectedSicknessKindCid;

    private String groupId;
    private String singleChatId;

    Button launchSurveyButton;

    LinearLayout sickSelectLayout;

    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;

    SurveyTemplateLibraryRequest libraryPresenter;

    private String patientCid;

    /**
     * Templates per page, given both to loadMoreLayout and to each library request.
     */
    private int pageSize = 10;

    /**
     * 4个itembg资源
     */
    private int[] itemBackgrounds = new int[]{
            R.drawable.btn_s102_tuijian
            , R.drawable.btn_s102_bingzhong00
            , R.drawable.btn_s102_bingzhong01
            , R.drawable.btn_s102_bingzhong02
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_survey_templatelibrary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTitleText("模板库");
        setBackLayoutVisibility(View.VISIBLE);
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonTextRes(R.string.patientedu_subbtn);

        loadingDialog = new LoadingDialogManager(this);
        // The presenter must exist before loadSubscriptions and loadTemplates run at the end of
        // this method, because both send through it; its callbacks arrive in this activity.
        libraryPresenter = new SurveyTemplateLibraryRequest(this, this);


        groupId = getIntent().getStringExtra("groupId");
        singleChatId = getIntent().getStringExtra("singleChatId");
        patientCid = getIntent().getStringExtra("patientCid");
        fromFlag = getIntent().getBooleanExtra("from", false);

        pullRefreshView.setOnHeaderRefreshListener(this);

        templateListView.setOnItemClickListener(this);

        addButton.setOnClickListener(this);

        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setPageSize(pageSize);
        // When fromFlag is false, the bottom bar with cancel and launch buttons is shown and wired
        // and the add button is hidden. Otherwise launchSurveyButton stays null, yet it is still
        // handed to MyTemplateAdapter.
        if (fromFlag) {
            findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.cancelBtn).setOnClickListener(this);
            launchSurveyButton = ((Button) findViewById(R.id.lunchSurveyBtn));
            launchSurveyButton.setOnClickListener(this);
            addButton.setVisibility(View.GONE);
        }


        // Both requests go out together; the first template page uses an empty cid, so the server
        // returns its default list.
        loadSubscriptions();
        loadTemplates(true, "", 1);
    }


    /**
     * Asks for the doctor's subscribed and unsubscribed sickness kinds with advice type 2; the
     * reply arrives in onTemplateSubLoaded.
     */
    private void loadSubscriptions() {
        SurveyTemplateSubsItemReqBean bean = new SurveyTemplateSubsItemReqBean();
        SurveyTemplateSubsItemReqBean.JsonData data = new SurveyTemplateSubsItemReqBean.JsonData();
        data.setDoctorAdviceType(2);
        data.setDoctorCid(UserSession.getUserId(this));
        bean.setJsonData(data);
        libraryPresenter.requestSicknessKinds(getClass().getName(), bean);
    }

    /**
     * 重新载入模板列表
     */
    private void loadTemplates(boolean showLoad, String sicknessKindCid, int page) {
        CMLog.e(getClass().getName(), "load page : " + page);
        if (showLoad) {
            showLoading();
        }
        SurveyTemplateLibraryReqBean bean = new SurveyTemplateLibraryReqBean();
        SurveyTemplateLibraryReqBean.JsonData data = new SurveyTemplateLibraryReqBean.JsonData();
        data.setPageSize(pageSize);
        data.setAdviceSource(1);
        data.setCurrentPage(page);
        data.setDoctorCid(UserSession.getUserId(this));
        // An empty cid selects queryDefault 1; any other cid selects 2 and filters by that cid.
        // For example, the initial call loadTemplates(true, "", 1) asks for page 1 with 10 rows
        // and queryDefault 1.
        if (StringUtil.isEmpty(sicknessKindCid)) {
            data.setQueryDefault(1);
        } else {
            data.setQueryDefault(2);
        }
        data.setDoctorAdviceType(2);
        data.setSicknessKindCid(sicknessKindCid);
        bean.setJsonData(data);
        // onTemplateLibraryLoaded chooses between replacing and appending by loadMoreLayout's
        // current page, not by the page sent here.
        libraryPresenter.requestLibrary(getClass().getName(), bean);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Keeps the current tab filter; paging shows no loading dialog.
        loadTemplates(false, selectedSicknessKindCid, currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        CMLog.e(getClass().getName(), "pull refresh.");
        // The page is reset before the request so that onTemplateLibraryLoaded treats the reply as
        // page 1 and replaces the list.
        loadMoreLayout.setCurrentPage(1);
        loadTemplates(false, selectedSicknessKindCid, 1);
    }

    @Override
    protected void exitPage() {


        super.exitPage();
    }


    private void showSubscriptionDialog() {
        // Until the subscription list from loadSubscriptions has arrived, the panel is not shown.
        if (serverSubscriptions != null) {
            // Each entry is copied field by field into a new object, so toggles in the panel leave
            // serverSubscriptions untouched. Collections.sort then uses the ordering defined by
            // the Subscription type.
            sortedSubscriptions = new ArrayList<SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription>();
            for (int i = 0; i < serverSubscriptions.size(); i++) {
                SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription subs = new SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription();
                subs.setHasSub(serverSubscriptions.get(i).getHasSub());
                subs.setSeqVal(serverSubscriptions.get(i).getSeqVal());
                subs.setSicknessKindCid(serverSubscriptions.get(i).getSicknessKindCid());
                subs.setSicknessKindName(serverSubscriptions.get(i).getSicknessKindName());
                sortedSubscriptions.add(subs);
            }
            Collections.sort(sortedSubscriptions);
            // The panel view and its adapter are inflated and attached only once; later openings
            // hand the adapter the new copies and animate the same layout in.
            if (subscriptionGrid == null) {
                View contentView = LayoutInflater.from(this).inflate(R.layout.workbench_survey_template_subscription_dialog, null);
                LinearLayout closeLayout = (LinearLayout) contentView.findViewById(R.id.closeChooseSubscription);
                LinearLayout confirmLayout = (LinearLayout) contentView.findViewById(R.id.confirmSubscription);
                subscriptionGrid = (GridView) contentView.findViewById(R.id.subscriptionGV);
                subscriptionGrid.setOnItemClickListener(this);
                closeLayout.setOnClickListener(this);
                confirmLayout.setOnClickListener(this);
                subscriptionAdapter = new SurveySubscriptionAdapter(this, sortedSubscriptions);
                subscriptionGrid.setAdapter(subscriptionAdapter);
                // sickSelectLayout is a container that already exists in the activity layout; the
                // inflated panel is added into it at full size.
                sickSelectLayout = (LinearLayout) findViewById(R.id.sickSelectLayout);
                sickSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 消费点击事件
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                sickSelectLayout.addView(contentView, layoutParams);
            }
            // Runs on every opening, because on the first opening the adapter was built with an
            // earlier copy of the list.
            subscriptionAdapter.setSubscriptions(sortedSubscriptions);
            subscriptionAdapter.notifyDataSetChanged();
            // The in-animation is attached before the view is made visible, so it plays as the
            // panel appears.
            sickSelectLayout.setAnimation(AnimationUtils.loadAnimation(WorkBenchSurveyTemplateLibraryActivity.this, R.anim.survey_templatelibrarypopw_in));
            sickSelectLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Guards against re-entry. It is cleared when the panel opens or closes and set again when the
     * right button's fade in toggleBottomFade ends, so the panel cannot be reopened mid-animation.
     */
    boolean subscriptionPanelReady = true;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (parent.getId()) {

            case R.id.templateLibraryListView:
                // The patient cid is stamped onto the template before it is serialized into the
                // intent. The new screen is started with request code 1000, and onActivityResult
                // handles what comes back.
                myTemplates.get(position).setPatientCid(getIntent().getStringExtra("patientCid"));
                Intent intent = new Intent(WorkBenchSurveyTemplateLibraryActivity.this, WorkBenchSurveyStartNewSurveyActivity.class);
                intent.putExtra("fromType", 2);
                intent.putExtra("from", fromFlag);
                intent.putExtra("templateObj", myTemplates.get(position));
                startActivityForResult(intent, 1000);
                break;
            case R.id.subscriptionGV:
                CMLog.e(getClass().getName(), "subscriptionGV " + position);
                // Toggles hasSub: 1 becomes 2 and any other value becomes 1. Only the working copy
                // changes here; the adapter is refreshed to redraw the choice.
                if (sortedSubscriptions.get(position).getHasSub() == 1) {
                    sortedSubscriptions.get(position).setHasSub(2);
                } else {
                    sortedSubscriptions.get(position).setHasSub(1);
                }
                subscriptionAdapter.setSubscriptions(sortedSubscriptions);
                subscriptionAdapter.notifyDataSetChanged();
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected void onRightButtonClick() {
        // Opens only when the previous animation has finished and the subscription list has
        // arrived. Opening fades out the right button and blocks further opens until that fade
        // ends.
        if (subscriptionPanelReady && serverSubscriptions != null) {
            showSubscriptionDialog();
            toggleBottomFade();
            subscriptionPanelReady = false;
        }
        super.onRightButtonClick();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.cancelBtn:
                // Besides this screen, every activity on the application's stack whose class name
                // equals WorkBenchSurveyActivity.CLASS_NAME is finished as well.
                finish();
                Stack<BaseActivity> stacks = AcaApplication.getInstance().getActivityStack();
                for (int i = 0; i < stacks.size(); i++) {
                    if (WorkBenchSurveyActivity.CLASS_NAME.equals(stacks.get(i).getClass().getName())) {
                        stacks.get(i).finish();
                    }
                }
                break;
            case R.id.lunchSurveyBtn:
                // Each selected template is stamped with the group id, the single chat id and the
                // patient cid, and opens its own edit screen. If nothing is selected, nothing
                // starts.
                for (int i = 0; i < myTemplates.size(); i++) {
                    if (myTemplates.get(i).isSelected()) {
                        myTemplates.get(i).setImGroupUuid(groupId);
                        myTemplates.get(i).setImUserName(singleChatId);
                        Intent intentLaunch = new Intent(WorkBenchSurveyTemplateLibraryActivity.this, WorkBenchSurveyStartNewSurveyEditActivity.class);
                        myTemplates.get(i).setPatientCid(patientCid);
                        intentLaunch.putExtra("from", fromFlag);
                        intentLaunch.putExtra("templateObj", myTemplates.get(i));
                        startActivity(intentLaunch);
                    }
                }
                break;
            case R.id.closeChooseSubscription:
                hideSubscriptionDialog();
                break;
            case R.id.confirmSubscription:
                // A separate presenter is built for the update. The loading dialog stays up until
                // a callback dismisses it.
                showLoading();
                SurveyTemplateLibraryRequest presenter = new SurveyTemplateLibraryRequest(this, this);
                SurveyTemplateSubUpateReqBean bean = new SurveyTemplateSubUpateReqBean();
                SurveyTemplateSubUpateReqBean.JsonData data = new SurveyTemplateSubUpateReqBean.JsonData();
                data.setDoctorAdviceType(2);
                data.setDoctorCid(UserSession.getUserId(this));
                List<String> sicknessCids = new ArrayList<String>();
                // Only cids with hasSub 1 are sent. For example, two kinds toggled on out of five
                // send a list of two cids, and the reply goes to onSubscriptionUpdated.
                for (int i = 0; i < sortedSubscriptions.size(); i++) {
                    if (sortedSubscriptions.get(i).getHasSub() == 1) {
                        sicknessCids.add(sortedSubscriptions.get(i).getSicknessKindCid());
                    }
                }
                data.setSicknessKindCids(sicknessCids);
                bean.setJsonData(data);
                presenter.requestSubUpdate(getClass().getName(), bean);
                break;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onTemplateLibraryLoaded(SurveyTemplateLibraryResBean.ResJson.TemplateLibrary data) {
        // Ends any pull-to-refresh in progress, then rebuilds sicknessTags from scratch with the
        // local "推荐" entry first, so each response resets the tab row.
        pullRefreshView.onHeaderRefComplete();
        sicknessTags = new ArrayList<SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed>();
        SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed item = new SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed();
        item.setSicknessKindName("推荐");
        sicknessTags.add(item);
        sicknessTags.addAll(data.getSicknessTags());

        List<SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.TemplateLibraryContent> tmpLists = data.getTemplateDatas();
        // Page 1 replaces the list and builds a new adapter over it; later pages append to the
        // same list and refresh the existing adapter.
        if (loadMoreLayout.getCurrentPage() == 1) {
            myTemplates = new ArrayList<AdviceMyTemplateResBean.ResJson.MyTemplate>();
            for (int i = 0; i < tmpLists.size(); i++) {
                AdviceMyTemplateResBean.ResJson.MyTemplate temp = new AdviceMyTemplateResBean.ResJson.MyTemplate();
                temp.setQuestionnaireTitle(tmpLists.get(i).getQuestionnaireTitle());
                temp.setQuestionnaireCid(tmpLists.get(i).getCid());
                temp.setAuthor(tmpLists.get(i).getAuthor());
                temp.setOfficeName(tmpLists.get(i).getOfficeName());
                temp.setHospitalName(tmpLists.get(i).getHospitalName());
                temp.setUseTimes(tmpLists.get(i).getUseTimes());
                temp.setQuestionnaireUrl(tmpLists.get(i).getQuestionnaireUrl());
                temp.setIsCollected(tmpLists.get(i).getIsCollected());
                myTemplates.add(temp);
            }
            templateAdapter = new MyTemplateAdapter(this, myTemplates, !fromFlag, launchSurveyButton);
            templateListView.setAdapter(templateAdapter);
        } else {
            for (int i = 0; i < tmpLists.size(); i++) {
                AdviceMyTemplateResBean.ResJson.MyTemplate temp = new AdviceMyTemplateResBean.ResJson.MyTemplate();
                temp.setQuestionnaireTitle(tmpLists.get(i).getQuestionnaireTitle());
                temp.setQuestionnaireCid(tmpLists.get(i).getCid());
                temp.setAuthor(tmpLists.get(i).getAuthor());
                temp.setOfficeName(tmpLists.get(i).getOfficeName());
                temp.setHospitalName(tmpLists.get(i).getHospitalName());
                temp.setUseTimes(tmpLists.get(i).getUseTimes());
                temp.setQuestionnaireUrl(tmpLists.get(i).getQuestionnaireUrl());
                myTemplates.add(temp);
            }
            templateAdapter.notifyDataSetChanged();
        }
        loadMoreLayout.loadMoreComplete(tmpLists.size());
        showSicknessTags();
        // The check covers the whole list, so the empty view shows only when page 1 itself came
        // back empty.
        if (myTemplates.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            ((TextView) noDataView.findViewById(R.id.commonNoDataTxt)).setText("暂时还没有该病种的调查表");
        } else {
            noDataView.setVisibility(View.GONE);
        }
        dismissLoading();
    }

    @Override
    public void onFail(String errorMsg) {
        dismissLoading();
        pullRefreshView.onHeaderRefComplete();
        loadMoreLayout.setLoading(false);
    }

    @Override
    public void onSysFail(int errorCode, String errorMsg) {
    }

    @Override
    public void onTemplateLoadFailed(int errorCode, String errorMsg) {
        // Same reset as onFail, so a failed page load leaves neither the header nor the footer
        // stuck in a busy state.
        dismissLoading();
        pullRefreshView.onHeaderRefComplete();
        loadMoreLayout.setLoading(false);
    }

    @Override
    public void onTemplateSubLoaded(SurveyTemplateSubResBean.ResJson data) {
        // Subscribed kinds come first, then unsubscribed ones; the panel sorts its own copy when
        // it opens.
        serverSubscriptions = new ArrayList<SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription>();
        serverSubscriptions.addAll(data.getData().getHasSub());
        serverSubscriptions.addAll(data.getData().getNotSub());
    }

    /**
     * 隐藏订阅框
     */
    private void hideSubscriptionDialog() {
        // Does nothing before the panel has been built. It clears the open gate and fades the
        // right button back in; the end of that fade re-enables opening.
        if (sickSelectLayout != null) {
            sickSelectLayout.setAnimation(AnimationUtils.loadAnimation(WorkBenchSurveyTemplateLibraryActivity.this, R.anim.survey_templatelibrarypopw_out));
            sickSelectLayout.setVisibility(View.GONE);
            subscriptionPanelReady = false;
            toggleBottomFade();
        }
    }

    /**
     * Flips the right button. If it is visible, it is hidden with an 800 ms fade-out; if it is
     * gone, it is shown with a 1000 ms fade-in. Either animation's end sets
     * subscriptionPanelReady. If rightButton is null or INVISIBLE, nothing happens and the gate
     * stays as it was.
     */
    private void toggleBottomFade() {
        if (rightButton != null && rightButton.getVisibility() == View.VISIBLE) {
            setRightButtonVisibility(View.GONE);
            AlphaAnimation aa = new AlphaAnimation(1f, 0f);//从不透明变为透明
            aa.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    subscriptionPanelReady = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            aa.setDuration(800);//持续时间
            rightButton.setAnimation(aa);//为控件添加动画
        } else if (rightButton != null && rightButton.getVisibility() == View.GONE) {
            setRightButtonVisibility(View.VISIBLE);

            AlphaAnimation aa = new AlphaAnimation(0f, 1f);//从透明变为不透明
            aa.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    subscriptionPanelReady = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            aa.setDuration(1000);//持续时间
            rightButton.setAnimation(aa);//为控件添加动画
        }
    }

    /**
     * Dismisses the manager and drops it, so a second call does nothing and the next showLoading
     * creates a new one.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 显示progressDialog
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogManager(this);
        }
        loadingDialog.show("");
    }


    @Override
    public void onSubscriptionUpdated(SurveyTemplateSubUpateResBean.ResJson data) {
        // Copies each working-copy choice onto the serverSubscriptions entry with the same cid,
        // writing 1 for subscribed and 2 otherwise.
        for (int i = 0; i < sortedSubscriptions.size(); i++) {
            if (sortedSubscriptions.get(i).getHasSub() == 1) {
                for (int j = 0; j < serverSubscriptions.size(); j++) {
                    if (sortedSubscriptions.get(i).getSicknessKindCid().equals(serverSubscriptions.get(j).getSicknessKindCid())) {
                        serverSubscriptions.get(j).setHasSub(1);
                    }
                }
            } else {
                for (int j = 0; j < serverSubscriptions.size(); j++) {
                    if (sortedSubscriptions.get(i).getSicknessKindCid().equals(serverSubscriptions.get(j).getSicknessKindCid())) {
                        serverSubscriptions.get(j).setHasSub(2);
                    }
                }
            }
        }
        // Removes tabs from the end down to index 1, keeping the "推荐" entry at index 0; for
        // example, four tabs lose indexes 3, 2 and 1.
        for (int index = sicknessTags.size() - 1; index != 0; index--) {
            sicknessTags.remove(index);
        }
        // Adds a tab back for each subscribed kind, in serverSubscriptions order. It then redraws
        // the row, closes the panel and drops the dialog.
        for (int i = 0; i < serverSubscriptions.size(); i++) {
            if (serverSubscriptions.get(i).getHasSub() == 1) {
                SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed item = new SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed();
                item.setHasSub(1);
                item.setSeqVal(serverSubscriptions.get(i).getSeqVal());
                item.setSicknessKindCid(serverSubscriptions.get(i).getSicknessKindCid());
                item.setSicknessKindName(serverSubscriptions.get(i).getSicknessKindName());
                sicknessTags.add(item);
            }
        }
        showSicknessTags();
        hideSubscriptionDialog();
        dismissLoading();
    }

    /**
     * 重建病种标签栏
     */
    void showSicknessTags() {
        // Rebuilds every tab view from sicknessTags. bgIndex restarts at each multiple of 4, so
        // the backgrounds cycle through the four itemBackgrounds entries; for six tabs the indexes
        // are 0, 1, 2, 3, 0, 1.
        templateItemContainer.removeAllViews();
        int bgIndex = 0;
        for (int i = 0; i < sicknessTags.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.workbench_custom_templatelibrarytextview, null);
            if (i % 4 == 0) {
                bgIndex = 0;
            }
            view.findViewById(R.id.itemBgLayout).setBackgroundResource(itemBackgrounds[bgIndex]);
            // The tab's cid is kept as the view tag. A click reads it back, resets paging to page
            // 1 and reloads with a loading dialog.
            view.setTag(sicknessTags.get(i).getSicknessKindCid());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    selectedItemView = (TextView) v.findViewById(R.id.templateLibraryItem);
                    selectedSicknessKindCid = (String) v.getTag();
                    loadMoreLayout.setCurrentPage(1);
                    loadTemplates(true, selectedSicknessKindCid, 1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            TextView text = (TextView) view.findViewById(R.id.templateLibraryItem);
            text.setText(sicknessTags.get(i).getSicknessKindName());
            templateItemContainer.addView(view);
            bgIndex++;
        }
        // If only the "推荐" tab is left while a kind was selected, the selection is cleared and the
        // default list reloaded, because the selected kind no longer has a tab.
        if (sicknessTags.size() == 1 && !StringUtil.isEmpty(selectedSicknessKindCid)) {
            selectedSicknessKindCid = "";
            loadMoreLayout.setCurrentPage(1);
            loadTemplates(true, "", 1);
        }
        //默认选中第一个
        if (StringUtil.isEmpty(selectedSicknessKindCid)) {
            // The first child is the "推荐" tab, which sicknessTags always holds at index 0, so the
            // row has at least one child here.
            templateItemContainer.getChildAt(0).findViewById(R.id.selectLine).setVisibility(View.VISIBLE);
        } else {
            //遍历所有子项 查找选择的value
            for (int i = 0; i < templateItemContainer.getChildCount(); i++) {
                View childrenView = templateItemContainer.getChildAt(i);
                //寻找最新选择的选项
                if (!StringUtil.isEmpty(selectedSicknessKindCid) && selectedSicknessKindCid.equals(childrenView.getTag())) {
                    childrenView.findViewById(R.id.selectLine).setVisibility(View.VISIBLE);
                }
            }
            CMLog.e(getClass().getName(), selectedItemView.getText().toString() + ":" + selectedSicknessKindCid);
        }
        templateItemContainer.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CMLog.e(getClass().getName(), "result:" + resultCode);
        // Compares the result code, not the request code, with 1000. The returned template's
        // isCollected is copied onto each list row with the same questionnaire cid.
        if (1000 == resultCode) {
            AdviceMyTemplateResBean.ResJson.MyTemplate temp = (AdviceMyTemplateResBean.ResJson.MyTemplate) data.getSerializableExtra("templateObj");
            for (int i = 0; i < myTemplates.size(); i++) {
                if (temp.getQuestionnaireCid().equals(myTemplates.get(i).getQuestionnaireCid())) {
                    myTemplates.get(i).setIsCollected(temp.getIsCollected());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
