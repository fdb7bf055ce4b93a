/*
 * Lists the replies the user has received, in a NEW mode (channel type 1) or an ALL mode (channel
 * type 2), chosen by the "INTENT_RECEIVED_REPLY_TYPE" argument. BaseAllReplyFragment calls
 * initData to set up the adapter, mode and refresh receiver, and takes replyListener and
 * scrollListener through createPresenter and createScrollListener. requestData asks for 10 replies
 * anchored at replyDatetime, a cursor that replyListener moves to the last reply received while
 * appending results. In NEW mode a footer offers earlier replies, switching to ALL, and a refresh
 * broadcast resets the cursor and reloads. The scroll listener fades in a floating year label.
 */
package com.melnovik.dh.ui.rehabcircle.fragments;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.actions.AppConstants.BroadcastActions;
import com.melnovik.dh.ui.rehabcircle.adapter.AllReplyReceivedAdapter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.request.AllReplyIReceivedReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReceivedResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReceivedResBean.ResultJsonBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReceivedResBean.ResultJsonBean.DataBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收到的回复
 */
@NBSInstrumented
public class ReceivedReplyFragment extends BaseAllReplyFragment implements View.OnClickListener {

    private static final String TAG = ReceivedReplyFragment.class.getSimpleName();

    private PostRefreshBroadcast refreshBroadcast;

    /**
     * Current mode; it starts as NEW and can be switched to ALL by the arguments or a footer
     * click, never back.
     */
    ReplyType replyType = ReplyType.NEW;
    /**
     * Cursor sent as replyDatetime; -1 is sent on the first request and after reloadData.
     */
    long replyDatetime = -1;
    int replyTypeCode = 1;
    AllReplyReceivedAdapter replyAdapter;
    List<DataBean> replies = new ArrayList<>();
    /**
     * True from a footer click until its response, so the page-1 clear in onReceivedRepliesSuccess
     * is skipped and earlier replies are appended; every callback path resets it.
     */
    boolean loadingEarlier;
    /**
     * Pixel height of the year label, loaded once by initYearHeight and used as the fade distance
     * in onScroll.
     */
    private float yearSuspendHeight;


    @Override
    public ReplyCallBack createPresenter() {
        return replyListener;
    }

    @Override
    public String initData(Bundle savedInstanceState) {
        // Loads the label height before any scroll event can use it.
        initYearHeight();

        replyAdapter = new AllReplyReceivedAdapter(context, replies);
        replyListView.setAdapter(replyAdapter);
        Bundle args = getArguments();
        if (args != null) {

            replyTypeCode = args.getInt("INTENT_RECEIVED_REPLY_TYPE", 1);
            if (replyTypeCode == 2) {
                replyType = ReplyType.ALL;
            }
        }
        // NEW mode turns off the layout's paging; older replies are reached only through the
        // footer.
        if (replyType == ReplyType.NEW) {
            loadMoreLayout.setHasData(false);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_RECEIVED_REPLY_REFRESH);
        refreshBroadcast = new PostRefreshBroadcast();
        // Registered on the activity; onDestroy unregisters it.
        getActivity().registerReceiver(refreshBroadcast, filter);
        return TAG;
    }

    @Override
    public LoadMoreLayout.OnScrollListener createScrollListener() {
        return scrollListener;
    }

    @Override
    protected void requestData(boolean isShowDialog) {
        // Closes any earlier dialog and cancels requests under TAG before a new request is sent.
        dismissLoadingDialog();
        AcaApplication.getInstance().cancelRequests(TAG);
        if (isShowDialog) {
            showLoadingDialog();
        } else {
            // A request without a dialog is a plain reload, so it never counts as loading earlier
            // replies.
            loadingEarlier = false;
        }
        AllReplyIReceivedReqBean reqBean = new AllReplyIReceivedReqBean();
        AllReplyIReceivedReqBean.JsonDataBean jsondata = new AllReplyIReceivedReqBean.JsonDataBean();
        jsondata.setLoginUserType(AppConstants.LOGIN_USER_TYPE);
        jsondata.setLoginUserCid(UserSession.getUserId(context));
        jsondata.setChannelType(replyType.getChannelType());
        jsondata.setPageSize(10);
        jsondata.setReplyDatetime(replyDatetime);
        reqBean.setJsonData(jsondata);
        presenter.queryReceivedReplies(TAG, reqBean);
    }

