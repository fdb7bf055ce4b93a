/*
 * Base screen for a paged list of replies. onCreateView inflates the layout and binds the list,
 * the pull-to-refresh header, the load-more container and the failure view. It then calls the
 * subclass's initData, builds a ReplyListRequester around the callback from createPresenter, and
 * sends the first request with a loading dialog. bindViews must run before initData because
 * subclasses use the bound views there, and the requester must exist before requestData. Pull-down
 * calls reloadData(false), load-more calls requestData(false), and the failure view's refresh
 * button calls requestData(true). updateEmptyState and showLoadFailed switch between the list and
 * the failure view.
 */
package com.melnovik.dh.ui.rehabcircle.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.customxunfeivoicelibrary.utils.toast.ToastHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.ReplyListRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyCallBack;
import com.melnovik.dh.utils.viewutils.MedicineStatisticFailView;

public abstract class BaseAllReplyFragment extends BaseFragment implements LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {
  protected Context context;
    @ViewInject(R.id.replyLv)
    protected ListView replyListView;
    protected PullToRefreshView refreshView;
    protected LoadMoreLayout loadMoreLayout;
    protected TextView yearSuspendView;
    @ViewInject(R.id.failView)
    protected MedicineStatisticFailView failView;
    protected ReplyListRequester presenter;
    /**
     * Receives whatever initData returns; IReplyFragment returns its TAG.
     */
    private String cacheKey = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // No parent is passed, so the layout root's XML layout parameters are not applied here.
        View replyLayout = inflater.inflate(R.layout.all_reply_base_fragment_layout, null);
        // Fills the @ViewInject fields; bindViews then assigns them again by id and also looks up
        // the views that carry no annotation.
        ViewUtils.inject(this, replyLayout);
        bindViews(replyLayout);
        cacheKey = initData(savedInstanceState);
        // createPresenter is called after initData, so the subclass callback it returns must
        // already be built; in IReplyFragment it is a field initialised at construction.
        presenter = new ReplyListRequester(context, createPresenter());
        requestData(true);
        return replyLayout;
    }

    @Override
    public void onLoadMore(int currentPage) {
        // The page argument is ignored. Paging state lives in the subclass, and no loading
        // dialog is shown while appending.
        requestData(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Passes false, so the subclass may keep the current rows on screen and skip the loading
        // dialog while page one is fetched again.
        reloadData(false);
    }

    private void bindViews(View convertView) {
        failView = ((MedicineStatisticFailView) convertView.findViewById(R.id.failView));
        failView.setOnclickRefreshListener(new MedicineStatisticFailView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retrying from the failure view shows the loading dialog, unlike load-more.
                requestData(true);
            }
        });
        replyListView = (ListView) convertView.findViewById(R.id.replyLv);
        refreshView = (PullToRefreshView) convertView.findViewById(R.id.pullToRefreshView);
        refreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout = (LoadMoreLayout) convertView.findViewById(R.id.loadMoreLayout);
        loadMoreLayout.setOnLoadListener(this);
        // The subclass supplies the scroll listener, for example to drive the floating year label.
        loadMoreLayout.setmOnScrollListener(createScrollListener());

        yearSuspendView = (TextView) convertView.findViewById(R.id.yearSuspendTv);
    }

    /**
     * 显示空提示
     *
     * @param visible
     */
    protected void updateEmptyState(boolean visible) {
        refreshView.onHeaderRefComplete();
        if (visible) {
            refreshView.setVisibility(View.VISIBLE);
            failView.showState(MedicineStatisticFailView.FailState.IS_HIDE, "");
        } else if (replyListView == null || replyListView.getCount() <= 0) {
            yearSuspendView.setVisibility(View.GONE);
            refreshView.setVisibility(View.GONE);
            failView.showState(MedicineStatisticFailView.FailState.IS_NO_DATA, "您还没有参与过帖子回复哦！");
        }
    }

    /**
     * Both failure paths do the same work: they stop the refresh, close the dialog, show a
     * network-error toast and call showLoadFailed. Subclasses extend this class to add their
     * success handlers.
     */
    public class ReplyErrorCallback extends ReplyCallBack {
        @Override
        public void onFail(String error) {
            refreshView.onHeaderRefComplete();
            dismissLoadingDialog();
            ToastHelper.getInstance(context).showToast(context.getResources().getString(R.string.network_error_operate_later));
            showLoadFailed();
        }

        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            refreshView.onHeaderRefComplete();
            dismissLoadingDialog();
            ToastHelper.getInstance(context).showToast(context.getResources().getString(R.string.network_error_operate_later));
            showLoadFailed();
        }
    }

    /**
     * Replaces the list with the "load failed" state only when nothing is loaded; if rows exist,
     * the user sees only the toast and the rows stay.
     */
    protected void showLoadFailed() {
        if (replyListView == null || replyListView.getCount() <= 0) {
            yearSuspendView.setVisibility(View.GONE);
            refreshView.setVisibility(View.GONE);
            failView.showState(MedicineStatisticFailView.FailState.IS_FAILED, "页面加载失败");
        }
    }

    /**
     * 子类初始化数据
     *
     * @param savedInstanceState
     */
    public abstract String initData(Bundle savedInstanceState);

    /**
     * 刷新页面
     *
     * @param isRefresh
     */
    public abstract void reloadData(boolean isRefresh);

    /**
     * true shows a loading dialog while the request runs; the subclass builds the request from its
     * own paging state.
     */
    protected abstract void requestData(boolean showLoading);

    /**
     * Called once from onCreateView, after initData; the returned callback receives every result
     * the requester reports.
     */
    public abstract ReplyCallBack createPresenter();

    /**
     * 子类的滚动事件
     *
     * @return
     */
    public abstract LoadMoreLayout.OnScrollListener createScrollListener();
}
