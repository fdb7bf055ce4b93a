/*
 * Shows a paged list of follow-up plans requested with plan status 1, with pull-to-refresh,
 * load-more, tap-to-retry and a public refreshData reload. Every path sets the two mode flags and
 * currentPage, then calls loadData, which sends one request through FollowUpCallback.
 * FollowUpListCallback reads the same flags to decide whether the returned page replaces dataList,
 * is appended to it, or brings up the empty view. dataList backs both the adapter and the item
 * clicks. A failed load-more rolls currentPage back, so the next attempt asks for the same page
 * again.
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
 * <p>Description:[已终止的复诊计划界面]</p>
 */
@NBSInstrumented
public class TerminationFragment extends BaseFragment implements View.OnClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

	@ViewInject(R.id.listView)
	private ListView listView;

	@ViewInject(R.id.pull_refresh_view)
	private PullToRefreshView refreshView;

	@ViewInject(R.id.loadMoreLayout)
	private LoadMoreLayout loadMoreLayout;

	@ViewInject(R.id.statisticFailView)
	LinearLayout failView;

	@ViewInject(R.id.empty)
	private RelativeLayout emptyView;

	private Context context;

	private View rootView;

	private FollowUpPlanActivity planActivity;

	private FollowUpAdapter adapter;

	private FollowUpCallback followUpRequester;

	/**
	 * One-based page number sent with each request; load-more raises it before sending and a
	 * failure lowers it back.
	 */
	private int currentPage = 1;

	private int pageSize = 20;

	/**
	 * Sent as the plan status filter in every request and never changed here.
	 */
	private int planStatus = 1;

	private String doctorCid = "";

	/**
	 * Mode flags read by both loadData and the response callback; with both false a load is a
	 * first or full reload, shows the loading dialog and may show the empty view.
	 */
	private boolean isHeaderRefresh = false;
	private boolean isLoadingMore = false;
	private boolean isFirstLoad = false;

	private List<FollowUpResBean.ResultJsonBean.DataBean> dataList = new ArrayList<FollowUpResBean.ResultJsonBean.DataBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and kept across view recreation, and a kept view must be detached
		// from its old parent before it can be returned and attached again.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_termination, null);
			context = getActivity();
			ViewUtils.inject(this, rootView);//注入view和事件
			initViews();
		}
		return rootView;
	}

	private void initViews() {
		planActivity = new FollowUpPlanActivity();
		doctorCid = planActivity.doctorCid;
		// The requester must exist before loadData below, since loadData calls it directly.
		followUpRequester = new FollowUpCallback(context, new FollowUpListCallback());
		isFirstLoad = true;
		isHeaderRefresh = false;
		isLoadingMore = false;
		loadData();

		failView.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		loadMoreLayout.setOnLoadListener(this);

		// Keeps loadMoreLayout's page counter in step with currentPage, which starts at 1.
		loadMoreLayout.setCurrentPage(currentPage);
		loadMoreLayout.setPageSize(pageSize);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				Intent intent = new Intent(context, SeeReviewRecordActivity.class);
				intent.putExtra("INTENT_DOCTOR_CID", doctorCid);
				// Positions index straight into dataList because the adapter is built over
				// dataList.
				intent.putExtra("INTENT_PLAN_TYPE", dataList.get(position).getPlanType());
				intent.putExtra("INTENT_REVIEW_SCHEDULE", "已终止");
				intent.putExtra("INTENT_TEMPLECT_CID", dataList.get(position).getPlanCid());
				intent.putExtra("INTENT_BUSINESS_CID", dataList.get(position).getCid());
				startActivity(intent);
				NBSEventTraceEngine.onItemClickExit();
			}
		});

	}

	private void loadData() {
		// Header refresh and load-more have their own progress indicators, so the dialog is shown
		// only for full loads.
		if (!isLoadingMore & !isHeaderRefresh) {
			showLoadingDialog();
		}
		FollowUpReqBean followUpReqBean = new FollowUpReqBean();
		FollowUpReqBean.JsonDataBean jsonDataBean = followUpReqBean.new JsonDataBean();
		jsonDataBean.setCurrentPage(currentPage);
		jsonDataBean.setPageSize(pageSize);
		jsonDataBean.setDoctorCid(doctorCid);
		jsonDataBean.setPlanStatus(planStatus);
		followUpReqBean.setJsonData(jsonDataBean);
		followUpRequester.requestFollowUpList(MyAllDoctorActivity.TAG, followUpReqBean);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		isHeaderRefresh = false;
		isLoadingMore = true;
		currentPage++;
		loadData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		isHeaderRefresh = true;
		isLoadingMore = false;
		// Restarting at page 1 makes the result replace the list instead of being appended.
		currentPage = 1;
		loadMoreLayout.setCurrentPage(currentPage);
		loadData();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {

		case R.id.statisticFailView:
			// The retry leaves both flags false, so the response goes through the branch that can
			// show the empty view.
			currentPage = 1;
			isHeaderRefresh = false;
			isLoadingMore = false;
			loadData();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public class FollowUpListCallback extends TemplateCallBack {

		@Override
		public void onFollowUpLoaded(FollowUpResBean response) {
			// Header refresh completion is signalled on every success, even when no pull was in
			// progress.
			dismissLoadingDialog();
			failView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			refreshView.onHeaderRefComplete();

			// Header refresh replaces the contents but, unlike the full-load branch below, does
			// not change the empty view.
			if (isHeaderRefresh) {
				dataList.clear();
				dataList.addAll(response.getResultJson().getData());
				if (adapter == null) {
					adapter = new FollowUpAdapter(context, dataList);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else if (isLoadingMore) {
				// Appends to the existing list; this branch relies on an adapter created by an
				// earlier load.
				dataList.addAll(response.getResultJson().getData());
				adapter.notifyDataSetChanged();
			} else {
				dataList.clear();
				if (response.getResultJson().getData().size() > 0) {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					dataList.addAll(response.getResultJson().getData());
					if (adapter == null) {
						adapter = new FollowUpAdapter(context, dataList);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}

			// Reports how many items this page returned to loadMoreLayout, which was given
			// pageSize in initViews.
			loadMoreLayout.loadMoreComplete(response.getResultJson().getData().size());
		}

		private void completeLoading() {
			// Undoes a pending load-more: a failed request for page 3 leaves currentPage at 2, so
			// the next load-more asks for page 3 again.
			refreshView.onHeaderRefComplete();
			if (isLoadingMore) {
				currentPage--;
				isLoadingMore = false;
				loadMoreLayout.setLoading(false);
			}
		}

		@Override
		public void onFail(String errorMsg) {
			dismissLoadingDialog();
			completeLoading();
			// A network failure swaps the list for the tappable fail view, whose click reloads
			// from page 1.
			failView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onSysFail(int errorCode, String errorMsg) {
			dismissLoadingDialog();
			// A system failure only stops the indicators and alerts, and the list keeps what it
			// showed.
			completeLoading();
			Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
		}

	}

	/**
	 * Full reload from page 1; with both flags false it shows the loading dialog, and the result
	 * replaces dataList or shows the empty view.
	 */
	public void refreshData() {
		currentPage = 1;
		isHeaderRefresh = false;
		isLoadingMore = false;
		loadMoreLayout.setCurrentPage(currentPage);
		loadData();
	}
}
