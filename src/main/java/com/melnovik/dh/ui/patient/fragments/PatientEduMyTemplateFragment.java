/*
 * Shows the doctor's collected patient-education templates as a paged list inside
 * WorkBenchPatientEduActivity, which every activity call here casts to for mode flags, chat ids
 * and send actions. onCreateView injects the views, registers a receiver for collect-state
 * broadcasts, sets up the bottom buttons for the current mode and then calls setupList, which asks
 * PatientEduPresenter for page 1. TemplateLoadCallback copies each returned template into a
 * PEduData appended to records, the list the adapter also holds. The receiver adds or removes
 * items in that same list when an item's collect state changes, and it stays registered from
 * onCreateView until onDestroy.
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
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.accountmanage.activitys.PatientEduEssayDetail;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patient.adapter.PatientEduAdapter;
import com.melnovik.dh.ui.patient.activitys.WorkBenchPatientEduActivity;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.PatientEduPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.PatientEduCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientEduMyTemplateReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.PatientEduMyTemplateResBean;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.melnovik.dh.utils.viewutils.SimpleLoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板库
 */
@NBSInstrumented
public class PatientEduMyTemplateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {
    //log tag
    private static final String TAG = PatientEduMyTemplateFragment.class.getName();
    //上下文
    View rootView;
    /**
     * Set to the host activity in onCreateView and used to build the dialogs, the presenter and
     * the adapter.
     */
    Context context;
    //显示加载自定义
    LoadingDialogManager loadingDialog;
    //listview
    @ViewInject(R.id.patientEduMyTemplateListView)
    ListView listView;
    /**
     * Receives the page size in setupList and, after each successful response, the number of items
     * that page returned.
     */
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    //适配器
    public PatientEduAdapter adapter;
    //广播
    TemplateCollectReceiver collectReceiver;
    //控件
    public Button sendButton, cancelButton;
    @ViewInject(R.id.reviewPatientEduBtn)
    public Button reviewButton;
    /**
     * 从哪里进入
     */
    boolean isWorkBench;
    @ViewInject(R.id.commonNoDataView)
    public LinearLayout noDataView;
    SimpleLoadingDialogManager progressDialog = null;
    /**
     * The one list behind the adapter: pages are appended to it, the receiver inserts into and
     * removes from it, and onItemClick indexes into it by list position.
     */
    public List<PatientEduSendRecordResBean.ResJson.PEduData> records = new ArrayList<PatientEduSendRecordResBean.ResJson.PEduData>();
    //加载更多
    private int pageSize = 15;
    //医生id
    private String doctorCid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_patientedu_mytemplate, null);
        //注解
        ViewUtils.inject(this, rootView);

        // Each page request sends this id; Bundle.getString gives null if the key is absent, and
        // getArguments() must not be null here.
        doctorCid = getArguments().getString("doctorCid");

        //广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.BroadcastActions.UPDATE_COLLECT_ACTION);
        collectReceiver = new TemplateCollectReceiver();
        // Registered on the activity, not the fragment, so onDestroy must unregister from that
        // same activity.
        getActivity().registerReceiver(collectReceiver, intentFilter);
        context = getActivity();


        loadingDialog = new LoadingDialogManager(context);

        progressDialog = new SimpleLoadingDialogManager(context);

        // This cast, like the later ones, throws ClassCastException unless the fragment is hosted
        // by WorkBenchPatientEduActivity.
        isWorkBench = ((WorkBenchPatientEduActivity) getActivity()).isFromDefault;

        // Workbench mode hides the cancel/send/review bar; the other mode shows it, wires the
        // buttons to onClick and hides the activity's back button and template-library view.
        if (isWorkBench) {
            rootView.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            cancelButton = (Button) rootView.findViewById(R.id.cancelBtn);
            cancelButton.setOnClickListener(this);
            sendButton = (Button) rootView.findViewById(R.id.sendPatientEduBtn);
            // The review button is visible only when the activity was opened for review.
            if (((WorkBenchPatientEduActivity) getActivity()).isFromReview) {
                reviewButton.setVisibility(View.VISIBLE);
            } else {
                reviewButton.setVisibility(View.GONE);
            }
            sendButton.setOnClickListener(this);
            rootView.findViewById(R.id.reviewPatientEduBtn).setOnClickListener(this);
            ((WorkBenchPatientEduActivity) getActivity()).backBtn.setVisibility(View.GONE);
            ((WorkBenchPatientEduActivity) getActivity()).templateLibraryView.setVisibility(View.GONE);
        }


        // Runs after context and isWorkBench are set, because the adapter is built from both.
        setupList();

        ((WorkBenchPatientEduActivity) getActivity()).updateSendCount();

        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 初始化列表
     */
    void setupList() {
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setPageSize(pageSize);
        listView.setOnItemClickListener(this);
        // Pages are numbered from 1; later page numbers come from loadMoreLayout through
        // onLoadMore.
        loadPage(1); //第一页

        // The adapter is built on the records reference, so appending to records and calling
        // notifyDataSetChanged is enough to refresh it.
        adapter = new PatientEduAdapter(context, records, !isWorkBench, ((WorkBenchPatientEduActivity) getActivity()).isFromReview);
        listView.setAdapter(adapter);
    }

    /**
     * 加载第i页模板库数据
     *
     * @param i 页码
     */
    void loadPage(int i) {

        // Only the first page shows the loading dialog; later pages are loaded through
        // loadMoreLayout.
        if (i == 1) {
            loadingDialog.show("");
        }

        PatientEduMyTemplateReqBean request = new PatientEduMyTemplateReqBean();
        PatientEduMyTemplateReqBean.JsonData data = new PatientEduMyTemplateReqBean.JsonData();
        data.setCurrentPage(i);
        data.setPageSize(pageSize);
        data.setDoctorAdviceType(1);
        data.setDoctorCid(doctorCid);
        request.setJsonData(data);
        // A new presenter and callback are created for every page, and queryMyTemplate delivers
        // its result to TemplateLoadCallback.
        PatientEduPresenter patientEduPresenter = new PatientEduPresenter(context, new TemplateLoadCallback());
        patientEduPresenter.queryMyTemplate(TAG, request);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The buttons are only wired outside workbench mode: cancel closes the activity, while
        // send and review leave the work to the activity.
        switch (v.getId()) {
            case R.id.cancelBtn:
                getActivity().finish();
                break;
            case R.id.sendPatientEduBtn:
                ((WorkBenchPatientEduActivity)getActivity()).sendPatientEdu();

                break;
            case R.id.reviewPatientEduBtn:
                ((WorkBenchPatientEduActivity) getActivity()).finishWithSelectedEdu();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onLoadMore(int i) {
        // i is the page number chosen by loadMoreLayout, so a load-more simply requests that page.
        loadPage(i);
        CMLog.e(TAG, "onLoad()");
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent(getActivity(), PatientEduEssayDetail.class);
        // The clicked record goes to the detail screen; doctorName and doctorCid are read from the
        // activity's launch intent, not from the doctorCid field.
        intent.putExtra("patientEduData", records.get(position));
        intent.putExtra("isFromWorkBench", isWorkBench);
        intent.putExtra("doctorName", getActivity().getIntent().getStringExtra("doctorName"));
        intent.putExtra("doctorCid", getActivity().getIntent().getStringExtra("doctorCid"));
        intent.putExtra("groupId", ((WorkBenchPatientEduActivity) getActivity()).groupId);
        intent.putExtra("singleChatId", ((WorkBenchPatientEduActivity) getActivity()).singleChatId);
        intent.putExtra("isFromReView", ((WorkBenchPatientEduActivity) getActivity()).isFromReview);
        intent.putExtra("patientCid", ((WorkBenchPatientEduActivity) getActivity()).patientCid);

        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }


    /**
     * Handles the template query results; each failure path only closes the loading dialog.
     */
    private class TemplateLoadCallback extends PatientEduCallBack {

        @Override
        public void onFail(String resultJson) {
            loadingDialog.dismiss();
        }

        @Override
        public void onMyTemplates(PatientEduMyTemplateResBean.ResJson resJson) {

            loadingDialog.dismiss();
            // The returned item count goes to loadMoreLayout so it can finish the current load.
            loadMoreLayout.loadMoreComplete(resJson.getData().size());
            PatientEduSendRecordResBean.ResJson.PEduData data = null;
            // Each template is copied field by field into a PEduData, the type used by records,
            // the adapter and the detail screen, and appended after the pages already loaded.
            for (int i = 0; i < resJson.getData().size(); i++) {
                data = new PatientEduSendRecordResBean.ResJson.PEduData();
                data.setAdviceSource(resJson.getData().get(i).getAdviceSource());
                data.setAuthor(resJson.getData().get(i).getAuthor());
                data.setCid(resJson.getData().get(i).getCid());
                data.setDoctorAdviceType(resJson.getData().get(i).getDoctorAdviceType());
                data.setHospitalName(resJson.getData().get(i).getHospitalName());
                data.setIsCollected(resJson.getData().get(i).getIsCollected());
                data.setJobTitleName(resJson.getData().get(i).getJobTitleName());
                data.setOfficeName(resJson.getData().get(i).getOfficeName());
                data.setPatientEduCid(resJson.getData().get(i).getPatientEduCid());
                data.setPatientEduTitle(resJson.getData().get(i).getPatientEduTitle());
                data.setPatientEduUrl(resJson.getData().get(i).getPatientEduUrl());
                data.setSelected(resJson.getData().get(i).isSelected());
                data.setSendTime(resJson.getData().get(i).getSendTime());
                data.setPatientEduForeword(resJson.getData().get(i).getPatientEduForeword());
                data.setUpdateDatetime(resJson.getData().get(i).getUpdateDatetime());

                records.add(data);
            }

            // Hands the same list back to the adapter and redraws; checkEmptyState then uses
            // records to decide whether to show noDataView with the no-template tip.
            adapter.setEduList(records);
            adapter.notifyDataSetChanged();

            ((WorkBenchPatientEduActivity) getActivity()).checkEmptyState(records, getResources().getString(R.string.patientedu_template_nodata_tip), noDataView);

        }

        @Override
        public void onTemplatesFail(int statusCode, String errMsg) {
            loadingDialog.dismiss();
        }

        @Override
        public void onSysFail(int statusCode, String errMsg) {
        }
    }

    /**
     * Keeps records in step with collect or uncollect actions done on other screens, matching
     * items by patientEduCid.
     */
    private class TemplateCollectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (AppConstants.BroadcastActions.UPDATE_COLLECT_ACTION.equals(intent.getAction())) {
                    CMLog.e(TAG, "UpateCollectBroadcast");
                    PatientEduSendRecordResBean.ResJson.PEduData data = (PatientEduSendRecordResBean.ResJson.PEduData) intent.getSerializableExtra("pEduData");
                    boolean hasSend = false;
                    for (int i = 0; i < records.size(); i++) {
                        // A match with isCollected 2 is removed; for example, if a broadcast for
                        // the item with patientEduCid X arrives with value 2, X leaves the list,
                        // while any match, removed or not, sets hasSend.
                        if (records.get(i).getPatientEduCid().equals(data.getPatientEduCid())) {
                            //取消收藏则移除
                            if (data.getIsCollected() == 2) {
                                records.remove(i);
                            }

                            hasSend = true;
                        }
                    }
                    // If no item matched and isCollected is 1, the newly collected item goes to
                    // the top of the list.
                    if (!hasSend) { //原来是未收藏，现在要加收藏
                        if (data.getIsCollected() == 1)
                            records.add(0, data);
                    }
                    // The adapter is created in setupList, so this check covers a broadcast that
                    // arrives before it exists.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    ((WorkBenchPatientEduActivity) getActivity()).checkEmptyState(records, getResources().getString(R.string.patientedu_template_nodata_tip), noDataView);

                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(collectReceiver);
        super.onDestroy();
    }
}
