/*
 * Lists in-progress follow-up plans (planStatus 0) for the doctor whose cid FollowUpPlanActivity
 * holds in a static field. Pull-to-refresh, load-more, retry and reloadPlans set the refreshing
 * and loadingMore flags and currentPage, then call loadPlans. PlanCallback reads those flags to
 * replace, append or rebuild the rows. The adapter is created on the first non-empty reply and
 * reused after that. A long press terminates a plan after confirmation; on success the row is
 * removed and ACTION_PLAN_TERMINATED is broadcast. A tap opens SeeReviewRecordActivity for the
 * plan.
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
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.doctor.activitys.FollowUpPlanActivity;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.c.TemplateCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.FollowUpCallback;
import com.melnovik.dh.ui.doctor.adapter.FollowUpAdapter;
import com.melnovik.dh.ui.doctor.beans.request.FollowUpReqBean;
import com.melnovik.dh.ui.doctor.beans.request.TerminationReqBean;
import com.melnovik.dh.ui.doctor.beans.response.FollowUpResBean;
import com.melnovik.dh.ui.doctor.beans.response.TerminationResBean;
import com.melnovik.dh.ui.patient.activitys.SeeReviewRecordActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @note 进行中列表页面
 */
@NBSInstrumented
public class RunningFragment extends BaseFragment implements View.OnClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    private Context context;
    private View rootView;
    private FollowUpCallback requestManager;
    private FollowUpPlanActivity activity;
    @ViewInject(R.id.listView)
    private ListView listView;
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;
    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;
    @ViewInject(R.id.statisticFailView)
    LinearLayout failView;
    @ViewInject(R.id.empty)
    private RelativeLayout emptyView;
    private int deletePosition;
    private FollowUpAdapter adapter;
    private int currentPage = 1;
    private int pageSize = 20;
    private int planStatus = 0;//状态0进行中
    /**
     * Copied once from the static field in initViews, so every later list request reuses that
     * value.
     */
    private String doctorCid = "";
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean firstLoad = false;

    private List<FollowUpResBean.ResultJsonBean.DataBean> plans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same view reuse as the other tabs: the view is inflated and initialised once, then
        // detached from its old parent on recreation.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_running, null);
            context = getActivity();
            ViewUtils.inject(this, rootView);//加载注解
            initViews();
        }
        return rootView;
    }

    /**
     * @note 初始化数据
     */
    private void initViews() {
        activity = new FollowUpPlanActivity();
        doctorCid = FollowUpPlanActivity.doctorCid;
        requestManager = new FollowUpCallback(context, new PlanCallback());
        refreshing = false;
        loadingMore = false;
        firstLoad = true;
        // First load with both flags false shows the loading dialog and takes the callback's
        // plain-load path.
        loadPlans();

        failView.setOnClickListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Termination uses the plan's own cid, not its template planCid.
                confirmTerminate(position, plans.get(position).getCid());
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent(context, SeeReviewRecordActivity.class);
                // Passes the template cid, the business cid and the running-status label; the
                // doctor cid is read straight from the static field.
                intent.putExtra("INTENT_DOCTOR_CID", FollowUpPlanActivity.doctorCid);
                intent.putExtra("INTENT_PLAN_TYPE", plans.get(position).getPlanType());
                intent.putExtra("INTENT_REVIEW_SCHEDULE", "进行中");
                intent.putExtra("INTENT_TEMPLECT_CID", plans.get(position).getPlanCid());
                intent.putExtra("INTENT_BUSINESS_CID", plans.get(position).getCid());
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * @note 加载计划列表
     */
    private void loadPlans() {
        // The dialog shows only when neither refresh nor load-more is in progress.
        boolean showLoading = !refreshing & !loadingMore;
        if (showLoading) {
            showLoadingDialog();
        }
        FollowUpReqBean followUpReqBean = new FollowUpReqBean();
        FollowUpReqBean.JsonDataBean jsonDataBean = followUpReqBean.new JsonDataBean();
        jsonDataBean.setCurrentPage(currentPage);
        jsonDataBean.setPageSize(pageSize);
        jsonDataBean.setDoctorCid(doctorCid);
        jsonDataBean.setPlanStatus(planStatus);
        followUpReqBean.setJsonData(jsonDataBean);
        // List and terminate requests both use MyAllDoctorActivity.TAG as their tag.
        requestManager.requestFollowUpList(MyAllDoctorActivity.TAG, followUpReqBean);
    }

    /**
     * @note 终止复查计划
     */
    private void terminatePlan(String cid) {
        TerminationReqBean terminationReqBean = new TerminationReqBean();
        TerminationReqBean.JsonDataBean jsonDataBean = terminationReqBean.new JsonDataBean();
        jsonDataBean.setCid(cid);
        terminationReqBean.setJsonData(jsonDataBean);
        requestManager.requestTermination(MyAllDoctorActivity.TAG, terminationReqBean);
    }

    @Override
    public void onLoadMore(int page) {
        refreshing = false;
        loadingMore = true;
        // The page is advanced before the request; a failed load-more moves it back in
        // completeLoading.
        currentPage++;
        loadPlans();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshing = true;
        loadingMore = false;
        currentPage = 1;
        loadMoreLayout.setCurrentPage(currentPage);
        loadPlans();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.statisticFailView:
                // Retry from the fail view restarts at page 1 on the plain-load path.
                currentPage = 1;
                refreshing = false;
                loadingMore = false;
                loadPlans();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void confirmTerminate(final int position, final String cid) {
        DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {

            @Override
            public String getTitle() {
                return "确定终止复查计划？\n终止后不可恢复";
            }

            @Override
            public String getConfirmText() {
                return "终止";
            }

            @Override
            public void onClick() {
                // The index is saved so onTerminationLoaded can remove the row; a later confirm
                // overwrites it.
                deletePosition = position;
                terminatePlan(cid);
            }
        });
    }

    /**
     * @note 重新拉取随访计划列表数据
     */
    public void reloadPlans() {
        plans.clear();
        // The adapter is created only in the callback, so it may still be null if no list reply
        // has arrived.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        currentPage = 1;
        refreshing = false;
        loadingMore = false;
        loadMoreLayout.setCurrentPage(currentPage);
        loadPlans();
    }

    public class PlanCallback extends TemplateCallBack {

        @Override
        public void onFollowUpLoaded(FollowUpResBean followUpResBean) {
            dismissLoadingDialog();
            failView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            pullRefreshView.onHeaderRefComplete();
            // The first successful reply may come through refresh, so the adapter is created here
            // if it does not exist yet.
            if (refreshing) {
                plans.clear();
                plans.addAll(followUpResBean.getResultJson().getData());
                if (null == adapter) {
                    adapter = new FollowUpAdapter(context, plans);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else if (loadingMore) {
                // Load-more appends the next page to the rows already shown.
                plans.addAll(followUpResBean.getResultJson().getData());
                adapter.notifyDataSetChanged();
            } else {
                // Plain load: a non-empty page fills the list, and an empty page shows the empty
                // view instead.
                plans.clear();
                if (followUpResBean.getResultJson().getData().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    plans.addAll(followUpResBean.getResultJson().getData());
                    if (null == adapter) {
                        adapter = new FollowUpAdapter(context, plans);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            // Reports the number of items in this page to the load-more layout.
            loadMoreLayout.loadMoreComplete(followUpResBean.getResultJson().getData().size());
            loadingMore = false;
        }

        @Override
        public void onTerminationLoaded(TerminationResBean terminationResBean) {
            super.onTerminationLoaded(terminationResBean);
            dismissLoadingDialog();
            // The row is removed only after the server confirms termination. The broadcast lets
            // any receiver registered for ACTION_PLAN_TERMINATED react.
            plans.remove(deletePosition);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction(AppConstants.BroadcastActions.ACTION_PLAN_TERMINATED);
            context.sendBroadcast(intent);
        }

        /**
         * Shared by both failure callbacks. It always ends the header refresh, and only undoes a
         * load-more. For example, a failed request for page 3 sets currentPage back to 2 and
         * reports pageSize (20) to the layout.
         */
        private void completeLoading() {
            pullRefreshView.onHeaderRefComplete();
            if (loadingMore) {
                currentPage--;
                loadingMore = false;
                loadMoreLayout.loadMoreComplete(pageSize);
            }
        }

        @Override
        public void onFail(String error) {
            dismissLoadingDialog();
            completeLoading();
            // A network failure replaces the list with the fail view, whose click reloads page 1.
            failView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int code, String error) {
            // A server-side failure leaves the current list visible and only shows an alert.
            dismissLoadingDialog();
            completeLoading();

            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }
}
