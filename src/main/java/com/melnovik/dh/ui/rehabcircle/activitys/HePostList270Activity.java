/*
 * Shows another user's posts, chosen by the "patCid" intent extra, as a paged list with
 * pull-to-refresh, load-more and a floating year label. requestPostList builds a request from
 * currentPage and pageSize and sends it through the presenter. MyPostListHandler receives the
 * reply and merges it into postList according to the refreshing and loadingMore flags.
 * onHeaderRefresh and onLoadMore move the page counter and set those flags before each request.
 * The scroll listener fades the year label in as the first row scrolls off the top.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CircleListPresenter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListCallBack;
import com.melnovik.dh.ui.rehabcircle.adapter.MyPostAdapter;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.MyPostListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.MyPostListResBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HePostList270Activity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

	private Context activityContext;
	private String requestTag;

	private CircleListPresenter myPostListRequester;

	private MyPostAdapter adapter;

	/**
	 * One-based page number sent with every request: onLoadMore adds one, onHeaderRefresh resets
	 * it to 1, and a failed load-more takes it back by one.
	 */
	private int currentPage = 1;
	/**
	 * Sent with each request and handed to loadMoreLayout; onFail also passes it to
	 * loadMoreComplete as the count.
	 */
	private int pageSize = 10;

	/**
	 * These two flags tell the success handler how to merge a response. refreshing replaces the
	 * list, loadingMore appends to it, and both false (or no adapter yet) means the first load,
	 * which builds the adapter.
	 */
	private boolean refreshing = false;
	private boolean loadingMore = false;
	/**
	 * 年份悬浮文本
	 */
	@ViewInject(R.id.tv_year)
	private TextView yearText;

	/**
	 * 年份悬浮高度
	 */
	private float yearSuspendHeight;

	@ViewInject(R.id.back)
	private LinearLayout backButton;

	@ViewInject(R.id.empty)
	private RelativeLayout emptyView;

	@ViewInject(R.id.my_postListView)
	private ListView postListView;

	@ViewInject(R.id.pull_refresh_view)
	private PullToRefreshView pullRefreshView;

	@ViewInject(R.id.loadMoreLayout)
	private LoadMoreLayout loadMoreLayout;

	/**
	 * The same list object the adapter is built on. It is only changed in place, so
	 * notifyDataSetChanged is enough, and its indices serve both item clicks and the year lookup
	 * in onScroll.
	 */
	private List<MyPostListResBean.ResultJsonBean.DataBean> postList = new ArrayList<>();

	/**
	 * Sent as loginUserCid, so the list holds this user's posts.
	 */
	private String patCid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setTitleText("他的帖子");
		requestTag = HePostList270Activity.class.getSimpleName();
		patCid = getIntent().getStringExtra("patCid");
		setListeners();
		// Every reply to this presenter's requests arrives in MyPostListHandler.
		myPostListRequester = new CircleListPresenter(activityContext, new MyPostListHandler());
		// Both flags are false here, so the reply takes the first-load branch that creates the
		// adapter.
		requestPostList();
		ViewUtils.inject(this);

	}

	private void setListeners() {
		loadingMore = false;
		refreshing = false;
		yearText.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		postListView.setOnItemClickListener(this);
		pullRefreshView.setOnHeaderRefreshListener(this);
		loadMoreLayout.setOnLoadListener(this);
		loadMoreLayout.setCurrentPage(currentPage);
		loadMoreLayout.setPageSize(pageSize);
		loadMoreLayout.setmOnScrollListener(scrollListener);
	}

	/**
	 * Zero means the dimension has not been read yet, so it is loaded once. It is called after the
	 * first non-empty load; until then onScroll keeps the label fully opaque.
	 */
	private void initYearSuspendHeight() {
		if (yearSuspendHeight == 0) {
			yearSuspendHeight = activityContext.getResources().getDimension(R.dimen.year_suspend_height);
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_he_post_list270;
	}

	private LoadMoreLayout.OnScrollListener scrollListener = new LoadMoreLayout.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Lists with one item or none leave the label alone.
			if (totalItemCount > 1) {
				if (firstVisibleItem == 0) {
					View firstVisibleItemView = view.getChildAt(0);
					int top = firstVisibleItemView.getTop();
					int height = firstVisibleItemView.getHeight();
					// While the first row's top edge has not scrolled above the list, the label is
					// hidden.
					if (top >= 0) {
						yearText.setVisibility(View.INVISIBLE);
					} else {
						float alphaVal = 1;
						if (yearSuspendHeight > 0) {
							// Alpha grows with how far the row has scrolled up. With a height of
							// 40, a top of -10 gives 0.25. A top of -60 is past the height, so
							// alpha stays 1.
							if (top >= -yearSuspendHeight) {
								alphaVal = Math.abs(top / yearSuspendHeight);
								if (alphaVal > 1) {
									alphaVal = 1;
								}
							}
						}
						yearText.setAlpha(alphaVal);
						yearText.setVisibility(View.VISIBLE);
					}
				}
				// The text comes from the first visible item whether or not it is row 0.
				MyPostListResBean.ResultJsonBean.DataBean item = postList.get(firstVisibleItem);
				yearText.setText(String.format("%s年", item.getCardYear()));
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		Intent intent = new Intent(activityContext, PatientPostsdetailsActivity.class);
		CardPostBean cardBean = new CardPostBean();
		cardBean.setCardCid(postList.get(position).getCardCid());
		// Only the card id string goes into the "cardBean" extra, not the bean.
		intent.putExtra("cardBean", cardBean.getCardCid());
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
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void requestPostList() {
		// Load-more shows its own footer progress, so the blocking dialog is only for the first
		// load and refresh.
		if (!loadingMore) {
			showAlertDialog();
		}
		MyPostListReqBean myPostListReqBean = new MyPostListReqBean();
		MyPostListReqBean.JsonDataBean jsonDataBean = myPostListReqBean.new JsonDataBean();

		jsonDataBean.setLoginUserCid(patCid);
		jsonDataBean.setLoginUserType(AppConstants.LOGIN_USER_TYPE);
		jsonDataBean.setPageNum(currentPage);
		jsonDataBean.setPageSize(pageSize);
		myPostListReqBean.setJsonData(jsonDataBean);
		myPostListRequester.requestMyPostList(requestTag, myPostListReqBean);

	}

	@Override
	public void onLoadMore(int page) {
		// The page argument is ignored; this activity keeps its own counter.
		currentPage++;
		loadingMore = true;
		refreshing = false;
		requestPostList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		currentPage = 1;
		loadingMore = false;
		refreshing = true;
		// Resets the layout's page as well, so its count starts again from page 1.
		loadMoreLayout.setCurrentPage(currentPage);
		requestPostList();
	}

	private class MyPostListHandler extends PostListCallBack {
		@Override
		public void onMyPostListSuccess(MyPostListResBean myPostListResBean) {
			super.onMyPostListSuccess(myPostListResBean);
			dismissAlertDialog();
			pullRefreshView.onHeaderRefComplete();
			// Refresh replaces the rows and load-more appends them. If no adapter exists yet, even
			// a refresh takes the first-load branch, which shows either the list or the empty
			// view.
			if (refreshing && adapter != null) {
				postList.clear();
				postList.addAll(myPostListResBean.getResultJson().getData());
				adapter.notifyDataSetChanged();
			} else if (loadingMore && adapter != null) {
				postList.addAll(myPostListResBean.getResultJson().getData());
				adapter.notifyDataSetChanged();
			} else {
				if (myPostListResBean.getResultJson().getData().size() > 0) {
					emptyView.setVisibility(View.GONE);
					postListView.setVisibility(View.VISIBLE);
					postList.addAll(myPostListResBean.getResultJson().getData());
					adapter = new MyPostAdapter(activityContext, postList);
					postListView.setAdapter(adapter);
					initYearSuspendHeight();

				} else {
					emptyView.setVisibility(View.VISIBLE);
					postListView.setVisibility(View.GONE);
				}
			}
			// Reports how many rows this reply held, zero included.
			loadMoreLayout.loadMoreComplete(myPostListResBean.getResultJson().getData().size());
		}

		/**
		 * Network failure: the dialog is dismissed and a warning is shown. Pending refresh and
		 * load-more are completed, and a failed load-more steps the page counter back.
		 */
		@Override
		public void onFail(String errMsg) {
			dismissAlertDialog();
			pullRefreshView.onHeaderRefComplete();
			// Only a failed load-more steps the page back, so a retry asks for the same page
			// again.
			if (loadingMore) {
				currentPage--;
				loadMoreLayout.loadMoreComplete(pageSize);
			}
			Alert.getInstance(HePostList270Activity.this.context).showWarning(HePostList270Activity.this.getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onSysFail(int code, String errDesc) {
			// Unlike onFail, this ends neither the pull-to-refresh nor the load-more, and it
			// leaves the page counter as it is.
			dismissAlertDialog();
			Alert.getInstance(HePostList270Activity.this.context).showFailure(HePostList270Activity.this.getResources().getString(R.string.operate_failed_operate_later));
		}
	}
}
