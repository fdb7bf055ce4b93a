/*
 * Shows a paged, pull-to-refresh list of quick services, fetched with list type 1, inside
 * ScheduleRewardActivity. onCreateView inflates the view once and initData sends the first
 * request. Pull-to-refresh, load-more, a tap on the failure view and onReload each call loadData,
 * which builds the request and gives it a new AssistCallBack holding that request's refresh type.
 * On success the callback updates the activity's count title and then replaces or extends
 * serviceList; its three failure methods share one handling chosen by the same type. The
 * activity's area selection, clickServiceCid and refresh flags are shared with
 * PtientMyAssistFragment.
 */
package com.melnovik.dh.ui.exercises.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.exercises.ScheduleRewardActivity;
import com.melnovik.dh.ui.exercises.adapters.RewardScheduleAdapter;
import com.melnovik.dh.ui.exercises.beans.request.PtientAllReqBean;
import com.melnovik.dh.ui.exercises.beans.response.PtientAllResBean;
import com.melnovik.dh.ui.exercises.callbacks.PtientAllCallBack;
import com.melnovik.dh.ui.exercises.requests.QuickServiceListRequest;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class PtientAllAssistFragment extends BaseFragment implements LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Passed as the tag of each list request.
     */
    public static String TAG = PtientAllAssistFragment.class.getName();

    private ProgressBar progressBar;

    private RewardScheduleAdapter adapter;

    /**
     * Sent as the account type in every request; static, so all instances share it.
     */
    public static Integer accountType = 3;

    /**
     * Kept across view recreation: onCreateView reuses it, and only the first inflation looks up
     * views and runs initData.
     */
    public View rootView;

    /**
     * Rows shown in the list. The first non-empty fill and every refresh replace it with the
     * reply's own list; load-more appends to whatever list it then holds.
     */
    private ArrayList<PtientAllResBean.ResultJsonBean.DataBean.RuickServiceListBean> serviceList;

    private PullToRefreshView refreshView;

    private LoadMoreLayout loadMoreLayout;

    /**
     * Set to 1 for the first load, the retry, a refresh and onReload. onLoadMore sends the page
     * that LoadMoreLayout passes and leaves this field unchanged.
     */
    public int currentPage;

    /**
     * Sent as the page size and also given to LoadMoreLayout, so both count 10 rows a page.
     */
    public int pageSize = 10;

    public int listType = 1;

    /**
     * Static user id sent with each request; read from UserSession in onCreateView and again in
     * onReload.
     */
    public static String accountCid;

    /**
     * Re-read from the activity's area selection before each request, except the failure-view
     * retry, which reuses the last value.
     */
    public String areaCode;

    public String cachedData;

    /**
     * Copied into each AssistCallBack when a request is made, so a late reply is handled as the
     * kind of request that sent it, even if this field has changed since.
     */
    private int refreshType;    //0首次刷新加载 1 列表刷新 2列表加载更多

    /**
     * Static and set on each onCreateView; loadData and the callbacks read the activity's fields
     * through it.
     */
    public static ScheduleRewardActivity activity;

    public ListView listView;

    /**
     * Shown only when a first load of type 0 fails; a tap on it retries.
     */
    LinearLayout failView;

    TextView assistText ;

    /**
     * Shown in place of the list when the shown list is empty.
     */
    private LinearLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two refresh flags are set on every call, including when the cached view is returned;
        // PtientMyAssistFragment sets them the other way round.
        activity = (ScheduleRewardActivity) getActivity();

        activity.refreshAllAssist = true;

        activity.refreshMyAssist = false;
        // Views are looked up and data loaded only on the first inflation; later calls return the
        // same view without sending a request.
        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.fragment_ptient_all_assist, null);

            assistText = (TextView) rootView.findViewById(R.id.tv_ptient_all_assist);

            assistText.setText("风平浪静，全民健康");

            emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_ptient_all_assist);

            listView = (ListView) rootView.findViewById(R.id.lv_ptient_all_assist);

            progressBar = (ProgressBar) rootView.findViewById(R.id.postProgressBar);

            refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_refresh_view);

            loadMoreLayout = (LoadMoreLayout) rootView.findViewById(R.id.loadMoreLayout);

            failView = (LinearLayout) rootView.findViewById(R.id.commonFailView);

            // Read before initData, because the first request sends this id.
            accountCid = UserSession.getUserId(activity);

            initData();
        }
        return rootView;
    }

    /**
     * Resets paging to page 1 with an empty list, binds the refresh and load-more listeners, and
     * sends the first request with type 0. It depends on the views found in onCreateView.
     */
    public void initData() {
        currentPage = 1;
        serviceList = new ArrayList<>();
        refreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);
        areaCode = activity.areaSelection.getHelpAreaCode();
        refreshType = 0;    //首次加载
        progressBar.setVisibility(View.VISIBLE);
        loadData(currentPage, areaCode,refreshType);
        // A tap retries the first load at page 1 with type 0, keeps the last areaCode and does not
        // reset LoadMoreLayout. The NBSEventTraceEngine calls bracket the click for tracing.
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                progressBar.setVisibility(View.VISIBLE);
                currentPage = 1;
                refreshType = 0;    //首次加载
                loadData(currentPage, areaCode,refreshType);
                failView.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Each call makes a new request and a new AssistCallBack, so overlapping requests keep their
     * own types. Example: onLoadMore(3) sends page 3, size 10, list type 1 and account type 3 with
     * the current area code.
     */
    private void loadData(int currentPage, String areaCodeId,final int refreshType) {
        QuickServiceListRequest quickServiceListRequest = new QuickServiceListRequest(activity, new AssistCallBack(refreshType));
        PtientAllReqBean ptientAllReqBean = new PtientAllReqBean();
        // JsonDataBean is an inner class, so it is created from the request bean instance.
        PtientAllReqBean.JsonDataBean jsonDataBean = ptientAllReqBean.new JsonDataBean();
        jsonDataBean.setAccountCid(accountCid);
        jsonDataBean.setCurrentPage(currentPage);
        jsonDataBean.setPageSize(pageSize);
        jsonDataBean.setListType(listType);
        jsonDataBean.setAccountType(accountType);
        // Refresh and reload clear the activity's clickServiceCid to an empty string before
        // requesting.
        jsonDataBean.setClickServiceCid(activity.clickServiceCid);
        jsonDataBean.setAreaCode(areaCodeId);
        ptientAllReqBean.setJsonData(jsonDataBean);
        quickServiceListRequest.requestQuickServiceList(TAG, ptientAllReqBean);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        areaCode = activity.areaSelection.getHelpAreaCode();
        currentPage = 1;
        refreshType = 1;//列表刷新
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setHasData(true);
        activity.clickServiceCid = "";
        loadData(currentPage, areaCode, refreshType);
    }

    @Override
    public void onLoadMore(int page) {
        areaCode = activity.areaSelection.getHelpAreaCode();
        refreshType = 2; //列表加载更多
        loadData(page, areaCode, refreshType);
    }

    /**
     * Refreshes like a header pull, but first re-reads the user id, shows the progress bar and
     * hides the failure view. It uses type 1, so a failure shows an alert and keeps the current
     * rows instead of showing the failure view.
     */
    public void onReload() {
        accountCid = UserSession.getUserId(activity);
        progressBar.setVisibility(View.VISIBLE);
        areaCode = activity.areaSelection.getHelpAreaCode();
        currentPage = 1;
        refreshType = 1;//列表刷新
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setHasData(true);
        activity.clickServiceCid = "";
        loadData(currentPage, areaCode, refreshType);
        failView.setVisibility(View.GONE);
    }

    /**
     * Shows serviceList as the whole list, or the empty layout when it is empty. The adapter is
     * reused if a reply was shown before, else created.
     */
    private void showServices() {
        if (adapter == null) {
            adapter = new RewardScheduleAdapter(activity);
            adapter.setItems(serviceList);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(serviceList);
            adapter.notifyDataSetChanged();
        }
        boolean empty = serviceList.size() == 0;
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Any success hides a failure view left over from a failed first load.
        failView.setVisibility(View.GONE);
    }

    /**
     * One instance exists per request. loadType is the refresh type at request time and picks the
     * branch in each method; only 0, 1 and 2 are sent.
     */
    public class AssistCallBack extends PtientAllCallBack {

        private int loadType;

        public AssistCallBack(final int loadType) {
            this.loadType = loadType;
        }

        @Override
        public void onSuccess(PtientAllResBean ptientAllResBean) {
            // The refresh header is completed on every success, including first loads and
            // load-more.
            refreshView.onHeaderRefComplete();
            progressBar.setVisibility(View.GONE);
            // myNum is shown in the activity's right title; for example, 4 gives the title string
            // followed by (4).
            int myAssistCount = ptientAllResBean.resultJson.data.myNum;
            activity.rewardRightText.setText(getResources().getString(R.string.patient_reward_title2) + "(" + myAssistCount + ")");
            // A refresh replaces the list wholesale. loadMoreComplete is not called on this path.
            if (loadType == 1) {
                serviceList = ptientAllResBean.resultJson.data.quickServiceList;
                showServices();
            } else {
                // An empty list means nothing is shown yet. The reply's list becomes the data.
                if (serviceList.size() == 0) {
                    serviceList = ptientAllResBean.resultJson.data.quickServiceList;
                    showServices();
                } else {
                    // Appending a 10-row reply to 10 shown rows gives 20. The adapter is handed
                    // the same list again and told to redraw.
                    serviceList.addAll(ptientAllResBean.resultJson.data.quickServiceList);
                    adapter.setItems(serviceList);
                    adapter.notifyDataSetChanged();
                }
                // Receives the number of rows in this reply, not the total shown.
                loadMoreLayout.loadMoreComplete(ptientAllResBean.resultJson.data.quickServiceList.size());
            }
        }

        /**
         * Type 0 hides the list and empty layout and shows the failure view for a retry. Type 1
         * ends the refresh header and shows an alert, keeping the rows. Type 2 shows an alert and
         * clears LoadMoreLayout's loading flag. The progress bar is hidden in every branch.
         */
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

        /**
         * Same handling as onError; the message is not used.
         */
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

        /**
         * Same handling as onError; the error code and message are not used.
         */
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
    }
}
