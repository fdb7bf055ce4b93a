/*
 * Shows a paged, pull-to-refresh list of quick services, fetched with list type 2, inside
 * ScheduleRewardActivity, using the same layout as PtientAllAssistFragment. onCreateView inflates
 * the view once and initData sends the first request. Pull-to-refresh, load-more and a tap on the
 * failure view call loadData, which creates a MyAssistCallBack holding that request's refresh
 * type. On success the callback updates the activity's count title and replaces or extends
 * serviceList through ScheduleRewardAdapter; its failure methods share one handling chosen by the
 * type. Requests from this tab always send an empty clickServiceCid.
 */
package com.melnovik.dh.ui.exercises.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.exercises.ScheduleRewardActivity;
import com.melnovik.dh.ui.exercises.adapters.ScheduleRewardAdapter;
import com.melnovik.dh.ui.exercises.beans.request.PtientAllReqBean;
import com.melnovik.dh.ui.exercises.beans.response.PtientAllResBean;
import com.melnovik.dh.ui.exercises.callbacks.PtientAllCallBack;
import com.melnovik.dh.ui.exercises.requests.QuickServiceListRequest;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class PtientMyAssistFragment extends BaseFragment implements LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Kept across view recreation; only the first inflation looks up views and runs initData.
     */
    public View rootView;

    private ProgressBar progressBar;

    /**
     * Sent as the account type in every request; static and shared by all instances.
     */
    public static Integer accountType = 3;

    /**
     * Rows shown. The first non-empty fill and every refresh replace it with the reply's list;
     * load-more appends to it.
     */
    private ArrayList<PtientAllResBean.ResultJsonBean.DataBean.RuickServiceListBean> serviceList;

    private PullToRefreshView refreshView;

    private LoadMoreLayout loadMoreLayout;

    /**
     * Never changed, so every request from this tab carries listType 2.
     */
    public int listType = 2;  //刷新我的服务  listType 请设置成2

    /**
     * Sent as the page size and also given to LoadMoreLayout.
     */
    public int pageSize = 10;

    /**
     * Set to 1 before the first load, a retry and a refresh, then passed as the page.
     */
    public int currentPage;

    /**
     * Shown only when a first load of type 0 fails; a tap on it retries.
     */
    LinearLayout failView;

    /**
     * Set when the class loads; onCreateView overwrites it with the current user id before the
     * first request.
     */
    public static String accountCid = UserSession.getUserId(PtientMyAssistFragment.activity);

    /**
     * Re-read from the activity's area selection before the first load, a refresh and load-more;
     * the failure-view retry reuses the last value.
     */
    private String areaCode;

    /**
     * Copied into each MyAssistCallBack: 0 for the first load and the retry, 1 for a refresh, 2
     * for load-more. A reply is therefore handled as the kind of request that produced it.
     */
    private int refreshType;

    /**
     * Created for the first shown reply, then reused.
     */
    private ScheduleRewardAdapter adapter;

    public ListView listView;

    public LinearLayout emptyLayout;

    public final static String TAG = PtientMyAssistFragment.class.getName();

    /**
     * Static and set on each onCreateView; loadData and the callbacks read it.
     */
    public static ScheduleRewardActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The refresh flags are set on every call, also when the cached view is returned;
        // PtientAllAssistFragment sets them the other way round.
        activity = (ScheduleRewardActivity) getActivity();

        activity.refreshAllAssist = false;

        activity.refreshMyAssist = true;

        // Only the first call looks up views and loads data; later calls return the cached view
        // without sending a request.
        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.fragment_ptient_all_assist, null);

            listView = (ListView) rootView.findViewById(R.id.lv_ptient_all_assist);

            emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_ptient_all_assist);

            progressBar = (ProgressBar) rootView.findViewById(R.id.postProgressBar);

            refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_refresh_view);

            loadMoreLayout = (LoadMoreLayout) rootView.findViewById(R.id.loadMoreLayout);

            failView = (LinearLayout) rootView.findViewById(R.id.commonFailView);

            // Read before initData, so the first request sends the current user id.
            accountCid = UserSession.getUserId(activity);
            initData();
        }
        return rootView;

    }

    /**
     * Starts at page 1 with an empty list, binds the refresh and load-more listeners, and sends
     * the first request with type 0. It needs the views found in onCreateView.
     */
    public void initData() {
        // Clears the activity's clickServiceCid, which the other tab sends. This tab always sends
        // an empty one.
        activity.clickServiceCid = "";
        currentPage = 1;
        serviceList = new ArrayList<>();
        refreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        // LoadMoreLayout starts at page 1.
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);
        areaCode = activity.areaSelection.getHelpAreaCode();
        refreshType = 0;//0首次加载
        progressBar.setVisibility(View.VISIBLE);
        loadData(currentPage, areaCode, refreshType);
        // A tap retries the first load at page 1 with the last areaCode. The NBSEventTraceEngine
        // calls bracket the click for tracing.
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                progressBar.setVisibility(View.VISIBLE);
                currentPage = 1;
                refreshType = 0;
                loadData(currentPage, areaCode, refreshType);
                failView.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * For example, loadData(3, ...) asks for page 3 of list type 2.
     */
    private void loadData(int currentPage, String areaCodeId, final int refreshType) {
        // A new callback per request keeps each reply tied to its own refresh type.
        QuickServiceListRequest quickServiceListRequest = new QuickServiceListRequest(activity, new MyAssistCallBack(refreshType));
        PtientAllReqBean ptientAllReqBean = new PtientAllReqBean();
        PtientAllReqBean.JsonDataBean jsonDataBean = ptientAllReqBean.new JsonDataBean();
        jsonDataBean.setAccountCid(accountCid);
        jsonDataBean.setCurrentPage(currentPage);
        jsonDataBean.setPageSize(pageSize);
        jsonDataBean.setListType(listType);
        jsonDataBean.setAccountType(accountType);
        jsonDataBean.setAreaCode(areaCodeId);
        jsonDataBean.setClickServiceCid("");
        ptientAllReqBean.setJsonData(jsonDataBean);
        quickServiceListRequest.requestQuickServiceList(TAG, ptientAllReqBean);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        areaCode = activity.areaSelection.getHelpAreaCode();
        currentPage = 1;
        refreshType = 1;
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setHasData(true);
        loadData(currentPage, areaCode, refreshType);
    }

    @Override
    public void onLoadMore(int page) {
        areaCode = activity.areaSelection.getHelpAreaCode();
        refreshType = 2;//2 加载更多
        loadData(page, areaCode, refreshType);
    }

    /**
     * Shows serviceList as the whole list, or the empty layout when it is empty. The adapter is
     * reused if a reply was shown before, else created.
     */
    private void showServices() {
        if (adapter == null) {
            adapter = new ScheduleRewardAdapter(activity);
            adapter.setRewardList(serviceList);
            listView.setAdapter(adapter);
        } else {
            adapter.setRewardList(serviceList);
            adapter.notifyDataSetChanged();
        }
        boolean empty = serviceList.size() == 0;
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // A successful reply hides any failure view left by a failed first load.
        failView.setVisibility(View.GONE);
    }

    /**
     * One instance exists per request. loadType picks the branch in every method, and only 0, 1
     * and 2 are sent.
     */
    public class MyAssistCallBack extends PtientAllCallBack {

        private int loadType;

        public MyAssistCallBack(final int loadType) {
            this.loadType = loadType;
        }

        @Override
        public void onFail(String message) {
            if (loadType == 0) {
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else if (loadType == 1) {
                refreshView.onHeaderRefComplete();
                progressBar.setVisibility(View.GONE);
                Alert.getInstance(activity).showFailure("刷新失败");
            } else if (loadType == 2) {
                progressBar.setVisibility(View.GONE);
                Alert.getInstance(activity).showFailure("刷新失败");
                loadMoreLayout.setLoading(false);
            }
        }

        @Override
        public void onSysFail(int errorCode, String message) {
            if (loadType == 0) {
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else if (loadType == 1) {
                refreshView.onHeaderRefComplete();
                progressBar.setVisibility(View.GONE);
                Alert.getInstance(activity).showFailure("刷新失败");
            } else if (loadType == 2) {
                progressBar.setVisibility(View.GONE);
                Alert.getInstance(activity).showFailure("刷新失败");
                loadMoreLayout.setLoading(false);
            }
        }

        @Override
        public void onError() {
            if (loadType == 0) {
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else if (loadType == 1) {
                refreshView.onHeaderRefComplete();
                progressBar.setVisibility(View.GONE);
                Alert.getInstance(activity).showFailure("刷新失败");
            } else if (loadType == 2) {
                progressBar.setVisibility(View.GONE);
                Alert.getInstance(activity).showFailure("刷新失败");
                loadMoreLayout.setLoading(false);
            }
        }

        @Override
        public void onSuccess(PtientAllResBean ptientAllResBean) {
            // The refresh header is completed on every success, whatever the type.
            refreshView.onHeaderRefComplete();
            progressBar.setVisibility(View.GONE);
            // For example, a myNum of 2 sets the activity's right title to the title string
            // followed by (2).
            int myAssistCount = ptientAllResBean.resultJson.data.myNum;
            activity.rewardRightText.setText(getResources().getString(R.string.patient_reward_title2) + "(" + myAssistCount + ")");
            // A refresh replaces the rows, and it skips loadMoreComplete.
            if (loadType == 1) {
                serviceList = ptientAllResBean.resultJson.data.quickServiceList;
                showServices();
            } else {
                // An empty list means nothing is shown yet. The reply's list becomes the rows.
                if (serviceList.size() == 0) {
                    serviceList = ptientAllResBean.resultJson.data.quickServiceList;
                    showServices();
                } else {
                    // Example: 10 rows shown and 5 in the reply gives 15. The adapter gets the
                    // same list again and redraws.
                    serviceList.addAll(ptientAllResBean.resultJson.data.quickServiceList);
                    adapter.setRewardList(serviceList);
                    adapter.notifyDataSetChanged();
                }
                // Gets this reply's row count, 5 in that example, not the total.
                loadMoreLayout.loadMoreComplete(ptientAllResBean.resultJson.data.quickServiceList.size());
            }
        }
    }
}
