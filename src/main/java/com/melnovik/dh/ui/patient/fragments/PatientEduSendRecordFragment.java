/*
 * Shows the doctor's record of sent patient-education items as a paged list inside
 * WorkBenchPatientEduActivity, which it casts getActivity() to for mode flags, chat ids and send
 * actions. onCreateView injects the views, registers a receiver for collect and add-send
 * broadcasts, sets up the bottom buttons for the current mode and calls setupList, which asks
 * PatientEduPresenter for page 1. SendRecordLoadCallback appends each returned page to records,
 * the list the adapter also holds. The receiver updates collect flags in that list and puts newly
 * sent items at the top, and it stays registered from onCreateView until onDestroy.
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
import com.melnovik.dh.ui.patientcourse.beans.request.PatientEduSendRecordReqBean;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;
import com.melnovik.dh.utils.viewutils.SimpleLoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送记录
 */
@NBSInstrumented
public class PatientEduSendRecordFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {
    //log tag
    private static final String TAG = PatientEduSendRecordFragment.class.getName();
    //上下文
    View rootView;
    /**
     * Set to the host activity in onCreateView and used to build the dialogs, the presenter and
     * the adapter.
     */
    Context context;
    //显示加载自定义
    LoadingDialogManager loadingDialog;
    //列表控件
    @ViewInject(R.id.patientSendRecordListView)
    ListView listView;
    /**
     * Receives the page size in setupList, the returned item count after each page, and
     * setLoading(false) when a request fails.
     */
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    //适配器
    public PatientEduAdapter adapter;
    //广播
    SendRecordCollectReceiver collectReceiver;
    //底部按钮
    public Button sendButton, cancelButton;
    @ViewInject(R.id.reviewPatientEduBtn)
    public Button reviewButton;
    /**
     * 从哪里进入
     */
    boolean isWorkBench;
    //无数据显示控件
    @ViewInject(R.id.commonNoDataView)
    public LinearLayout noDataView;
    /**
     * Built in onCreateView alongside loadingDialog.
     */
    SimpleLoadingDialogManager progressDialog = null;
    /**
     * The one list behind the adapter: pages are appended, the receiver inserts at index 0 and
     * edits flags in place, and onItemClick indexes into it.
     */
    public List<PatientEduSendRecordResBean.ResJson.PEduData> records = new ArrayList<PatientEduSendRecordResBean.ResJson.PEduData>();
    //加载更多
    private int pageSize = 15;
    //医生id
    private String doctorCid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_patientedu_record, null);
        //注解
        ViewUtils.inject(this, rootView);

        // Each page request sends this id; Bundle.getString gives null if the key is absent, and
        // getArguments() must not be null here.
        doctorCid = getArguments().getString("doctorCid");

        //广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.BroadcastActions.UPDATE_COLLECT_ACTION);
        // Unlike the template list, this receiver also listens for newly sent items, so one
        // receiver handles both actions.
        intentFilter.addAction(AppConstants.BroadcastActions.ADD_SEND_ACTION);
        collectReceiver = new SendRecordCollectReceiver();
        // Registered on the activity, so onDestroy must unregister from that same activity.
        getActivity().registerReceiver(collectReceiver, intentFilter);

        context = getActivity();

        loadingDialog = new LoadingDialogManager(context);

        progressDialog = new SimpleLoadingDialogManager(context);

        // Copied from the activity's isFromDefault; when true the bottom bar stays hidden and the
        // adapter gets false as its third argument.
        isWorkBench = ((WorkBenchPatientEduActivity) getActivity()).isFromDefault;


        // Workbench mode hides the bottom bar; the other mode shows it, wires cancel, send and
        // review to onClick and hides the activity's back button and template-library view.
        if (isWorkBench) {
            rootView.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            cancelButton = (Button) rootView.findViewById(R.id.cancelBtn);
            cancelButton.setOnClickListener(this);
            sendButton = (Button) rootView.findViewById(R.id.sendPatientEduBtn);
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

        // The adapter is built on the records reference, so changes to records show up after
        // notifyDataSetChanged.
        adapter = new PatientEduAdapter(context, records, !isWorkBench, ((WorkBenchPatientEduActivity) getActivity()).isFromReview);
        listView.setAdapter(adapter);
    }

    /**
     * 加载第i页发送记录数据
     *
     * @param i 页码
     */
    void loadPage(int i) {

        // Only the first page shows the loading dialog.
        if (i == 1) {
            loadingDialog.show("");
        }

        PatientEduSendRecordReqBean request = new PatientEduSendRecordReqBean();
        PatientEduSendRecordReqBean.JsonData data = new PatientEduSendRecordReqBean.JsonData();
        data.setCurrentPage(i);
        data.setPageSize(pageSize);
        data.setDoctorAdviceType(1);
        data.setDoctorCid(doctorCid);
        request.setJsonData(data);
        // A new presenter and callback are created for every page, and querySendLog delivers its
        // result to SendRecordLoadCallback.
        PatientEduPresenter patientEduPresenter = new PatientEduPresenter(context, new SendRecordLoadCallback());
        patientEduPresenter.querySendLog(TAG, request);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Cancel closes the activity, while send and review leave the work to the activity; the
        // buttons are only wired outside workbench mode.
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
        // The clicked record goes to the detail screen; doctorCid and doctorName come from the
        // activity's launch intent, not from the doctorCid field.
        intent.putExtra("patientEduData", records.get(position));
        intent.putExtra("isFromWorkBench", isWorkBench);
        intent.putExtra("doctorCid", getActivity().getIntent().getStringExtra("doctorCid"));
        intent.putExtra("doctorName", getActivity().getIntent().getStringExtra("doctorName"));
        intent.putExtra("groupId", ((WorkBenchPatientEduActivity) getActivity()).groupId);
        intent.putExtra("singleChatId", ((WorkBenchPatientEduActivity) getActivity()).singleChatId);
        intent.putExtra("isFromReView", ((WorkBenchPatientEduActivity) getActivity()).isFromReview);
        intent.putExtra("patientCid", ((WorkBenchPatientEduActivity) getActivity()).patientCid);
        startActivity(intent);
        CMLog.e(TAG, "" + records.get(position).getSendTime());
        NBSEventTraceEngine.onItemClickExit();
    }


    /**
     * Handles the send-log query; both failure paths close the dialog and reset loadMoreLayout's
     * loading state so another load can start.
     */
    private class SendRecordLoadCallback extends PatientEduCallBack {

        @Override
        public void onFail(String resultJson) {
            loadingDialog.dismiss();
            loadMoreLayout.setLoading(false);
        }

        @Override
        public void onSendRecords(PatientEduSendRecordResBean.ResJson resJson) {
            loadingDialog.dismiss();
            // The returned item count goes to loadMoreLayout so it can finish the current load.
            loadMoreLayout.loadMoreComplete(resJson.getData().size());
            // Send records already arrive as PEduData, so they are appended directly with no field
            // copying.
            records.addAll(resJson.getData());
            adapter.setEduList(records);
            adapter.notifyDataSetChanged();

            ((WorkBenchPatientEduActivity) getActivity()).checkEmptyState(records, "您还没有发送过患教资料哦", noDataView);
        }

        @Override
        public void onSendRecordsFail(int statusCode, String errMsg) {
            loadingDialog.dismiss();
            loadMoreLayout.setLoading(false);
        }

        @Override
        public void onSysFail(int statusCode, String errMsg) {
        }
    }

    /**
     * Keeps records in step with actions on other screens, matching items by patientEduCid.
     */
    private class SendRecordCollectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (AppConstants.BroadcastActions.UPDATE_COLLECT_ACTION.equals(intent.getAction())) {
                    CMLog.e(TAG, "UpateCollectBroadcast");
                    PatientEduSendRecordResBean.ResJson.PEduData data = (PatientEduSendRecordResBean.ResJson.PEduData) intent.getSerializableExtra("pEduData");

                    // A collect change never removes a sent record; it only copies the new
                    // isCollected value onto every matching item.
                    for (int i = 0; i < records.size(); i++) {
                        if (records.get(i).getPatientEduCid().equals(data.getPatientEduCid())) {
                            records.get(i).setIsCollected(data.getIsCollected());
                        }
                    }
                } else if (AppConstants.BroadcastActions.ADD_SEND_ACTION.equals(intent.getAction())) {
                    PatientEduSendRecordResBean.ResJson.PEduData data = (PatientEduSendRecordResBean.ResJson.PEduData) intent.getSerializableExtra("pEduData");
                    //已在列表中则不重复添加
                    for (int i = 0; i < records.size(); i++) {
                        // If the sent item is already listed, the method returns at once, so the
                        // list is not redrawn and the empty state is not checked.
                        if (records.get(i).getPatientEduCid().equals(data.getPatientEduCid())) {
                            return;
                        }
                    }

                    // A new send goes first, so the newest sends stay at the top above the pages
                    // already loaded.
                    records.add(0, data);

                    adapter.notifyDataSetChanged();

                    ((WorkBenchPatientEduActivity) getActivity()).checkEmptyState(records, "你还没有发送过患教资料哦", noDataView);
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
