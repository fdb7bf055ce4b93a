/*
 * Shows one rehab-circle post with its poster, label, link, images, encourager names and comment
 * list, and lets the user comment, reply to a comment, encourage, report or delete. initView wires
 * the listeners, reads the post cid from the intent and calls requestPostDetails. The presenter
 * answers through the PostDetailsListener methods, and onPostDetailsLoaded stores postDetails and
 * calls bindPostDetails to fill the views and refill the shared replyList. Comment, encourage and
 * delete requests go through requester objects whose callbacks update replyList, postDetails and
 * the adapter locally and send broadcast intents describing the change. dataChanged records any
 * such change, and finishWithResult turns it into result code 111 when the screen closes.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.homepage.activitys.MuDuVideoWebActivity;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.adapter.PostCommentAdapter;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CardReplyRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CommentRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.EncourageRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.PostDetailsPresenter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ActionListener;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostDetailsListener;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyEventListener;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyNewCallBack;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.PostDetailsDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.CommentReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectCardReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectReplyReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.EncourageReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.PostDetailsReqBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.ReportPopup;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者圈-帖子详情
 */
@NBSInstrumented
public class PatientPostsdetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ReplyEventListener, ActionListener, PostDetailsListener {
    @ViewInject(R.id.msg_container)
    private LinearLayout msgContainer;         //发表评论容器layout
    @ViewInject(R.id.commentListLayout)
    private LinearLayout commentListLayout;       //评论列表容器layout
    @ViewInject(R.id.commentPostContentEdt)
    private EditText replyEdit;             //评论文本内容
    @ViewInject(R.id.postCommentSendMsg)
    private TextView sendMsgBtn;            //发表评论
    @ViewInject(R.id.commentListView)
    private MyListView commentListView;        //评论列表
    @ViewInject(R.id.scroll_view)
    private ScrollView scrollView;             //上下滑动容器
    @ViewInject(R.id.back)
    private LinearLayout backView;             //返回按钮
    @ViewInject(R.id.posterName)
    private TextView posterName;               //发表人名称
    @ViewInject(R.id.postSendTime)
    private TextView postSendTime;             //帖子发表时间
    @ViewInject(R.id.postSendContent)
    private TextView postSendContent;          //发表的内容
    @ViewInject(R.id.posterPhoto)
    private CircleImageView posterPhoto;       //发表人头像
    /**
     * Fail view that replaces the scroll view and the input bar when loading fails or the post is
     * reported deleted. commonFailTxt and clickRefreshTv live inside it and are looked up in
     * initView rather than injected.
     */
    @ViewInject(R.id.statisticFailView)
    private LinearLayout statisticFailView;
    private TextView commonFailTxt;
    private TextView clickRefreshTv;
    @ViewInject(R.id.praiseCount)
    private TextView praiseCountTxt;               //赞数量
    @ViewInject(R.id.commentCount)
    private TextView commentCount;             //评论数量
    @ViewInject(R.id.coverView)
    private View coverView;                    //灰色背景
    @ViewInject(R.id.anonymityImg)
    private ImageView anonymityImg;            //匿名标签

    /**
     * Set to this in onCreate before initView runs. Every requester, dialog, intent and resource
     * lookup in the class goes through it.
     */
    private Context activityContext;
    /**
     * Simple class name, set in initView and passed as the tag of every details, comment,
     * encourage and delete request.
     */
    private String tag;

    @ViewInject(R.id.posterTypeImg)
    ImageView posterTypeImg;


    /**
     * The reply target, which is 1 for the post itself and 2 for a reply to another comment. It
     * picks the dataCid sent by requestComment, where afterTextChanged stores the draft, whether
     * onCommentSuccess copies the quoted reply's type, and which message onCommentTargetDeleted
     * shows.
     */
    private int replyType = 1;                 //评论类型：1.直接回复帖子 2.对帖子的评论进行回复
    /**
     * Post cid from the intent. It identifies the post in the details, delete-card and encourage
     * requests, is the dataCid of a comment when replyType is 1, and goes into the card-deleted
     * broadcast and each locally built reply.
     */
    private String cardCid;
    /**
     * The one list instance that the adapter is built on. It is refilled in place by
     * bindPostDetails and changed in place by onCommentSuccess and onReplyDeleted, so it must
     * never be reassigned.
     */
    private List<PostDetailsDataBean.ReplyListBean> replyList;

    private PostCommentAdapter replyAdapter;
    /**
     * Null until onPostDetailsLoaded runs. This is why the poster-photo, more, encourage,
     * comment-count and encourager-name clicks return early while it is null.
     */
    private PostDetailsDataBean postDetails;   //帖子详情
    /**
     * Rebuilt on every long press of a comment. ReplyActionListener dismisses whichever instance
     * is current after handling the button.
     */
    private ReportPopup reportPopup;
    /**
     * First stored user, read once in initView. onCommentSuccess reads its name and photo to label
     * a freshly posted reply.
     */
    private UserInfo userInfo;
    private DisplayImageOptions headImgOptions;     //头像加载

    @ViewInject(R.id.postTypeImg)
    ImageView postTypeImg;

    @ViewInject(R.id.recommendSymbolImg)
    ImageView recommendSymbolImg;

    @ViewInject(R.id.moreImg)
    ImageView moreImg;

    @ViewInject(R.id.postLinkLinearLayout)
    LinearLayout postLinkLayout;

    @ViewInject(R.id.postLinkImg)
    ImageView postLinkImg;

    @ViewInject(R.id.postLinkTxt)
    TextView postLinkTxt;

    @ViewInject(R.id.delPostBtn)
    TextView delPostBtn;
    @ViewInject(R.id.postImgLinearLayout)
    LinearLayout postImgLayout;
    @ViewInject(R.id.postImgLinearLayout1)
    LinearLayout postImgLayout1;
    @ViewInject(R.id.postImgLinearLayout2)
    LinearLayout postImgLayout2;
    @ViewInject(R.id.postImgLinearLayout3)
    LinearLayout postImgLayout3;
    @ViewInject(R.id.priseNameLinearlayout)
    LinearLayout priseNameLayout;

