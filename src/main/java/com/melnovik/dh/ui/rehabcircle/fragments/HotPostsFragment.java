/*
 * Shows a list of posts, here called cards, each with its replies, plus pull-to-refresh, empty and
 * failure views, and an inline comment box. Loads go through PostListPresenter and come back to
 * onPostListLoaded or onPostListFail. Tapping a card or a reply through PostSelectListener picks
 * the target of the comment box: dataType 1 with cardCid for a card, or 2 with replyCid for a
 * reply. A successful send appends a reply built on the device into postList. A broadcast receiver
 * and the delete callbacks in PostOperateListener edit postList in place, then hand the same list
 * back to the adapter.
 */
package com.melnovik.dh.ui.rehabcircle.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CardReplyRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CommentRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.PostListPresenter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListListener;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyEventListener;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyNewCallBack;
import com.melnovik.dh.ui.rehabcircle.adapter.PostListAdapter;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.CommentReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectCardReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectReplyReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.PostListReqBean;
import com.melnovik.dh.ui.rehabcircle.listener.PostItemListener;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 帖子Fragment实现类
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class HotPostsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, ReplyEventListener, PostListListener {

    /**
     * Injected fields are filled by ViewUtils.inject in onCreateView and stay null before that
     * call.
     */
    @ViewInject(R.id.hotPostListView)
    private ListView postListView;
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;
    @ViewInject(R.id.anonymityImg)
    private ImageView anonymityImg;
    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataView;
    @ViewInject(R.id.statisticFailView)
    private LinearLayout failView;
    @ViewInject(R.id.commonNoDataTxt)
    private TextView noDataText;
    @ViewInject(R.id.msg_container)
    private LinearLayout msgContainer;

    @ViewInject(R.id.postCommentSendMsg)
    private TextView sendMsgView;

    @ViewInject(R.id.commentPostContentEdt)
    private EditText commentEdt;

    /**
     * These two are looked up inside failView in initViews rather than injected.
     */
    private TextView failText;
    private TextView clickRefreshText;

    /**
     * Set only when the host activity is a HomeFragmentActivity, so code that uses it checks for
     * null first.
     */
    private HomeFragmentActivity homeActivity;

    private Context context;
    /**
     * Set to the simple class name in initViews and passed with every request this fragment sends.
     */
    private String tag;

    private PostListAdapter postListAdapter;

    /**
     * The list the adapter shows. showPosts replaces it with each load, and the callbacks and
     * receiver edit it in place, then pass it back through setCardList and notifyDataSetChanged.
     */
    private List<PostListDataBean.CardListInfoBean> postList;

    /**
     * The card or reply tapped last. onCommentSuccess and the text watcher read these to find
     * where a reply or a draft belongs.
     */
    private PostListDataBean.CardListInfoBean selectedCard;
    private PostListDataBean.CardListInfoBean.ReplyListBean selectedReply;

    private View rootView;

    /**
     * True while a pull-to-refresh load is running, so onPostListFail keeps the current list on
     * screen instead of swapping in the failure view.
     */
    private boolean refreshing = false;
    /**
     * A value of 1 means the comment box targets a card; any other value means it targets a reply.
     * It decides which id sendComment sends, where onCommentSuccess inserts the reply, and which
     * message onCommentTargetDeleted shows.
     */
    private int dataType = 1;
    /**
     * Set only in onReplyClick and copied into each new reply as the name of the author being
     * answered, so it keeps its last value after a card is tapped.
     */
    private String replyerNickname = "";

    private int anonymity = 0;//判断是否匿名 0不匿名  1匿名

    /**
     * The DELETE_CARD and DELETE_REPLY broadcasts also overwrite these two ids before they request
     * a delete, so each request uses whichever id was written last.
     */
    private String replyCid = "";//回复回复的Cid
    private String cardCid = "";//Card的Cid


    /**
     * Sends delete requests; PostOperateListener receives the results and matches them against
     * cardCid or replyCid as they stand when the callback runs.
     */
    CardReplyRequester operatePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        rootView = inflater.inflate(R.layout.fragment_hotposts, container, false);
        // Must run before initViews, which dereferences the injected views straight away.
        ViewUtils.inject(this, rootView);
        // The host activity serves as the context for requests, resources, alerts and the stored
        // user lookup.
        context = getActivity();
        if (getActivity() instanceof HomeFragmentActivity) {
            homeActivity = (HomeFragmentActivity) getActivity();
        }

        initViews();
        return rootView;
    }

    /**
     * Wires listeners and the adapter, starts the first load and registers the broadcast receiver.
     * It runs on every onCreateView.
     */
    private void initViews() {

        failText = (TextView) failView.findViewById(R.id.commonFailTxt);
        clickRefreshText = (TextView) failView.findViewById(R.id.clickRefreshTv);
        tag = HotPostsFragment.class.getSimpleName();
        // Starts with an empty list so the adapter and the callbacks have a non-null list before
        // the first load returns.
        postList = new ArrayList<PostListDataBean.CardListInfoBean>();

        // Created before the receiver is registered, because the DELETE_CARD and DELETE_REPLY
        // branches call it.
        operatePresenter = new CardReplyRequester(context, new PostOperateListener());
        // Saves what the user types as a draft on the current target; see commentTextWatcher.
        commentEdt.addTextChangedListener(commentTextWatcher);
        postListAdapter = new PostListAdapter(context, postList, new PostSelectListener());
        postListView.setAdapter(postListAdapter);

        postListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // startY and lastY are new locals on each event, so one event sets at most one of
                // them and the other stays 0. For example, ACTION_UP at y 300 gives 300 - 0 >= 20
                // and hides the box, while ACTION_DOWN at y 10 gives 10 and does not.
                float startY = 0;
                float lastY = 0;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastY = event.getY();
                }
                if (startY - lastY >= 20 || lastY - startY >= 20) {
                    msgContainer.setVisibility(View.GONE);
                    StringUtil.hideSoftInput(context);
                }
                // Returning false lets the ListView still handle the touch, so scrolling and item
                // taps keep working.
                return false;
            }
        });

        postListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Collapses the home activity's add menu once the user drags or flings the list.
                // This is skipped when the host is another activity.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || SCROLL_STATE_FLING == scrollState) && null != homeActivity) {
                    homeActivity.collapseAddMenu();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        pullRefreshView.setOnHeaderRefreshListener(this);

        // The progress bar is shown for the first load; both load callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        loadPosts();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.BroadcastActions.POST_LIST_CHANGED);
        intentFilter.addAction(AppConstants.BroadcastActions.CARD_REMOVED);
        intentFilter.addAction("update_post_content_patient");
        intentFilter.addAction(AppConstants.BroadcastActions.POST_LIST_RELOAD);
        intentFilter.addAction(AppConstants.BroadcastActions.CARD_ENCOURAGE_CHANGED);
        intentFilter.addAction(AppConstants.BroadcastActions.DELETE_CARD);
        intentFilter.addAction(AppConstants.BroadcastActions.DELETE_REPLY);
        intentFilter.addAction(AppConstants.BroadcastActions.REPLY_REMOVED);
        intentFilter.addAction(AppConstants.BroadcastActions.REPLY_ADDED);

        refreshReceiver = new PostRefreshBroadcast();
        // The receiver stays registered until onDestroy.
        ReceiverUtil.registerInAppReceiver(getActivity(), refreshReceiver, intentFilter);

        anonymityImg.setOnClickListener(this);
        sendMsgView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Always asks for page 1 with 20 items and list type 2. The result replaces the whole list, so
     * a refresh drops any local edits.
     */
    void loadPosts() {
        PostListReqBean requestBean = new PostListReqBean(context);
        PostListReqBean.JsonData jsonData = requestBean.new JsonData(context);
        jsonData.setCardListType(2);
        jsonData.setPageNum(1);
        jsonData.setPageSize(20);
        requestBean.setJsonData(jsonData);
        // A new presenter is made for each request, and its callbacks come back to this fragment
        // through PostListListener.
        new PostListPresenter(context, this).requestPostList(tag, requestBean);
    }

    /**
     * Sends the current cardCid. onCardDeleted then removes the card whose id equals cardCid at
     * the moment the callback runs.
     */
    void deleteCard() {
        DelectCardReqBean requestBean = new DelectCardReqBean(context);
        DelectCardReqBean.JsonData jsonData = requestBean.new JsonData(context);
        jsonData.setCardCid(cardCid);
        requestBean.setJsonData(jsonData);
        operatePresenter.deleteCard(tag, requestBean);
    }

    /**
     * Sends the current replyCid; onReplyDeleted removes every reply with that id.
     */
    void deleteReply() {
        DelectReplyReqBean requestBean = new DelectReplyReqBean(context);
        DelectReplyReqBean.JsonData jsonData = requestBean.new JsonData(context);
        jsonData.setReplyCid(replyCid);
        requestBean.setJsonData(jsonData);
        operatePresenter.deleteReply(tag, requestBean);
    }


    /**
     * Reads the text of the comment box now. onCommentSuccess reads it again to build the local
     * reply, so the box must not change between send and success.
     */
    void sendComment() {
        CommentReqBean requestBean = new CommentReqBean(context);
        CommentReqBean.JsonData jsonData = requestBean.new JsonData(context);
        jsonData.setReplyContent(commentEdt.getText().toString());
        // dataType 1 sends the card id; any other value sends the reply id.
        if (1 == dataType) {
            jsonData.setDataCid(cardCid);
        } else {
            jsonData.setDataCid(replyCid);
        }
        jsonData.setAnonymity(anonymity);
        jsonData.setDataType(dataType);//回复类别 1卡片  2回复
        requestBean.setJsonData(jsonData);
        // The result arrives in onCommentSuccess, onCommentFail, onCommentError or
        // onCommentTargetDeleted.
        new CommentRequester(context, this).submitComment(tag, requestBean);
    }

    /**
     * Takes the server list as the new postList. A null or empty list becomes a fresh empty list
     * and shows the no-data view in place of the refresh view.
     */
    private void showPosts(PostListDataBean data) {
        postList = data.getCardListInfo();
        if (null == postList || postList.size() < 1) {
            postList = new ArrayList<PostListDataBean.CardListInfoBean>();
            noDataView.setVisibility(View.VISIBLE);
            noDataText.setText(context.getResources().getString(R.string.posts_not_send_remind_string));
            pullRefreshView.setVisibility(View.GONE);
        }
        // Gives the adapter the same list reference, so later in-place edits show after
        // notifyDataSetChanged. Setting the adapter again makes the list rebind.
        postListAdapter.setCardList(postList);
        postListView.setAdapter(postListAdapter);
    }


    /**
     * The adapter calls this on taps. Both handlers reset anonymity to 0, focus and show the
     * comment box, pick the target and restore that target's saved draft.
     */
    class PostSelectListener extends PostItemListener {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onCardClick(PostListDataBean.CardListInfoBean selectedPost, int position) {

            anonymity = 0;
            anonymityImg.setImageResource(R.drawable.v270_label_niming1);

            // Focus is requested before showSoftInput3, which acts only when the activity has a
            // focused view.
            commentEdt.setFocusableInTouchMode(true);
            commentEdt.setFocusable(true);
            commentEdt.requestFocus();
            showSoftInput3();
            msgContainer.setVisibility(View.VISIBLE);
            // Resize mode keeps the comment box above the keyboard.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // dataType and selectedCard are set before setText, so the text watcher it triggers
            // stores the restored draft on the new target.
            dataType = 1;
            selectedCard = selectedPost;
            cardCid = selectedCard.getCardCid();
            commentEdt.setText(selectedCard.getReplyContentSave());
            commentEdt.setHint(getResources().getString(R.string.postsdetails_comments_hide_string));

            // Scrolls only when an item follows position, putting that next item half the screen
            // width down from the top. For example, at position 3 in a 10-item list on a
            // 1080-pixel-wide screen, item 4 lands 540 pixels from the top.
            if (postList.size() > position + 1) {
                postListAdapter.notifyDataSetChanged();
                postListView.smoothScrollToPositionFromTop(position + 1, getResources().getDisplayMetrics().widthPixels / 2);
            }
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onReplyClick(PostListDataBean.CardListInfoBean.ReplyListBean selectedReplys, int position) {
            anonymity = 0;
            anonymityImg.setImageResource(R.drawable.v270_label_niming1);
            commentEdt.setFocusableInTouchMode(true);
            commentEdt.setFocusable(true);
            commentEdt.requestFocus();
            showSoftInput3();
            msgContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // selectedReply and dataType 2 are set before setText for the same reason as in
            // onCardClick.
            selectedReply = selectedReplys;
            replyCid = selectedReply.getReplyCid();
            dataType = 2;
            commentEdt.setText(selectedReply.getReplyContentSave());
            replyerNickname = selectedReply.getReplyerNickname();
            // The hint prefixes the nickname of the reply's author.
            commentEdt.setHint("回复" + selectedReply.getReplyerNickname());

            if (postList.size() > position + 1) {
                postListAdapter.notifyDataSetChanged();
                postListView.smoothScrollToPositionFromTop(position + 1, getResources().getDisplayMetrics().widthPixels / 2);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters the receiver set up in initViews.
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only brackets the tap with tracing calls; taps on posts are handled by
        // PostSelectListener.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Marks a pull refresh, so a failure keeps the current list visible.
        refreshing = true;
        loadPosts();
    }


    @Override
    public void onPostListLoaded(PostListDataBean result) {
        // Resets the refresh state and hides the status views; showPosts may then show the no-data
        // view again for an empty result.
        refreshing = false;
        progressBar.setVisibility(View.GONE);
        pullRefreshView.onHeaderRefComplete();
        pullRefreshView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        showPosts(result);
    }


    @Override
    public void onPostListFail() {
        progressBar.setVisibility(View.GONE);
        pullRefreshView.onHeaderRefComplete();
        // Outside a pull refresh, meaning the first load or a retry, the failure view replaces the
        // list and becomes clickable, which routes to the statisticFailView case in onClick.
        if (!refreshing) {
            pullRefreshView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            failText.setText(getResources().getString(R.string.yemianjiazaishibai_string));
            clickRefreshText.setText(getResources().getString(R.string.dianjishuaxin_string));
            failView.setOnClickListener(this);
        }
        // Cleared after the check so the next failure is judged on its own.
        refreshing = false;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.anonymityImg:
                // Toggles between 0 and 1 and swaps the icon to match; each tap on a card or reply
                // resets it to 0.
                if (anonymity == 0) {
                    anonymity = 1;
                    anonymityImg.setImageResource(R.drawable.v270_label_niming2);
                } else {
                    anonymity = 0;
                    anonymityImg.setImageResource(R.drawable.v270_label_niming1);
                }
                break;
            case R.id.postCommentSendMsg:
                // Empty text sends nothing. The loading dialog is closed by whichever comment
                // callback runs.
                if (!StringUtil.isEmpty(commentEdt.getText().toString())) {
                    showLoadingDialog();
                    sendComment();
                }
                break;
            case R.id.statisticFailView:
                // Retry from the failure view shows the progress bar and reloads.
                progressBar.setVisibility(View.VISIBLE);
                loadPosts();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Adds the new reply to the list on the device rather than reloading. It uses the stored
     * user's name and photo unless the comment is anonymous or no user is stored.
     */
    @Override
    public void onCommentSuccess(String replyCid) {
        dismissLoadingDialog();

        PostListDataBean.CardListInfoBean.ReplyListBean replyListBean = new PostListDataBean.CardListInfoBean.ReplyListBean();

        UserInfo info = new UserInfoDao(context).findFirst();
        if (null != info && anonymity != 1) {
            replyListBean.setReplyerNickname(info.getUserName());
            replyListBean.setReplyHeadUrl(info.getPhoto());
            replyListBean.setReplyerType(AppConstants.REPLYER_TYPE);
        } else {
            replyListBean.setReplyerNickname("匿名用户");
            replyListBean.setReplyerType(6);
        }

        // The reply's author id is always the current user id, even when the name shown is the
        // anonymous one.
        replyListBean.setReplyerCid(UserSession.getUserId(context));
        replyListBean.setReplyContent(commentEdt.getText().toString());
        replyListBean.setOldDataCreaterNickname(replyerNickname);
        replyListBean.setOldDataType(dataType);

        // Only replies to a reply record the answered reply's author type, read from
        // selectedReply.
        if (2 == dataType) {
            replyListBean.setOldDataCreaterType(selectedReply.getReplyerType());
        }

        replyListBean.setReplyCid(replyCid);

        // For a reply target, the new reply is appended to the card that holds the answered reply.
        // For a card target, it is appended to every card whose id matches. For example, answering
        // reply r2 in card A puts the new reply last in A's list.
        for (int i = 0; i < postList.size(); i++) {
            if (dataType != 1) {
                for (int j = 0; j < postList.get(i).getReplyList().size(); j++) {
                    if (StringUtil.isEquals(postList.get(i).getReplyList().get(j).getReplyCid(), selectedReply.getReplyCid())) {
                        postList.get(i).getReplyList().add(replyListBean);
                        // The break stops the inner scan because the reply list has just grown by
                        // the new item.
                        break;
                    }
                }
            } else {
                if (StringUtil.isEquals(postList.get(i).getCardCid(), selectedCard.getCardCid())) {
                    postList.get(i).getReplyList().add(replyListBean);
                }
            }
        }
        postListAdapter.setCardList(postList);
        postListAdapter.notifyDataSetChanged();
        // Clearing the box also fires the text watcher, which clears the saved draft of the
        // current target.
        commentEdt.setText("");

        // Hides the box and the keyboard after 500 ms instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                msgContainer.setVisibility(View.GONE);

                StringUtil.hideSoftInput(context);

            }
        }, 500);
    }

    @Override
    public void onCommentFail() {
        // A network-style failure shows a warning that asks the user to try later.
        dismissLoadingDialog();
        Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later));
    }

    @Override
    public void onCommentError() {
        // A server-side error shows a failure message that asks the user to try later.
        dismissLoadingDialog();
        Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
    }

    @Override
    public void onCommentTargetDeleted() {
        dismissLoadingDialog();

        // The message depends on whether the deleted target was a card, dataType 1, or a reply.
        String tips = "";
        if (1 == dataType) {
            tips = getResources().getString(R.string.postsdetails_delected_string);
        } else {
            tips = getResources().getString(R.string.postsdetails_reply_delected_string);
        }
        Alert.getInstance(context).showFailure(tips);
    }


    /**
     * Shows the keyboard for the comment box only when the activity has a focused view with a
     * window token; SHOW_FORCED keeps it up until it is hidden explicitly.
     */
    private void showSoftInput3() {
        if (null != getActivity().getCurrentFocus() && null != getActivity().getCurrentFocus().getWindowToken()) {
            //显示软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(commentEdt, InputMethodManager.SHOW_FORCED);
        }
    }


    /**
     * Receives the results of the delete requests sent through operatePresenter.
     */
    public class PostOperateListener extends ReplyNewCallBack {

        @Override
        public void onCardDeleted() {

            // Removes the cards whose id equals cardCid and refreshes the adapter after each
            // removal.
            for (int i = 0; i < postList.size(); i++) {
                if (StringUtil.isEquals(cardCid, postList.get(i).getCardCid())) {
                    postList.remove(postList.get(i));
                    postListAdapter.setCardList(postList);
                    postListAdapter.notifyDataSetChanged();
                }
            }

            // When no cards are left, the no-data view replaces both the list and the failure
            // view.
            if (null == postList || postList.size() < 1) {
                noDataView.setVisibility(View.VISIBLE);
                noDataText.setText(context.getResources().getString(R.string.posts_not_send_remind_string));
                pullRefreshView.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReplyDeleted() {
            // Removes the replies whose id equals replyCid from every card, then refreshes the
            // adapter once.
            for (int i = 0; i < postList.size(); i++) {
                for (int j = 0; j < postList.get(i).getReplyList().size(); j++) {
                    if (StringUtil.isEquals(replyCid, postList.get(i).getReplyList().get(j).getReplyCid())) {
                        postList.get(i).getReplyList().remove(j);
                    }
                }
            }
            postListAdapter.setCardList(postList);
            postListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String errmsg) {
            // Network-style failures show a warning; onSysFail covers server errors and shows a
            // failure message.
            Alert.getInstance(context).showWarning(context.getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errcode, String errmsg) {
            Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
        }
    }


    /**
     * Copies the typed text into the replyContentSave field of the current target, so a draft
     * survives switching between targets. Nothing is saved before the first tap, while the
     * selection is still null.
     */
    TextWatcher commentTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            for (int i = 0; i < postList.size(); i++) {

                if (dataType == 1) {

                    // A card target matches by card id across the whole list.
                    if (null != selectedCard && StringUtil.isEquals(postList.get(i).getCardCid(), selectedCard.getCardCid())) {
                        postList.get(i).setReplyContentSave(s.toString());
                    }

                } else {

                    if (null != selectedReply) {
                        // A reply target stores the draft on the first matching reply in each
                        // card.
                        for (int j = 0; j < postList.get(i).getReplyList().size(); j++) {
                            if (StringUtil.isEquals(postList.get(i).getReplyList().get(j).getReplyCid(), selectedReply.getReplyCid())) {
                                postList.get(i).getReplyList().get(j).setReplyContentSave(s.toString());
                                break;
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * Keeps postList in step with changes made elsewhere and forwards delete requests. Each action
     * is checked on its own, so one intent can run only the branches whose action matches.
     */
    public class PostRefreshBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (AppConstants.BroadcastActions.CARD_REMOVED.equals(intent.getAction())) {
                // Removes the card named by the "cardCid" extra without any server call and shows
                // the no-data view if the list becomes empty.
                String removeCardCid = intent.getStringExtra("cardCid");
                for (int i = 0; i < postList.size(); i++) {
                    if (StringUtil.isEquals(removeCardCid, postList.get(i).getCardCid())) {
                        postList.remove(postList.get(i));
                        postListAdapter.setCardList(postList);
                        postListAdapter.notifyDataSetChanged();

                        if (null == postList || postList.size() < 1) {
                            noDataView.setVisibility(View.VISIBLE);
                            noDataText.setText(context.getResources().getString(R.string.posts_not_send_remind_string));
                            pullRefreshView.setVisibility(View.GONE);
                            failView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Reloads quietly, with no progress bar.
            if ("update_post_content_patient".equals(intent.getAction())) {

                loadPosts();

            }

            // Reloads with the progress bar shown.
            if (AppConstants.BroadcastActions.POST_LIST_RELOAD.equals(intent.getAction())) {
                progressBar.setVisibility(View.VISIBLE);
                loadPosts();
            }

            if (AppConstants.BroadcastActions.CARD_ENCOURAGE_CHANGED.equals(intent.getAction())) {
                for (int i = 0; i < postList.size(); i++) {
                    // The "cardPostBean" extra carries the card's new encourage state. A state of
                    // 1 lowers the count and removes the current user's name; any other state
                    // raises it and adds that name. For example, a count of 5 with state 1 becomes
                    // 4.
                    PostListDataBean.CardListInfoBean result = (PostListDataBean.CardListInfoBean) intent.getSerializableExtra("cardPostBean");
                    if (StringUtil.isEquals(result.getCardCid(), postList.get(i).getCardCid())) {
                        postList.get(i).setUserEncourageState(result.getUserEncourageState());
                        if (result.getUserEncourageState() == 1) {
                            postList.get(i).setEncourageNum(postList.get(i).getEncourageNum() - 1);
                            for (int j = 0; j < postList.get(i).getEncouragerNames().size(); j++) {
                                if (StringUtil.isEquals(postList.get(i).getEncouragerNames().get(j).getEncouragerCid(), UserSession.userId)) {
                                    postList.get(i).getEncouragerNames().remove(j);
                                }
                            }
                        } else {
                            PostListDataBean.CardListInfoBean.EncouragerNameBean encourageNameBean = new PostListDataBean.CardListInfoBean.EncouragerNameBean();
                            encourageNameBean.setCardCid(postList.get(i).getCardCid());
                            encourageNameBean.setEncouragerCid(UserSession.getUserId(context));
                            String nickname = UserSession.getUserName(context);
                            encourageNameBean.setEncouragerName(nickname);
                            postList.get(i).getEncouragerNames().add(encourageNameBean);
                            postList.get(i).setEncourageNum(postList.get(i).getEncourageNum() + 1);
                        }
                        postListAdapter.setCardList(postList);
                        postListAdapter.notifyDataSetChanged();
                    }
                }
            }


            if (AppConstants.BroadcastActions.DELETE_CARD.equals(intent.getAction())) {
                // Stores the id, then asks the server to delete. The list changes only when
                // onCardDeleted runs.
                cardCid = intent.getStringExtra("cardCid");
                deleteCard();
            }

            if (AppConstants.BroadcastActions.DELETE_REPLY.equals(intent.getAction())) {
                // Stores the id, then asks the server to delete. The list changes only when
                // onReplyDeleted runs.
                replyCid = intent.getStringExtra("replyCid");
                deleteReply();
            }

            if (AppConstants.BroadcastActions.REPLY_REMOVED.equals(intent.getAction())) {
                // Removes the named reply locally, with no server call.
                String replyid = intent.getStringExtra("replyCid");
                for (int i = 0; i < postList.size(); i++) {
                    for (int j = 0; j < postList.get(i).getReplyList().size(); j++) {
                        if (StringUtil.isEquals(replyid, postList.get(i).getReplyList().get(j).getReplyCid())) {
                            postList.get(i).getReplyList().remove(j);
                        }
                    }
                }
                postListAdapter.setCardList(postList);
                postListAdapter.notifyDataSetChanged();
            }

            if (AppConstants.BroadcastActions.REPLY_ADDED.equals(intent.getAction())) {
                // Appends the reply from the "replyListBean" extra to each card whose id matches
                // that reply's card id.
                PostListDataBean.CardListInfoBean.ReplyListBean replyListBean = (PostListDataBean.CardListInfoBean.ReplyListBean) intent.getSerializableExtra("replyListBean");
                for (int i = 0; i < postList.size(); i++) {
                    if (StringUtil.isEquals(postList.get(i).getCardCid(), replyListBean.getCardCid())) {
                        postList.get(i).getReplyList().add(replyListBean);
                    }
                }
                postListAdapter.setCardList(postList);
                postListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Created and registered in initViews and unregistered in onDestroy.
     */
    private PostRefreshBroadcast refreshReceiver;
    /**
     * Injected like the other views, then shown for the initial load, retries and broadcast
     * reloads.
     */
    @ViewInject(R.id.postProgressBar)
    private ProgressBar progressBar;
}
