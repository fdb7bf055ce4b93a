/*
 * Shows the logged-in user's own posts as a paged list with pull-to-refresh and load-more.
 * requestPosts builds a request from pageNum and pageSize and hands it to CircleListPresenter.
 * Results come back to PostListHandler, which reads the refreshing and loadingMore flags to decide
 * whether to replace the shared posts list, append to it, or toggle the empty view. Each request
 * entry point (first load, retry tap, header pull, load-more, post-deleted broadcast) sets pageNum
 * and the two flags before calling requestPosts. A scroll listener fades in a year strip over the
 * list and labels it from the first visible post.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.rehabcircle.adapter.MyPostAdapter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListCallBack;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CircleListPresenter;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.MyPostListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.MyPostListResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的帖 activity
 */
@NBSInstrumented
public class MyPostActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {
    @ViewInject(R.id.back)
    private LinearLayout backView;
    @ViewInject(R.id.statisticFailView)
    LinearLayout failView;
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView refreshView;
    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;
    @ViewInject(R.id.my_postListView)
    private ListView listView;
    @ViewInject(R.id.tv_year)
    private TextView yearView;
    @ViewInject(R.id.empty)
    private RelativeLayout emptyView;
    private MyPostAdapter adapter;
    private Context activityContext;
    private CircleListPresenter presenter;
    /**
     * One-based page index sent with each request. It is reset to 1 for a full reload and
     * incremented by onLoadMore, so a load-more after page 1 requests page 2.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The two flags pick the branch in onMyPostListSuccess: refreshing replaces posts, loadingMore
     * appends, and both false means a first load or reload that also toggles the empty view. The
     * entry points never set both true at once.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * This list is passed to MyPostAdapter and is only ever cleared or appended in place, followed
     * by notifyDataSetChanged; the field is never reassigned. Row positions in onItemClick and the
     * scroll listener index into it.
     */
    private List<MyPostListResBean.ResultJsonBean.DataBean> posts = new ArrayList<>();
    /**
     * Height taken from R.dimen.year_suspend_height, loaded lazily after the first non-empty page.
     * While it is 0, the scroll listener uses full opacity.
     */
    private float yearSuspendHeight;
    private String tag;
    private PostRefreshBroadcast refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setTitleText("\u6211\u7684\u5e16\u5b50");
        tag = MyPostActivity.class.getSimpleName();
        initViews();
        // The presenter must exist before requestPosts on the next line, which calls it directly;
        // PostListHandler receives its results.
        presenter = new CircleListPresenter(activityContext, new PostListHandler());
        requestPosts();
        // The filter lists several post and reply actions, but PostRefreshBroadcast reloads only
        // on ACTION_POST_DELETED; the other actions are received and ignored.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.BroadcastActions.ACTION_POST_PUBLISHED);
        filter.addAction(AppConstants.BroadcastActions.ACTION_POST_DELETED);
        filter.addAction("update_post_content_patient");
        filter.addAction(AppConstants.BroadcastActions.ACTION_REPLY_PUBLISHED);
        filter.addAction(AppConstants.BroadcastActions.ACTION_REPLY_DELETED);
        filter.addAction(AppConstants.BroadcastActions.ACTION_POST_LIKED);
        filter.addAction(AppConstants.BroadcastActions.ACTION_POST_UNLIKED);
        filter.addAction(AppConstants.BroadcastActions.ACTION_REPLY_LIKED);
        filter.addAction(AppConstants.BroadcastActions.ACTION_REPLY_UNLIKED);
        refreshReceiver = new PostRefreshBroadcast();
        ReceiverUtil.registerInAppReceiver(this, refreshReceiver, filter);
        ViewUtils.inject(this);
    }

    private void initViews() {
        refreshing = loadingMore = false;
        yearView.setVisibility(View.GONE);
        listView.setOnItemClickListener(this);
        failView.setOnClickListener(this);
        backView.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        // Gives the load-more layout the same starting page and page size that requests use.
        loadMoreLayout.setCurrentPage(pageNum);
        loadMoreLayout.setPageSize(pageSize);
        loadMoreLayout.setmOnScrollListener(scrollListener);
    }

    /**
     * 延迟获取年份悬浮条的高度
     */
    private void initYearSuspendHeight() {
        // A zero value means not yet loaded, so the resource lookup happens only once.
        if (yearSuspendHeight == 0) {
            yearSuspendHeight = activityContext.getResources().getDimension(R.dimen.year_suspend_height);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_post;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent(activityContext,
                PatientPostsdetailsActivity.class);
        CardPostBean bean = new CardPostBean();
        // The card id comes from posts at the clicked position, so posts must stay in step with
        // the rows the adapter shows. Only the id string is put in the extra, not the bean.
        bean.setCardCid(posts.get(position).getCardCid());
        intent.putExtra("cardBean", bean.getCardCid());
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Tapping the failure view restarts from page 1 as a plain reload with both flags
            // false. That reload takes the branch that also shows or hides the empty view.
            case R.id.statisticFailView:
                pageNum =1;
                refreshing = loadingMore = false;
                requestPosts();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 请求帖子列表
     */
    private void requestPosts() {
        // No progress dialog is shown for load-more. First load, retry, pull refresh and the
        // delete broadcast do show one, and each handler callback dismisses it.
        if (!loadingMore) {
            showAlertDialog();
        }
        MyPostListReqBean bean = new MyPostListReqBean();
        // JsonDataBean is a non-static inner class, so it has to be created through the outer bean
        // instance.
        MyPostListReqBean.JsonDataBean jsonDataBean = bean.new JsonDataBean();
        jsonDataBean.setLoginUserCid(UserSession.getUserId(context));
        jsonDataBean.setLoginUserType(AppConstants.LOGIN_USER_TYPE);
        jsonDataBean.setPageNum(pageNum);
        jsonDataBean.setPageSize(pageSize);
        bean.setJsonData(jsonDataBean);
        presenter.requestMyPostList(tag, bean);
    }

    @Override
    public void onLoadMore(int page) {
        // Advances the page before requesting. For example, after page 1 has loaded, the next call
        // requests pageNum 2 with pageSize 10.
        pageNum += 1;
        loadingMore = true;
        refreshing = false;
        requestPosts();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNum = 1;
        loadingMore = false;
        refreshing = true;
        // Also resets the load-more layout's page counter, so its paging restarts from 1 along
        // with pageNum.
        loadMoreLayout.setCurrentPage(pageNum);
        requestPosts();
    }


    @Override
    public void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Receives presenter results. Success hides the failure view, ends the header refresh and
     * reports the new posts.size() to loadMoreLayout. Both failure paths end the dialog and both
     * refresh indicators.
     */
    private class PostListHandler extends PostListCallBack {
        @Override
        public void onMyPostListSuccess(MyPostListResBean myPostListResBean) {
            super.onMyPostListSuccess(myPostListResBean);
            dismissAlertDialog();
            failView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            refreshView.onHeaderRefComplete();
            // Pull refresh replaces the list wholesale. The adapter is created on the first data
            // and only notified after that.
            if (refreshing) {
                posts.clear();
                posts.addAll(myPostListResBean.getResultJson().getData());
                if (adapter == null) {
                    adapter = new MyPostAdapter(activityContext, posts);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else if (loadingMore) {
                // Load-more appends the new page after the rows already shown.
                posts.addAll(myPostListResBean.getResultJson().getData());
                adapter.notifyDataSetChanged();
            } else {
                // First load or reload clears the list first. If the page has no rows, the empty
                // view is shown instead of the list; a user with zero posts sees emptyView.
                posts.clear();
                if (myPostListResBean.getResultJson().getData().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    posts.addAll(myPostListResBean.getResultJson().getData());
                    if (adapter == null) {
                        adapter = new MyPostAdapter(activityContext, posts);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The year strip height is loaded only here. Until a first load returns rows,
                    // the fade uses full opacity.
                    initYearSuspendHeight();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            // Reports the total row count after this update, for example 20 after two full pages
            // of 10.
            loadMoreLayout.loadMoreComplete(posts.size());
        }

        @Override
        public void onFail(String msg) {
            // On a network failure the list is swapped for the failure view, which the user taps
            // to retry from page 1.
            dismissAlertDialog();
            refreshView.onHeaderRefComplete();
            failView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            loadMoreLayout.loadMoreComplete(posts.size());
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errorCode, String msg) {
            dismissAlertDialog();
            refreshView.onHeaderRefComplete();
            loadMoreLayout.loadMoreComplete(posts.size());
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

    /**
     * 上下滑动时候的年份动画
     */
    private LoadMoreLayout.OnScrollListener scrollListener = new LoadMoreLayout.OnScrollListener() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // With fewer than two rows, the strip is left unchanged.
            if (totalItemCount > 1) {
                // Opacity changes only while row 0 is the first visible row. A fully visible first
                // row (top >= 0) hides the strip. As it scrolls up, alpha is |top| /
                // yearSuspendHeight: top -30 with a height of 60 gives 0.5, and beyond -60 the
                // alpha is 1.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = view.getChildAt(firstVisibleItem);
                    int firstItemTop = firstVisibleItemView.getTop();
                    int height = firstVisibleItemView.getHeight();
                    if (firstItemTop >= 0) {
                        yearView.setVisibility(View.INVISIBLE);
                    } else {
                        float percentage = yearSuspendHeight > 0 && firstItemTop >= -yearSuspendHeight ?
                                Math.abs(firstItemTop / yearSuspendHeight) : 1;
                        yearView.setAlpha(percentage > 1 ? 1 : percentage);
                        yearView.setVisibility(View.VISIBLE);
                    }
                }
                // The label follows the first visible post's getCardYear with a fixed suffix.
                MyPostListResBean.ResultJsonBean.DataBean bean = posts.get(firstVisibleItem);
                yearView.setText(String.format("%s\u5e74", bean.getCardYear()));
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };

    /**
     * 不同界面帖子变化刷新
     */
    public class PostRefreshBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a post deletion triggers a plain reload from page 1.
            if (AppConstants.BroadcastActions.ACTION_POST_DELETED.equals(intent.getAction())) {
                pageNum = 1;
                refreshing = loadingMore = false;
                requestPosts();
            }
        }
    }

}
