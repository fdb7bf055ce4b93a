/*
 * Shows a helper's profile header above a paged list of that helper's posts, keeps the list in
 * step with in-app broadcasts, and sends comments. onCreate binds views and runs initData, which
 * wires listeners, registers PostRefreshBroadcast and calls initHeaderView. initHeaderView
 * inflates the header, puts the adapter over the shared cardList and starts both the post-list and
 * the profile request. Results come back through onPostListLoaded, HelperProfileCallback and the
 * comment callbacks, which edit cardList in place and then hand it to the adapter again. pageNum
 * decides whether a page of posts replaces the list (page 1) or is appended to it.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.actions.AppConstants.BroadcastActions;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.adapter.PostListAdapter;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CommentRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.HelperInfoRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.PostListPresenter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.HelperInfoCallBack;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListListener;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyEventListener;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.CommentReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.HelperInfoReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.PostListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.HelperInfoResBean;
import com.melnovik.dh.ui.rehabcircle.listener.PostItemListener;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the load-more, post-list and reply callbacks itself, so the presenter and both
 * requesters report back to this same instance.
 */
@NBSInstrumented
public class HelperInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener, ReplyEventListener, PostListListener {

    /**
     * logTag
     */
    private String logTag;

    /**
     * 助手cid
     */
    private String helperCid;

    /**
     * Its first row is the inflated header, so list positions run one ahead of cardList indexes.
     */
    @Bind(R.id.helperListView)
    ListView helperListView;

    /**
     * Created once in initHeaderView over cardList. Every later change to cardList is followed by
     * setCardList and notifyDataSetChanged.
     */
    private PostListAdapter adapter;

    /**
     * Inflated with no parent and added to the list as a header row that cannot be selected.
     */
    private LinearLayout headView;

    /**
     * The header views are found in headView by initHeaderView and filled only when the profile
     * request succeeds, so they keep their layout defaults on failure.
     */
    CircleImageView avatarView;
    TextView nameView;
    TextView contentView;
    TextView areaView;
    TextView doctorNumView;
    TextView patientNumView;
    TextView quickServiceNumView;

