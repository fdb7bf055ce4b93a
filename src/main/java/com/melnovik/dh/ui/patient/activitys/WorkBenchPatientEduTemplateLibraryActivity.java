/*
 * Shows a paged list of patient-education templates, filtered by a row of sickness-kind tags, and
 * lets the user open a template's detail screen, edit which kinds are subscribed in an inline
 * panel, or launch the selected templates. initView reads the intent extras and wires the
 * listeners, then asks the presenter for the subscription list and the first default page. Results
 * come back through the callback methods: onTemplateSubLoaded fills subscriptions,
 * onTemplateLibraryLoaded rebuilds the tags and fills or extends templates, and
 * onSubscriptionUpdated writes the panel's edits back. The panel can only open once subscriptions
 * has arrived. onSubscriptionUpdated relies on subedTags from an earlier library load and on
 * selectedSubscriptions from the panel. canToggleBottomBar keeps the right button from reopening
 * the panel while its fade animation is still running.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.PatientEduEssayDetail;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyTemplateLibraryRequest;
import com.melnovik.dh.ui.patient.adapter.MyTemplateAdapter;
import com.melnovik.dh.ui.patient.adapter.SurveySubscriptionAdapter;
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

/**
 * @Desc 工作台下患教资料模板库界面
 */
@NBSInstrumented
public class WorkBenchPatientEduTemplateLibraryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener, SurveyTemplateCallback {
    public static final String TAG = WorkBenchPatientEduTemplateLibraryActivity.class.getName();
    @ViewInject(R.id.templateLibraryListView)
    ListView templateListView;
    @ViewInject(R.id.pull_refresh_view)
    PullToRefreshView pullRefreshView;
    @ViewInject(R.id.templateLibraryItem)
    LinearLayout tagContainer;
    @ViewInject(R.id.addBtn)
    LinearLayout addButton;
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    /**
     * Backing list for templateListView: replaced when the current page is 1, appended to on later
     * pages, and read by position in the item-click, launch and activity-result handlers.
     */
    List<AdviceMyTemplateResBean.ResJson.MyTemplate> templates;
    MyTemplateAdapter templateAdapter;

    /**
     * Set to null by dismissLoading and recreated lazily by showLoading, so each load cycle gets a
     * fresh dialog.
     */
    LoadingDialogManager loadingDialog;
    TextView selectedTagView;

    //群聊ID
    private String groupId;
    //单聊ID
    private String singleChatId;
    //患者ID
    private String patientCid;
    //区分是否由工作台跳转而来
    boolean fromWorkBench;
    /**
     * Sickness-kind cid used as the list filter. It stays null until a tag is tapped and is reset
     * to "" when no subscribed tag remains; an empty value makes loadTemplates send the default
     * query.
     */
    String selectedKindCid;
    LinearLayout subscriptionDialogContainer;
    //每页的数据量
    private int pageSize = 6;

    private String doctorCid;

    /**
     * False while the right button is fading or the panel is open. The fade's onAnimationEnd sets
     * it back to true, which blocks a second open during the animation.
     */
    boolean canToggleBottomBar = true;

    /**
     * Tag backgrounds cycled in groups of four by showSicknessTags; the reset there keeps the
     * index inside these four entries.
     */
    private int[] tagBackgrounds = new int[]{
            R.drawable.btn_s102_tuijian, R.drawable.btn_s102_bingzhong00, R.drawable.btn_s102_bingzhong01, R.drawable.btn_s102_bingzhong02
    };

    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataView;

    GridView subscriptionGrid;

    /**
     * Tags drawn in tagContainer. Index 0 is always a synthetic "推荐" entry with no sickness-kind
     * cid, followed by the server's tags or, after a subscription update, by the subscribed kinds.
     */
    List<SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed> subedTags;
    /**
     * Server-side subscription state: the subscribed kinds first, then the unsubscribed ones, as
     * onTemplateSubLoaded appends them.
     */
    List<SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription> subscriptions;
    /**
     * Field-by-field copies of subscriptions that the panel toggles. If the panel is closed
     * without confirming, subscriptions keeps its previous state.
     */
    List<SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription> selectedSubscriptions;

    SurveySubscriptionAdapter subscriptionAdapter;

