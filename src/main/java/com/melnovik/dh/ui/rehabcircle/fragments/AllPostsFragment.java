/*
 * Shows the rehab-circle post feed as a paged ListView. The list header holds a banner of top
 * posts and a new-reply notice, and an inline comment box lets the user answer a post or a reply.
 * onCreateView injects the views, builds the header, adapter and requesters, asks for page one and
 * registers an in-app receiver; PostListListener callbacks then fill cardList and topCards through
 * showPostList. Sent comments, deletions, encouragement changes and posts made elsewhere arrive
 * through callbacks and broadcasts, and each patches cardList in place, then calls setCardList and
 * notifyDataSetChanged instead of reloading. The selected card or reply, dataType and anonymity
 * are shared state set when a card or reply is tapped and read when the comment is sent.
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
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.imageloop.CBPageAdapter;
import com.melnovik.common.util.view.imageloop.ConvenientBanner;
import com.melnovik.common.util.view.imageloop.holder.CBViewHolderCreator;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.adapter.PostListAdapter;
import com.melnovik.dh.ui.rehabcircle.activitys.MyPostAllReplyActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CardReplyRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CommentRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.PostListPresenter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListListener;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyEventListener;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyNewCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.CommentReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectCardReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectReplyReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.PostListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.ReplyNewReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.ReplyNewResBean;
import com.melnovik.dh.ui.rehabcircle.listener.PostItemListener;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看所有帖子
 *
 */
@SuppressLint("InflateParams")
public class AllPostsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener,ReplyEventListener,PostListListener {

    /**
     * Made visible for the first load, for a retry from the fail view and for a reload broadcast;
     * hidden again by both onPostListLoaded and onPostListFail.
     */
    @ViewInject(R.id.postProgressBar)
    private ProgressBar progressBar;

    @ViewInject(R.id.commentPostContentEdt)
    private EditText commentEdit;

    @ViewInject(R.id.postCommentSendMsg)
    private TextView sendCommentView;
    /**
     * Shared requester for card deletion, reply deletion and the new-reply count. Its results come
     * back to PostOperateCallback, which reads selectedCardCid or selectedReplyCid, so those
     * fields must be set before each request.
     */
    CardReplyRequester postOperator;

    /**
     * Card or reply last tapped in the list; sendComment, onCommentSuccess and the text watcher
     * use whichever one dataType selects.
     */
    private PostListDataBean.CardListInfoBean selectedCard;
    private PostListDataBean.CardListInfoBean.ReplyListBean selectedReply;

    /**
     * Stays null unless the host activity is a HomeFragmentActivity, so the scroll listener checks
     * it before collapsing the add menu.
     */
    private HomeFragmentActivity homeActivity;

    private DisplayImageOptions defaultHeadOptions;

    /**
     * 加载更多布局
     */
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    /**
     * 回复部分
     */
    @ViewInject(R.id.msg_container)
    private LinearLayout msgContainer;

    /**
     * 整个fragment的rootView
     */
    private View rootView;
    /**
     * 帖子列表
     */
    @ViewInject(R.id.allPostListView)
    private ListView postListView;

    @ViewInject(R.id.anonymityImg)
    private ImageView anonymityImage;

    @ViewInject(R.id.statisticFailView)
    private LinearLayout failView;
    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataView;
    @ViewInject(R.id.commonNoDataTxt)
    private TextView noDataText;
    @ViewInject(R.id.commonFailTxt)
    private TextView failText;
    /**
     * Label inside failView, looked up by hand in initViews because it has no injection
     * annotation.
     */
    private TextView refreshText;

    /**
     * 上下拉刷新控件
     */
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;

    private Context context;
    /**
     * 帖子列表适配器
     */
    private PostListAdapter postAdapter;
    /**
     * 请求TAG
     */
    private String tagName;

    /**
     * 广播：更新帖子
     */
    private PostRefreshBroadcast refreshReceiver;

    /**
     * 读取列表的当前页
     */
    private int currentPage = 1;

    /**
     * 帖子列表
     */
    private List<PostListDataBean.CardListInfoBean> cardList;

    /**
     * 是否刷新中
     */
    private boolean refreshing = false;

    /**
     * Cid of the reply that is the comment target or the deletion target; a delete broadcast
     * overwrites it.
     */
    private String selectedReplyCid = "";

    /**
     * Cid of the card that is the comment target or the deletion target; a delete broadcast
     * overwrites it.
     */
    private String selectedCardCid = "";

    /**
     * 回复内容（1 发帖人，2回复人）
     */
    private int dataType = 1;

    /**
     * 被回复的昵称
     */
    private String replyToNickname = "";

    /**
     * 是否匿名(1:是，0:否)
     */
    private int anonymity = 0;