    /**
     * 加载更多布局
     */
    @Bind(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;

    /**
     * 显示圈子列表
     */
    private List<PostListDataBean.CardListInfoBean> cardList;


    /**
     * Built in initData from the default avatar drawable and used when showing the helper's photo.
     */
    private DisplayImageOptions defaultImageOptions;

    /**
     * 刷新帖子页面广播
     */
    private PostRefreshBroadcast refreshReceiver;

    /**
     * An xUtils annotation that ButterKnife.bind does not handle. Every use of coverView is
     * null-checked, unlike the other xUtils-injected views.
     */
    @ViewInject(R.id.coverView)
    private View coverView;

    /**
     * Its text is read both when the request is built and again in onCommentSuccess, so it is only
     * cleared after the local reply has been built.
     */
    @ViewInject(R.id.commentPostContentEdt)
    private EditText commentEdit;

    @Bind(R.id.back)
    LinearLayout back;

    /**
     * Its alpha follows how far the list has scrolled; see the scroll listener in initData.
     */
    @Bind(R.id.root_layout)
    RelativeLayout root_layout;

    @ViewInject(R.id.postCommentSendMsg)
    private TextView sendMsgView;

    @ViewInject(R.id.anonymityImg)
    private ImageView anonymityView;

    /**
     * 选中的card
     */
    private PostListDataBean.CardListInfoBean selectedCard;

    /**
     * 选中的reply
     */
    private PostListDataBean.CardListInfoBean.ReplyListBean selectedReply;

    /**
     * 圈子分页
     */
    private int pageNum = 1;

    /**
     * 滑动一定距离开始显示标题栏
     */
    private final int scrollThreshold = 500;

    /**
     * 是否匿名
     */
    private int anonymous = 0;

    /**
     * 评论类型
     */
    private int dataType = 1;

    /**
     * 所要评论的回复的cid
     */
    private String replyTargetCid = "";

    /**
     * 圈子cid
     */
    private String cardTargetCid = "";

    /**
     * 旧的回答者昵称
     */
    private String oldReplierNickname = "";

    /**
     * Layout id that BaseActivity uses for the content area.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_helperinfo;
    }

    /**
     * Returns 0 rather than a layout id for the head area.
     */
    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, because initData uses the bound loadMoreLayout,
        // back and root_layout fields right away.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * A tap on a card and a tap on a reply both open the detail screen for the card at the given
     * position, passing only its cid under "cardBean".
     */
    class HelperPostItemListener extends PostItemListener {

        @Override
        public void onCardClick(PostListDataBean.CardListInfoBean cardBean, int postion) {
            Intent intent = new Intent(context, PatientPostsdetailsActivity.class);
            intent.putExtra("cardBean", cardList.get(postion).getCardCid());
            startActivity(intent);
        }

        @Override
        public void onReplyClick(PostListDataBean.CardListInfoBean.ReplyListBean reply, int postion) {
            Intent intent = new Intent(context, PatientPostsdetailsActivity.class);
            intent.putExtra("cardBean", cardList.get(postion).getCardCid());
            startActivity(intent);
        }

    }

    private void initData() {
        logTag = HelperInfoActivity.class.getSimpleName();
        // The cid may be null when the extra is absent. It is sent as the account cid in the
        // profile request and as the login user cid in the post-list request.
        helperCid = getIntent().getStringExtra("helperCid");
        loadMoreLayout.setOnLoadListener(this);
        // The layout starts counting at page 1, and the page numbers it later reports to
        // onLoadMore continue from there.
        loadMoreLayout.setCurrentPage(pageNum);
        defaultImageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        back.setOnClickListener(this);
        anonymityView.setOnClickListener(this);
        sendMsgView.setOnClickListener(this);

        // Collects the seven actions that PostRefreshBroadcast handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.REFRESH_POST_LIST);
        intentFilter.addAction(BroadcastActions.CARD_DELETED);
        intentFilter.addAction(BroadcastActions.ENCOURAGE_CHANGED);
        intentFilter.addAction(BroadcastActions.REPLY_DELETED);
        intentFilter.addAction(BroadcastActions.SHOW_COVER);
        intentFilter.addAction(BroadcastActions.HIDE_COVER);
        intentFilter.addAction(BroadcastActions.REPLY_ADDED);
        refreshReceiver = new PostRefreshBroadcast();
        ReceiverUtil.registerInAppReceiver(this, refreshReceiver, intentFilter);
        // Creates cardList and the adapter, then starts both network requests.
        initHeaderView();

        loadMoreLayout.setmOnScrollListener(new LoadMoreLayout.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example with scrollThreshold 500: if the header row is first and its top sits
                // 250 px above the list top, scrollY is 250 and alpha is 0.5. Once any later row
                // is first, scrollY is pinned to 500, which gives alpha 1.0.
                int scrollY = 0;
                if (firstVisibleItem == 0) {
                    View firstVisiableChildView = helperListView.getChildAt(0);
                    // Before the list has laid out any child, getChildAt(0) is null, so scrollY
                    // stays 0 and the alpha becomes 0.
                    if (firstVisiableChildView != null) {
                        scrollY = (0 - firstVisiableChildView.getTop());
                    }
                } else {
                    scrollY = scrollThreshold;
                }
                float alpha = (scrollY * 1.0f) / scrollThreshold;
                // Values outside 0..1 are skipped and the previous alpha is kept. For example, a
                // header 600 px above the top gives 1.2, and a child top below the list top gives
                // a negative value.
                if (alpha >= 0 && alpha <= 1) {
                    // View.setAlpha is only available from API level 11.
                    if (Build.VERSION.SDK_INT >= 11) {
                        root_layout.setAlpha(alpha);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }


    /**
     * Each action is checked with its own if. Every branch finds entries in cardList by cid, edits
     * them in place and hands the list back to the adapter.
     */
    public class PostRefreshBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastActions.ENCOURAGE_CHANGED.equals(intent.getAction())) {
                for (int i = 0; i < cardList.size(); i++) {
                    // The changed card arrives as the serializable extra "cardPostBean" and is
                    // read again on each pass of the loop.
                    PostListDataBean.CardListInfoBean cardListInfoBeanTemp = (PostListDataBean.CardListInfoBean) intent.getSerializableExtra("cardPostBean");
                    if (StringUtil.isEquals(cardListInfoBeanTemp.getCardCid(), cardList.get(i).getCardCid())) {
                        cardList.get(i).setUserEncourageState(cardListInfoBeanTemp.getUserEncourageState());
                        // A new state of 1 lowers the count by one and removes the current user's
                        // encourager entry, matched against UserSession.userId. Any other state
                        // appends an entry for the current user and raises the count by one.
                        if (cardListInfoBeanTemp.getUserEncourageState() == 1) {
                            cardList.get(i).setEncourageNum(cardList.get(i).getEncourageNum() - 1);
                            for (int j = 0; j < cardList.get(i).getEncouragerNames().size(); j++) {
                                if (StringUtil.isEquals(cardList.get(i).getEncouragerNames().get(j).getEncouragerCid(), UserSession.userId)) {
                                    cardList.get(i).getEncouragerNames().remove(j);
                                }
                            }
                        } else {
                            PostListDataBean.CardListInfoBean.EncouragerNameBean encouragerNameBean = new PostListDataBean.CardListInfoBean.EncouragerNameBean();
                            encouragerNameBean.setCardCid(cardList.get(i).getCardCid());
                            encouragerNameBean.setEncouragerCid(UserSession.getUserId(context));
                            encouragerNameBean.setEncouragerName(UserSession.getUserName(context));
                            cardList.get(i).getEncouragerNames().add(encouragerNameBean);
                            cardList.get(i).setEncourageNum(cardList.get(i).getEncourageNum() + 1);
                        }
                        adapter.setCardList(cardList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Removes the card whose cid equals the "cardCid" extra.
            if (BroadcastActions.CARD_DELETED.equals(intent.getAction())) {
                String cardCid = intent.getStringExtra("cardCid");
                for (int i = 0; i < cardList.size(); i++) {
                    if (StringUtil.isEquals(cardCid, cardList.get(i).getCardCid())) {
                        cardList.remove(cardList.get(i));
                        adapter.setCardList(cardList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Drops the reply whose cid equals the "replyCid" extra from the reply list of every
            // card. The adapter is refreshed once, after all cards have been scanned.
            if (BroadcastActions.REPLY_DELETED.equals(intent.getAction())) {
                String replyCid = intent.getStringExtra("replyCid");
                for (int i = 0; i < cardList.size(); i++) {
                    for (int j = 0; j < cardList.get(i).getReplyList().size(); j++) {
                        if (StringUtil.isEquals(replyCid, cardList.get(i).getReplyList().get(j).getReplyCid())) {
                            cardList.get(i).getReplyList().remove(j);
                        }
                    }
                }
                adapter.setCardList(cardList);
                adapter.notifyDataSetChanged();
            }

            // SHOW_COVER and HIDE_COVER only change coverView's visibility and leave cardList
            // untouched.
            if (BroadcastActions.SHOW_COVER.equals(intent.getAction())) {
                if (null != coverView) {
                    coverView.setVisibility(View.VISIBLE);
                }
            }

            if (BroadcastActions.HIDE_COVER.equals(intent.getAction())) {
                if (null != coverView) {
                    coverView.setVisibility(View.GONE);
                }
            }

            // Appends the reply from the "replyListBean" extra to every card whose cid matches the
            // reply's card cid.
            if (BroadcastActions.REPLY_ADDED.equals(intent.getAction())) {
                PostListDataBean.CardListInfoBean.ReplyListBean replyListBean = (PostListDataBean.CardListInfoBean.ReplyListBean) intent.getSerializableExtra("replyListBean");
                for (int i = 0; i < cardList.size(); i++) {
                    if (StringUtil.isEquals(cardList.get(i).getCardCid(), replyListBean.getCardCid())) {
                        cardList.get(i).getReplyList().add(replyListBean);
                    }
                }
                adapter.setCardList(cardList);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The receiver registered in initData is unregistered before the base class runs its own
        // teardown.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * 初始化头布局
     */

    private void initHeaderView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null root means the header gets no layout params from a parent until the ListView
        // adds it.
        headView = (LinearLayout) inflater.inflate(R.layout.helperhomepage_headview, null);
        avatarView = (CircleImageView) headView.findViewById(R.id.postDetailsPhoto);
        nameView = (TextView) headView.findViewById(R.id.posterDetailsName);
        contentView = (TextView) headView.findViewById(R.id.posterDetailsContent);
        areaView = (TextView) headView.findViewById(R.id.areaName);
        doctorNumView = (TextView) headView.findViewById(R.id.doctorNum);
        patientNumView = (TextView) headView.findViewById(R.id.patientNum);
        quickServiceNumView = (TextView) headView.findViewById(R.id.qucikServiceNum);

        // The list starts out empty, so the adapter and the receiver have a list before any page
        // arrives.
        cardList = new ArrayList<PostListDataBean.CardListInfoBean>();
        helperListView.setOnItemClickListener(this);
        // The header is added before setAdapter, because older Android versions do not allow a
        // header to be added once an adapter is set.
        helperListView.addHeaderView(headView, null, false);
        adapter = new PostListAdapter(context, cardList, new HelperPostItemListener());
        helperListView.setAdapter(adapter);
        // The two requests start one after the other without waiting, so their callbacks can
        // arrive in either order.
        loadPostList();
        loadHelperInfo();
    }

    /**
     * Asks for the profile of helperCid under AppConstants.ACCOUNT_TYPE. A successful result fills
     * the header views through HelperProfileCallback.
     */
    private void loadHelperInfo() {
        HelperInfoRequester helperInfoRequester = new HelperInfoRequester(context, new HelperProfileCallback());
        HelperInfoReqBean helperInfoReqBean = new HelperInfoReqBean(context);
        // JsonData is an inner class, so it is created through the request bean instance.
        HelperInfoReqBean.JsonData jsonData = helperInfoReqBean.new JsonData();
        jsonData.setAccountType(AppConstants.ACCOUNT_TYPE);
        jsonData.setAccountCid(helperCid);
        helperInfoReqBean.setJsonData(jsonData);
        helperInfoRequester.queryHelperInfo(logTag, helperInfoReqBean);
    }

    public class HelperProfileCallback extends HelperInfoCallBack {

        @Override
        public void onHelperInfoSuccess(HelperInfoResBean.ResultJson.Data data) {
            ImageLoader.getInstance().displayImage(data.getPhoto(), avatarView, defaultImageOptions);
            nameView.setText(data.getAssistantName());
            contentView.setText(data.getCompany());
            areaView.setText(data.getPermanentLand());
            // The counts are joined with "" so that setText gets text. Passing an int would make
            // TextView treat it as a string resource id.
            doctorNumView.setText(data.getDoctorNum() + "");
            patientNumView.setText(data.getPatientNum() + "");
            quickServiceNumView.setText(data.getQucikServiceNum() + "");
        }

        /**
         * Both failure callbacks do nothing, so the header keeps whatever the layout shows.
         */
        @Override
        public void onFail(String failMsg) {

        }

        @Override
        public void onSysFail(int errCode, String failMsg) {

        }
    }

    /**
     * 加载帖子
     */
    void loadPostList() {
        // Requests list type 4, 10 posts per page, for the current pageNum, with helperCid as the
        // login user cid. Each call builds a new presenter that reports to onPostListLoaded or
        // onPostListFail.
        PostListReqBean postListReqBean = new PostListReqBean(context);
        PostListReqBean.JsonData jsonData = postListReqBean.new JsonData(context);
        jsonData.setCardListType(4);
        jsonData.setPageNum(pageNum);
        jsonData.setPageSize(10);
        jsonData.setLoginUserCid(helperCid);
        postListReqBean.setJsonData(jsonData);
        PostListPresenter postListPresenter = new PostListPresenter(context, HelperInfoActivity.this);
        postListPresenter.requestPostList(logTag, postListReqBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The NBS enter and exit calls wrap the click handling as a pair.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent(context, PatientPostsdetailsActivity.class);
        // Position 0 is the header row, so position minus one is the cardList index. For example,
        // tapping the first post gives position 1, which maps to cardList.get(0).
        intent.putExtra("cardBean", cardList.get(position - 1).getCardCid());
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * 显示帖子
     *
     * @param data
     */
    private void showPosts(PostListDataBean data) {
        // Page 1 replaces cardList with the response's list, or with a new empty list when that is
        // null or empty. It then sets the adapter again so the ListView rebuilds its rows.
        if (pageNum == 1) {
            cardList = data.getCardListInfo();
            if (null == cardList || cardList.size() < 1) {
                cardList = new ArrayList<PostListDataBean.CardListInfoBean>();
            }
            adapter.setCardList(cardList);
            helperListView.setAdapter(adapter);
        } else {
            // Later pages append the response's posts when there are any and only notify the
            // adapter.
            if (null != data.getCardListInfo()) {
                cardList.addAll(data.getCardListInfo());
            }
            adapter.setCardList(cardList);
            adapter.notifyDataSetChanged();
        }
        // Reports how many posts this response held, using 0 when the response list is null.
        loadMoreLayout.loadMoreComplete(null == data.getCardListInfo() ? 0 : data.getCardListInfo().size());
    }

    /**
     * 加载更多
     *
     * @param page
     */
    @Override
    public void onLoadMore(int page) {
        // The page number from loadMoreLayout goes into pageNum before the request, so showPosts
        // appends the result instead of replacing the list.
        pageNum = page;
        loadPostList();
    }

    @Override
    public void onPostListLoaded(PostListDataBean data) {
        dismissLoadingDialog();
        // The list and the load-more layout are made visible before the posts are applied.
        helperListView.setVisibility(View.VISIBLE);
        loadMoreLayout.setVisibility(View.VISIBLE);
        showPosts(data);
    }

    @Override
    public void onPostListFail() {
        dismissLoadingDialog();
        // Clears the layout's loading state after the dialog is dismissed.
        loadMoreLayout.setLoading(false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.anonymityImg:
                // 匿名
                if (anonymous == 0) {
                    anonymous = 1;
                    anonymityView.setImageResource(R.drawable.v270_label_niming2);
                } else {
                    anonymous = 0;
                    anonymityView.setImageResource(R.drawable.v270_label_niming1);
                }
                break;
            case R.id.postCommentSendMsg:
                // Only non-empty text is sent. The loading dialog shown here is dismissed by each
                // of the four comment callbacks.
                if (!StringUtil.isEmpty(commentEdit.getText().toString())) {
                    showLoadingDialog();
                    sendComment();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 发送评论
     */
    void sendComment() {
        CommentReqBean commentReqBean = new CommentReqBean(HelperInfoActivity.this);
        CommentReqBean.JsonData jsonData = commentReqBean.new JsonData(HelperInfoActivity.this);
        jsonData.setReplyContent(commentEdit.getText().toString());
        // A dataType of 1 comments on the card, using cardTargetCid. Any other value comments on a
        // reply, using replyTargetCid.
        if (dataType == 1) {
            jsonData.setDataCid(cardTargetCid);
        } else {
            jsonData.setDataCid(replyTargetCid);
        }

        jsonData.setAnonymity(anonymous);
        jsonData.setDataType(dataType);
        commentReqBean.setJsonData(jsonData);
        // The activity is both context and listener, so the outcome comes back to
        // onCommentSuccess, onCommentTargetDeleted, onCommentFail or onCommentError.
        CommentRequester commentRequester = new CommentRequester(HelperInfoActivity.this, HelperInfoActivity.this);
        commentRequester.submitComment(logTag, commentReqBean);
    }

    @Override
    public void onCommentSuccess(String replyCid) {
        dismissLoadingDialog();
        StringUtil.hideSoftInput(this);
        // Builds the new reply locally from the comment text and the server's replyCid, so the
        // list updates without a reload.
        PostListDataBean.CardListInfoBean.ReplyListBean replyListBean = new PostListDataBean.CardListInfoBean.ReplyListBean();
        UserInfoDao dao = new UserInfoDao(this);
        UserInfo userInfo = dao.findFirst();
        // The name and photo come from the first stored UserInfo. When anonymous is 1 or no user
        // is stored, the reply is labelled as anonymous and given replyer type 6.
        if (null != userInfo && anonymous != 1) {
            replyListBean.setReplyerNickname(userInfo.getUserName());
            replyListBean.setReplyHeadUrl(userInfo.getPhoto());
            replyListBean.setReplyerType(AppConstants.ACCOUNT_TYPE);
        } else {
            replyListBean.setReplyerNickname("匿名用户");
            replyListBean.setReplyerType(6);
        }

        replyListBean.setReplyContent(commentEdit.getText().toString());
        replyListBean.setOldDataCreaterNickname(oldReplierNickname);
        replyListBean.setOldDataType(dataType);
        // Only when commenting on a reply is the creator type of the reply being answered,
        // selectedReply, copied over.
        if (dataType == 2) {
            replyListBean.setOldDataCreaterType(selectedReply.getReplyerType());
        }
        replyListBean.setReplyCid(replyCid);
        replyListBean.setReplyerCid(UserSession.getUserId(this));

        for (int i = 0; i < cardList.size(); i++) {
            // 回复评论，查找评论
            if (dataType != 1) {
                for (int j = 0; j < cardList.get(i).getReplyList().size(); j++) {
                    if (StringUtil.isEquals(cardList.get(i).getReplyList().get(j).getReplyCid(), selectedReply.getReplyCid())) {
                        cardList.get(i).getReplyList().add(replyListBean);
                        break;
                    }
                }
            } else {
                // 评论圈子
                if (StringUtil.isEquals(cardList.get(i).getCardCid(), selectedCard.getCardCid())) {
                    cardList.get(i).getReplyList().add(replyListBean);
                }
            }
        }
        adapter.setCardList(cardList);
        adapter.notifyDataSetChanged();
        // The text is cleared only now, because it was read above to build the reply.
        commentEdit.setText("");
        StringUtil.hideSoftInput(this);
    }

    @Override
    public void onCommentTargetDeleted() {
        dismissLoadingDialog();
        String message = "";
        // The message depends on dataType: one text for a deleted card, another for a deleted
        // reply.
        if (dataType == 1) {
            message = getResources().getString(R.string.postsdetails_delected_string);
        } else {
            message = getResources().getString(R.string.postsdetails_reply_delected_string);
        }
        Alert.getInstance(this).showFailure(message);
    }

    @Override
    public void onCommentFail() {
        dismissLoadingDialog();
        // A failure shows a warning asking the user to retry later.
        Alert.getInstance(this).showWarning(getString(R.string.network_error_operate_later));
    }

    @Override
    public void onCommentError() {
        dismissLoadingDialog();
        // An error shows a failure message asking the user to retry later.
        Alert.getInstance(this).showFailure(getString(R.string.operate_failed_operate_later));
    }
}
