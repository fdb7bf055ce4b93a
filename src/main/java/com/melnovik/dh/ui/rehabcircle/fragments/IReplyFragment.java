/*
 * Lists the current user's own replies in pages of 20, fetched by a time cursor. Each request
 * sends the reply datetime of the last row loaded, or -1 for the first page, and each successful
 * page is appended and moves that cursor. One callback object receives list, delete and encourage
 * results. A confirmed action removes the row at deletePosition and broadcasts the change with
 * either the reply cid or the card info. The scroll listener fades a floating year label in as the
 * first row scrolls up, and reloadData resets the page, the has-data flag and the cursor before
 * requesting again.
 */
package com.melnovik.dh.ui.rehabcircle.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.adapter.AllReplyIReplyedAdapter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.AllReplyIReplyedReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectReplyReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.EncourageReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReplyedResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.DelectReplyResBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.EncourageResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class IReplyFragment extends BaseAllReplyFragment implements View.OnClickListener {
    private static final String TAG = IReplyFragment.class.getSimpleName();
    /**
     * Zero until updateYearSuspendHeight reads the dimension; it is then used as the distance over
     * which the year label fades in.
     */
    private float yearSuspendHeight;
    private String photoUrl;

    /**
     * Only brackets the click with the tracing engine's enter and exit calls; no view id is
     * handled.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public ReplyCallBack createPresenter() {
        // callback is an instance field initialised at construction, before onCreateView runs, so
        // it is non-null here.
        return callback;
    }

    @Override
    public String initData(Bundle savedInstanceState) {
        loadMoreLayout.setEnableAutoLoadForDeleteItems(true);
        // Kept equal to the page size of 20 sent in requestData.
        loadMoreLayout.setPageSize(20);
        // replyList is handed to the adapter and later changed in place, each change followed by
        // notifyDataSetChanged.
        replyAdapter = new AllReplyIReplyedAdapter(context, replyList);
        replyAdapter.setHeadIconUrl(getPhotoUrl());
        replyListView.setAdapter(replyAdapter);
        updateYearSuspendHeight();
        // TAG becomes the base class's cacheKey and is also the tag used to send and cancel this
        // screen's requests.
        return TAG;
    }

    @Override
    public LoadMoreLayout.OnScrollListener createScrollListener() {
        return scrollListener;
    }


    AllReplyIReplyedAdapter replyAdapter;
    /**
     * Row index chosen in showReplyActions; both the delete and the encourage success handlers
     * remove the row at this index.
     */
    int deletePosition;
    /**
     * Reused across actions; filled when a type-2 row is confirmed and sent in the
     * CARD_ENCOURAGE_CHANGED broadcast.
     */
    PostListDataBean.CardListInfoBean cardInfo;
    /**
     * 已加载的最后一条回复的时间，用于翻页
     */
    long lastReplyTime = -1;
    /**
     * 记录删除的回复id
     */
    String replyCid = "";
    /**
     * Rows in display order; the scroll listener reads it by list position, so list rows and
     * entries must match one to one.
     */
    List<AllReplyIReplyedResBean.ResultJsonBean.DataBean> replyList = new ArrayList<>();

    @Override
    protected void requestData(boolean showLoading) {
        // Any dialog from an earlier call is closed and earlier requests under TAG are cancelled
        // before the new one starts.
        dismissLoadingDialog();
        AcaApplication.getInstance().cancelRequests(TAG);
        if (showLoading) {
            showLoadingDialog();
        }
        AllReplyIReplyedReqBean replyReq = new AllReplyIReplyedReqBean();
        AllReplyIReplyedReqBean.JsonDataBean jsonData = new AllReplyIReplyedReqBean.JsonDataBean();
        jsonData.setLoginUserType(AppConstants.LOGIN_USER_TYPE);
        jsonData.setLoginUserCid(UserSession.getUserId(context));
        //翻页时附加的字段
        jsonData.setPageSize(20);
        // The cursor is -1 for the first page; if the last row loaded had replyDatetime 1500, the
        // next page is requested with 1500.
        jsonData.setReplyDatetime(lastReplyTime);
        replyReq.setJsonData(jsonData);
        presenter.querySentReplies(TAG, replyReq);
    }

    /**
     * 更新年份悬浮的高度
     */
    private void updateYearSuspendHeight() {
        // Computed once and cached, because the scroll listener reads it on every scroll event.
        if (yearSuspendHeight == 0) {
            yearSuspendHeight = context.getResources().getDimension(R.dimen.year_suspend_height);
            CMLog.d(TAG, "yearSuspendTvHeight= " + yearSuspendHeight);
        }
    }

    private String getPhotoUrl() {
        if (StringUtil.isEmpty(photoUrl)) {
            UserInfoDao dao = new UserInfoDao(context);
            // Read from the first stored user record only while the cached value is empty, and
            // kept for later calls.
            photoUrl = dao.findFirst().getPhoto();
        }
        return photoUrl;
    }

    /**
     * 显示删除回复的确认框
     *
     * @param position
     */
    public void showReplyActions(final int position) {
        // Stored because the confirm click runs later and both success handlers need this index.
        deletePosition = position;
        DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {
            @Override
            public String getHint() {
                return "删除我的回复？";
            }

            @Override
            public String getCancelText() {
                return "取消";
            }

            @Override
            public String getConfirmText() {
                return "确定";
            }

            @Override
            public void onClick() {
                AllReplyIReplyedResBean.ResultJsonBean.DataBean data = replyList.get(position);
                // Type 1 deletes the reply by its cid; type 2 sends an encourage request with
                // operation 2 for the row's card. Any other type does nothing, since there is no
                // default branch.
                switch (data.getReplyType()) {
                    case 1:
                        showLoadingDialog();
                        DelectReplyReqBean delectReplyReqBean = new DelectReplyReqBean(context);
                        DelectReplyReqBean.JsonData jsonData1 = delectReplyReqBean.new JsonData(context);
                        // Kept in the field so onDeleteReplySuccess can put it in the
                        // REPLY_DELETED broadcast.
                        replyCid = data.getReplyCid();
                        jsonData1.setReplyCid(replyCid);
                        delectReplyReqBean.setJsonData(jsonData1);
                        presenter.deleteReply(TAG, delectReplyReqBean);
                        break;
                    case 2:
                        showLoadingDialog();
                        EncourageReqBean encourageReqBean = new EncourageReqBean(context);
                        EncourageReqBean.JsonData jsonData = encourageReqBean.new JsonData(context);
                        jsonData.setCardCid(data.getCardCid());
                        jsonData.setEncourageOperate(2);
                        encourageReqBean.setJsonData(jsonData);
                        presenter.encourage(TAG, encourageReqBean);

                        // Filled here with the card cid and encourage state 1 so
                        // onEncourageSuccess can broadcast it.
                        if (cardInfo == null) {
                            cardInfo = new PostListDataBean.CardListInfoBean();
                        }
                        cardInfo.setCardCid(data.getCardCid());
                        cardInfo.setUserEncourageState(1);
                        break;
                }
            }
        });
    }

    private LoadMoreLayout.OnScrollListener scrollListener = new LoadMoreLayout.OnScrollListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Works only with more than one row. The fade runs only while row 0 is the first
            // visible row, but the year text follows whichever row is first visible.
            if (totalItemCount > 1) {
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = view.getChildAt(0);
                    int top = firstVisibleItemView.getTop();
                    CMLog.d(TAG, "getTop= " + top);
                    int height = firstVisibleItemView.getHeight();

                    // The label is hidden while the first row's top is at or below the list top.
                    if (top >= 0) {
                        yearSuspendView.setVisibility(View.INVISIBLE);
                    } else {
                        float alpha = 1;
                        // Example with a fade distance of 40: top -10 gives alpha 0.25 and top -40
                        // gives 1. Below -40, or when the height is not yet known, alpha stays 1.
                        if (yearSuspendHeight > 0 && top >= -yearSuspendHeight) {
                            alpha = Math.abs((float) top / yearSuspendHeight);
                            if (alpha > 1) {
                                alpha = 1;
                            }
                        }
                        yearSuspendView.setAlpha(alpha);
                        yearSuspendView.setVisibility(View.VISIBLE);
                    }
                }
                AllReplyIReplyedResBean.ResultJsonBean.DataBean data = replyList.get(firstVisibleItem);
                yearSuspendView.setText(String.format("%s年", data.getCardYear()));
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };

    //回复列表请求的回调
    ReplyErrorCallback callback = new ReplyErrorCallback() {
        @Override
        public void onRepliedSuccess(AllReplyIReplyedResBean allReplyIReplyedResBean) {
            dismissLoadingDialog();
            if (allReplyIReplyedResBean == null) {
                onLoadEmpty();
                return;
            }
            AllReplyIReplyedResBean.ResultJsonBean resultJson = allReplyIReplyedResBean.getResultJson();
            if (resultJson == null) {
                onLoadEmpty();
                return;
            }
            List<AllReplyIReplyedResBean.ResultJsonBean.DataBean> infoList = resultJson.getData();

            if (infoList == null || infoList.isEmpty()) {
                onLoadEmpty();
            } else {
                // After reloadData sets page 1, the first result replaces the old rows; this is
                // how a pull-down keeps the old rows visible until new data arrives.
                if (loadMoreLayout.getCurrentPage() == 1) {
                    replyList.clear();
                }

                replyList.addAll(infoList);
                replyAdapter.notifyDataSetChanged();
                // Reports how many rows arrived so the load-more container can update its paging.
                loadMoreLayout.loadMoreComplete(infoList.size());
                updateEmptyState(true);
                AllReplyIReplyedResBean.ResultJsonBean.DataBean lastItem = infoList.get(infoList.size() - 1);
                lastReplyTime = lastItem.getReplyDatetime();
            }
        }

        @Override
        public void onDeleteReplySuccess(DelectReplyResBean delectReplyResBean) {
            dismissLoadingDialog();
            // Removes the row remembered in showReplyActions, then broadcasts the deleted reply's
            // cid.
            replyList.remove(deletePosition);
            replyAdapter.notifyDataSetChanged();
            Intent intent = new Intent(AppConstants.BroadcastActions.REPLY_DELETED);
            intent.putExtra("replyCid", replyCid);
            context.sendBroadcast(intent);
        }

        @Override
        public void onEncourageSuccess(EncourageResBean encourageResBean) {
            dismissLoadingDialog();
            // A type-2 row is also removed from this list once the encourage request succeeds.
            replyList.remove(deletePosition);
            replyAdapter.notifyDataSetChanged();
            Intent intent = new Intent(AppConstants.BroadcastActions.CARD_ENCOURAGE_CHANGED);
            intent.putExtra("cardPostBean", cardInfo);
            context.sendBroadcast(intent);
        }
    };

    /**
     * Reports zero new rows to the load-more container; the empty message appears only if no rows
     * are loaded.
     */
    final void onLoadEmpty() {
        loadMoreLayout.loadMoreComplete(0);
        updateEmptyState(false);
    }


    @Override
    public void reloadData(boolean isRefresh) {
        // true clears the rows at once and shows the loading dialog; false, from pull-down, keeps
        // the rows until page one arrives.
        if (isRefresh) {
            replyList.clear();
            replyAdapter.notifyDataSetChanged();
        }
        loadMoreLayout.setCurrentPage(1);
        loadMoreLayout.setHasData(true);
        lastReplyTime = -1;
        requestData(isRefresh);
    }
}
