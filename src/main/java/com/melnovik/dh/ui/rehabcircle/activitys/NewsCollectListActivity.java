/*
 * Shows the user's saved news articles as a paged list with swipe-to-delete. onCreate wires a
 * requester whose replies arrive in the inner callback, registers a broadcast receiver, sets up
 * the views and requests page 1. After that, the load-more layout asks for later pages through
 * onLoadMore. Every change edits dataList and then refreshes the adapter built over it. Deleting a
 * row takes two steps: the swipe menu stores the row in selectedPosition and sends a cancel
 * request, and the row is removed only when the reply carries the cancel-success code.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.swipemenulistview.SwipeMenu;
import com.melnovik.common.util.view.swipemenulistview.SwipeMenuCreator;
import com.melnovik.common.util.view.swipemenulistview.SwipeMenuItem;
import com.melnovik.common.util.view.swipemenulistview.SwipeMenuListView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.NewsCollectRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ColumnsNewsCallBack;
import com.melnovik.dh.ui.rehabcircle.adapter.NewsCollectListAdapter;
import com.melnovik.dh.ui.rehabcircle.beans.request.NewsCollectListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.NewsCollectReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectListResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.NewsCollectRespBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏列表页面
 */

@NBSInstrumented
public class NewsCollectListActivity extends BaseActivity implements View.OnClickListener, LoadMoreLayout.OnLoadListener {
    private static final String TAG = NewsCollectListActivity.class.getSimpleName();

    /**
     * Backs the adapter: page 1 replaces its contents, later pages append, and cancel replies or
     * broadcasts remove entries, each followed by notifyDataSetChanged.
     */
    List<NewsCollectListResBean.ResultJson.Data> dataList = new ArrayList<NewsCollectListResBean.ResultJson.Data>();

    @ViewInject(R.id.homepageCollectListView)
    private SwipeMenuListView collectListView;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    NewsCollectListAdapter adapter;

    NewsCollectRequester presenter;

    Context context;

