/*
 * Shows a paged list of follow-up plans, requested with plan status 3 for the doctor cid taken
 * from FollowUpPlanActivity, and opens SeeReviewRecordActivity when a row is tapped. The first
 * onCreateView inflates and injects the view and starts the first page load. After that, three
 * entry points feed loadData: pull-to-refresh resets to page 1, load-more advances currentPage,
 * and tapping the failure view retries from page 1. The isRefreshing and isLoadingMore flags, set
 * before each request, tell CompleteListCallback whether to replace, append to or rebuild
 * dataList, which is the list the adapter renders.
 */
package com.melnovik.dh.ui.doctor.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.doctor.activitys.FollowUpPlanActivity;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.c.TemplateCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.FollowUpCallback;
import com.melnovik.dh.ui.doctor.adapter.FollowUpAdapter;
import com.melnovik.dh.ui.doctor.beans.request.FollowUpReqBean;
import com.melnovik.dh.ui.doctor.beans.response.FollowUpResBean;
import com.melnovik.dh.ui.patient.activitys.SeeReviewRecordActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 *@desc 已完成的随访计划列表
 */

@NBSInstrumented
public class CompleteFragment extends BaseFragment implements View.OnClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Taken from getActivity() on the first onCreateView only, then reused by the adapter, the
     * requester and the alerts.
     */
    private Context context;
    private View rootView;
    private FollowUpPlanActivity planActivity;
    private FollowUpCallback planRequester;

    @ViewInject(R.id.listView)
    private ListView listView;

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView refreshView;

    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.empty)
    private RelativeLayout emptyView;

    @ViewInject(R.id.statisticFailView)
    LinearLayout failView;

    private FollowUpAdapter adapter;

    /**
     * 1-based page index sent with every request; load-more raises it, while refresh and retry set
     * it back to 1.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private int planStatus = 3;
    private String doctorCid = "";

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean initialLoad = false;

    /**
     * Shared by reference with the adapter, so the callback changes this list and then calls
     * notifyDataSetChanged instead of giving the adapter new data.
     */
    private List<FollowUpResBean.ResultJsonBean.DataBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is cached across view re-creation. It is detached from its old parent before
        // being returned again, since a view can have only one parent, so initViews and its first
        // load run once per fragment instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_complete, null);

            context = getActivity();
            ViewUtils.inject(this, rootView);

            initViews();
        }

        return rootView;
    }

    private void initViews() {
        planActivity = new FollowUpPlanActivity();
        // Copied once here from the static field, so a doctor cid set later is not seen by
        // requests or by the row click.
        doctorCid = FollowUpPlanActivity.doctorCid;
        planRequester = new FollowUpCallback(context, new CompleteListCallback());
        adapter = new FollowUpAdapter(context, dataList);
        listView.setAdapter(adapter);

        isRefreshing = false;
        isLoadingMore = false;
        initialLoad = true;
        // The first request goes out before the listeners below are attached; both flags are
        // false, so its response takes the callback's rebuild branch.
        loadData();

        failView.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent(context, SeeReviewRecordActivity.class);
                intent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                intent.putExtra("INTENT_PLAN_TYPE", dataList.get(position).getPlanType());
                intent.putExtra("INTENT_REVIEW_SCHEDULE", "已完成");
                intent.putExtra("INTENT_TEMPLECT_CID", dataList.get(position).getPlanCid());
                intent.putExtra("INTENT_BUSINESS_CID", dataList.get(position).getCid());
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private void loadData() {
        // Shows the blocking dialog only when neither flag is set, that is, on the first load and
        // on retry; refresh and load-more requests run without it.
        if (!isLoadingMore & !isRefreshing) {
            showLoadingDialog();
        }

        FollowUpReqBean planReqBean = new FollowUpReqBean();
        FollowUpReqBean.JsonDataBean planJsonDataBean = planReqBean.new JsonDataBean();
        planJsonDataBean.setCurrentPage(currentPage);
        planJsonDataBean.setPageSize(pageSize);
        planJsonDataBean.setDoctorCid(doctorCid);
        planJsonDataBean.setPlanStatus(planStatus);
        planReqBean.setJsonData(planJsonDataBean);

        planRequester.requestFollowUpList(MyAllDoctorActivity.TAG, planReqBean);
    }

    @Override
    public void onLoadMore(int page) {
        // The page argument is ignored; the fragment's own counter advances instead, for example
        // from 1 to 2 after the first page.
        isRefreshing = false;
        isLoadingMore = true;
        currentPage = currentPage + 1;
        loadData();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isRefreshing = true;
        isLoadingMore = false;
        currentPage = 1;
        // Keeps the load-more layout's page in step with the reset counter.
        loadMoreLayout.setCurrentPage(currentPage);

        loadData();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.statisticFailView:
                // Retry clears both flags so the dialog shows and the response takes the rebuild
                // branch; unlike refresh, it does not reset the load-more layout's page.
                currentPage = 1;
                isRefreshing = false;
                isLoadingMore = false;

                loadData();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public class CompleteListCallback extends TemplateCallBack {
        @Override
        public void onFollowUpLoaded(FollowUpResBean followUpResBean) {
            dismissLoadingDialog();
            failView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            refreshView.onHeaderRefComplete();

            // Flags are not reset after a successful response, so the mode chosen here holds until
            // refresh, load-more or retry sets them again; for example, after a load-more,
            // isLoadingMore stays true.
            if(isRefreshing){
                dataList.clear();
                dataList.addAll(followUpResBean.getResultJson().getData());
                adapter.notifyDataSetChanged();
            }else if(isLoadingMore){
                dataList.addAll(followUpResBean.getResultJson().getData());
                adapter.notifyDataSetChanged();
            }else {
                dataList.clear();
                if(followUpResBean.getResultJson().getData().size() > 0){
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    dataList.addAll(followUpResBean.getResultJson().getData());
                    if(adapter == null){
                        adapter = new FollowUpAdapter(context, dataList);
                        listView.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            // Passes the row count of this response only, not the size of the accumulated list.
            loadMoreLayout.loadMoreComplete(followUpResBean.getResultJson().getData().size());

        }

        @Override
        public void onFail(String msg) {
            dismissLoadingDialog();
            refreshView.onHeaderRefComplete();
            // Shows the failure view in place of both the list and the empty view; tapping it
            // reaches onClick and retries page 1.
            failView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            loadMoreLayout.loadMoreComplete(dataList.size());
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int code, String message) {
            // Unlike onFail, views stay as they were; only the dialog, the refresh header and the
            // load-more state are cleared. A failed load-more asks for the same page next time.
            dismissLoadingDialog();
            refreshView.onHeaderRefComplete();
            // Example: a load-more for page 3 fails, currentPage drops back to 2, and the next
            // onLoadMore asks for page 3 again.
            if (isLoadingMore) {
                currentPage--;
                isLoadingMore = false;
            }
            loadMoreLayout.loadMoreComplete(dataList.size());
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

}
