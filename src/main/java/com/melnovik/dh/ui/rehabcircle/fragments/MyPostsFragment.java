/*
 * Shows the current user's own posts in a paged list and keeps that list in step with in-app
 * broadcasts. onCreateView injects the annotated views and calls initView, which wires paging,
 * adds a header, binds the adapter to the shared posts list, requests the first page and registers
 * a receiver. PostListPresenter answers through onPostListLoaded or onPostListFail. The first of
 * these hands the data to showPosts, which replaces the list on page 1 and appends on later pages.
 * LoadMoreLayout drives further pages through onLoadMore, and the receiver edits posts in place
 * for published, deleted and encourage-changed posts.
 */
package com.melnovik.dh.ui.rehabcircle.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants.BroadcastActions;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.adapter.PostListAdapter;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.PostListPresenter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListListener;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean.CardListInfoBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.PostListReqBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
@NBSInstrumented
public class MyPostsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        LoadMoreLayout.OnLoadListener, PostListListener {
    /**
     * 根布局
     */
    private View rootView;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 帖子listview
     */
    @ViewInject(R.id.myPostListView)
    private ListView postListView;

    /**
     * 帖子Adapter
     */
    private PostListAdapter postAdapter;

    /**
     * Wraps the list and drives paging: it calls onLoadMore with the page to fetch and is told
     * through loadMoreComplete how many items each page brought.
     */
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;

    /**
     * The empty, fail and progress views are toggled against the list and loadMoreLayout by the
     * callbacks and the receiver below.
     */
    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataView;

    @ViewInject(R.id.commonNoDataTxt)
    private TextView noDataTxt;

    @ViewInject(R.id.commonFailView)
    private LinearLayout failView;

    /**
     * 广播接收器
     */
    private PostRefreshBroadcast refreshBroadcast;

    /**
     * 请求tag
     */
    private String tag;

    /**
     * Backing list shared with postAdapter; showPosts may replace the reference on page 1, so each
     * change is followed by setCardList to point the adapter at the current list.
     */
    private List<CardListInfoBean> posts;

    /**
     * 列表头部View
     */
    private LinearLayout headView;
    private HomeFragmentActivity homeActivity;

    @ViewInject(R.id.postProgressBar)
    private ProgressBar progressBar;