    ReplyErrorCallback replyListener = new ReplyErrorCallback() {
        @Override
        public void onReceivedRepliesSuccess(AllReplyIReceivedResBean resBean) {
            dismissLoadingDialog();
            // Marks data as present first; showEmptyState flips this to false when the response
            // holds nothing.
            updateEmptyState(true);
            if (resBean == null) {
                showEmptyState();
                return;
            }
            ResultJsonBean resultJson = resBean.getResultJson();
            if (resultJson == null) {
                showEmptyState();
                return;
            }
            List<DataBean> data = resultJson.getData();
            if (data == null || data.isEmpty()) {
                showEmptyState();
                return;
            }

            // Clears only on a fresh first page; after reloadData(true) the page is 1 and
            // loadingEarlier is false, so old replies are replaced, while a footer click keeps
            // them and appends.
            if (loadMoreLayout.getCurrentPage() == 1 && !loadingEarlier) {
                replies.clear();
            }
            replies.addAll(data);

            // NEW keeps the footer and leaves paging off; ALL removes the footer and reports the
            // count to loadMoreLayout.
            if (replyType == ReplyType.NEW) {
                setFooterVisible(true);
            } else {
                setFooterVisible(false);
                loadMoreLayout.loadMoreComplete(data.size());
            }
            replyAdapter.notifyDataSetChanged();
            // Moves the cursor to the last reply of this response so the next request continues
            // after it.
            DataBean bean = data.get(data.size() - 1);
            replyDatetime = bean.getReplyDatetime();
            loadingEarlier = false;
        }

        @Override
        public void onFail(String message) {
            super.onFail(message);
            loadingEarlier = false;
        }

        @Override
        public void onSysFail(int resultCode, String resultMsg) {
            super.onSysFail(resultCode, resultMsg);
            loadingEarlier = false;
        }
    };

    private LoadMoreLayout.OnScrollListener scrollListener = new LoadMoreLayout.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Runs only when the list holds more than one item.
            if (totalItemCount > 1) {
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = view.getChildAt(0);
                    int top = firstVisibleItemView.getTop();
                    CMLog.d(TAG, "getTop= " + top);
                    int height = firstVisibleItemView.getHeight();
                    // A top of 0 or more means the first row is fully in view, so the label is
                    // hidden.
                    if (top >= 0) {
                        yearSuspendView.setVisibility(View.INVISIBLE);
                    } else {
                        // 年份悬浮条随首项上移逐渐显现
                        float alpha = 1;
                        // Alpha grows as the first row scrolls up: with a height of 60 and a top
                        // of -30 it is 0.5, at -60 it is 1, and beyond -60 it stays at its initial
                        // 1.
                        if (yearSuspendHeight > 0 && top >= -yearSuspendHeight) {
                            alpha = Math.abs(top / yearSuspendHeight);
                            if (alpha > 1) {
                                alpha = 1;
                            }
                        }
                        yearSuspendView.setAlpha(alpha);
                        yearSuspendView.setVisibility(View.VISIBLE);
                    }
                }
                // The label shows the year of the reply at the first visible position.
                DataBean bean = replies.get(firstVisibleItem);
                yearSuspendView.setText(String.format("%s年", bean.getCardYear()));
            }
        }
    };

    /**
     * Maps each mode to the channel type sent in the request.
     */
    public enum ReplyType {
        NEW(1), ALL(2);
        private int channelType;

        private ReplyType(int channelType) {
            this.channelType = channelType;
        }

        public int getChannelType() {
            return channelType;
        }
    }

    private View footerView;
    private boolean footerAdded;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.checkEarlierReplyTv:
                // Switches to ALL for good and requests with a dialog; replyDatetime keeps the
                // cursor from the last response, so the earlier replies follow those already
                // loaded.
                loadingEarlier = true;
                replyType = ReplyType.ALL;
                requestData(true);
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The footer is inflated once and reused; footerAdded prevents adding it twice.
     */
    final void setFooterVisible(boolean isVisible) {
        if (footerView == null) {
            footerView = View.inflate(context, R.layout.all_reply_check_earlier_layout, null);
            footerView.findViewById(R.id.checkEarlierReplyTv).setOnClickListener(this);
        }
        if (isVisible) {
            if (!footerAdded) {
                replyListView.addFooterView(footerView);
            }
            footerAdded = true;
        } else {
            replyListView.removeFooterView(footerView);
            footerAdded = false;
        }
    }

    /**
     * Reports zero items to the layout, keeps the footer only in NEW mode and marks the list as
     * empty.
     */
    final void showEmptyState() {
        loadingEarlier = false;
        loadMoreLayout.loadMoreComplete(0);
        if (replyType == ReplyType.NEW) {
            setFooterVisible(true);
        } else {
            if (loadingEarlier) {
            }
            setFooterVisible(false);
        }
        updateEmptyState(false);
    }

    private void initYearHeight() {
        // The dimension is read only while the cached height is still 0.
        if (yearSuspendHeight == 0) {
            Resources resources = context.getResources();
            yearSuspendHeight = resources.getDimension(R.dimen.year_suspend_height);
            CMLog.d(TAG, "yearSuspendTvHeight= " + yearSuspendHeight);
        }
    }

    @Override
    public void reloadData(boolean isShowDialog) {
        // Clears the visible list only for a reload with a dialog; every reload resets the page to
        // 1, re-enables paging and sets the cursor back to -1 before requesting.
        if (isShowDialog) {
            replies.clear();
            replyAdapter.notifyDataSetChanged();
        }
        loadMoreLayout.setCurrentPage(1);
        loadMoreLayout.setHasData(true);
        replyDatetime = -1;
        requestData(isShowDialog);
    }

    public class PostRefreshBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A refresh broadcast triggers a full reload with a dialog.
            if (BroadcastActions.ACTION_RECEIVED_REPLY_REFRESH.equals(intent.getAction())) {
                reloadData(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered on the activity in initData.
        getActivity().unregisterReceiver(refreshBroadcast);
        super.onDestroy();
    }

}