    @ViewInject(R.id.priseNameTxt)
    TextView priseNameTxt;
    UserInfoDao userInfoManager;
    /**
     * The comment last tapped in onItemClick. afterTextChanged uses its cid to find where a draft
     * belongs, and onCommentSuccess copies its replyer type when replyType is 2.
     */
    PostDetailsDataBean.ReplyListBean selectedReply;

    private int unusedCounter = 0;
    /**
     * Either 0 or 1. The anonymity icon toggles it, and the comment-count and list-item clicks
     * reset it to 0. It is sent as the comment's anonymity flag and decides in onCommentSuccess
     * whether the new reply gets the user's name or the anonymous label.
     */
    private int anonymous = 0;//是否匿名
    /**
     * Set by encourage toggles, posted comments, reply deletion and card deletion. It is read only
     * by finishWithResult.
     */
    boolean dataChanged = false;
    private DisplayImageOptions imgOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and the page end in onPause use the same title string, so the statistics
        // service pairs them as one visit to this screen.
        StatService.onPageStart(this, getString(R.string.postsdetails_title_string));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.postsdetails_title_string));
    }

    private void initView() {
        // Both views are children of the injected fail view, so they are found through it instead
        // of the activity.
        commonFailTxt = (TextView) statisticFailView.findViewById(R.id.commonFailTxt);
        clickRefreshTv = (TextView) statisticFailView.findViewById(R.id.clickRefreshTv);
        imgOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.v270_img_330px);

        // Built once here for deleting the post. requestDeleteReply swaps in a new requester with
        // a new RequestCallback for each reply deletion.
        deleteRequester = new CardReplyRequester(activityContext, new RequestCallback());
        userInfoManager = new UserInfoDao(activityContext);
        // May yield no stored user. onCommentSuccess then labels the new reply as anonymous.
        userInfo = userInfoManager.findFirst();
        tag = PatientPostsdetailsActivity.class.getSimpleName();
        headImgOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);

        // Every registered click ends up in onClick, which dispatches on the view id. The poster
        // photo gets its listener later, in bindPostDetails, once data exists.
        commentListView.setOnItemClickListener(this);
        commentListView.setOnItemLongClickListener(this);
        commentCount.setOnClickListener(this);
        praiseCountTxt.setOnClickListener(this);
        backView.setOnClickListener(this);
        moreImg.setOnClickListener(this);
        sendMsgBtn.setOnClickListener(this);
        anonymityImg.setOnClickListener(this);
        delPostBtn.setOnClickListener(this);
        postLinkLayout.setOnClickListener(this);
        priseNameLayout.setOnClickListener(this);
        clickRefreshTv.setOnClickListener(this);

        // The list must exist before the adapter is built around it, and bindPostDetails,
        // onCommentSuccess and onReplyDeleted all mutate this same instance.
        replyList = new ArrayList<PostDetailsDataBean.ReplyListBean>();
        replyAdapter = new PostCommentAdapter(activityContext, replyList);
        commentListView.setAdapter(replyAdapter);
        replyEdit.setOnClickListener(this);
        // The "cardBean" extra carries the post cid as a string. It must be read before
        // requestPostDetails sends it.
        cardCid = getIntent().getStringExtra("cardBean");
        // The progress dialog opens before the first request. Whichever of onPostDetailsLoaded,
        // onPostDeleted, onPostDetailsSysFail or onPostDetailsFail the presenter calls dismisses
        // it.
        showAlertDialog();
        requestPostDetails();
        // The watcher saves the editor text as a draft on the current reply target on each change,
        // so text survives switching between replying to the post and replying to a comment.
        replyEdit.addTextChangedListener(replyTextWatcher);
    }

    /**
     * Copies postDetails into the views. It runs only from onPostDetailsLoaded, so postDetails is
     * non-null here. Lists and image rows are cleared before refilling, so a refresh after
     * clickRefreshTv does not duplicate entries.
     */
    private void bindPostDetails() {
        posterName.setText(postDetails.getDispatcherNickname());

        // Dispatcher types 1, 3 and 5 show a badge image, and types 2, 4, 6 and 7 hide it. Any
        // other value leaves the badge as it was.
        switch (postDetails.getDispatcherType()) {
            case 1:
                posterTypeImg.setVisibility(View.VISIBLE);
                posterTypeImg.setImageResource(R.drawable.v270_label_doctor);
                break;
            case 2:
                posterTypeImg.setVisibility(View.GONE);
                break;
            case 3:
                posterTypeImg.setVisibility(View.VISIBLE);
                posterTypeImg.setImageResource(R.drawable.v270_label_assistant);
                break;
            case 4:
                posterTypeImg.setVisibility(View.GONE);
                break;
            case 5:
                posterTypeImg.setVisibility(View.VISIBLE);
                posterTypeImg.setImageResource(R.drawable.v270_label_admin);
                break;
            case 6:
                posterTypeImg.setVisibility(View.GONE);
                break;
            case 7:
                posterTypeImg.setVisibility(View.GONE);
                break;
        }

        // The label name is compared with three fixed strings, each mapped to its own drawable. A
        // non-empty label that matches none of them keeps the view visible with whatever image it
        // already held.
        if (!StringUtil.isEmpty(postDetails.getCardLabelName())) {
            postTypeImg.setVisibility(View.VISIBLE);
            if (StringUtil.isEquals("咨询", postDetails.getCardLabelName())) {
                postTypeImg.setImageResource(R.drawable.v270_label_zixun);
            } else if (StringUtil.isEquals("活动", postDetails.getCardLabelName())) {
                postTypeImg.setImageResource(R.drawable.v270_label_suibi);
            } else if (StringUtil.isEquals("分享", postDetails.getCardLabelName())) {
                postTypeImg.setImageResource(R.drawable.v270_label_fenxiang);
            }
        } else {
            postTypeImg.setVisibility(View.GONE);
        }

        if (postDetails.getRecommend() == 1) {
            recommendSymbolImg.setVisibility(View.VISIBLE);
        } else {
            recommendSymbolImg.setVisibility(View.GONE);
        }

        // The link row appears only when a URL exists. The title is shown when present, otherwise
        // the raw URL, and the icon loads with default image-loader options.
        if (!StringUtil.isEmpty(postDetails.getLinkUrl())) {
            postLinkLayout.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(postDetails.getLinkTitle())) {
                postLinkTxt.setText(postDetails.getLinkTitle());
            } else {
                postLinkTxt.setText(postDetails.getLinkUrl());
            }
            ImageLoader.getInstance().displayImage(postDetails.getLinkIcon(), postLinkImg);
        } else {
            postLinkLayout.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(postDetails.getCardContent())) {
            postSendContent.setVisibility(View.VISIBLE);
            postSendContent.setText(postDetails.getCardContent());
        } else {
            postSendContent.setVisibility(View.GONE);
        }


        postSendTime.setText(DateFormatUtils.getPostv207Time(postDetails.getCreateDatetime()));

        // The delete button appears only when the poster's cid equals the logged-in user's id, so
        // only the author can delete the post from here.
        if (StringUtil.isEquals(postDetails.getDispatcherCid(), UserSession.getUserId(activityContext))) {
            delPostBtn.setVisibility(View.VISIBLE);
        } else {
            delPostBtn.setVisibility(View.GONE);
        }
        // A positive count is shown as a number, and zero or less falls back to a fixed text. The
        // encourage click in onClick repeats this same rule after it changes the count.
        if (postDetails.getEncourageNum() > 0) {
            praiseCountTxt.setText(postDetails.getEncourageNum() + "");
        } else {
            praiseCountTxt.setText("比心");
        }

        // State 2 means the current user has already encouraged. setCompoundDrawables draws with
        // the bounds already on the drawable, so the bounds are set to its minimum size first.
        if (postDetails.getUserEncourageState() == 2) {
            Drawable drawable = activityContext.getResources().getDrawable(R.drawable.v270_btn_zan2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            praiseCountTxt.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = activityContext.getResources().getDrawable(R.drawable.v270_btn_zan1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            praiseCountTxt.setCompoundDrawables(drawable, null, null, null);
        }

        // Clearing and refilling the same instance keeps the adapter's reference valid. A notify
        // alone is then enough to redraw.
        replyList.clear();
        replyList.addAll(postDetails.getReplyList());
        replyAdapter.notifyDataSetChanged();

        if (postDetails.getReplyList().size() > 0) {
            commentListLayout.setVisibility(View.VISIBLE);
        } else {
            commentListLayout.setVisibility(View.GONE);
        }

        // Names are joined with a comma and space, and the size minus one check avoids a trailing
        // separator. For example, entries A, B and C give "A, B, C", and a single entry A gives
        // "A".
        if (postDetails.getEncouragerNames().size() > 0) {
            priseNameLayout.setVisibility(View.VISIBLE);
            StringBuffer names = new StringBuffer("");
            for (int i = 0; i < postDetails.getEncouragerNames().size(); i++) {
                names.append(postDetails.getEncouragerNames().get(i).getEncouragerName());
                if (i < postDetails.getEncouragerNames().size() - 1) {
                    names.append(", ");
                }
            }
            priseNameTxt.setText(names.toString());
        } else {
            priseNameLayout.setVisibility(View.GONE);
        }

        // Types 6 and 5 use fixed local avatars. Every other type loads the poster's head image
        // URL with the default-avatar options.
        if (postDetails.getDispatcherType() == 6) {
            posterPhoto.setImageResource(R.drawable.v270_img_niming_80px);
        } else if (postDetails.getDispatcherType() == 5) {
            posterPhoto.setImageResource(R.drawable.v1231_img_1_liuyeyisheng);
        } else {
            ImageLoader.getInstance().displayImage(postDetails.getDispatcherHeadImg(), posterPhoto, headImgOptions);
        }

        posterPhoto.setOnClickListener(this);

        View imageLayout;
        // All three rows are cleared before inflating, so rebinding does not stack images. One
        // image fills row one, two images share row one, and four form a two-by-two grid. Any
        // other count puts three per row: five images give 3 then 2, nine give 3, 3, 3, and
        // indexes 6 and above all go to row three.
        if (postDetails.getCardImgAccessUrls() != null && postDetails.getCardImgAccessUrls().size() > 0) {
            postImgLayout.setVisibility(View.VISIBLE);
            switch (postDetails.getCardImgAccessUrls().size()) {
                case 1:
                    postImgLayout1.removeAllViews();
                    postImgLayout2.removeAllViews();
                    postImgLayout3.removeAllViews();
                    imageLayout = LayoutInflater.from(activityContext).inflate(R.layout.postcircle_img_one, null);
                    postImgLayout1.addView(imageLayout);
                    ImageView oneImg = (ImageView) imageLayout.findViewById(R.id.post_one_img);
                    ImageLoader.getInstance().displayImage(postDetails.getCardImgAccessUrls().get(0), oneImg, imgOptions);
                    // Each image gets a listener holding the whole URL list and its own index, so
                    // the viewer opens at the tapped picture.
                    oneImg.setOnClickListener(new PhotoClickListener(postDetails.getCardImgAccessUrls(), 0));
                    break;
                case 2:
                    postImgLayout1.removeAllViews();
                    postImgLayout2.removeAllViews();
                    postImgLayout3.removeAllViews();
                    for (int imageIndex = 0; imageIndex < postDetails.getCardImgAccessUrls().size(); imageIndex++) {
                        imageLayout = LayoutInflater.from(activityContext).inflate(R.layout.postcircle_img_two, null);
                        postImgLayout1.addView(imageLayout);
                        ImageView twoImg = (ImageView) imageLayout.findViewById(R.id.post_one_img);
                        ImageLoader.getInstance().displayImage(postDetails.getCardImgAccessUrls().get(imageIndex), twoImg, imgOptions);
                        twoImg.setOnClickListener(new PhotoClickListener(postDetails.getCardImgAccessUrls(), imageIndex));
                    }
                    break;
                // Indexes 0 and 1 go to row one and 2 and 3 to row two, which gives the two-by-two
                // layout instead of the three-per-row default.
                case 4:
                    postImgLayout1.removeAllViews();
                    postImgLayout2.removeAllViews();
                    postImgLayout3.removeAllViews();
                    for (int imageIndex = 0; imageIndex < postDetails.getCardImgAccessUrls().size(); imageIndex++) {
                        imageLayout = LayoutInflater.from(activityContext).inflate(R.layout.postcircle_img_other, null);
                        if (imageIndex < 2) {
                            postImgLayout1.addView(imageLayout);
                        } else {
                            postImgLayout2.addView(imageLayout);
                        }
                        ImageView threeImg = (ImageView) imageLayout.findViewById(R.id.post_one_img);
                        ImageLoader.getInstance().displayImage(postDetails.getCardImgAccessUrls().get(imageIndex), threeImg, imgOptions);
                        threeImg.setOnClickListener(new PhotoClickListener(postDetails.getCardImgAccessUrls(), imageIndex));
                    }
                    break;
                default:
                    postImgLayout1.removeAllViews();
                    postImgLayout2.removeAllViews();
                    postImgLayout3.removeAllViews();
                    for (int imageIndex = 0; imageIndex < postDetails.getCardImgAccessUrls().size(); imageIndex++) {
                        imageLayout = LayoutInflater.from(activityContext).inflate(R.layout.postcircle_img_other, null);
                        if (imageIndex < 3) {
                            postImgLayout1.addView(imageLayout);
                        } else if (imageIndex < 6) {
                            postImgLayout2.addView(imageLayout);
                        } else {
                            postImgLayout3.addView(imageLayout);
                        }
                        ImageView otherImg = (ImageView) imageLayout.findViewById(R.id.post_one_img);
                        ImageLoader.getInstance().displayImage(postDetails.getCardImgAccessUrls().get(imageIndex), otherImg, imgOptions);
                        otherImg.setOnClickListener(new PhotoClickListener(postDetails.getCardImgAccessUrls(), imageIndex));
                    }
                    break;
            }
        } else {
            postImgLayout.setVisibility(View.GONE);
        }
    }

    CardReplyRequester deleteRequester;

    /**
     * Sends the post cid together with the logged-in user's id. The presenter reports back through
     * this activity's PostDetailsListener methods. Callers open the progress dialog first.
     */
    void requestPostDetails() {

        PostDetailsReqBean postDetailsBean = new PostDetailsReqBean(activityContext);
        PostDetailsReqBean.JsonData jsonData = postDetailsBean.new JsonData();
        jsonData.setCardCid(cardCid);
        jsonData.setLoginUserCid(UserSession.getUserId(activityContext));
        postDetailsBean.setJsonData(jsonData);

        new PostDetailsPresenter(activityContext, this).requestPostDetails(tag, postDetailsBean);
    }

    /**
     * Sends the delete request for this post. Success lands in RequestCallback.onCardDeleted.
     */
    void requestDeleteCard() {
        DelectCardReqBean bean = new DelectCardReqBean(activityContext);
        DelectCardReqBean.JsonData jsonData = bean.new JsonData(activityContext);
        jsonData.setCardCid(cardCid);
        bean.setJsonData(jsonData);

        deleteRequester.deleteCard(tag, bean);
    }

    /**
     * A fresh requester replaces deleteRequester on every reply deletion. Success arrives in
     * RequestCallback.onReplyDeleted, which matches on the replyCid field, so callers must set
     * replyCid before calling this.
     */
    void requestDeleteReply(String deleteReplyCid) {
        DelectReplyReqBean delectReplyBean = new DelectReplyReqBean(activityContext);
        DelectReplyReqBean.JsonData jsonData = delectReplyBean.new JsonData(activityContext);
        jsonData.setReplyCid(deleteReplyCid);
        delectReplyBean.setJsonData(jsonData);

        deleteRequester = new CardReplyRequester(activityContext, new RequestCallback());
        deleteRequester.deleteReply(tag, delectReplyBean);
    }

    /**
     * Operation 1 adds the user's encouragement and 2 removes it. onClick has already updated
     * postDetails and the views before this runs. onEncourageSuccess and onEncourageFail do
     * nothing, so the screen keeps its toggled state whatever the answer.
     */
    void requestEncourage(int encourageOperate) {

        //点赞
        EncourageReqBean encourBean = new EncourageReqBean(activityContext);
        EncourageReqBean.JsonData encourData = encourBean.new JsonData(activityContext);
        encourData.setCardCid(cardCid);
        encourData.setEncourageOperate(encourageOperate);
        encourBean.setJsonData(encourData);

        new EncourageRequester(activityContext, this).encourage(tag, encourBean);
    }

    /**
     * The content is the editor's current text. dataCid is the post cid when replyType is 1, or
     * the tapped comment's cid when it is 2, and dataType repeats replyType. CommentRequester
     * answers through onCommentSuccess, onCommentFail, onCommentError or onCommentTargetDeleted.
     */
    void requestComment()

    {

        CommentReqBean commentBean = new CommentReqBean(activityContext);
        CommentReqBean.JsonData jsonData = commentBean.new JsonData(activityContext);
        jsonData.setReplyContent(replyEdit.getText().toString());
        if (replyType == 1) {
            jsonData.setDataCid(cardCid);
        } else {
            jsonData.setDataCid(replyCid);//给针对某人的回复评论
        }
        jsonData.setAnonymity(anonymous);
        jsonData.setDataType(replyType);
        commentBean.setJsonData(jsonData);

        new CommentRequester(activityContext, this).submitComment(tag, commentBean);
    }

    @Override
    public void onClick(View v) {
        int encourageOperate;
        switch (v.getId()) {
            // The keyboard is hidden before leaving, then finishWithResult reports 111 if anything
            // changed.
            case R.id.back:
                hideKeyboard();
                finishWithResult();
                break;
            // Flips between 0 and 1 and swaps the icon to match. The value is sent with the next
            // comment.
            case R.id.anonymityImg:
                if (anonymous == 0) {
                    anonymous = 1;
                    anonymityImg.setImageResource(R.drawable.v270_label_niming2);
                } else {
                    anonymous = 0;
                    anonymityImg.setImageResource(R.drawable.v270_label_niming1);
                }
                break;

            // Empty input sends nothing. The progress dialog is shown before the request and
            // dismissed by onCommentSuccess, onCommentFail, onCommentError or
            // onCommentTargetDeleted.
            case R.id.postCommentSendMsg:
                if (!StringUtil.isEmpty(replyEdit.getText().toString())) {
                    showAlertDialog();
                    requestComment();
                } else {
                    return;
                }
                break;
            // Dispatcher types 1 and 7 open the doctor page, 2 opens the patient course page with
            // a PatientInfo built from the post, 3 opens the helper page, and 6 opens the
            // anonymous page. Types 4 and 5 do nothing.
            case R.id.posterPhoto:
                if (postDetails == null) {
                    return;
                }
                switch (postDetails.getDispatcherType())

                {
                    case 1:
                    case 7:
                        //跳到医生信息
                        Intent doctorIntent = new Intent(activityContext, PersonalInformationToDoctorActivity20170605.class);
                        doctorIntent.putExtra("doctorCid", postDetails.getDispatcherCid());
                        activityContext.startActivity(doctorIntent);
                        break;
                    case 2:
                        //跳到患者信息
                        PatientInfo patientInfo = new PatientInfo();
                        patientInfo.setPatientCid(postDetails.getDispatcherCid());
                        patientInfo.setPatientName(postDetails.getDispatcherNickname());
                        patientInfo.setPhoto(postDetails.getDispatcherHeadImg());
                        Intent patientIntent = new Intent(activityContext, PatientCourseOfDiseaseActivity.class);
                        patientIntent.putExtra("INTENT_PATIENT_INFO", patientInfo);
                        activityContext.startActivity(patientIntent);
                        break;
                    case 3:
                        //跳到助理信息
                        Intent helperIntent = new Intent(activityContext, HelperInfoActivity.class);
                        helperIntent.putExtra("helperCid", postDetails.getDispatcherCid());
                        activityContext.startActivity(helperIntent);
                        break;
                    case 6:
                        Intent anonymousIntent = new Intent(activityContext, AnonymousActivity.class);
                        activityContext.startActivity(anonymousIntent);
                        break;
                }
                break;
            case R.id.moreImg:
                hideKeyboard();
                if (postDetails == null) {
                    return;
                }
                // The popup is focusable and gets a background drawable so that touches outside it
                // can dismiss it. coverView greys the screen while it is open, and the dismiss
                // listener hides it again.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(activityContext).inflate(R.layout.report_popuwindow, null);
                final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAsDropDown(moreImg);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                coverView.setVisibility(View.VISIBLE);
                LinearLayout reportLinearLayout = (LinearLayout) layout.findViewById(R.id.reportLinearLayout);
                reportLinearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Report type 1 marks a post report. The post's nickname, content and cid
                        // travel in a CardPostBean.
                        Intent i = new Intent(activityContext, ReportActivity.class);
                        i.putExtra("reportType", 1);
                        CardPostBean cardBean = new CardPostBean();
                        cardBean.setDispatcherNickname(postDetails.getDispatcherNickname());
                        cardBean.setCardContent(postDetails.getCardContent());
                        cardBean.setCardCid(postDetails.getCardCid());
                        i.putExtra("reportDataBean", cardBean);
                        activityContext.startActivity(i);
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                    }
                });

                break;
            case R.id.postLinkLinearLayout:
                // URLs containing either of the two video host prefixes open the video web screen
                // with title and cover. Every other link opens the general web detail screen.
                if (!StringUtil.isEmpty(postDetails.getLinkUrl()) && (postDetails.getLinkUrl().contains("http://tv.doctorapp.example") || postDetails.getLinkUrl().contains("http://mudu.tv"))) {
                    Intent videoIntent = new Intent(activityContext, MuDuVideoWebActivity.class);
                    videoIntent.putExtra("INTENT_MUDU_URL", postDetails.getLinkUrl());
                    videoIntent.putExtra("INTENT_MUDU_VIDEO_NAME", postDetails.getLinkTitle());
                    videoIntent.putExtra("INTENT_MUDU_VIDEO_COVER_IMAGE", postDetails.getLinkIcon());
                    activityContext.startActivity(videoIntent);

                } else {
                    Intent intent = new Intent(activityContext, ConnectionDetailsActivity.class);
                    intent.putExtra("webUrl", postDetails.getLinkUrl());
                    intent.putExtra("articleTitle", postDetails.getLinkTitle());
                    intent.putExtra("articleLogo", postDetails.getLinkIcon());
                    activityContext.startActivity(intent);
                }
                break;
            case R.id.delPostBtn:
                // Deletion runs only after the user confirms in the two-button dialog. The result
                // arrives in RequestCallback.onCardDeleted.
                DialogUtils.showTwoButtonDialog(activityContext, new DialogTip(activityContext) {


                    @Override
                    public String getTitle() {
                        return activityContext.getResources().getString(R.string.postsdetails_confirm_confirm_delect_content);
                    }


                    @Override
                    public void onClick() {

                        requestDeleteCard();
                    }
                });

                break;
            // The toggle is applied locally before the request. If the user had encouraged (state
            // 2), the state becomes 1, the count drops by one, the user's name entries are removed
            // and the operation is 2. Otherwise the state becomes 2, the count rises by one, the
            // user's name is appended and the operation is 1. For example, a count of 3 while
            // encouraged becomes 2.
            case R.id.praiseCount:

                if (postDetails == null) {
                    return;
                }
                dataChanged = true;
                if (postDetails.getUserEncourageState() == 2) {
                    postDetails.setUserEncourageState(1);
                    postDetails.setEncourageNum(postDetails.getEncourageNum() - 1);
                    for (int i = 0; i < postDetails.getEncouragerNames().size(); i++) {
                        if (StringUtil.isEquals(postDetails.getEncouragerNames().get(i).getEncouragerCid(), UserSession.getUserId(activityContext))) {
                            postDetails.getEncouragerNames().remove(i);
                        }
                    }
                    Drawable drawable = activityContext.getResources().getDrawable(R.drawable.v270_btn_zan1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praiseCountTxt.setCompoundDrawables(drawable, null, null, null);
                    encourageOperate = 2;
                } else {
                    postDetails.setUserEncourageState(2);
                    postDetails.setEncourageNum(postDetails.getEncourageNum() + 1);
                    PostDetailsDataBean.EncouragerNamesBean bean = new PostDetailsDataBean.EncouragerNamesBean();
                    bean.setCardCid(postDetails.getCardCid());
                    bean.setEncouragerCid(UserSession.getUserId(activityContext));
                    bean.setEncouragerName(UserSession.getUserName(activityContext));
                    postDetails.getEncouragerNames().add(bean);
                    Drawable drawable = activityContext.getResources().getDrawable(R.drawable.v270_btn_zan2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praiseCountTxt.setCompoundDrawables(drawable, null, null, null);
                    encourageOperate = 1;
                }

                // The broadcast carries only the card cid and the new encourage state, packed in a
                // list-item bean.
                Intent encourageIntent = new Intent(AppConstants.BroadcastActions.ENCOURAGE_ACTION);

                PostListDataBean.CardListInfoBean encouPostDetailsDataBean = new PostListDataBean.CardListInfoBean();
                encouPostDetailsDataBean.setCardCid(postDetails.getCardCid());
                encouPostDetailsDataBean.setUserEncourageState(postDetails.getUserEncourageState());
                encourageIntent.putExtra("cardPostBean", encouPostDetailsDataBean);
                activityContext.sendBroadcast(encourageIntent);


                if (postDetails.getEncourageNum() > 0) {
                    praiseCountTxt.setText(postDetails.getEncourageNum() + "");
                } else {
                    praiseCountTxt.setText("比心");
                }
                if (postDetails.getEncouragerNames().size() > 0) {
                    priseNameLayout.setVisibility(View.VISIBLE);
                    StringBuffer names = new StringBuffer("");
                    for (int i = 0; i < postDetails.getEncouragerNames().size(); i++) {
                        names.append(postDetails.getEncouragerNames().get(i).getEncouragerName());
                        if (i < postDetails.getEncouragerNames().size() - 1) {
                            names.append(", ");
                        }
                    }
                    priseNameTxt.setText(names.toString());
                } else {
                    priseNameLayout.setVisibility(View.GONE);
                }


                // The request is sent after the local update. Its operation code matches the
                // branch taken above.
                requestEncourage(encourageOperate);
                break;
            case R.id.commentCount:
                if (postDetails == null) {
                    return;
                }
                // Switches the target back to the post itself and resets anonymity. setText
                // restores the post-level draft kept in replyContentSave, and the watcher then
                // writes the same text back.
                anonymous = 0;
                anonymityImg.setImageResource(R.drawable.v270_label_niming1);
                replyType = 1;
                replyEdit.setText(postDetails.getReplyContentSave());
                replyEdit.setHint(getResources().getString(R.string.postsdetails_comments_hide_string));
                showKeyboard();
                break;
            case R.id.priseNameLinearlayout:
                if (postDetails == null) {
                    return;
                }
                // Opens the list of encouragers for this post by its cid.
                Intent comeOnIntent = new Intent(activityContext, ComeOnActivity.class);
                comeOnIntent.putExtra("cardCid", postDetails.getCardCid());
                activityContext.startActivity(comeOnIntent);
                break;
            case R.id.clickRefreshTv:
                // Same sequence as initView: dialog first, then reload. The listener callbacks
                // dismiss the dialog.
                showAlertDialog();
                requestPostDetails();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guests are sent to login. Logged-in users make the tapped comment the reply target.
        if (UserSession.isLoggedIn(activityContext)) {

            showKeyboard();
            anonymous = 0;
            anonymityImg.setImageResource(R.drawable.v270_label_niming1);
            replyType = 2;
            replyerNickname = replyList.get(position).getReplyerNickname();
            replyCid = replyList.get(position).getReplyCid();
            selectedReply = replyList.get(position);
            // replyType and selectedReply are already set when this clears the editor. The watcher
            // therefore stores an empty draft on the tapped comment, which overwrites any draft it
            // had.
            replyEdit.setText("");
            replyEdit.setHint("回复" + replyList.get(position).getReplyerNickname());
        } else {
            activityContext.startActivity(new Intent(activityContext, LoginActivity.class));
        }


    }

    /**
     * afterTextChanged saves the text as a draft for the current target. When replyType is 1 it
     * goes on postDetails. Otherwise it goes on the first list entry whose cid matches
     * selectedReply, and the loop stops there. Nothing is saved while postDetails or selectedReply
     * is null.
     */
    TextWatcher replyTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (replyType == 1) {
                if (postDetails != null) {
                    postDetails.setReplyContentSave(s.toString());
                }
            } else {
                if (selectedReply != null) {
                    for (int i = 0; i < replyList.size(); i++) {
                        if (StringUtil.isEquals(replyList.get(i).getReplyCid(), selectedReply.getReplyCid())) {
                            replyList.get(i).setReplyContentSave(s.toString());
                            break;
                        }
                    }
                }
            }
        }
    };
    /**
     * replyerNickname and replyCid describe the reply being answered when replyType is 2. replyCid
     * is also set just before a reply deletion, because onReplyDeleted finds the entry to remove by
     * this field.
     */
    private String replyerNickname = "";
    private String replyCid = "";

    /**
     * Shows the content and input bar, hides the fail view, then binds. postDetails must be
     * assigned before bindPostDetails reads it.
     */
    @Override
    public void onPostDetailsLoaded(PostDetailsDataBean pb) {
        dismissAlertDialog();
        scrollView.setVisibility(View.VISIBLE);
        msgContainer.setVisibility(View.VISIBLE);
        statisticFailView.setVisibility(View.GONE);
        postDetails = pb;
        bindPostDetails();
    }

    /**
     * Shows the fail view with the deleted-post text and hides the refresh button, so no retry is
     * offered.
     */
    @Override
    public void onPostDeleted() {
        dismissAlertDialog();
        scrollView.setVisibility(View.GONE);
        msgContainer.setVisibility(View.GONE);
        statisticFailView.setVisibility(View.VISIBLE);
        commonFailTxt.setText(getResources().getString(R.string.tieziyishanchu_string));
        clickRefreshTv.setVisibility(View.GONE);
    }

    /**
     * Shows the fail view with the load-failed text and a refresh button that calls
     * requestPostDetails again.
     */
    @Override
    public void onPostDetailsSysFail() {
        dismissAlertDialog();
        scrollView.setVisibility(View.GONE);
        msgContainer.setVisibility(View.GONE);
        statisticFailView.setVisibility(View.VISIBLE);
        commonFailTxt.setText(getResources().getString(R.string.yemianjiazaishibai_string));
        clickRefreshTv.setText(getResources().getString(R.string.dianjishuaxin_string));
    }

    /**
     * Behaves the same as onPostDetailsSysFail: the fail view with the load-failed text and a
     * refresh button that reloads.
     */
    @Override
    public void onPostDetailsFail() {
        dismissAlertDialog();
        scrollView.setVisibility(View.GONE);
        msgContainer.setVisibility(View.GONE);
        statisticFailView.setVisibility(View.VISIBLE);
        commonFailTxt.setText(getResources().getString(R.string.yemianjiazaishibai_string));
        clickRefreshTv.setText(getResources().getString(R.string.dianjishuaxin_string));
    }

    /**
     * Uses the window token of the focused view. It does nothing when no view has focus.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Forces the keyboard for replyEdit, but only when some view currently holds focus with a
     * window token.
     */
    private void showKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(replyEdit, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Opens a popup over the pressed row. For example, on a 1080 px screen at density 3, 60 dp is
     * 180 px, so the x offset is (1080 − 180) / 2 = 450. For a 200 px row, the y offset is −(30 +
     * 100) = −130, which lifts the popup onto the row. The user's own comment offers delete and
     * any other comment offers report. Returning true consumes the press, so onItemClick does not
     * also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        reportPopup = new ReportPopup(activityContext, R.layout.report_popwindow);
        int popWidth = (activityContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(activityContext, 60)) / 2;
        int offSetY = DensityUtil.dip2px(activityContext, 10) + view.getHeight() / 2;
        reportPopup.showAsDropDown(view, popWidth, -offSetY);
        View contentView = reportPopup.getPopupView();
        TextView reportBtn = (TextView) contentView.findViewById(R.id.reportBtn);
        if (StringUtil.isEquals(replyList.get(position).getReplyerCid(), UserSession.getUserId(activityContext))) {//回复人cid
            reportBtn.setOnClickListener(new ReplyActionListener(true, replyList.get(position)));
            reportBtn.setText(activityContext.getResources().getString(R.string.postsdetails_delect_string));
        } else {
            reportBtn.setOnClickListener(new ReplyActionListener(false, replyList.get(position)));
            reportBtn.setText(activityContext.getResources().getString(R.string.postsdetails_report_string));
        }
        return true;
    }

    @Override
    public void onEncourageFail() {

    }

    @Override
    public void onEncourageSuccess() {

    }

    /**
     * Holds the pressed comment and whether it belongs to the user. Only reportBtn is handled. The
     * current popup is dismissed after either action.
     */
    @NBSInstrumented
    private class ReplyActionListener implements View.OnClickListener {

        private boolean isOwnReply = false;
        private PostDetailsDataBean.ReplyListBean reply;

        ReplyActionListener(boolean isOwnReply, PostDetailsDataBean.ReplyListBean reply) {
            this.isOwnReply = isOwnReply;
            this.reply = reply;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.reportBtn:
                    if (isOwnReply) {
                        DialogUtils.showTwoButtonDialog(activityContext, new DialogTip(activityContext) {
                            @Override
                            public String getTitle() {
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
                                showAlertDialog();
                                // replyCid must be set before the request, because onReplyDeleted
                                // removes the list entry whose cid equals this field.
                                replyCid = reply.getReplyCid();
                                requestDeleteReply(reply.getReplyCid());
                            }
                        });
                    } else {
                        // Report type 2 marks a comment report. The comment's nickname, content
                        // and cid are carried in a CardPostBean, with the reply cid placed in its
                        // card-cid slot.
                        Intent i = new Intent(activityContext, ReportActivity.class);
                        i.putExtra("reportType", 2);
                        CardPostBean cardBean = new CardPostBean();
                        cardBean.setDispatcherNickname(reply.getReplyerNickname());
                        cardBean.setCardContent(reply.getReplyContent());
                        cardBean.setCardCid(reply.getReplyCid());
                        i.putExtra("reportDataBean", cardBean);
                        startActivity(i);
                    }
                    break;
            }
            if (null != reportPopup) {
                reportPopup.dismiss();
            }
        }
    }

    /**
     * The parameter is the server's cid for the new reply and shadows the replyCid field. The
     * reply is built locally instead of reloading. When userInfo exists and anonymity is off, it
     * takes the user's name (or a fixed fallback if the name is empty), photo and user type.
     * Otherwise it gets the anonymous label and type 6.
     */
    @Override
    public void onCommentSuccess(String replyCid) {
        dismissAlertDialog();
        dataChanged = true;
        PostDetailsDataBean.ReplyListBean reply = new PostDetailsDataBean.ReplyListBean();
        if (userInfo != null && anonymous != 1) {
            String userName = StringUtil.isEmpty(userInfo.getUserName()) ? "医友" : userInfo.getUserName();
            reply.setReplyerNickname(userName);
            reply.setReplyHeadUrl(userInfo.getPhoto());
            reply.setReplyerType(AppConstants.USER_TYPE);
        } else {
            reply.setReplyerNickname("匿名用户");
            reply.setReplyerType(6);
        }
        reply.setReplyContent(replyEdit.getText().toString());
        // replyerNickname and replyType describe what was answered. For type 2, selectedReply was
        // set by the same onItemClick that set the type, so reading it below is non-null.
        reply.setOldDataCreaterNickname(replyerNickname);
        reply.setOldDataType(replyType);
        if (replyType == 2) {
            reply.setOldDataCreaterType(selectedReply.getReplyerType());
        }
        reply.setReplyCid(replyCid);
        reply.setCardCid(this.cardCid);
        reply.setReplyerCid(UserSession.getUserId(activityContext));
        // A list-item copy of the new reply is broadcast, carrying the same cid, names, types and
        // content.
        Intent replyIntent = new Intent(AppConstants.BroadcastActions.REPLY_ADDED_ACTION);

        PostListDataBean.CardListInfoBean.ReplyListBean mreply = new PostListDataBean.CardListInfoBean.ReplyListBean();
        mreply.setCardCid(reply.getCardCid());
        mreply.setReplyCid(reply.getReplyCid());
        mreply.setReplyerNickname(reply.getReplyerNickname());
        mreply.setOldDataType(reply.getOldDataType());
        mreply.setReplyerType(reply.getReplyerType());
        mreply.setReplyContent(reply.getReplyContent());
        mreply.setOldDataCreaterType(reply.getOldDataCreaterType());
        mreply.setOldDataCreaterNickname(reply.getOldDataCreaterNickname());
        mreply.setReplyerCid(UserSession.getUserId(activityContext));
        replyIntent.putExtra("replyListBean", mreply);
        sendBroadcast(replyIntent);
        // The reply is appended to the shared list. Clearing the editor afterwards makes the
        // watcher store an empty draft for the current target.
        replyList.add(reply);
        replyAdapter.setReplies(replyList);
        replyAdapter.notifyDataSetChanged();
        replyEdit.setText("");
        if (replyList.size() > 0) {
            commentListLayout.setVisibility(View.VISIBLE);
        } else {
            commentListLayout.setVisibility(View.GONE);
        }

        StringUtil.hideSoftInput(activityContext);

    }

    @Override
    public void onCommentFail() {
        dismissAlertDialog();
        Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later));
    }


    /**
     * Shared by card and reply deletion. onCardDeleted handles a deleted card and onReplyDeleted
     * handles a deleted reply.
     */
    public class RequestCallback extends ReplyNewCallBack {

        @Override
        public void onCardDeleted() {
            dismissAlertDialog();
            // The success toast shows first. Only when it finishes does the activity broadcast the
            // deleted cid, mark data changed and close.
            Alert.getInstance(context).showSuccess(getResources().getString(R.string.postsdetails_delect_success_content), new MToast.Callback() {
                @Override
                public void finished() {
                    Intent intent = new Intent(AppConstants.BroadcastActions.CARD_DELETED_ACTION);
                    intent.putExtra("cardCid", cardCid);
                    sendBroadcast(intent);
                    dataChanged = true;
                    finishWithResult();
                }
            });

        }

        /**
         * Removes entries whose cid equals the replyCid field, which ReplyActionListener set just
         * before the request. It then updates the list's visibility and broadcasts that cid.
         */
        @Override
        public void onReplyDeleted() {
            dismissAlertDialog();
            dataChanged = true;
            for (int i = 0; i < replyList.size(); i++) {

                if (StringUtil.isEquals(replyCid, replyList.get(i).getReplyCid())) {
                    replyList.remove(i);
                }
            }
            replyAdapter.setReplies(replyList);
            replyAdapter.notifyDataSetChanged();
            if (replyList.size() > 0) {
                commentListLayout.setVisibility(View.VISIBLE);
            } else {
                commentListLayout.setVisibility(View.GONE);
            }
            Intent deleteReplyIntent = new Intent(AppConstants.BroadcastActions.REPLY_DELETED_ACTION);
            deleteReplyIntent.putExtra("replyCid", replyCid);
            activityContext.sendBroadcast(deleteReplyIntent);

        }

        @Override
        public void onFail(String resultMsg) {
            dismissAlertDialog();
            Alert.getInstance(activityContext).showWarning(activityContext.getString(R.string.network_error_operate_later));
        }


        @Override
        public void onSysFail(int resultCode, String resultMsg) {
            dismissAlertDialog();
            Alert.getInstance(activityContext).showFailure(activityContext.getString(R.string.operate_failed_operate_later));
        }

    }

    @Override
    public void onCommentError() {
        dismissAlertDialog();
        Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patient_posts_details;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    /**
     * replyType picks the message: post deleted for 1, comment deleted for 2.
     */
    @Override
    public void onCommentTargetDeleted() {
        dismissAlertDialog();
        String resultMsg = replyType == 1 ? getResources().getString(R.string.postsdetails_delected_string) : getResources().getString(R.string.postsdetails_reply_delected_string);
        Alert.getInstance(context).showFailure(resultMsg);
    }

    /**
     * The back key goes through finishWithResult, so result 111 is set when data changed, and the
     * event is then passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finishWithResult();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A caller waiting for a result sees 111 only after an encourage, comment or deletion.
     * Otherwise no result is set before finishing.
     */
    private void finishWithResult() {
        if (dataChanged) {
            setResult(111);
        }
        finish();
    }

    /**
     * Opens the image pager with every URL of the post and the tapped index as the starting page.
     */
    @NBSInstrumented
    class PhotoClickListener implements View.OnClickListener {

        private List<String> photoUrls;
        private int photoIndex;

        PhotoClickListener(List<String> photoUrls, int photoIndex) {
            this.photoUrls = photoUrls;
            this.photoIndex = photoIndex;

        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(activityContext, ViewPagerActivity.class);
            // The cast needs the stored list to be an ArrayList at runtime. Any other List type
            // would throw ClassCastException here.
            intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) photoUrls);
            intent.putExtra("currentItem", photoIndex);
            activityContext.startActivity(intent);
        }
    }

}