    SurveyTemplateLibraryRequest presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_patientedu_templatelibrary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("模板库");
        setBackLayoutVisibility(View.VISIBLE);
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonTextRes(R.string.patientedu_subbtn);
        loadingDialog = new LoadingDialogManager(this);
        presenter = new SurveyTemplateLibraryRequest(this, this);
        groupId = getIntent().getStringExtra("groupId");
        singleChatId = getIntent().getStringExtra("singleChatId");
        patientCid = getIntent().getStringExtra("patientCid");
        fromWorkBench = getIntent().getBooleanExtra("from", false);
        doctorCid = getIntent().getStringExtra("doctorCid");
        pullRefreshView.setOnHeaderRefreshListener(this);
        templateListView.setOnItemClickListener(this);
        addButton.setOnClickListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setPageSize(pageSize);
        if (fromWorkBench) {
            findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.cancelBtn).setOnClickListener(this);
            findViewById(R.id.lunchSurveyBtn).setOnClickListener(this);
            addButton.setVisibility(View.GONE);
        }
        // 拉取已订阅的数据
        loadSubscriptions();

        // 加载模板数据
        loadTemplates(true, "", 1);
    }

    /**
     * Requests the doctor's sickness kinds for advice type 1. The reply lands in
     * onTemplateSubLoaded, and until then onRightButtonClick refuses to open the panel because
     * subscriptions is null.
     */
    private void loadSubscriptions() {
        SurveyTemplateSubsItemReqBean requestBean = new SurveyTemplateSubsItemReqBean();
        SurveyTemplateSubsItemReqBean.JsonData data = new SurveyTemplateSubsItemReqBean.JsonData();
        data.setDoctorAdviceType(1);
        data.setDoctorCid(doctorCid);
        requestBean.setJsonData(data);
        presenter.requestSicknessKinds(getClass().getName(), requestBean);
    }

    /**
     * Builds one page request: queryDefault is 1 when tagId is empty (the recommended list) and 2
     * when a kind is given. page is 1-based. onTemplateLibraryLoaded decides between replacing and
     * appending from loadMoreLayout's current page, not from this argument, so callers that
     * restart at page 1 must reset loadMoreLayout first.
     */
    void loadTemplates(boolean showProgressLoading, String tagId, int page) {
        CMLog.e(getClass().getName(), "load page : " + page);
        if (showProgressLoading) {
            showLoading();
        }
        SurveyTemplateLibraryReqBean requestBean = new SurveyTemplateLibraryReqBean();
        SurveyTemplateLibraryReqBean.JsonData data = new SurveyTemplateLibraryReqBean.JsonData();
        data.setPageSize(pageSize);
        data.setAdviceSource(1);
        data.setCurrentPage(page);
        data.setDoctorCid(doctorCid);
        if (StringUtil.isEmpty(tagId)) {
            data.setQueryDefault(1);
        } else {
            data.setQueryDefault(2);
        }
        data.setDoctorAdviceType(1);
        data.setSicknessKindCid(tagId);
        requestBean.setJsonData(data);
        presenter.requestLibrary(getClass().getName(), requestBean);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        CMLog.e(getClass().getName(), "pull refresh.");
        loadMoreLayout.setCurrentPage(1);
        loadTemplates(false, selectedKindCid, 1);
    }

    @Override
    protected void exitPage() {
        super.exitPage();
    }

    @Override
    public void onLoadMore(int page) {
        loadTemplates(false, selectedKindCid, page);
    }

    /**
     * Makes fresh copies of every subscription and sorts them with their own Comparable ordering,
     * so the panel edits never touch subscriptions until confirmation. The panel view is then
     * either built or reused, and it slides in.
     */
    private void buildSubscriptionDialog() {
        selectedSubscriptions = new ArrayList<>();
        for (int i = 0; i < subscriptions.size(); i++) {
            SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription one = new SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription();
            one.setHasSub(subscriptions.get(i).getHasSub());
            one.setSeqVal(subscriptions.get(i).getSeqVal());
            one.setSicknessKindCid(subscriptions.get(i).getSicknessKindCid());
            one.setSicknessKindName(subscriptions.get(i).getSicknessKindName());
            selectedSubscriptions.add(one);
        }
        Collections.sort(selectedSubscriptions);
        // The dialog view is inflated and attached to sickSelectLayout only once. Later opens
        // reuse it, hand the adapter the new copies and replay the slide-in animation.
        if (subscriptionGrid == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.workbench_survey_template_subscription_dialog, null);
            LinearLayout closeChooseLayout = (LinearLayout) view.findViewById(R.id.closeChooseSubscription);
            LinearLayout confirmBtn = (LinearLayout) view.findViewById(R.id.confirmSubscription);
            subscriptionGrid = (GridView) view.findViewById(R.id.subscriptionGV);
            subscriptionGrid.setOnItemClickListener(this);
            closeChooseLayout.setOnClickListener(this);
            confirmBtn.setOnClickListener(this);
            // The adapter is created with this first batch of copies; later opens hand it the new
            // list through setSubscriptions.
            subscriptionAdapter = new SurveySubscriptionAdapter(this, selectedSubscriptions);
            subscriptionGrid.setAdapter(subscriptionAdapter);
            subscriptionDialogContainer = (LinearLayout) findViewById(R.id.sickSelectLayout);
            // 拦截点击，避免穿透到下层界面
            subscriptionDialogContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The inflated panel fills the container, so the container's own click listener
            // catches every tap outside the panel's controls.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            subscriptionDialogContainer.addView(view, layoutParams);
        }
        subscriptionAdapter.setSubscriptions(selectedSubscriptions);
        subscriptionAdapter.notifyDataSetChanged();
        // The slide-in animation is attached before the panel becomes visible, so it plays as the
        // panel appears.
        subscriptionDialogContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.survey_templatelibrarypopw_in));
        subscriptionDialogContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        PatientEduSendRecordResBean.ResJson.PEduData patientEduData;
        switch (parent.getId()) {
            case R.id.templateLibraryListView:
                // Builds the detail payload from the tapped template. Request code 1000 is what
                // onActivityResult matches to copy the collected state back.
                patientEduData = new PatientEduSendRecordResBean.ResJson.PEduData();
                AdviceMyTemplateResBean.ResJson.MyTemplate node = templates.get(position);
                patientEduData.setAdviceSource(node.getAdviceSource());
                patientEduData.setAuthor(node.getAuthor());
                patientEduData.setDoctorAdviceType(node.getDoctorAdviceType());
                patientEduData.setHospitalName(node.getHospitalName());
                patientEduData.setIsCollected(node.getIsCollected());
                patientEduData.setJobTitleName(node.getJobTitleName());
                patientEduData.setOfficeName(node.getOfficeName());
                patientEduData.setPatientEduCid(node.getCid());
                patientEduData.setPatientEduTitle(node.getPatientEduTitle());
                patientEduData.setPatientEduUrl(node.getPatientEduUrl());
                patientEduData.setPatientEduForeword(node.getPatientEduForeword());
                Intent intent = new Intent(this, PatientEduEssayDetail.class);
                intent.putExtra("patientEduData", patientEduData);
                intent.putExtra("isFromWorkBench", fromWorkBench);
                intent.putExtra("doctorCid", doctorCid);
                intent.putExtra("doctorName", getIntent().getStringExtra("doctorName"));
                startActivityForResult(intent, 1000);
                break;
            case R.id.subscriptionGV:
                // Toggles between 1 (subscribed) and 2: a copy at 1 becomes 2, and any other value
                // becomes 1. Only the working copies change here.
                if (selectedSubscriptions.get(position).getHasSub() == 1) {
                    selectedSubscriptions.get(position).setHasSub(2);
                } else {
                    selectedSubscriptions.get(position).setHasSub(1);
                }
                subscriptionAdapter.setSubscriptions(selectedSubscriptions);
                subscriptionAdapter.notifyDataSetChanged();
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected void onRightButtonClick() {
        if (canToggleBottomBar && subscriptions != null) {
            buildSubscriptionDialog();
            toggleBottomBar();
            canToggleBottomBar = false;
        }
        super.onRightButtonClick();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.lunchSurveyBtn:
                // Starts an edit screen for every template whose isSelected is true, so two
                // selected templates start two screens.
                for (int i = 0; i < templates.size(); i++) {
                    AdviceMyTemplateResBean.ResJson.MyTemplate templateObject = templates.get(i);
                    if (templateObject.isSelected()) {
                        Intent intent = new Intent(this, WorkBenchSurveyStartNewSurveyEditActivity.class);
                        intent.putExtra("from", fromWorkBench);
                        intent.putExtra("templateObj", templates.get(i));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.closeChooseSubscription:
                hideSubscriptionDialog();
                break;
            // Sends the cids of every working copy at 1, the full wanted set. For example, copies
            // A=1, B=2, C=1 send [A, C]. This request uses a new SurveyTemplateLibraryRequest
            // rather than presenter, and its reply arrives in onSubscriptionUpdated.
            case R.id.confirmSubscription:
                showLoading();
                SurveyTemplateLibraryRequest request = new SurveyTemplateLibraryRequest(this, this);
                SurveyTemplateSubUpateReqBean requestBean = new SurveyTemplateSubUpateReqBean();
                SurveyTemplateSubUpateReqBean.JsonData data = new SurveyTemplateSubUpateReqBean.JsonData();
                data.setDoctorAdviceType(1);
                data.setDoctorCid(doctorCid);
                data.setAssistantCid(UserSession.getUserId(this));
                List<String> list = new ArrayList<>();
                for (int i = 0; i < selectedSubscriptions.size(); i++) {
                    if (selectedSubscriptions.get(i).getHasSub() == 1) {
                        list.add(selectedSubscriptions.get(i).getSicknessKindCid());
                    }
                }
                data.setSicknessKindCids(list);
                requestBean.setJsonData(data);
                request.requestSubUpdate(getClass().getName(), requestBean);
                break;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onTemplateLibraryLoaded(SurveyTemplateLibraryResBean.ResJson.TemplateLibrary templateLibrary) {
        pullRefreshView.onHeaderRefComplete();
        subedTags = new ArrayList<>();
        SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed recommend = new SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed();
        recommend.setSicknessKindName("推荐");
        subedTags.add(recommend);
        subedTags.addAll(templateLibrary.getSicknessTags());
        List<SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.TemplateLibraryContent> temps = templateLibrary.getTemplateDatas();
        // On page 1 the list and adapter are recreated, which drops rows from an earlier filter.
        // Other pages append to the existing list and only notify the adapter.
        if (loadMoreLayout.getCurrentPage() == 1) {
            templates = new ArrayList<>();
            for (int i = 0; i < temps.size(); i++) {
                AdviceMyTemplateResBean.ResJson.MyTemplate template = new AdviceMyTemplateResBean.ResJson.MyTemplate();
                template.setQuestionnaireTitle(temps.get(i).getQuestionnaireTitle());
                template.setQuestionnaireCid(temps.get(i).getCid());
                template.setAuthor(temps.get(i).getAuthor());
                template.setOfficeName(temps.get(i).getOfficeName());
                template.setHospitalName(temps.get(i).getHospitalName());
                template.setUseTimes(temps.get(i).getUseTimes());
                template.setQuestionnaireUrl(temps.get(i).getQuestionnaireUrl());
                template.setIsCollected(temps.get(i).getIsCollected());
                template.setPatientEduUrl(temps.get(i).getPatientEduUrl());
                template.setPatientEduTitle(temps.get(i).getPatientEduTitle());
                template.setPatientEduForeword(temps.get(i).getPatientEduForeword());
                template.setCid(temps.get(i).getCid());
                template.setDoctorAdviceType(temps.get(i).getDoctorAdviceType());
                templates.add(template);
            }
            // The third adapter argument is true only when the screen was not opened from the
            // workbench, the same mode that shows the launch button.
            templateAdapter = new MyTemplateAdapter(this, templates, fromWorkBench ? false : true, null);
            templateListView.setAdapter(templateAdapter);
        } else {
            for (int i = 0; i < temps.size(); i++) {
                AdviceMyTemplateResBean.ResJson.MyTemplate template = new AdviceMyTemplateResBean.ResJson.MyTemplate();
                template.setQuestionnaireTitle(temps.get(i).getQuestionnaireTitle());
                template.setQuestionnaireCid(temps.get(i).getCid());
                template.setAuthor(temps.get(i).getAuthor());
                template.setOfficeName(temps.get(i).getOfficeName());
                template.setHospitalName(temps.get(i).getHospitalName());
                template.setUseTimes(temps.get(i).getUseTimes());
                template.setQuestionnaireUrl(temps.get(i).getQuestionnaireUrl());
                template.setIsCollected(temps.get(i).getIsCollected());
                template.setPatientEduUrl(temps.get(i).getPatientEduUrl());
                template.setPatientEduTitle(temps.get(i).getPatientEduTitle());
                template.setPatientEduForeword(temps.get(i).getPatientEduForeword());
                template.setCid(temps.get(i).getCid());
                template.setDoctorAdviceType(temps.get(i).getDoctorAdviceType());
                templates.add(template);
            }
            templateAdapter.notifyDataSetChanged();
        }
        // Reports how many rows this page returned, so loadMoreLayout can compare the count with
        // pageSize.
        loadMoreLayout.loadMoreComplete(temps.size());
        showSicknessTags();
        // The empty view depends on the combined list, so a later page that returns nothing still
        // leaves the earlier rows visible.
        if (templates.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            ((TextView) noDataView.findViewById(R.id.commonNoDataTxt)).setText("暂时还没有该病种的患教资料");
        } else {
            noDataView.setVisibility(View.GONE);
        }
        dismissLoading();
    }

    @Override
    public void onFail(String message) {
        dismissLoading();
        pullRefreshView.onHeaderRefComplete();
        loadMoreLayout.setLoading(false);
    }

    @Override
    public void onTemplateLoadFailed(int code, String message) {
        dismissLoading();
        pullRefreshView.onHeaderRefComplete();
        loadMoreLayout.setLoading(false);
    }

    @Override
    public void onSysFail(int code, String message) {
    }

    @Override
    public void onTemplateSubLoaded(SurveyTemplateSubResBean.ResJson data) {
        subscriptions = new ArrayList<>();
        subscriptions.addAll(data.getData().getHasSub());
        subscriptions.addAll(data.getData().getNotSub());
    }

    /**
     * After the dialog is dismissed the field is set to null, so a second call does nothing and
     * the next showLoading builds a new dialog.
     */
    private void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Called with an empty message, so only the spinner appears.
     */
    private void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialogManager(this);
        }
        loadingDialog.show("");
    }

    @Override
    public void onSubscriptionUpdated(SurveyTemplateSubUpateResBean.ResJson data) {
        for (int i = 0; i < selectedSubscriptions.size(); i++) {
            if (selectedSubscriptions.get(i).getHasSub() == 1) {
                for (int j = 0; j < subscriptions.size(); j++) {
                    if (selectedSubscriptions.get(i).getSicknessKindCid().equals(subscriptions.get(j).getSicknessKindCid())) {
                        subscriptions.get(j).setHasSub(1);
                    }
                }
            } else {
                for (int j = 0; j < subscriptions.size(); j++) {
                    if (selectedSubscriptions.get(i).getSicknessKindCid().equals(subscriptions.get(j).getSicknessKindCid())) {
                        subscriptions.get(j).setHasSub(2);
                    }
                }
            }
        }
        // 保留第一个“推荐”标签，移除其余标签
        for (int i = subedTags.size() - 1; i != 0; i--) {
            subedTags.remove(i);
        }
        for (int i = 0; i < subscriptions.size(); i++) {
            if (subscriptions.get(i).getHasSub() == 1) {
                SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed sub = new SurveyTemplateLibraryResBean.ResJson.TemplateLibrary.Subed();
                sub.setHasSub(1);
                sub.setSeqVal(subscriptions.get(i).getSeqVal());
                sub.setSicknessKindCid(subscriptions.get(i).getSicknessKindCid());
                sub.setSicknessKindName(subscriptions.get(i).getSicknessKindName());
                subedTags.add(sub);
            }
        }
        showSicknessTags();
        hideSubscriptionDialog();
        dismissLoading();
    }

    /**
     * Does nothing if the panel was never built. Otherwise it slides the panel out, clears the
     * flag and fades the right button back in; the fade-in's onAnimationEnd sets the flag to true
     * again.
     */
    private void hideSubscriptionDialog() {
        if (subscriptionDialogContainer != null) {
            subscriptionDialogContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.survey_templatelibrarypopw_out));
            subscriptionDialogContainer.setVisibility(View.GONE);
            canToggleBottomBar = false;
            toggleBottomBar();
        }
    }

    /**
     * Despite its name, this toggles the right title button inherited from BaseActivity. It fades
     * the button out over 800 ms if it is visible and in over 1000 ms if it is gone, and both
     * fades set canToggleBottomBar to true when they end. A null button leaves the flag as the
     * caller set it.
     */
    private void toggleBottomBar() {
        if (rightButton != null && rightButton.getVisibility() == View.VISIBLE) {
            setRightButtonVisibility(View.GONE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    canToggleBottomBar = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            alphaAnimation.setDuration(800);
            rightButton.setAnimation(alphaAnimation);
        } else if (rightButton != null && rightButton.getVisibility() == View.GONE) {
            setRightButtonVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    canToggleBottomBar = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            alphaAnimation.setDuration(1000);
            rightButton.setAnimation(alphaAnimation);
        }
    }

    /**
     * 将接收到的病种分类显示出来。
     */
    void showSicknessTags() {
        // Every call rebuilds all tag views. Each view's tag holds its sickness-kind cid, which
        // the click handler and the underline search below read back.
        tagContainer.removeAllViews();
        int lastBackground = 0;
        for (int i = 0; i < subedTags.size(); i++) {
            View tag = LayoutInflater.from(this).inflate(R.layout.workbench_custom_templatelibrarytextview, null);
            // Backgrounds cycle through four entries: index 0 uses entry 0, index 1 uses 1, index
            // 2 uses 2, index 3 uses 3, and index 4 starts again at entry 0.
            if (i % 4 == 0) {
                lastBackground = 0;
            }
            tag.findViewById(R.id.itemBgLayout).setBackgroundResource(tagBackgrounds[lastBackground++]);
            tag.setTag(subedTags.get(i).getSicknessKindCid());
            // Tapping a tag stores its cid as the filter and restarts at page 1. The reply reaches
            // onTemplateLibraryLoaded, which calls this method again, so the underline moves to
            // the tapped tag.
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    selectedTagView = (TextView) v.findViewById(R.id.templateLibraryItem);
                    selectedKindCid = (String) v.getTag();
                    loadMoreLayout.setCurrentPage(1);
                    loadTemplates(true, selectedKindCid, 1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            TextView txt = (TextView) tag.findViewById(R.id.templateLibraryItem);
            txt.setText(subedTags.get(i).getSicknessKindName());
            tagContainer.addView(tag);
        }
        // 如果之后完全没有订阅的tag，执行默认查询
        if (subedTags.size() == 1 && !StringUtil.isEmpty(selectedKindCid)) {
            selectedKindCid = "";
            loadMoreLayout.setCurrentPage(1);
            loadTemplates(true, selectedKindCid, 1);
        }

        //如果selectedKindCid为空，则默认选中第一个TabItem
        if (StringUtil.isEmpty(selectedKindCid)) {
            // With no filter the first tag, the synthetic "推荐" entry, gets the underline.
            tagContainer.getChildAt(0).findViewById(R.id.selectLine).setVisibility(View.VISIBLE);
        } else {
            // With a filter set, only the tag whose stored cid equals selectedKindCid is
            // underlined, because each tag view is rebuilt without one.
            for (int i = 0; i < tagContainer.getChildCount(); i++) {
                View tag = tagContainer.getChildAt(i);
                if (!StringUtil.isEmpty(selectedKindCid) && selectedKindCid.equals(tag.getTag())) {
                    tag.findViewById(R.id.selectLine).setVisibility(View.VISIBLE);
                }
            }
            CMLog.e(getClass().getName(), selectedTagView.getText().toString() + ":" + selectedKindCid);
        }
        tagContainer.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CMLog.e(getClass().getName(), "result:" + requestCode);
        if (1000 == requestCode && data != null) {
            PatientEduSendRecordResBean.ResJson.PEduData pData = (PatientEduSendRecordResBean.ResJson.PEduData) data.getSerializableExtra("pEduData");
            //修改收藏的状态
            for (int i = 0; i < templates.size(); i++) {
                if (pData.getPatientEduCid().equals(templates.get(i).getCid())) {
                    templates.get(i).setIsCollected(pData.getIsCollected());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
