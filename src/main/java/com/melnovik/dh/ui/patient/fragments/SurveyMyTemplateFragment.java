/*
 * Shows the doctor's saved survey templates in a paged list inside WorkBenchSurveyActivity, which
 * every cast here assumes is the host. onCreateView injects the views, registers a broadcast
 * receiver and shows or hides the bottom bar from the host's isFromEmpty; initListeners then
 * requests page 1. Results come back through the AdviceTemplateCallBack methods: onTemplateLoaded
 * rebuilds the list for page 1 or appends later pages, and onLoadMore requests those pages without
 * the loading dialog. The templates list is shared by the adapter, item clicks, the launch button,
 * activity results and the receiver, which update or remove entries when a template's collect
 * state changes.
 */
package com.melnovik.dh.ui.patient.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyStartNewSurveyActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyStartNewSurveyEditActivity;
import com.melnovik.dh.ui.patient.activitys.advice.SurveyMyTemplateRequest;
import com.melnovik.dh.ui.patient.adapter.MyTemplateAdapter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.AdviceTemplateCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyMyTemplateReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.SurveyMyTemplateReqBean.JsonData;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean.ResJson;
import com.melnovik.dh.ui.patientcourse.beans.response.AdviceMyTemplateResBean.ResJson.MyTemplate;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 调查表我的模板Fragment
 *
 */
@NBSInstrumented
public class SurveyMyTemplateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        LoadMoreLayout.OnLoadListener, AdviceTemplateCallBack {
    private Context context;

    /**
     * Created in onCreateView, recreated by requestTemplates if null, and dismissed by
     * onTemplateLoaded, onFail and onTemplateFail.
     */
    LoadingDialogManager loadingDialog;
    /**
     * Registered on the activity in onCreateView and unregistered from it in onDestroy.
     */
    SurveyCollectUpateBroadcast collectUpdateReceiver;
    @ViewInject(R.id.commonNoDataView)
    public LinearLayout noDataView;

    @ViewInject(R.id.surveyMyTemplateListView)
    private ListView templateListView;
    MyTemplateAdapter templateAdapter;

    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;

    /**
     * Replaced by a new list when page 1 loads, together with a new adapter; every other path
     * changes it in place and then notifies the adapter.
     */
    List<MyTemplate> templates = new ArrayList<>();

    private static final int DETAIL_REQUEST_CODE = 1000;
    /**
     * Sent as the page size in each request and given to loadMoreLayout.
     */
    private int pageSize = 6;
    boolean hasMore = true;
    private View rootView;