    BroadcastReceiver receiver;

    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.no_collect_tips_layout)
    public LinearLayout noCollectTipsLayout;

    /**
     * Row whose cancel request is in flight; -1 means none. The swipe menu sets it, and the
     * cancel-success reply reads it to know which entry to drop.
     */
    int selectedPosition = -1;  //当前监听的位置

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The callback is an inner class so its handlers can update this activity's list, dialogs
        // and load-more state.
        presenter = new NewsCollectRequester(new NewsCollectCallback(), context);
        // The adapter is built over dataList, and the handlers below change dataList and then call
        // notifyDataSetChanged rather than handing the adapter a new list.
        adapter = new NewsCollectListAdapter(context, dataList);
        collectListView.setAdapter(adapter);
        // Lets a broadcast drop articles from this list without reloading from the server: the
        // update action with a cid extra removes entries whose article cid matches.
        receiver = new BroadcastReceiver() {

            @Override public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String cid = intent.getStringExtra("cid");

                if ("com.melnovik.d.update_collectlist".equals(action)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getArticleCid().equals(cid)) {
                            dataList.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melnovik.d.update_collectlist");
        // Registered here and unregistered in onDestroy, so it stays active for the whole life of
        // the activity, including while paused.
        registerReceiver(receiver, filter);
        initViews();
        // The reply to this first request clears dataList before adding items when the load-more
        // layout reports its current page as 1.
        loadCollectList(1);
    }

    void initViews() {
        titleView.setText("收藏夹");
        backLayout.setOnClickListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setPageSize(10);
        // Every row gets one swipe item, a delete icon 90 dp wide on a light background; being the
        // only item, it has index 0 in the menu.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override public void create(SwipeMenu menu) {
                // create the delete item
                SwipeMenuItem openItem = new SwipeMenuItem(context.getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF5, 0xF7, 0xFA)));
                // set item width
                openItem.setWidth(DensityUtil.dip2px(context, 90.0F));
                openItem.setIcon(R.drawable.btn_s102_shanchu);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };

        collectListView.setMenuCreator(creator);
        collectListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item added by the creator. The row position is saved
                // before the request is sent so the success reply can remove that row.
                switch (index) {
                    case 0:
                        selectedPosition = position;
                        cancelCollect(dataList.get(position).getArticleCid());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Builds the paged query for the current user. The reply comes back through
     * NewsCollectCallback, in onNewsCollectListSuccess or in onFail/onSysFail.
     */
    void loadCollectList(int currentPage) {
        NewsCollectListReqBean reqBean = new NewsCollectListReqBean();
        NewsCollectListReqBean.JsonData jsonData = new NewsCollectListReqBean.JsonData();
        jsonData.setAccountCid(UserSession.getUserId(this));
        jsonData.setAccountType(AppConstants.accountType);
        jsonData.setCurrentPage(currentPage);
        // Must stay equal to the layout's page size set in initViews, which the
        // load-more paging uses.
        jsonData.setPageSize(10);
        reqBean.setJsonData(jsonData);
        presenter.queryCollectList(getClass().getName(), reqBean);
    }

    @Override protected int getHeadLayoutId() {
        return 0;
    }

    @Override protected int getContentLayoutId() {
        return R.layout.activity_homepage_collect_list;
    }

    @Override public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole handler, including the base
        // class's onClick.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ******************************************************
     * @param cid
     * @msg 取消收藏
     * *******************************************************
     */
    public void cancelCollect(String cid) {
        // The loading dialog opened here is dismissed by the callback that handles the reply,
        // whether it succeeds or fails.
        showLoadingDialog();
        NewsCollectReqBean collectReqBean = new NewsCollectReqBean();
        NewsCollectReqBean.JsonData collectJsonData = new NewsCollectReqBean.JsonData();
        collectJsonData.setAccountCid(new UserPreferences(this).getCid());
        collectJsonData.setAccountType(AppConstants.accountType);
        collectJsonData.setOperateType(2);
        collectJsonData.setArticleCid(cid);
        collectReqBean.setJsonData(collectJsonData);
        presenter.collectNews(context, TAG, collectReqBean);
    }

    /**
     * Receives both list pages and collect/cancel replies from the requester. Every handler ends
     * by showing the empty-state tips if dataList is empty, and both failure handlers clear the
     * layout's loading flag.
     */
    class NewsCollectCallback extends ColumnsNewsCallBack {

        @Override public void onFail(String errorMsg) {
            dismissLoadingDialog();
            showEmptyTipsIfEmpty();
            selectedPosition = -1;
            loadMoreLayout.setLoading(false);
        }

        @Override public void onSysFail(int errorType, String errorCode) {
            dismissLoadingDialog();
            showEmptyTipsIfEmpty();
            loadMoreLayout.setLoading(false);
        }

        @Override public void onNewsCollectListSuccess(NewsCollectListResBean response) {
            super.onNewsCollectListSuccess(response);
            dismissAlertDialog();
            // Page 1 means a fresh load, so old entries are cleared. For page 2 onward, the new
            // items are appended after those already shown.
            if (loadMoreLayout.getCurrentPage() == 1) {
                dataList.clear();
            }
            // The layout is given the number of items this page returned, before they are added to
            // dataList.
            loadMoreLayout.loadMoreComplete(response.getResultJson().getData().size());
            dataList.addAll(response.getResultJson().getData());
            adapter.notifyDataSetChanged();
            showEmptyTipsIfEmpty();
        }

        @Override public void onNewsCollectSuccess(NewsCollectRespBean response) {
            super.onNewsCollectSuccess(response);
            dismissLoadingDialog();
            NewsCollectRespBean.ResultJson resultJson = response.getResultJson();
            // Each message code picks an alert text. Only the cancel-success code also removes the
            // row stored in selectedPosition, so every other code leaves the list as it was.
            if ("BS156".equals(resultJson.getMsgCode())) {
                Alert.getInstance(context).showSuccess(context.getString(R.string.collect_success));
            } else if ("BE163".equals(resultJson.getMsgCode())) {
                Alert.getInstance(context).showSuccess(getResources().getString(R.string.collect_failed));
            } else if ("BS155".equals(resultJson.getMsgCode())) {
                Alert.getInstance(context).showSuccess(context.getString(R.string.cancel_success));
                dataList.remove(selectedPosition);
                selectedPosition = -1;
                adapter.notifyDataSetChanged();
            } else if ("BE164".equals(resultJson.getMsgCode())) {
                Alert.getInstance(context).showSuccess(context.getString(R.string.cancel_failed));
            }
            showEmptyTipsIfEmpty();
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The null check covers a receiver that was never created.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Shows the tips and hides the list view when there are no entries; when entries exist it
     * changes nothing.
     */
    private void showEmptyTipsIfEmpty() {
        if (dataList == null || dataList.size() == 0) {
            noCollectTipsLayout.setVisibility(View.VISIBLE);
            collectListView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the load-more layout with the page it wants. It takes the same request path as the
     * first load, so the reply arrives in onNewsCollectListSuccess.
     */
    @Override public void onLoadMore(int pageNum) {
        loadCollectList(pageNum);
    }

    @Override protected void onPause() {
        super.onPause();
        // The page label here must match the one passed to onPageStart in onResume so the two
        // statistics calls pair up.
        StatService.onPageEnd(this, "收藏夹");
    }

    @Override protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "收藏夹");
    }
}
