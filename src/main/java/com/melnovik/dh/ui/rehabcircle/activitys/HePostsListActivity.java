/*
 * Shows another patient's posts under a header row, chosen by the "patCid" intent extra and
 * fetched ten at a time through PostListPresenter, which calls back onPostListLoaded or
 * onPostListFail. showPosts replaces the list on page 1 and appends on later pages, switching to
 * the no-data view when the first page is empty. A broadcast receiver, registered in initView and
 * unregistered in onDestroy, copies encourage state and count into matching posts. After a failure
 * the fail view becomes clickable and retries the current page.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.PostListPresenter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListListener;
import com.melnovik.dh.ui.rehabcircle.adapter.PostListAdapter;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.PostListReqBean;
import com.melnovik.dh.ui.rehabcircle.listener.PostItemListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HePostsListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        LoadMoreLayout.OnLoadListener, PostListListener {
    @ViewInject(R.id.hePostListView)
    private ListView postListView;
    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataView;
    @ViewInject(R.id.commonFailView)
    private LinearLayout failView;
    /**
     * Must stay registered from initView until onDestroy, which unregisters it.
     */
    private PostRefreshBroadcast refreshReceiver;

    /**
     * On page 1 this becomes the list object from the response, or a new empty list. Later pages
     * append to it, and each time the adapter is pointed at it again with setCardList.
     */
    private List<PostListDataBean.CardListInfoBean> postList;

    private PostListAdapter adapter;
    private String patCid;
    private String requestTag;
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    private Context activityContext;
    /**
     * Set from the page LoadMoreLayout passes in. showPosts uses it to choose between replacing
     * the list and appending to it.
     */
    private int currentPage = 1;

    private LinearLayout headView;

    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        activityContext = this;
        patCid = getIntent().getStringExtra("patCid");
        requestTag = HePostsListActivity.class.getSimpleName();
        postList = new ArrayList<>();
        postListView.setOnItemClickListener(this);
        // Added with isSelectable false, the header still takes list position 0, which is why
        // onItemClick subtracts one.
        headView = (LinearLayout) getLayoutInflater().inflate(R.layout.top_posts_headview, null);
        postListView.addHeaderView(headView, null, false);
        adapter = new PostListAdapter(activityContext, postList, new PostCardListener());
        postListView.setAdapter(adapter);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        setTitleText("他的帖子");
        // The shared no-data layout is reused: its tip is hidden and its message replaced for this
        // screen.
        noDataView.findViewById(R.id.addPatientTip).setVisibility(View.GONE);
        noDataText = (TextView) noDataView.findViewById(R.id.commonNoDataTxt);
        noDataText.setText("他还没有在康复圈发过帖子");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.BroadcastActions.POST_LIST_REFRESH);
        intentFilter.addAction(AppConstants.BroadcastActions.POST_LIST_CHANGE);
        intentFilter.addAction(AppConstants.BroadcastActions.POST_ENCOURAGE_CHANGE);
        refreshReceiver = new PostRefreshBroadcast();
        // Registered before the first request, so encourage updates that arrive during loading are
        // still applied to whatever list is loaded.
        registerReceiver(refreshReceiver, intentFilter);
        showAlertDialog();
        requestPostList();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * A new presenter is built for each request, with this activity as its listener. Page size is
     * fixed at 10.
     */
    void requestPostList() {
        PostListReqBean plRequestBean = new PostListReqBean(activityContext);
        PostListReqBean.JsonData jsonData = plRequestBean.new JsonData(activityContext);
        jsonData.setCardListType(3);
        jsonData.setPageNum(currentPage);
        jsonData.setPageSize(10);
        jsonData.setLoginUserCid(patCid);
        plRequestBean.setJsonData(jsonData);
        PostListPresenter cardListRequester = new PostListPresenter(activityContext, this);
        cardListRequester.requestPostList(requestTag, plRequestBean);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent(activityContext, PatientPostsdetailsActivity.class);
        // Position 0 is the header, so list row n maps to postList index n - 1.
        intent.putExtra("cardBean", this.postList.get(position - 1).getCardCid());
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hepostslist;
    }

    /**
     * 显示帖子列表
     */
    private void showPosts(PostListDataBean dataBean) {
        // An empty or null first page is replaced with a fresh list. Later appends and the
        // broadcast loop then always have a non-null list to work on.
        if (currentPage == 1) {
            postList = dataBean.getCardListInfo();
            if (postList == null || postList.size() < 1) {
                postList = new ArrayList<>();
                noDataView.setVisibility(View.VISIBLE);
                postListView.setVisibility(View.GONE);
                loadMoreLayout.setVisibility(View.GONE);
            }
            adapter.setCardList(postList);
            postListView.setAdapter(adapter);
        } else {
            if (dataBean.getCardListInfo() != null) {
                postList.addAll(dataBean.getCardListInfo());
            }
            adapter.setCardList(postList);
            adapter.notifyDataSetChanged();
        }
        // A missing list counts as zero rows.
        loadMoreLayout.loadMoreComplete(dataBean.getCardListInfo() == null ? 0 : dataBean.getCardListInfo().size());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.commonFailView:
                showAlertDialog();
                requestPostList();
                break;

            default:
                break;
        }
        // BaseActivity's onClick also receives every click after the switch.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onLoadMore(int page) {
        currentPage = page;
        requestPostList();
    }

    @Override
    public void onPostListLoaded(PostListDataBean dataBean) {
        dismissAlertDialog();
        postListView.setVisibility(View.VISIBLE);
        loadMoreLayout.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        showPosts(dataBean);
    }

    @Override
    public void onPostListFail() {
        dismissAlertDialog();
        postListView.setVisibility(View.GONE);
        loadMoreLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        // The fail view gets its click listener only after a failure. A click repeats the request
        // for the same currentPage.
        failView.setOnClickListener(this);
        // Clears the footer's loading state so that a later scroll can trigger load-more again.
        loadMoreLayout.setLoading(false);
    }

    class PostCardListener extends PostItemListener {
        @Override
        public void onCardClick(PostListDataBean.CardListInfoBean item, int position) {

        }

        @Override
        public void onReplyClick(PostListDataBean.CardListInfoBean.ReplyListBean item, int position) {

        }
    }

    public class PostRefreshBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The refresh and change actions are registered too, but only encourage changes alter
            // the list here.
            if (AppConstants.BroadcastActions.POST_ENCOURAGE_CHANGE.equals(intent.getAction())) {
                for (int i = 0; i < HePostsListActivity.this.postList.size(); i++) {
                    CardPostBean cardPostBean = (CardPostBean) intent.getSerializableExtra("cardPostBean");
                    // Posts are matched by card id. Each match gets the new encourage state and
                    // count, and the adapter is refreshed.
                    if (StringUtil.isEquals(cardPostBean.getCardCid(), HePostsListActivity.this.postList.get(i).getCardCid())) {
                        HePostsListActivity.this.postList.get(i).setUserEncourageState(cardPostBean.getUserEncourageState());
                        HePostsListActivity.this.postList.get(i).setEncourageNum(cardPostBean.getEncourageNum());
                        HePostsListActivity.this.adapter.setCardList(postList);
                        HePostsListActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }
}