    @ViewInject(R.id.cancelBtn)
    private Button cancelBtn;
    /**
     * Assigned only when not opened from the workbench; otherwise it stays null and is passed as
     * null to the adapter.
     */
    Button lunchSurveyBtn;
    /**
     * Copied from the host's isFromEmpty; it hides the bottom bar, turns off the adapter's
     * selectable mode and is forwarded as the "from" extra.
     */
    boolean fromWorkBench;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewUtils.inject fills the @ViewInject fields from this root, so those fields are only
        // usable after this call.
        rootView = inflater.inflate(R.layout.fragment_survey_my_template, null);
        ViewUtils.inject(this, rootView);
        context = getActivity();

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.BroadcastActions.templateCollectUpdate);
        filter.addAction("upate_surveymytemplate_page");
        collectUpdateReceiver = new SurveyCollectUpateBroadcast();
        // Registered on the activity, so onDestroy must unregister it from the same activity.
        getActivity().registerReceiver(collectUpdateReceiver, filter);

        loadingDialog = new LoadingDialogManager(context);

        fromWorkBench = ((WorkBenchSurveyActivity)getActivity()).isFromEmpty;
        if (fromWorkBench) {
            rootView.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            // The same click listener is set again on cancelBtn in initListeners; both calls
            // attach this fragment.
            rootView.findViewById(R.id.cancelBtn).setOnClickListener(this);
            lunchSurveyBtn = (Button) rootView.findViewById(R.id.lunchSurveyBtn);
            lunchSurveyBtn.setOnClickListener(this);
            ((WorkBenchSurveyActivity)getActivity()).backBtn.setVisibility(View.GONE);
        }

        initListeners();
        return rootView;
    }

    /**
     * 初始化监听器
     */
    void initListeners() {
        // Runs after injection, so loadMoreLayout and templateListView are set; ends by requesting
        // page 1 with the loading dialog shown.
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setPageSize(pageSize);

        // 绑定列表点击事件
        templateListView.setOnItemClickListener(this);
        // 绑定取消事件
        cancelBtn.setOnClickListener(this);

        requestTemplates(true, 1);
    }

    /**
     * Builds a request with the given page, pageSize and the user id from UserSession, and reports
     * back to this fragment through the callback methods; showLoading is false for load-more
     * pages.
     */
    void requestTemplates(boolean showLoading, int page) {
        if (showLoading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogManager(context);
            }
            loadingDialog.show("");
        }

        SurveyMyTemplateRequest request = new SurveyMyTemplateRequest(context, this);
        SurveyMyTemplateReqBean reqBean = new SurveyMyTemplateReqBean();
        JsonData jsonData = new JsonData();
        jsonData.setCurrentPage(page);
        jsonData.setPageSize(pageSize);
        jsonData.setDoctorCid(UserSession.getUserId(context));
        jsonData.setDoctorAdviceType(2);
        reqBean.setJsonData(jsonData);

        // The class name is passed as the request tag.
        request.requestMyTemplate(getClass().getName(), reqBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent(getActivity(), WorkBenchSurveyStartNewSurveyActivity.class);
        // The host's patientCid is written into the template before it is serialized into the
        // intent, so the next screen receives it.
        templates.get(position).setPatientCid(((WorkBenchSurveyActivity)getActivity()).patientCid);
        intent.putExtra("fromType", 2);
        intent.putExtra("from",fromWorkBench);
        intent.putExtra("templateObj", templates.get(position));
        // The detail screen's result is handled in onActivityResult.
        startActivityForResult(intent, DETAIL_REQUEST_CODE);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.cancelBtn:
                getActivity().finish();
                break;
            case R.id.lunchSurveyBtn:
                // Every selected template starts its own edit activity, so two selected templates
                // open two screens.
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i).isSelected()) {
                        Intent intent = new Intent(getActivity(), WorkBenchSurveyStartNewSurveyEditActivity.class);
                        templates.get(i).setPatientCid(((WorkBenchSurveyActivity)getActivity()).patientCid);
                        intent.putExtra("from",fromWorkBench);
                        intent.putExtra("templateObj", templates.get(i));
                        startActivity(intent);
                    }
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    @Override
    public void onFail(String errMsg) {
        // Resetting the loading flag lets a later scroll trigger another load attempt.
        loadingDialog.dismiss();
        loadMoreLayout.setLoading(false);
    }

    @Override
    public void onSysFail(int status, String errorInfo) {

    }

    @Override
    public void onTemplateLoaded(ResJson resJson) {
        // A page-1 response discards earlier pages and builds a new adapter over the new list;
        // later pages append to the existing list.
        if (loadMoreLayout.getCurrentPage() == 1) {
            templates = new ArrayList<>();
            templates.addAll(resJson.getData());
            // The third argument is true when not opened from the workbench, turning on selection
            // together with the launch button.
            templateAdapter = new MyTemplateAdapter(context, templates, fromWorkBench?false:true,lunchSurveyBtn);
            templateListView.setAdapter(templateAdapter);
        } else {
            templates.addAll(resJson.getData());
            templateAdapter.notifyDataSetChanged();
        }
        // The list cannot be null here; an empty first page shows the no-data message through the
        // host.
        if (templates != null && templates.size() == 0) {
            ((WorkBenchSurveyActivity)getActivity()).showNoData("您还没有收藏过调查表哦", noDataView);
        } else {
            ((WorkBenchSurveyActivity)getActivity()).hideNoData(noDataView);
        }

        // Reports how many items this page held so the layout can finish the load; compare this
        // count with pageSize 6.
        loadMoreLayout.loadMoreComplete(resJson.getData().size());
        loadingDialog.dismiss();
    }
    @Override
    public void onTemplateFail(int errCode, String msg) {
        loadingDialog.dismiss();
        loadMoreLayout.setLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CMLog.e(getClass().getName(), "result:" + resultCode);
        // resultCode, not requestCode, is compared with 1000, so the detail screen signals a
        // change by returning 1000 as its result code; the returned intent must then carry
        // "templateObj".
        if (DETAIL_REQUEST_CODE == resultCode) {
            MyTemplate template = (MyTemplate) data.getSerializableExtra("templateObj");
            for (int i = 0; i < templates.size(); i++) {
                // Entries are matched by questionnaire id: a collected value of 1 updates the flag
                // in place, and any other value removes the entry.
                if (template.getQuestionnaireCid().equals(templates.get(i).getQuestionnaireCid())) {
                    if (template.getIsCollected() == 1) {
                        templates.get(i).setIsCollected(template.getIsCollected());
                    } else {
                        // The break right after the removal means the index shift cannot skip an
                        // element.
                        templates.remove(i);
                    }
                    //handle collect change
                    templateAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView; without it the receiver would stay registered
        // on the activity after this fragment is gone.
        getActivity().unregisterReceiver(collectUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Redraws from the current templates; skipped until the first page has loaded and created
        // the adapter.
        if (templateAdapter != null){
            templateAdapter.notifyDataSetChanged();
        }
        CMLog.e(getClass().getName(), "onResume()");
        super.onResume();
    }

    @Override
    public void onLoadMore(int page) {
        // Pages after the first load quietly, without the loading dialog.
        requestTemplates(false, page);
    }

    /**
     * Keeps the list in step with collect changes made on other screens; a refresh broadcast only
     * re-checks the no-data view.
     */
    public class SurveyCollectUpateBroadcast extends BroadcastReceiver {
        /**
         * Marks that a broadcast matched an existing entry; it is reset to false on the early
         * return and at the end of processing.
         */
        boolean handled = false;
        @Override
        public void onReceive(Context context, Intent intent) {
            // Status 2 removes a matching entry. A matching entry with any other status returns
            // early, with no list or UI change. An unmatched template with status 1 is inserted at
            // index 0, for example one collected from a detail screen.
            if (AppConstants.BroadcastActions.templateCollectUpdate.equals(intent.getAction())) {
                MyTemplate templateObj = (MyTemplate) intent.getSerializableExtra("templateObj");
                CMLog.e(getClass().getName(), templateObj.getQuestionnaireTitle());


                for (int i = 0; i < templates.size(); i++) {
                    if (templateObj.getQuestionnaireCid().equals(templates.get(i).getQuestionnaireCid())) {
                        //collect 状态， 1:收藏,2:取消收藏
                        CMLog.e(getClass().getName(), templateObj.getQuestionnaireTitle() + templateObj.getIsCollected());
                        handled = true;
                        // A match that is not an uncollect needs no change, so the method returns
                        // before the no-data check and the redraw.
                        if (templateObj.getIsCollected() != 2) {
                            handled = false;
                            return;
                        }
                        templates.remove(i);
                        break;
                    }
                }
                if (!handled) {
                    CMLog.e(getClass().getName(), "not exist.");
                    if (templateObj.getIsCollected() == 1) {
                        templates.add(0, templateObj);
                    }
                }
                handled = false;

                // After an add or remove, the host shows or hides the no-data message for the new
                // list size.
                if (templates != null && templates.size() == 0) {
                    ((WorkBenchSurveyActivity)getActivity()).showNoData("您还没有收藏过调查表哦", noDataView);
                } else {
                    ((WorkBenchSurveyActivity)getActivity()).hideNoData(noDataView);
                }
                // The adapter is null until the first page arrives, and that page-1 load replaces
                // templates entirely, including anything inserted here.
                if (templateAdapter != null) {
                    templateAdapter.notifyDataSetChanged();
                }
            } else if ("upate_surveymytemplate_page".equals(intent.getAction())) {
                // The refresh action only re-checks the no-data view against the current list
                // size.
                if (templates != null && templates.size() == 0) {
                    ((WorkBenchSurveyActivity)getActivity()).showNoData("您还没有收藏过调查表哦", noDataView);
                } else {
                    ((WorkBenchSurveyActivity)getActivity()).hideNoData(noDataView);
                }
            }
        }
    }

}