    /**
     * One-based page number sent with each request; only onLoadMore changes it, so a retry from
     * the fail view repeats the last page requested.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myposts, container, false);
        ViewUtils.inject(this, rootView);
        context = getActivity();
        if (getActivity() instanceof HomeFragmentActivity) {
            homeActivity = (HomeFragmentActivity) getActivity();
        }

        initView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Label passed with every presenter request from this fragment.
        tag = MyPostsFragment.class.getSimpleName();

        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(page);

        posts = new ArrayList<CardListInfoBean>();

        loadMoreLayout.setmOnScrollListener(new LoadMoreLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Collapses the host activity's add menu as soon as the user drags or flings;
                // homeActivity stays null when the host is not a HomeFragmentActivity, so nothing
                // happens then.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                        && homeActivity != null) {
                    homeActivity.collapseAddMenu();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        postListView.setOnItemClickListener(this);
        // The header is inflated without a parent and added as non-selectable, so it cannot be
        // tapped, but it still shifts list positions by one.
        LinearLayout inflate = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.top_posts_headview, null);
        headView = inflate;
        postListView.addHeaderView(headView, null, false);

        postAdapter = new PostListAdapter(context, posts, null);
        postListView.setAdapter(postAdapter);
        // The progress bar stays visible until the presenter calls onPostListLoaded or
        // onPostListFail.
        progressBar.setVisibility(View.VISIBLE);
        loadPosts();

        // Registered only after posts and postAdapter exist, because onReceive uses both.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_POST_PUBLISHED);
        filter.addAction(BroadcastActions.ACTION_POST_DELETED);
        filter.addAction(BroadcastActions.ACTION_POST_ENCOURAGE_CHANGED);
        refreshBroadcast = new PostRefreshBroadcast();
        ReceiverUtil.registerInAppReceiver(getActivity(), refreshBroadcast, filter);
    }

    /**
     * Builds a request with card list type 3, the current page and a page size of 10; the answer
     * arrives asynchronously at onPostListLoaded or onPostListFail.
     */
    void loadPosts() {
        PostListReqBean postListReqBean = new PostListReqBean(context);
        PostListReqBean.JsonData jsonData = postListReqBean.new JsonData(context);
        jsonData.setCardListType(3);
        jsonData.setPageNum(page);
        jsonData.setPageSize(10);
        postListReqBean.setJsonData(jsonData);
        PostListPresenter myPostsPresenter = new PostListPresenter(context, this);
        myPostsPresenter.requestPostList(tag, postListReqBean);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent(context, PatientPostsdetailsActivity.class);
        // The header takes list position 0, so one is subtracted: tapping the first post gives
        // position 1, which is posts index 0; only the post's cid is passed, under the key
        // "cardBean".
        intent.putExtra("cardBean", posts.get(position - 1).getCardCid());
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

    private void showPosts(PostListDataBean postListDataBean) {
        // Page 1 replaces the list; a null or empty result is swapped for a fresh empty list so
        // later appends and broadcast inserts have a list to work on, and the empty message
        // replaces the list.
        if (page == 1) {
            posts = postListDataBean.getCardListInfo();
            if (posts == null || posts.size() < 1) {
                posts = new ArrayList<CardListInfoBean>();
                noDataView.setVisibility(View.VISIBLE);
                noDataTxt.setText("您还没有发帖哦");
                postListView.setVisibility(View.GONE);
                loadMoreLayout.setVisibility(View.GONE);
            }
            postAdapter.setCardList(posts);
            postListView.setAdapter(postAdapter);
        } else {
            // Later pages append to the existing list; a null page adds nothing.
            if (postListDataBean.getCardListInfo() != null) {
                posts.addAll(postListDataBean.getCardListInfo());
            }
            postAdapter.setCardList(posts);
            postAdapter.notifyDataSetChanged();
        }
        // Reports how many items this page brought, 0 when the page is null, so the layout can
        // finish its loading step.
        List<CardListInfoBean> cardList = postListDataBean.getCardListInfo();
        loadMoreLayout.loadMoreComplete(cardList == null ? 0 : cardList.size());
    }

    public class PostRefreshBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new post is inserted at the top, and the list is shown again even if the empty or
            // fail view was up.
            if (BroadcastActions.ACTION_POST_PUBLISHED.equals(intent.getAction())) {
                CardListInfoBean postBean = (CardListInfoBean) intent.getSerializableExtra("cardPostBean");
                posts.add(0, postBean);
                postAdapter.setCardList(posts);
                postAdapter.notifyDataSetChanged();
                postListView.setVisibility(View.VISIBLE);
                loadMoreLayout.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
            }
            // Removes the post whose cid matches the broadcast and, when the last post is gone,
            // shows the empty message instead of the list.
            if (BroadcastActions.ACTION_POST_DELETED.equals(intent.getAction())) {
                String cardCid = intent.getStringExtra("cardCid");
                for (int i = 0; i < posts.size(); i++) {
                    if (StringUtil.isEquals(cardCid, posts.get(i).getCardCid())) {
                        posts.remove(posts.get(i));
                        postAdapter.setCardList(posts);
                        postAdapter.notifyDataSetChanged();
                        if (posts == null || posts.size() < 1) {
                            noDataView.setVisibility(View.VISIBLE);
                            noDataTxt.setText("您还没有发帖哦");
                            postListView.setVisibility(View.GONE);
                            loadMoreLayout.setVisibility(View.GONE);
                            failView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Copies the encourage state and count from the broadcast bean onto the post with the
            // same cid.
            if (BroadcastActions.ACTION_POST_ENCOURAGE_CHANGED.equals(intent.getAction())) {
                for (int i = 0; i < posts.size(); i++) {
                    CardPostBean cardPostBean = (CardPostBean) intent.getSerializableExtra("cardPostBean");
                    if (StringUtil.isEquals(cardPostBean.getCardCid(), posts.get(i).getCardCid())) {
                        posts.get(i).setUserEncourageState(cardPostBean.getUserEncourageState());
                        posts.get(i).setEncourageNum(cardPostBean.getEncourageNum());
                        postAdapter.setCardList(posts);
                        postAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {

        getActivity().unregisterReceiver(refreshBroadcast);
        super.onDestroy();
    }

    @Override
    public void onPostListLoaded(PostListDataBean beanJson) {
        // The list is shown first; showPosts may hide it again when page 1 comes back empty.
        progressBar.setVisibility(View.GONE);
        postListView.setVisibility(View.VISIBLE);
        loadMoreLayout.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        showPosts(beanJson);
    }

    @Override
    public void onPostListFail() {
        progressBar.setVisibility(View.GONE);
        postListView.setVisibility(View.GONE);
        loadMoreLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        failView.setOnClickListener(this);
        loadMoreLayout.setLoading(false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.commonFailView:
                // Retry requests the same page again, with the progress bar shown.
                progressBar.setVisibility(View.VISIBLE);
                loadPosts();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onLoadMore(int page) {
        // Stores the page chosen by the layout before requesting it.
        this.page = page;
        loadPosts();
    }
}