    /**
     * 置顶的帖子
     */
    private LinearLayout headView;
    /**
     * Header widgets found in top_posts_headview during initViews. topCards is the banner's data
     * list and is replaced by a new list object on every first-page load.
     */
    private ConvenientBanner<PostListDataBean.TopCardListBean> bannerView;
    private List<PostListDataBean.TopCardListBean> topCards;
    private LinearLayout newReplyLayout;
    private CircleImageView posterPhoto;
    private TextView newReplyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated without attaching to the container; the fragment framework adds it
        // to the container itself.
        rootView = inflater.inflate(R.layout.fragment_allposts, container, false);
        // Fills every @ViewInject field from rootView; it must run before initViews, which reads
        // those fields right away.
        ViewUtils.inject(this, rootView);
        context = getActivity();
        // Created before initViews registers the receiver, so a delete broadcast arriving later
        // already has a requester to use.
        postOperator = new CardReplyRequester(context, new PostOperateCallback());
        if (getActivity() instanceof HomeFragmentActivity) {
            homeActivity = (HomeFragmentActivity) getActivity();
        }
        initViews();
        return rootView;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // failView is injected, so its inner refresh label can only be looked up after injection.
        refreshText = (TextView) failView.findViewById(R.id.clickRefreshTv);
        // Tag sent with every request this fragment makes, through the list presenter, the comment
        // requester and postOperator.
        tagName = AllPostsFragment.class.getSimpleName();
        defaultHeadOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        anonymityImage.setOnClickListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        commentEdit.addTextChangedListener(textWatcher);
        // Returns false so the ListView still receives each touch and scrolls as usual; the
        // listener only hides the comment box and the soft keyboard.
        postListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float mDownY = 0, mUpY = 0;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mUpY = event.getY();
                }
                if (mDownY - mUpY >= 20 || mUpY - mDownY >= 20) {
                    msgContainer.setVisibility(View.GONE);
                    StringUtil.hideSoftInput(context);
                }
                return false;
            }
        });

        // Collapses the host's add menu as soon as the user drags or flings the list; idle state
        // changes are ignored.
        loadMoreLayout.setmOnScrollListener(new LoadMoreLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (homeActivity != null) {
                        homeActivity.collapseAddMenu();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        //载入帖子头布局
        headView = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.top_posts_headview, null);
        bannerView = (ConvenientBanner<PostListDataBean.TopCardListBean>) headView.findViewById(R.id.topImgViewPage);
        newReplyLayout = (LinearLayout) headView.findViewById(R.id.newReplyNumLayout);
        posterPhoto = (CircleImageView) headView.findViewById(R.id.newPosterPhoto);
        newReplyText = (TextView) headView.findViewById(R.id.newReplyNumTxt);
        // Starts automatic page turning with an interval argument of 3000, before any pages exist.
        bannerView.startTurning(3000);

        //轮播图
        topCards = new ArrayList<>();
        // Binds the banner to the still-empty topCards list; showPostList binds it again once top
        // posts arrive.
        bannerView.setPages(
                new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, topCards)
                .setPageIndicator(new int[]{R.drawable.ico_s102_yema_yuan, R.drawable.ico_s102_yema_yuan_s});

        //帖子列表
        cardList = new ArrayList<>();
        // The header is added with isSelectable false, before setAdapter. It occupies list
        // position 0, which shifts card positions by one in onItemClick.
        postListView.addHeaderView(headView, null, false);
        postAdapter = new PostListAdapter(context, cardList, new CommentClickListener());
        postListView.setAdapter(postAdapter);
        postListView.setOnItemClickListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);
        progressBar.setVisibility(View.VISIBLE);

        sendCommentView.setOnClickListener(this);
        // The first request goes out with currentPage 1 and refreshing false, so its response
        // takes the replace branch of showPostList.
        requestPostList();

        // One receiver handles posting, removal, reload, encouragement, delete-request,
        // reply-added and reply-removed actions; onReceive tests each action in turn.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.BroadcastActions.ACTION_POST_SENT);
        intentFilter.addAction(AppConstants.BroadcastActions.ACTION_POST_REMOVED);
        intentFilter.addAction("update_post_content_patient");
        intentFilter.addAction(AppConstants.BroadcastActions.ACTION_POST_LIST_RELOAD);
        intentFilter.addAction(AppConstants.BroadcastActions.ACTION_ENCOURAGE_CHANGED);
        intentFilter.addAction(AppConstants.BroadcastActions.ACTION_DELETE_POST);
        intentFilter.addAction(AppConstants.BroadcastActions.ACTION_DELETE_REPLY);
        intentFilter.addAction(AppConstants.BroadcastActions.ACTION_REPLY_ADDED);
        intentFilter.addAction(AppConstants.BroadcastActions.ACTION_REPLY_REMOVED);

        refreshReceiver = new PostRefreshBroadcast();
        ReceiverUtil.registerInAppReceiver(getActivity(), refreshReceiver, intentFilter);
    }

    /**
     * 请求帖子列表
     */
    void requestPostList() {
        // Builds a type-1 list query with 10 cards per page. While refreshing it asks for page 1
        // and re-enables load-more without touching currentPage; currentPage is reset only when
        // the response reaches onPostListLoaded. Example: after page 3 has loaded, a pull refresh
        // requests page 1 while currentPage is still 3.
        PostListReqBean postListReqBean = new PostListReqBean(context);
        PostListReqBean.JsonData queryData = postListReqBean.new JsonData(context);
        queryData.setCardListType(1);
        if (refreshing)
        {
            queryData.setPageNum(1);
            loadMoreLayout.setHasData(true);
        }
        else
            queryData.setPageNum(currentPage);
        // The size 10 must match the full-page test in onPostListLoaded, which decides whether
        // load-more stays enabled.
        queryData.setPageSize(10);
        postListReqBean.setJsonData(queryData);
        PostListPresenter postListPresenter = new PostListPresenter(context, this);
        postListPresenter.requestPostList(tagName, postListReqBean);
    }

    /**
     * 删除帖子
     */
    void requestDeleteCard()
    {
        // Sends selectedCardCid, which the ACTION_DELETE_POST handler sets just before this call;
        // onCardDeleted later removes the card with that same cid.
        DelectCardReqBean delectCardReqBean = new DelectCardReqBean(context);
        DelectCardReqBean.JsonData data = delectCardReqBean.new JsonData(context);
        data.setCardCid(selectedCardCid);
        delectCardReqBean.setJsonData(data);
        postOperator.deleteCard(tagName,delectCardReqBean);
    }


    /**
     * 删除回复
     */
    void requestDeleteReply()
    {
        // Sends selectedReplyCid, which the ACTION_DELETE_REPLY handler sets just before this
        // call; onReplyDeleted later removes the reply with that same cid.
        DelectReplyReqBean delectReplyReqBean = new DelectReplyReqBean(context);
        DelectReplyReqBean.JsonData data = delectReplyReqBean.new JsonData(context);
        data.setReplyCid(selectedReplyCid);
        delectReplyReqBean.setJsonData(data);
        postOperator.deleteReply(tagName,delectReplyReqBean);
    }

    /**
     * 获取新回复数据
     */
    void requestNewReplies()
    {
        // The query carries only what the JsonData constructor fills from the context; the count
        // comes back in PostOperateCallback.onReplySuccess.
        ReplyNewReqBean replyNewReqBean = new ReplyNewReqBean(context);
        ReplyNewReqBean.JsonData jsonData = replyNewReqBean.new JsonData(context);
        replyNewReqBean.setJsonData(jsonData);
        postOperator.queryNewReplies(tagName,replyNewReqBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The new-reply count is fetched on every resume, but only for a logged-in user.
        if (UserSession.isLoggedIn(context)) {
            requestNewReplies();
        }
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i counts the header at 0, so the card index is i - 1. Example: tapping the
        // first card gives i = 1 and opens cardList.get(0). Only the card's cid is passed to the
        // details screen, under "cardBean".
        if (cardList.size() > i - 1) {
            Intent intentDetail = new Intent(context, PatientPostsdetailsActivity.class);
            intentDetail.putExtra("cardBean", cardList.get(i -1).getCardCid());
            startActivity(intentDetail);
        }

    }

    /**
     * 显示帖子列表
     */
    private void showPostList(PostListDataBean postListDataBean) {
        // Page 1 replaces both the cards and the top cards; any other page appends its cards to
        // cardList.
        if (currentPage == 1) {
            // Empties the old list object before cardList points to the response's list.
            cardList.clear();
            cardList = postListDataBean.getCardListInfo();
            if (cardList == null) {
                cardList = new ArrayList<>();
            }
            // The banner's old list is emptied first, then topCards points to the response's
            // top-card list, which may be null.
            topCards.clear();
            topCards = postListDataBean.getTopCardList();
            // With no cards and no top cards, the no-data view replaces the pull-to-refresh area.
            if ((cardList == null || cardList.size() < 1) && (topCards == null || topCards.size() < 1)) {
                noDataView.setVisibility(View.VISIBLE);
                noDataText.setText(context.getResources().getString(R.string.posts_not_send_remind_string));
                pullRefreshView.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
            }

            // Rebinds the banner to the new list object; assigning topCards alone would leave the
            // banner showing the emptied old list.
            if (topCards != null && topCards.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setPages(
                        new CBViewHolderCreator<BannerHolder>() {
                            @Override
                            public BannerHolder createHolder() {
                                return new BannerHolder();
                            }
                        }, topCards)
                        .setPageIndicator(new int[]{R.drawable.ico_s102_yema_yuan, R.drawable.ico_s102_yema_yuan_s});
            } else {
                bannerView.setVisibility(View.GONE);
                // A null topCards becomes an empty list, so later loops over topCards.size() in
                // the receiver and in onCardDeleted can run.
                topCards = new ArrayList<>();
            }
            // The new-reply notice in the header becomes clickable only after a first page has
            // loaded.
            newReplyLayout.setOnClickListener(this);
            postAdapter.setCardList(cardList);
            // Setting the adapter again makes the list rebuild its rows for the new first page.
            postListView.setAdapter(postAdapter);
        } else {
            // Appends the next page. The null case cannot reach here because onPostListLoaded
            // replaces a null card list with an empty one first.
            cardList.addAll(postListDataBean.getCardListInfo());
            postAdapter.setCardList(cardList);
            postAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshing = true;
        loadMoreLayout.setCurrentPage(1);
        requestPostList();
        if(UserSession.isLoggedIn(context))
        {
            requestNewReplies();
        }
    }

    @Override
    public void onPostListLoaded(PostListDataBean postListDataBean) {
        // Normalises a missing card list to an empty one, so every size() call below and in
        // showPostList has a list to work on.
        if (postListDataBean.getCardListInfo() == null) {
            postListDataBean.setCardListInfo(new ArrayList<PostListDataBean.CardListInfoBean>());
        }
        // A refresh answer is page 1, so currentPage goes back to 1 and showPostList replaces the
        // list. A full page of 10 cards re-enables load-more; fewer leaves it as loadMoreComplete
        // sets it.
        if (refreshing) {
            currentPage = 1;
            if (postListDataBean.getCardListInfo().size() == 10) {
                loadMoreLayout.setHasData(true);
            }
        }
        pullRefreshView.onHeaderRefComplete();
        progressBar.setVisibility(View.GONE);
        pullRefreshView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        // Passes the number of cards received; the load-more layout uses it to finish the load and
        // judge whether more pages remain.
        loadMoreLayout.loadMoreComplete(postListDataBean.getCardListInfo().size());
        // Cleared before showPostList, which depends only on currentPage, already set to 1 above
        // when this was a refresh.
        refreshing = false;
        showPostList(postListDataBean);
    }

    @Override
    public void onPostListFail() {
        progressBar.setVisibility(View.GONE);
        pullRefreshView.onHeaderRefComplete();
        // The fail view appears only when a first load fails with no cards on screen; a failed
        // refresh or a failed later page keeps the current list visible.
        if (!refreshing && currentPage == 1 && cardList.size() < 1) {
            pullRefreshView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            failText.setText(getResources().getString(R.string.yemianjiazaishibai_string));
            refreshText.setText(getResources().getString(R.string.dianjishuaxin_string));
            failView.setOnClickListener(this);
        }
        // Clears the load-more busy state so scrolling to the end can request the page again.
        loadMoreLayout.setLoading(false);
        refreshing = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches anonymity between 0 and 1 and swaps the label image; sendComment sends the
            // current value, and each card or reply tap resets it to 0.
            case R.id.anonymityImg:
                if(anonymity==0)
                {
                    anonymity = 1;
                    anonymityImage.setImageResource(R.drawable.v270_label_niming2);
                }
                else
                {
                    anonymity = 0;
                    anonymityImage.setImageResource(R.drawable.v270_label_niming1);
                }
                break;

            case R.id.postCommentSendMsg:
                // Empty text is ignored. The loading dialog shown here is dismissed by whichever
                // comment callback answers.
                if (!StringUtil.isEmpty(commentEdit.getText().toString())) {
                    showLoadingDialog();
                    sendComment();
                }
                break;

            case R.id.statisticFailView:
                // Retrying from the fail view resets paging and asks again for page 1.
                progressBar.setVisibility(View.VISIBLE);
                currentPage = 1;
                requestPostList();
                break;

            case R.id.newReplyNumLayout:
                // Opens the received-replies screen with INTENT_RECEIVED_REPLY_TYPE set to 1 and
                // hides the keyboard.
                Intent allReply=new Intent(context,MyPostAllReplyActivity.class);
                allReply.putExtra("INTENT_RECEIVED_REPLY_TYPE", 1);
                context.startActivity(allReply);
                StringUtil.hideSoftInput(context);
                break;
        }

    }

    /**
     * 发送评论
     */
    void sendComment()
    {
        // dataType decides which cid the comment targets: 1 sends selectedCardCid, 2 sends
        // selectedReplyCid. The anonymity flag and dataType go with it. CommentRequester reports
        // back through onCommentSuccess, onCommentFail, onCommentError or onCommentTargetDeleted.
        CommentReqBean commentReqBean = new CommentReqBean(context);
        CommentReqBean.JsonData queryData = commentReqBean.new JsonData(context);
        queryData.setReplyContent(commentEdit.getText().toString());
        if(dataType==1)
        {
            queryData.setDataCid(selectedCardCid);
        }
        else
        {
            queryData.setDataCid(selectedReplyCid);
        }
        queryData.setAnonymity(anonymity);
        queryData.setDataType(dataType);
        commentReqBean.setJsonData(queryData);
        CommentRequester commentRequester = new CommentRequester(context, this);
        commentRequester.submitComment(tagName, commentReqBean);
    }

    @Override
    public void onCommentSuccess(String cid) {
        dismissLoadingDialog();
        // Builds the new reply locally from the returned cid and the current input, so it appears
        // without reloading the list.
        PostListDataBean.CardListInfoBean.ReplyListBean replyListBean = new PostListDataBean.CardListInfoBean.ReplyListBean();
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.findFirst();
        // With no stored user, or when posting anonymously, the reply shows as "匿名用户" with replyer
        // type 6 and no head image; otherwise the stored user's name, photo and the current user
        // type are used.
        if (userInfo == null || anonymity == 1)
        {
            replyListBean.setReplyerNickname("匿名用户");
            replyListBean.setReplyerType(6);
        }
        else {
            replyListBean.setReplyerNickname(userInfo.getUserName());
            replyListBean.setReplyHeadUrl(userInfo.getPhoto());
            replyListBean.setReplyerType(AppConstants.CURRENT_USER_TYPE);
        }
        replyListBean.setReplyContent(commentEdit.getText().toString());
        replyListBean.setOldDataCreaterNickname(replyToNickname);
        replyListBean.setOldDataType(dataType);
        replyListBean.setReplyerCid(UserSession.getUserId(context));
        // selectedReply is read only for reply targets; for a card comment it may be null or left
        // over from an earlier tap.
        if(dataType==2) {
            replyListBean.setOldDataCreaterType(selectedReply.getReplyerType());
        }
        replyListBean.setReplyCid(cid);
        // For a reply target, the new reply goes into the card whose reply list holds the selected
        // reply, and break ends that card's scan right after the add. For a card target, it goes
        // into the card whose cid matches selectedCard.
        for (int i = 0; i < cardList.size(); i++) {
            if (dataType != 1) {
                for (int j = 0; j < cardList.get(i).getReplyList().size(); j++) {
                    if (StringUtil.isEquals(cardList.get(i).getReplyList().get(j).getReplyCid(), selectedReply.getReplyCid())) {
                        cardList.get(i).getReplyList().add(replyListBean);
                        break;
                    }
                }
            } else {
                if (StringUtil.isEquals(cardList.get(i).getCardCid(), selectedCard.getCardCid())) {
                    cardList.get(i).getReplyList().add(replyListBean);
                }
            }
        }
        postAdapter.setCardList(cardList);
        postAdapter.notifyDataSetChanged();
        // Clearing the text fires the text watcher, which also clears the saved draft on the
        // target card or reply.
        commentEdit.setText("");
        // Hides the comment box and keyboard after a 500 ms delay, once the list has been redrawn.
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
        dismissLoadingDialog();
        Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later));
    }

    @Override
    public void onCommentError() {
        dismissLoadingDialog();
        Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
    }

    @Override
    public void onCommentTargetDeleted() {
        dismissLoadingDialog();
        // The message depends on dataType: the post was deleted when the target was a card, the
        // reply was deleted otherwise.
        String strDelecte =  dataType == 1 ? getResources().getString(R.string.postsdetails_delected_string): getResources().getString(R.string.postsdetails_reply_delected_string);
        Alert.getInstance(context).showFailure(strDelecte);
    }


    /**
     * 自定义广播接收者
     */
    public class PostRefreshBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            /**
             * 收到发帖消息
             */
            if (AppConstants.BroadcastActions.ACTION_POST_SENT.equals(intent.getAction())) {
                // The new post is inserted at index 0 so it shows first, and the list area is made
                // visible even if the no-data or fail view was on screen.
                PostListDataBean.CardListInfoBean cardBean = (PostListDataBean.CardListInfoBean)intent.getSerializableExtra("cardPostBean");
                cardList.add(0, cardBean);
                postAdapter.setCardList(cardList);
                postAdapter.notifyDataSetChanged();
                pullRefreshView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
            }

            /**
             * 移除帖子
             */
            if (AppConstants.BroadcastActions.ACTION_POST_REMOVED.equals(intent.getAction())) {
                // Removes the card whose cid matches the extra from both the card list and the
                // banner list, rebinding the banner or hiding it once it is empty.
                String cardCid = intent.getStringExtra("cardCid");
                for(int i=0;i<cardList.size();i++) {
                    if (StringUtil.isEquals(cardCid, cardList.get(i).getCardCid())) {
                        cardList.remove(cardList.get(i));
                        postAdapter.setCardList(cardList);
                        postAdapter.notifyDataSetChanged();
                    }
                }

                for(int i=0;i<topCards.size();i++) {
                    if (StringUtil.isEquals(cardCid, topCards.get(i).getCardCid())) {
                        topCards.remove(topCards.get(i));
                        if(topCards!=null&&topCards.size()>0) {
                            bannerView.setVisibility(View.VISIBLE);
                            bannerView.setPages(
                                    new CBViewHolderCreator<BannerHolder>() {
                                        @Override
                                        public BannerHolder createHolder() {
                                            return new BannerHolder();
                                        }
                                    }, topCards)
                                    .setPageIndicator(new int[]{R.drawable.ico_s102_yema_yuan, R.drawable.ico_s102_yema_yuan_s});
                        }
                        else
                        {
                            bannerView.setVisibility(View.GONE);
                        }
                    }
                }
                // After a removal, the no-data view appears only when both the card list and the
                // banner list are empty.
                if ((cardList == null || cardList.size() < 1) && (topCards == null || topCards.size() < 1)) {
                    noDataView.setVisibility(View.VISIBLE);
                    noDataText.setText(context.getResources().getString(R.string.posts_not_send_remind_string));
                    pullRefreshView.setVisibility(View.GONE);
                    failView.setVisibility(View.GONE);
                }
            }

            /**
             * 更新帖子列表
             */
            if ("update_post_content_patient".equals(intent.getAction())) {
                // Reloads using the current paging state: with currentPage above 1, the response
                // is appended rather than replacing the list.
                requestPostList();
            }

            /**
             * 重新加载帖子列表
             */
            if(AppConstants.BroadcastActions.ACTION_POST_LIST_RELOAD.equals(intent.getAction()))
            {
                // A full reload resets paging on both the fragment and the load-more layout and
                // shows the progress bar until the answer arrives.
                currentPage = 1;
                loadMoreLayout.setCurrentPage(1);
                progressBar.setVisibility(View.VISIBLE);
                requestPostList();
            }

            /**
             * 刷新点赞
             */
            if(AppConstants.BroadcastActions.ACTION_ENCOURAGE_CHANGED.equals(intent.getAction()))
            {
                for (int i = 0; i < cardList.size(); i++) {
                    // The intent carries the card with its new encouragement state, matched by
                    // cid. State 1 lowers the count by one and drops the current user's name
                    // entry; any other state raises it by one and adds an entry built from the
                    // session.
                    PostListDataBean.CardListInfoBean CardBeannBean = (PostListDataBean.CardListInfoBean) intent.getSerializableExtra("cardPostBean");
                    if (StringUtil.isEquals(CardBeannBean.getCardCid(), cardList.get(i).getCardCid())) {
                        cardList.get(i).setUserEncourageState(CardBeannBean.getUserEncourageState());
                        if (CardBeannBean.getUserEncourageState() ==1){
                            cardList.get(i).setEncourageNum(cardList.get(i).getEncourageNum()-1);
                            for(int j = 0; j < cardList.get(i).getEncouragerNames().size(); j++)
                            {
                                if(StringUtil.isEquals(cardList.get(i).getEncouragerNames().get(j).getEncouragerCid(),
                                        UserSession.userId))
                                {
                                    cardList.get(i).getEncouragerNames().remove(j);
                                }
                            }

                        }else {
                            PostListDataBean.CardListInfoBean.EncouragerNameBean encouragerNameBean = new PostListDataBean.CardListInfoBean.EncouragerNameBean();
                            encouragerNameBean.setCardCid(cardList.get(i).getCardCid());
                            encouragerNameBean.setEncouragerCid(UserSession.getUserId(context));
                            encouragerNameBean.setEncouragerName(UserSession.getUserName(context));
                            cardList.get(i).getEncouragerNames().add(encouragerNameBean);
                            cardList.get(i).setEncourageNum(cardList.get(i).getEncourageNum() + 1);
                        }
                        postAdapter.setCardList(cardList);
                        postAdapter.notifyDataSetChanged();
                    }
                }
            }

            /**
             * 删除帖子
             */
            if(AppConstants.BroadcastActions.ACTION_DELETE_POST.equals(intent.getAction()))
            {
                // A delete request for a post is sent from here; the local list changes only when
                // onCardDeleted confirms it.
                selectedCardCid = intent.getStringExtra("cardCid");
                requestDeleteCard();
            }

            /**
             * 删除回复
             */
            if(AppConstants.BroadcastActions.ACTION_REPLY_REMOVED.equals(intent.getAction()))
            {
                // Removes every reply with the given cid from every card's reply list, then
                // redraws once.
                String replyCid = intent.getStringExtra("replyCid");
                for(int i = 0;i < cardList.size(); i++)
                {
                    for(int j = 0; j < cardList.get(i).getReplyList().size(); j++)
                    {
                        if(StringUtil.isEquals(replyCid, cardList.get(i).getReplyList().get(j).getReplyCid()))
                        {
                            cardList.get(i).getReplyList().remove(j);
                        }
                    }
                }
                postAdapter.setCardList(cardList);
                postAdapter.notifyDataSetChanged();
            }

            /**
             * 删除回复
             */
            if(AppConstants.BroadcastActions.ACTION_DELETE_REPLY.equals(intent.getAction()))
            {
                // A delete request for a reply is sent from here; the local list changes only when
                // onReplyDeleted confirms it.
                selectedReplyCid = intent.getStringExtra("replyCid");
                requestDeleteReply();
            }

            /**
             * 添加回复
             */
            if(AppConstants.BroadcastActions.ACTION_REPLY_ADDED.equals(intent.getAction()))
            {
                // The reply arrives as a full bean and is appended to each card whose cid matches
                // the reply's card cid.
                PostListDataBean.CardListInfoBean.ReplyListBean replyListBean =
                        (PostListDataBean.CardListInfoBean.ReplyListBean)intent.getSerializableExtra("replyListBean");
                for(int i = 0; i < cardList.size(); i++)
                {
                    if(StringUtil.isEquals(cardList.get(i).getCardCid(),replyListBean.getCardCid()))
                    {
                        cardList.get(i).getReplyList().add(replyListBean);
                    }
                }
                postAdapter.setCardList(cardList);
                postAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Saves the input as a draft on the current target, so reopening the comment box on that card
     * or reply restores the unsent text.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For a card target the draft goes to the card matching selectedCard; for a reply
            // target it goes to the first matching reply in each card. Nothing is saved while the
            // relevant selection is null.
            for(int i = 0; i < cardList.size(); i++)
            {
            if(dataType == 1) {
                if (selectedCard != null) {
                        if (StringUtil.isEquals(cardList.get(i).getCardCid(), selectedCard.getCardCid())) {
                            cardList.get(i).setReplyContentSave(s.toString());
                        }
                    }
            }
            else if(selectedReply != null)
            {
                for(int j = 0; j < cardList.get(i).getReplyList().size(); j++) {
                    if (StringUtil.isEquals(cardList.get(i).getReplyList().get(j).getReplyCid(), selectedReply.getReplyCid())){
                        cardList.get(i).getReplyList().get(j).setReplyContentSave(s.toString());
                        break;
                    }
                }
            }
            }
        }
    };

    @Override
    public void onLoadMore(int page) {
        // The load-more layout supplies the next page number; showPostList appends the result
        // because currentPage is then above 1.
        currentPage = page;
        requestPostList();
    }

    /**
     * 自动弹出软键盘
     */
    private void showSoftInput2() {
        // Returns without showing the keyboard when the activity has no focused view or that view
        // has no window token.
        if (getActivity().getCurrentFocus() == null || getActivity().getCurrentFocus().getWindowToken() == null) {
            return;
        }
        InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm2.showSoftInput(commentEdit, InputMethodManager.SHOW_FORCED);
    }


    /**
     * Row callbacks from PostListAdapter. Each tap resets anonymity, opens the comment box with
     * the keyboard and makes this card or reply the comment target.
     */
    class CommentClickListener extends PostItemListener
    {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onCardClick(PostListDataBean.CardListInfoBean cardBean, int position) {
            anonymity = 0;
            anonymityImage.setImageResource(R.drawable.v270_label_niming1);

            ((HomeFragmentActivity) context).setBottomTabVisible(true);
            commentEdit.setFocusableInTouchMode(true);
            commentEdit.setFocusable(true);
            commentEdit.requestFocus();
            showSoftInput2();
            msgContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // dataType and selectedCard are set before setText, so the text watcher writes the
            // restored draft back to this card and not to the previous target.
            dataType = 1;
            selectedCard = cardBean;
            selectedCardCid = selectedCard.getCardCid();
            commentEdit.setText(selectedCard.getReplyContentSave());
            commentEdit.setHint(getResources().getString(R.string.postsdetails_comments_hide_string));

            // Scrolls the tapped row toward mid-screen, using position + 2 as the list position,
            // only when the card list has more than position + 2 items; the offset from the top is
            // half the screen width in pixels.
            if (cardList.size() > (position + 2))
            {
                postAdapter.notifyDataSetChanged();
                postListView.smoothScrollToPositionFromTop(position + 2, getResources().getDisplayMetrics().widthPixels / 2);
            }
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onReplyClick(PostListDataBean.CardListInfoBean.ReplyListBean replyListInfoBean, int position) {
            anonymity = 0;
            anonymityImage.setImageResource(R.drawable.v270_label_niming1);

            ((HomeFragmentActivity)context).setBottomTabVisible(true);
            commentEdit.setFocusableInTouchMode(true);
            commentEdit.setFocusable(true);
            commentEdit.requestFocus();
            showSoftInput2();
            msgContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // selectedReply and dataType 2 are set before setText so the restored draft is stored
            // on this reply; replyToNickname is later copied into the locally built reply.
            selectedReply = replyListInfoBean;
            selectedReplyCid = selectedReply.getReplyCid();
            dataType = 2;
            commentEdit.setText(selectedReply.getReplyContentSave());
            replyToNickname = selectedReply.getReplyerNickname();
            // The hint reads "回复" followed by the nickname of the replier being answered.
            commentEdit.setHint("回复" + selectedReply.getReplyerNickname());
            if (cardList.size() > (position + 2)) {
                postAdapter.notifyDataSetChanged();
                postListView.smoothScrollToPositionFromTop(position + 2,
                        getResources().getDisplayMetrics().widthPixels / 2);
            }
        }
    }

    /**
     * Banner page holder: createView makes one centre-cropped ImageView per holder, and updateUI
     * loads the top card's banner image into it and wires its click.
     */
    class BannerHolder implements CBPageAdapter.Holder<PostListDataBean.TopCardListBean>{
        private ImageView imageView;

        @Override
        public void updateUI(Context context, int position, PostListDataBean.TopCardListBean data) {
            bindBanner(context,position,data);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//这里设置适应内容铺满
            return imageView;
        }

        public void bindBanner(final Context context, int position, final PostListDataBean.TopCardListBean topCard){
            // Loads the banner icon with pic_moren as the default image.
            ImageLoader.getInstance().displayImage(topCard.getBannerIcon(), imageView, ImageLoaderUtils.createDisplayOptions(R.drawable.pic_moren));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users open the post details with the top card's cid; anyone else
                    // is sent to the login screen.
                    if (UserSession.isLoggedIn(getActivity())) {
                        Intent intentDetail=new Intent(getActivity(),PatientPostsdetailsActivity.class);
                        intentDetail.putExtra("cardBean", topCard.getCardCid());
                        startActivity(intentDetail);
                    }else {
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }
                }
            });
        }

    }

    /**
     * Receives postOperator's results. Deletions are applied to the local lists only here, keyed
     * by the cid fields set before each request, and the new-reply count updates the header
     * notice.
     */
    public class PostOperateCallback extends ReplyNewCallBack
    {

        @Override
        public void onCardDeleted() {
            for (int i = 0; i < cardList.size(); i++) {
                if (StringUtil.isEquals(selectedCardCid, cardList.get(i).getCardCid())) {
                    cardList.remove(cardList.get(i));
                    postAdapter.setCardList(cardList);
                    postAdapter.notifyDataSetChanged();
                }
            }

            // A deleted card may also be a top card, so the banner list is checked the same way,
            // and the banner is rebound or hidden.
            for (int i = 0; i < topCards.size(); i++) {
                if (StringUtil.isEquals(selectedCardCid, topCards.get(i).getCardCid())) {
                    topCards.remove(topCards.get(i));
                    if (topCards != null && topCards.size() > 0) {
                        bannerView.setVisibility(View.VISIBLE);
                        bannerView.setPages(
                                new CBViewHolderCreator<BannerHolder>() {
                                    @Override
                                    public BannerHolder createHolder() {
                                        return new BannerHolder();
                                    }
                                }, topCards)
                                .setPageIndicator(new int[]{R.drawable.ico_s102_yema_yuan, R.drawable.ico_s102_yema_yuan_s});
                    } else {
                        bannerView.setVisibility(View.GONE);
                    }
                }
            }
            if ((cardList == null || cardList.size() < 1) && (topCards == null || topCards.size() < 1)) {
                noDataView.setVisibility(View.VISIBLE);
                noDataText.setText(context.getResources().getString(R.string.posts_not_send_remind_string));
                pullRefreshView.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onReplyDeleted() {
            for (int i = 0; i < cardList.size(); i++) {
                for (int j = 0; j < cardList.get(i).getReplyList().size(); j++) {
                    if (StringUtil.isEquals(selectedReplyCid, cardList.get(i).getReplyList().get(j).getReplyCid())){
                        cardList.get(i).getReplyList().remove(j);
                    }
                }
            }
            postAdapter.setCardList(cardList);
            postAdapter.notifyDataSetChanged();
        }

        @Override
        public void onReplySuccess(ReplyNewResBean.ResultJson.Data jsonData) {
            // A positive count shows the notice with the text "收到N条回复", e.g. 3 gives "收到3条回复", and
            // the latest replier's head image; zero hides it.
            if(jsonData.getReplyNum() > 0) {
                newReplyLayout.setVisibility(View.VISIBLE);
                newReplyText.setText("收到" + jsonData.getReplyNum() + "条回复");
                ImageLoader.getInstance().displayImage(jsonData.getReplyHeadUrl(), posterPhoto, defaultHeadOptions);
            }
            else
            {
                newReplyLayout.setVisibility(View.GONE);
            }
        }

        /**
         * A request failure shows the network-error warning; onSysFail below shows the generic
         * operation-failed message instead.
         */
        @Override
        public void onFail(String msg) {
            Alert.getInstance(context).showWarning(context.getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int code, String msg) {
            Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
        }
    }
}
