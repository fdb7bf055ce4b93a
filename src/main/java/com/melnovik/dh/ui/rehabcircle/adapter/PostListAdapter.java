/*
 * Builds each row of a scrolling feed of posts from a shared list of card beans: author avatar and
 * badges, text with a four-line collapse toggle, a link preview, a photo grid, a like button,
 * liker names and an inner list of replies. getView fills recycled rows through a ViewHolder and
 * posts a ContentExpandTask that decides, after layout, whether the text is collapsed. Taps go
 * through PostClickListener, PhotoClickListener and ReplyClickListener, which open screens, show
 * popups, change state on the card bean in place and send broadcasts. Like, delete-card and
 * delete-reply requests are sent from here. Delete results arrive in DeleteResultCallback, which
 * reads the cardCid and replyCid fields that were set just before each request.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.homepage.activitys.MuDuVideoWebActivity;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.AnonymousActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.ComeOnActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.ConnectionDetailsActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.HelperInfoActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.ReportActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ActionListener;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyNewCallBack;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CardReplyRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.EncourageRequester;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectCardReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DelectReplyReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.EncourageReqBean;
import com.melnovik.dh.ui.rehabcircle.listener.PostItemListener;
import com.melnovik.dh.utils.CommonPopupWindow;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows and photo cells are inflated with a null parent, so the lint warning about inflating
 * without a root is silenced for the class.
 */
@SuppressLint("InflateParams")
public class PostListAdapter extends BaseAdapter implements ActionListener {

    /**
     * Used to inflate views, read resources, send broadcasts and start activities; activities are
     * started without FLAG_ACTIVITY_NEW_TASK, so this is expected to be an Activity context.
     */
    private Context context;
    /**
     * The caller's list is held by reference. Click handlers and ContentExpandTask change
     * postContentState and userEncourageState directly on its beans. getCount treats null as
     * empty, but getView indexes the list without a null check.
     */
    private List<PostListDataBean.CardListInfoBean> cardList;
    /**
     * Placeholder options for avatars loaded from a URL; the post photos use imageOptions with a
     * different placeholder.
     */
    private DisplayImageOptions defaultHeadOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    private DisplayImageOptions imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.v270_img_330px);

    /**
     * Receives taps on a reply row (onReplyClick) and on the comment count (onCardClick), each
     * with the row position.
     */
    PostItemListener actionListener;
    /**
     * Created once in the constructor with a DeleteResultCallback; deleteCard and deleteReply send
     * through it, so delete results always come back to that callback.
     */
    CardReplyRequester requestSender;
    /**
     * Holds the most recent reply long-press popup, so that ReplyClickListener can dismiss it
     * after a delete or report choice.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Written by the delete-post confirm handler just before deleteCard runs; deleteCard puts it
     * in the request, and onCardDeleted later reads it again for its broadcast.
     */
    String cardCid;
    /**
     * Written by the own-reply confirm handler before deleteReply; read by deleteReply and again
     * by onReplyDeleted for its broadcast.
     */
    String replyCid;

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must notify
     * for the list to redraw.
     */
    public void setCardList(List<PostListDataBean.CardListInfoBean> cardList) {
        this.cardList = cardList;
    }

    public PostListAdapter(Context context, List<PostListDataBean.CardListInfoBean> cardList, PostItemListener actionListener) {
        this.context = context;
        this.cardList = cardList;
        this.actionListener = actionListener;
        requestSender = new CardReplyRequester(context, new DeleteResultCallback());
    }

    @Override
    public int getCount() {

        // A null list gives zero rows, so the list shows nothing until data is set.
        return cardList == null ? 0 : cardList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the same bean object that getView reads and the click handlers change.
        return cardList == null ? null : cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so an id belongs to a slot and not to a post; when rows
        // are removed, the ids shift.
        return cardList == null ? 0 : (long) position;
    }

    /**
     * Binds one post to a row. Every field is set on each call, because a recycled convertView
     * still carries the previous post's values. Listeners are recreated with the current position
     * and bean.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the row's root layout attributes from XML are not
            // resolved against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.post_circle_item, null);
            holder = new ViewHolder(convertView);
        } else {
            // The tag is the ViewHolder stored by its constructor when the row was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // State 0 means the text has not been measured yet. Unlimited lines let the posted
        // ContentExpandTask read the full line count before it decides whether to collapse.
        if (cardList.get(position).getPostContentState() == 0) {
            holder.postSendContent.setMaxLines(Integer.MAX_VALUE);
            holder.postSendContent.requestLayout();
        }

        // Types 6 and 5 get fixed bundled avatars; every other type loads dispatcherHeadImg,
        // showing the default head placeholder until the load finishes.
        if (cardList.get(position).getDispatcherType() == 6) {
            holder.posterPhoto.setImageResource(R.drawable.v270_img_niming_80px);
        } else if (cardList.get(position).getDispatcherType() == 5) {
            holder.posterPhoto.setImageResource(R.drawable.v1231_img_1_liuyeyisheng);
        } else {
            ImageLoader.getInstance().displayImage(cardList.get(position).getDispatcherHeadImg(), holder.posterPhoto, defaultHeadOptions);
        }

        holder.posterName.setText(cardList.get(position).getDispatcherNickname());
        holder.postSendTime.setText(DateFormatUtils.getPostv207Time(cardList.get(position).getCreateDatetime()));

        // The task is posted to the TextView so that it runs after the next layout pass. Before
        // layout, getLineCount returns 0 and isOverFourLines could not tell whether the text needs
        // collapsing.
        holder.postSendContent.post(new ContentExpandTask(holder, position));

        // A link preview is shown only when a URL exists; the title text falls back to the raw URL
        // when no title is given.
        if (!StringUtil.isEmpty(cardList.get(position).getLinkUrl())) {
            holder.postLinkLayout.setVisibility(View.VISIBLE);

            if (!StringUtil.isEmpty(cardList.get(position).getLinkTitle())) {
                holder.postLinkTxt.setText(cardList.get(position).getLinkTitle());
            } else {
                holder.postLinkTxt.setText(cardList.get(position).getLinkUrl());
            }
            ImageLoader.getInstance().displayImage(cardList.get(position).getLinkIcon(), holder.postLinkImg);
        } else {
            holder.postLinkLayout.setVisibility(View.GONE);
        }

        // The photo count picks the grid shape: 1 gives a single large cell, 2 gives two cells in
        // row 1, 4 gives a 2x2 grid, and any other count fills rows of three. For example, 5
        // photos give 3 in row 1 and 2 in row 2; 7 give 3, 3 and 1.
        if (cardList.get(position).getCardImgAccessUrls() != null
                && cardList.get(position).getCardImgAccessUrls().size() > 0) {
            holder.postImgLayout.setVisibility(View.VISIBLE);
            switch (cardList.get(position).getCardImgAccessUrls().size()) {
                case 1:
                    // All three rows are cleared in every branch because a recycled row still
                    // holds the previous post's photo cells.
                    holder.postImgLayout1.removeAllViews();
                    holder.postImgLayout2.removeAllViews();
                    holder.postImgLayout3.removeAllViews();
                    View onedivView = LayoutInflater.from(context).inflate(R.layout.postcircle_img_one, null);
                    holder.postImgLayout1.addView(onedivView);
                    ImageView oneImg = (ImageView) onedivView.findViewById(R.id.post_one_img);
                    ImageLoader.getInstance().displayImage(cardList.get(position).getCardImgAccessUrls().get(0), oneImg, imageOptions);
                    // The listener gets the whole URL list plus the tapped index, so the viewer
                    // opens on the photo that was touched.
                    oneImg.setOnClickListener(new PhotoClickListener(cardList.get(position).getCardImgAccessUrls(), 0));
                    break;
                case 2:
                    holder.postImgLayout1.removeAllViews();
                    holder.postImgLayout2.removeAllViews();
                    holder.postImgLayout3.removeAllViews();
                    for (int i = 0; i < cardList.get(position).getCardImgAccessUrls().size(); i++) {
                        View twodivView = LayoutInflater.from(context).inflate(R.layout.postcircle_img_two, null);
                        holder.postImgLayout1.addView(twodivView);
                        ImageView twoImg = (ImageView) twodivView.findViewById(R.id.post_one_img);
                        ImageLoader.getInstance().displayImage(cardList.get(position).getCardImgAccessUrls().get(i), twoImg, imageOptions);
                        twoImg.setOnClickListener(new PhotoClickListener(cardList.get(position).getCardImgAccessUrls(), i));
                    }
                    break;
                // Indices 0 and 1 go to row 1 and indices 2 and 3 to row 2, giving a square layout
                // instead of a row of three plus one.
                case 4:
                    holder.postImgLayout1.removeAllViews();
                    holder.postImgLayout2.removeAllViews();
                    holder.postImgLayout3.removeAllViews();
                    for (int i = 0; i < cardList.get(position).getCardImgAccessUrls().size(); i++) {
                        View twodivView = LayoutInflater.from(context).inflate(R.layout.postcircle_img_other, null);
                        if (i < 2) {
                            holder.postImgLayout1.addView(twodivView);
                        } else {
                            holder.postImgLayout2.addView(twodivView);
                        }
                        ImageView twoImg = (ImageView) twodivView.findViewById(R.id.post_one_img);
                        ImageLoader.getInstance().displayImage(cardList.get(position).getCardImgAccessUrls().get(i), twoImg, imageOptions);
                        twoImg.setOnClickListener(new PhotoClickListener(cardList.get(position).getCardImgAccessUrls(), i));
                    }
                    break;
                // Indices 0–2 go to row 1, 3–5 to row 2, and 6 and above all to row 3.
                default:
                    holder.postImgLayout1.removeAllViews();
                    holder.postImgLayout2.removeAllViews();
                    holder.postImgLayout3.removeAllViews();
                    for (int i = 0; i < cardList.get(position).getCardImgAccessUrls().size(); i++) {
                        View otherdivView = LayoutInflater.from(context).inflate(R.layout.postcircle_img_other, null);

                        if (i < 3) {
                            holder.postImgLayout1.addView(otherdivView);
                        } else if (i < 6) {
                            holder.postImgLayout2.addView(otherdivView);
                        } else {
                            holder.postImgLayout3.addView(otherdivView);
                        }
                        ImageView otherImg = (ImageView) otherdivView.findViewById(R.id.post_one_img);
                        ImageLoader.getInstance().displayImage(cardList.get(position).getCardImgAccessUrls().get(i), otherImg, imageOptions);
                        otherImg.setOnClickListener(new PhotoClickListener(cardList.get(position).getCardImgAccessUrls(), i));
                    }
                    break;
            }
        } else {
            // With no photos the whole grid container is hidden; the row layouts are not cleared,
            // but they are not visible.
            holder.postImgLayout.setVisibility(View.GONE);
        }

        // Types 1, 3 and 5 show their own badge drawable, and types 2, 4, 6 and 7 hide the badge.
        switch (cardList.get(position).getDispatcherType()) {
            case 1:
                holder.posterTypeImg.setVisibility(View.VISIBLE);
                holder.posterTypeImg.setImageResource(R.drawable.v270_label_doctor);
                break;
            case 2:
                holder.posterTypeImg.setVisibility(View.GONE);
                break;
            case 3:
                holder.posterTypeImg.setVisibility(View.VISIBLE);
                holder.posterTypeImg.setImageResource(R.drawable.v270_label_assistant);
                break;
            case 4:
                holder.posterTypeImg.setVisibility(View.GONE);
                break;
            case 5:
                holder.posterTypeImg.setVisibility(View.VISIBLE);
                holder.posterTypeImg.setImageResource(R.drawable.v270_label_admin);
                break;
            case 6:
                holder.posterTypeImg.setVisibility(View.GONE);
                break;
            case 7:
                holder.posterTypeImg.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        //设置标签
        if (!StringUtil.isEmpty(cardList.get(position).getCardLabelName())) {
            holder.postTypeImg.setVisibility(View.VISIBLE);

            // The label name is compared with three fixed strings, and each match selects its own
            // label drawable.
            if (StringUtil.isEquals("咨询", cardList.get(position).getCardLabelName())) {
                holder.postTypeImg.setImageResource(R.drawable.v270_label_zixun);
            } else if (StringUtil.isEquals("活动", cardList.get(position).getCardLabelName())) {
                holder.postTypeImg.setImageResource(R.drawable.v270_label_suibi);
            } else if (StringUtil.isEquals("分享", cardList.get(position).getCardLabelName())) {
                holder.postTypeImg.setImageResource(R.drawable.v270_label_fenxiang);
            }
        } else {
            holder.postTypeImg.setVisibility(View.GONE);
        }

        //设置精选帖子功能
        if (cardList.get(position).getRecommend() == 1) {
            holder.recommendSymbolImg.setVisibility(View.VISIBLE);
        } else {
            holder.recommendSymbolImg.setVisibility(View.GONE);
        }

        //设置点赞按钮状态
        if (cardList.get(position).getUserEncourageState() != 2) {
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // to its minimum size first. Without them the icon would have zero size and would not
            // appear. State 2 selects the second icon; any other state selects the first.
            Drawable drawable = context.getResources().getDrawable(R.drawable.v270_btn_zan1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.v270_btn_zan2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseCount.setCompoundDrawables(drawable, null, null, null);
        }

        // A positive count is shown as a number; zero or a negative count shows a fixed prompt
        // text instead.
        if (cardList.get(position).getEncourageNum() > 0) {
            holder.praiseCount.setText(cardList.get(position).getEncourageNum() + "");
        } else {
            holder.praiseCount.setText("比心");
        }

        // A new PostClickListener is attached to each tappable view and branches on the view id.
        // Only moreImg passes itself as the anchor, because only the more popup needs a view to
        // drop down from.
        holder.moreImg.setOnClickListener(new PostClickListener(cardList.get(position), holder.moreImg, position));
        holder.showSpreadShrinkLayout.setOnClickListener(new PostClickListener(cardList.get(position), null, position));
        holder.delPostBtn.setOnClickListener(new PostClickListener(cardList.get(position), null, position));
        holder.praiseCount.setOnClickListener(new PostClickListener(cardList.get(position), null, position));
        holder.commentCount.setOnClickListener(new PostClickListener(cardList.get(position), null, position));
        holder.postLinkLayout.setOnClickListener(new PostClickListener(cardList.get(position), null, position));
        holder.priseNameLayout.setOnClickListener(new PostClickListener(cardList.get(position), null, position));

        holder.posterPhoto.setOnClickListener(new PostClickListener(cardList.get(position), null, position));

        // A fresh reply adapter is built on every bind over this card's reply list. The inner list
        // therefore always shows the current card's replies, even in a recycled row.
        PostReplyAdapter adapter = new PostReplyAdapter(context, cardList.get(position).getReplyList());
        // The delete button appears only when the poster's id equals the logged-in user's id from
        // UserSession.
        if (StringUtil.isEquals(cardList.get(position).getDispatcherCid(), UserSession.getUserId(context))) {
            holder.delPostBtn.setVisibility(View.VISIBLE);
        } else {
            holder.delPostBtn.setVisibility(View.GONE);
        }
        holder.commentListView.setAdapter(adapter);
        // A long press on a reply opens a small popup whose one button either deletes the reply
        // (own reply) or reports it (anyone else's).
        holder.commentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int p, long id) {
                popupWindow = new CommonPopupWindow(context, R.layout.report_popwindow);
                // The popup is pushed to the right by half of (screen width minus dip2px(60)) and
                // raised by half the row height plus dip2px(10). For example, with a 1080 px
                // screen, dip2px(60) = 180 and dip2px(10) = 30, a 120 px row gives an x offset of
                // 450 and a y offset of -90.
                int popupWidth = (context.getResources().getDisplayMetrics().widthPixels) - DensityUtil.dip2px(context, 60);
                int popupHeight = view.getHeight() / 2 + DensityUtil.dip2px(context, 10);
                popupWindow.showAsDropDown(view, popupWidth / 2, -popupHeight);

                TextView reportButton = (TextView) popupWindow.getContentLayout().findViewById(R.id.reportBtn);
                // Announces that a popup is now showing; this reply popup sends no matching
                // dismiss broadcast, unlike the more popup.
                Intent intent = new Intent(AppConstants.BroadcastActions.ACTION_POPUP_SHOW);
                context.sendBroadcast(intent);

                // The reply's author id is compared with the session user id to choose between
                // delete and report, and the button label is set to match.
                if (StringUtil.isEquals(cardList.get(position).getReplyList().get(p).getReplyerCid(), UserSession
                        .getUserId(context))) {
                    reportButton.setOnClickListener(new ReplyClickListener(true, cardList.get(position).getReplyList
                            ().get(p), ""));
                    reportButton.setText(context.getResources().getString(R.string.postsdetails_delect_string));
                } else {
                    reportButton.setOnClickListener(new ReplyClickListener(false, cardList.get(position)
                            .getReplyList().get(p), ""));
                    reportButton.setText(context.getResources().getString(R.string.postsdetails_report_string));
                }

                // Returning true consumes the long press, so the item click listener below does
                // not also fire for the same touch.
                return true;
            }
        });

        // Tapping a reply hands it to actionListener along with the post's row position; a user
        // who is not logged in is sent to the login screen instead.
        holder.commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // The tracing engine's enter and exit calls wrap the handler body; the same
                // pairing appears in each click listener below.
                NBSEventTraceEngine.onItemClickEnter(view, p, this);
                if (UserSession.isLoggedIn(context)) {
                    actionListener.onReplyClick(cardList.get(position).getReplyList().get(p), position);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        // getReplyList is used without a null check, so each card is expected to carry a list,
        // possibly empty; an empty list hides the comment block.
        if (cardList.get(position).getReplyList().size() > 0) {
            holder.commentListLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentListLayout.setVisibility(View.GONE);
        }

        // Liker names are joined with ", " and no separator after the last one; for example, the
        // names A, B and C become "A, B, C".
        if (cardList.get(position).getEncouragerNames().size() > 0) {
            holder.priseNameLayout.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer("");
            for (int p = 0; p < cardList.get(position).getEncouragerNames().size(); p++) {
                sb.append(cardList.get(position).getEncouragerNames().get(p).getEncouragerName());
                if (p < (cardList.get(position).getEncouragerNames().size() - 1)) {
                    sb.append(", ");
                }
            }

            holder.priseNameTxt.setText(sb.toString());
        } else {
            holder.priseNameLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so each findViewById runs once per inflated row, not once per
     * bind.
     */
    class ViewHolder {

        CircleImageView posterPhoto;
        TextView posterName;
        ImageView posterTypeImg;
        ImageView postTypeImg;
        ImageView recommendSymbolImg;
        ImageView moreImg;

        RelativeLayout showSpreadShrinkLayout;
        TextView spreadShrinkTxt;
        TextView postSendTime;
        ImageView spreadImg;
        ImageView shrinkUpImg;

        LinearLayout postLinkLayout;
        ImageView postLinkImg;
        TextView postSendContent;
        TextView postLinkTxt;
        TextView delPostBtn;

        LinearLayout postImgLayout;
        LinearLayout postImgLayout1;
        LinearLayout postImgLayout2;
        LinearLayout postImgLayout3;

        LinearLayout commentListLayout;
        LinearLayout priseNameLayout;

        MyListView commentListView;

        TextView praiseCount;
        TextView commentCount;
        TextView priseNameTxt;


        ViewHolder(View convertView) {
            posterPhoto = (CircleImageView) convertView.findViewById(R.id.posterPhoto);
            posterName = (TextView) convertView.findViewById(R.id.posterName);
            posterTypeImg = (ImageView) convertView.findViewById(R.id.posterTypeImg);
            postTypeImg = (ImageView) convertView.findViewById(R.id.postTypeImg);
            recommendSymbolImg = (ImageView) convertView.findViewById(R.id.recommendSymbolImg);
            moreImg = (ImageView) convertView.findViewById(R.id.moreImg);

            showSpreadShrinkLayout = (RelativeLayout) convertView.findViewById(R.id.showSpreadShrinkRelativeLayout);
            spreadShrinkTxt = (TextView) convertView.findViewById(R.id.spreadShrinkTxt);
            postSendTime = (TextView) convertView.findViewById(R.id.postSendTime);

            spreadImg = (ImageView) convertView.findViewById(R.id.spreadImg);
            shrinkUpImg = (ImageView) convertView.findViewById(R.id.shrinkUpImg);

            postLinkLayout = (LinearLayout) convertView.findViewById(R.id.postLinkLinearLayout);
            postLinkImg = (ImageView) convertView.findViewById(R.id.postLinkImg);
            postSendContent = (TextView) convertView.findViewById(R.id.postSendContent);
            postLinkTxt = (TextView) convertView.findViewById(R.id.postLinkTxt);

            delPostBtn = (TextView) convertView.findViewById(R.id.delPostBtn);

            postImgLayout = (LinearLayout) convertView.findViewById(R.id.postImgLinearLayout);

            postImgLayout1 = (LinearLayout) convertView.findViewById(R.id.postImgLinearLayout1);
            postImgLayout2 = (LinearLayout) convertView.findViewById(R.id.postImgLinearLayout2);
            postImgLayout3 = (LinearLayout) convertView.findViewById(R.id.postImgLinearLayout3);

            commentListLayout = (LinearLayout) convertView.findViewById(R.id.commentListLayout);
            priseNameLayout = (LinearLayout) convertView.findViewById(R.id.priseNameLinearlayout);

            commentListView = (MyListView) convertView.findViewById(R.id.commentListView);

            praiseCount = (TextView) convertView.findViewById(R.id.praiseCount);
            commentCount = (TextView) convertView.findViewById(R.id.commentCount);
            priseNameTxt = (TextView) convertView.findViewById(R.id.priseNameTxt);

            // getView's recycled branch relies on this tag being set here, when the holder is
            // created.
            convertView.setTag(this);
        }
    }

    /**
     * Opens the full-screen photo pager at the tapped index.
     */
    @NBSInstrumented
    class PhotoClickListener implements View.OnClickListener {

        private int index;
        private List<String> photoUrls;

        PhotoClickListener(List<String> photoUrls, int index) {
            this.photoUrls = photoUrls;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            Intent intent = new Intent(context, ViewPagerActivity.class);
            // The cast requires the bean's URL list to actually be an ArrayList; any other List
            // type would throw ClassCastException here.
            intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) photoUrls);
            intent.putExtra("currentItem", index);
            context.startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Handles the tappable views of one post row: the view id picks the action, card is the bean
     * bound at getView time, and position is its row.
     */
    @NBSInstrumented
    class PostClickListener implements View.OnClickListener {

        private PostListDataBean.CardListInfoBean card;
        ImageView moreAnchor;
        int position;

        public PostClickListener(PostListDataBean.CardListInfoBean card, ImageView moreAnchor, int position) {
            this.card = card;
            this.moreAnchor = moreAnchor;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.posterPhoto:
                    // The avatar opens a profile screen chosen by poster type. Types 1 and 7 open
                    // the doctor page, 2 the patient course page, 3 the helper page and 6 the
                    // anonymous page; types 4 and 5 do nothing.
                    switch (card.getDispatcherType()) {
                        case 1:
                        case 7:
                            Intent intent5 = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                            intent5.putExtra("doctorCid", card.getDispatcherCid());
                            context.startActivity(intent5);
                            break;
                        case 2:
                            // The patient screen receives a PatientInfo built from the card's
                            // poster id, nickname and avatar URL, not a fetched profile.
                            PatientInfo pInfo = new PatientInfo();
                            pInfo.setPatientCid(card.getDispatcherCid());
                            pInfo.setPatientName(card.getDispatcherNickname());
                            pInfo.setPhoto(card.getDispatcherHeadImg());
                            Intent intent6 = new Intent(context, PatientCourseOfDiseaseActivity.class);
                            intent6.putExtra("INTENT_PATIENT_INFO", pInfo);
                            context.startActivity(intent6);
                            break;
                        case 3:
                            Intent intent7 = new Intent(context, HelperInfoActivity.class);
                            intent7.putExtra("helperCid", card.getDispatcherCid());
                            context.startActivity(intent7);
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                        case 6:
                            Intent intent8 = new Intent(context, AnonymousActivity.class);
                            context.startActivity(intent8);
                            break;
                    }
                    break;
                // Toggles between collapsed (1) and expanded (2); any state other than 1 becomes
                // 1. For example, a collapsed post (1) becomes 2, and tapping again returns it to
                // 1.
                case R.id.showSpreadShrinkRelativeLayout:

                    if (card.getPostContentState() == 1) {
                        card.setPostContentState(2);
                    } else {
                        card.setPostContentState(1);
                    }

                    // Re-binding the rows reposts ContentExpandTask, which applies the new state
                    // to maxLines, the arrow icons and the toggle text.
                    notifyDataSetChanged();

                    break;
                case R.id.moreImg:
                    LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout
                            .report_popuwindow, null);
                    // The popup is focusable, so it takes key and touch focus while open.
                    final PopupWindow popuwindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    // A background drawable is set so that touches outside the popup can dismiss
                    // it.
                    popuwindow.setBackgroundDrawable(new BitmapDrawable());
                    popuwindow.showAsDropDown(moreAnchor);
                    popuwindow.setOutsideTouchable(true);
                    popuwindow.update();

                    // The show broadcast here is paired with the dismiss broadcast sent from the
                    // dismiss listener below.
                    Intent intent = new Intent(AppConstants.BroadcastActions.ACTION_POPUP_SHOW);
                    context.sendBroadcast(intent);

                    LinearLayout reportllLinearLayout = (LinearLayout) view.findViewById(R.id.reportLinearLayout);
                    reportllLinearLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            Intent intent2 = new Intent(context, ReportActivity.class);
                            // reportType 1 marks a post report; ReplyClickListener uses 2 for a
                            // reply. Both pass the author nickname, text and id in a CardPostBean.
                            intent2.putExtra("reportType", 1);
                            CardPostBean cardPostBean = new CardPostBean();
                            cardPostBean.setDispatcherNickname(card.getDispatcherNickname());
                            cardPostBean.setCardContent(card.getCardContent());
                            cardPostBean.setCardCid(card.getCardCid());
                            intent2.putExtra("reportDataBean", cardPostBean);
                            context.startActivity(intent2);
                            // Dismissing after starting the report screen also triggers the
                            // dismiss broadcast.
                            popuwindow.dismiss();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            Intent intent = new Intent(AppConstants.BroadcastActions.ACTION_POPUP_DISMISS);
                            context.sendBroadcast(intent);
                        }
                    });

                    break;
                case R.id.postLinkLinearLayout:
                    // Video links open in the dedicated video page, others in the generic web page
                    if (!StringUtil.isEmpty(card.getLinkUrl()) && (card.getLinkUrl().contains
                            ("http://tv.clinic-video.example") || card.getLinkUrl().contains("http://mudu.tv"))) {
                        Intent intent1 = new Intent(context, MuDuVideoWebActivity.class);
                        intent1.putExtra("INTENT_MUDU_URL", card.getLinkUrl());
                        intent1.putExtra("INTENT_MUDU_VIDEO_NAME", card.getLinkTitle());
                        intent1.putExtra("INTENT_MUDU_VIDEO_COVER_IMAGE", card.getLinkIcon());
                        context.startActivity(intent1);
                    } else {
                        // Each target screen reads its own extra keys for the same URL, title and
                        // icon, so the names differ between the two branches.
                        Intent intent1 = new Intent(context, ConnectionDetailsActivity.class);
                        intent1.putExtra("webUrl", card.getLinkUrl());
                        intent1.putExtra("articleTitle", card.getLinkTitle());
                        intent1.putExtra("articleLogo", card.getLinkIcon());
                        context.startActivity(intent1);
                    }
                    break;
                case R.id.delPostBtn:
                    // Deletion happens only after the user confirms in the dialog; cancelling
                    // sends nothing.
                    DialogUtils.showConfirmDialog(context, new DialogTip(context) {
                        @Override
                        public void onClick() {
                            // The shared cardCid field is set first because deleteCard and later
                            // onCardDeleted both read it, not the card.
                            cardCid = card.getCardCid();
                            deleteCard();
                        }

                        @Override
                        public String getTitle() {

                            return context.getResources().getString(R.string.postsdetails_confirm_confirm_delect_content);
                        }
                    });
                    break;
                case R.id.praiseCount:
                    // The like is flipped locally before the server answers. A liked card (state
                    // 2) becomes 1 and sends operate 2 (remove); any other state becomes 2 and
                    // sends operate 1 (add).
                    int operate = 2;
                    //改变状态
                    Intent i = new Intent(AppConstants.BroadcastActions.ACTION_ENCOURAGE_CHANGED);
                    if (card.getUserEncourageState() == 2) {
                        card.setUserEncourageState(1);
                    } else {
                        card.setUserEncourageState(2);
                        operate = 1;
                    }
                    // The broadcast carries the card bean with its new like state, so other
                    // screens can update their copy.
                    i.putExtra("cardPostBean", card);
                    context.sendBroadcast(i);
                    // The result reaches onEncourageSuccess or onEncourageFail, both empty, so the
                    // local state set above stays as it is either way.
                    sendEncourage(card.getCardCid(), operate);
                    break;
                case R.id.commentCount:
                    actionListener.onCardClick(card, position);
                    break;
                case R.id.priseNameLinearlayout:
                    // Tapping the liker names opens the list of likers for this card, identified
                    // by its cardCid.
                    Intent intentCome = new Intent(context, ComeOnActivity.class);
                    intentCome.putExtra("cardCid", card.getCardCid());
                    context.startActivity(intentCome);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Meaningful only after layout; exactly four lines returns false, so four-line text gets no
     * toggle.
     */
    private boolean isOverFourLines(TextView tv) {
        int line = tv.getLineCount();
        return line > 4;
    }

    /**
     * Runs after the row's TextView is laid out and settles the collapse state from the measured
     * line count and the card's postContentState.
     */
    public class ContentExpandTask implements Runnable {
        ViewHolder holder;
        int position;

        public ContentExpandTask(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void run() {
            // Empty content hides both the text and the toggle and returns without touching
            // postContentState.
            if (!StringUtil.isEmpty(cardList.get(position).getCardContent())) {
                holder.postSendContent.setVisibility(View.VISIBLE);
                holder.postSendContent.setText(cardList.get(position).getCardContent());
            } else {
                holder.postSendContent.setVisibility(View.GONE);
                holder.showSpreadShrinkLayout.setVisibility(View.GONE);
                return;
            }

            // The toggle is shown when the text is longer than four lines, or when a state is
            // already recorded (1 or 2). This keeps it visible while collapsed, when the measured
            // count is only four.
            if (isOverFourLines(holder.postSendContent) || cardList.get(position).getPostContentState() != 0) {
                holder.showSpreadShrinkLayout.setVisibility(View.VISIBLE);

                // States 0 and 1 collapse to four lines with an end ellipsis and store 1, so a
                // first-time long post starts collapsed. For example, six lines with state 0
                // become four lines, state 1, toggle showing the expand text.
                if (cardList.get(position).getPostContentState() == 1 || cardList.get(position)
                        .getPostContentState() == 0) {
                    holder.postSendContent.setMaxLines(4);
                    holder.postSendContent.setEllipsize(TextUtils.TruncateAt.END);
                    holder.shrinkUpImg.setVisibility(View.GONE);
                    holder.spreadImg.setVisibility(View.VISIBLE);
                    cardList.get(position).setPostContentState(1);
                    holder.spreadShrinkTxt.setText("展开全文");
                } else {
                    // State 2 restores unlimited lines and swaps the arrow icons and toggle text
                    // to the collapse form.
                    holder.postSendContent.setMaxLines(Integer.MAX_VALUE);
                    holder.postSendContent.requestLayout();
                    holder.shrinkUpImg.setVisibility(View.VISIBLE);
                    holder.spreadImg.setVisibility(View.GONE);
                    holder.spreadShrinkTxt.setText("收起全文");
                    cardList.get(position).setPostContentState(2);
                }
            } else {
                // Text of four lines or fewer with state 0 keeps full height and no toggle; its
                // state stays 0.
                holder.showSpreadShrinkLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The like state was already changed when the button was tapped, so both encourage callbacks
     * leave it as it is.
     */
    @Override
    public void onEncourageFail() {

    }

    @Override
    public void onEncourageSuccess() {

    }

    /**
     * Acts on the reply chosen by a long press: it confirms and deletes the user's own reply, or
     * opens the report screen for someone else's.
     */
    @NBSInstrumented
    private class ReplyClickListener implements View.OnClickListener {

        private PostListDataBean.CardListInfoBean.ReplyListBean reply;
        private boolean isOwnReply = false;
        private String text;

        ReplyClickListener(boolean isOwnReply, PostListDataBean.CardListInfoBean.ReplyListBean reply, String text) {
            this.isOwnReply = isOwnReply;
            this.reply = reply;
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Only the popup's reportBtn triggers an action; any other id just falls through to
            // dismissing the popup.
            switch (v.getId()) {
                case R.id.reportBtn: {
                    if (isOwnReply) {
                        // The dialog title, cancel and confirm texts are supplied here in place of
                        // the dialog's own texts.
                        DialogUtils.showConfirmDialog(context, new DialogTip(context) {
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
                                // replyCid is stored before deleteReply because the request and
                                // onReplyDeleted both read the field.
                                replyCid = reply.getReplyCid();
                                deleteReply();
                            }
                        });

                    } else {
                        // reportType 2 marks a reply report; the reply's id is placed in the
                        // bean's cardCid slot, since CardPostBean is shared with post reports.
                        Intent intent = new Intent(context, ReportActivity.class);
                        intent.putExtra("reportType", 2);
                        CardPostBean cardPostBean = new CardPostBean();
                        cardPostBean.setDispatcherNickname(reply.getReplyerNickname());
                        cardPostBean.setCardContent(reply.getReplyContent());
                        cardPostBean.setCardCid(reply.getReplyCid());
                        intent.putExtra("reportDataBean", cardPostBean);
                        context.startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
            // Whichever path ran, the reply popup is closed; the null check covers a tap before
            // any long press has created one.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * encourageOperate comes from the praise click: 1 adds and 2 removes.
     */
    void sendEncourage(String cardCid, int encourageOperate) {
        // The adapter's simple class name is passed as the request tag.
        String simpleName = PostListAdapter.class.getSimpleName();

        EncourageReqBean encourageReqBean = new EncourageReqBean(context);
        // JsonData is an inner class of EncourageReqBean, so it is created through the outer
        // instance.
        EncourageReqBean.JsonData jsonData = encourageReqBean.new JsonData(context);
        jsonData.setCardCid(cardCid);
        jsonData.setEncourageOperate(encourageOperate);
        encourageReqBean.setJsonData(jsonData);
        // The adapter itself is the ActionListener, so results come back to onEncourageSuccess and
        // onEncourageFail.
        EncourageRequester encourageRequester = new EncourageRequester(context, this);
        encourageRequester.encourage(simpleName, encourageReqBean);
    }

    /**
     * Sends the id in replyCid, so the caller must set that field first; the result goes to
     * DeleteResultCallback.onReplyDeleted or its failure methods.
     */
    void deleteReply() {
        DelectReplyReqBean bean = new DelectReplyReqBean(this.context);
        DelectReplyReqBean.JsonData jsonData = bean.new JsonData(context);
        jsonData.setReplyCid(replyCid);
        bean.setJsonData(jsonData);
        requestSender.deleteReply(PostListAdapter.class.getSimpleName(), bean);
    }

    /**
     * Sends the id in cardCid, so the caller must set that field first; the result goes to
     * DeleteResultCallback.onCardDeleted or its failure methods.
     */
    void deleteCard() {
        DelectCardReqBean bean = new DelectCardReqBean(this.context);
        DelectCardReqBean.JsonData jsonData = bean.new JsonData(context);
        jsonData.setCardCid(cardCid);
        bean.setJsonData(jsonData);
        requestSender.deleteCard(PostListAdapter.class.getSimpleName(), bean);
    }

    /**
     * Reports delete outcomes to the user and other screens; the adapter does not remove anything
     * from cardList itself, but announces the deleted id by broadcast.
     */
    public class DeleteResultCallback extends ReplyNewCallBack {

        @Override
        public void onCardDeleted() {
            // The card-deleted broadcast is sent only from the alert's finished callback, so
            // receivers react after the success message has been shown.
            Alert.getInstance(context).showSuccess(context.getResources().getString(R.string
                    .postsdetails_delect_success_content), new MToast.Callback() {
                @Override
                public void finished() {
                    Intent intent1 = new Intent(AppConstants.BroadcastActions.ACTION_CARD_DELETED);
                    intent1.putExtra("cardCid", cardCid);
                    context.sendBroadcast(intent1);
                }
            });

        }

        @Override
        public void onReplyDeleted() {

            // Reply deletion shows no alert and broadcasts the replyCid at once.
            Intent intent1 = new Intent(AppConstants.BroadcastActions.ACTION_REPLY_DELETED);
            intent1.putExtra("replyCid", replyCid);
            context.sendBroadcast(intent1);

        }

        @Override
        public void onFail(String errMsg) {
            // onFail shows a network warning, and onSysFail shows a general operation failure. The
            // server's message and code are not displayed in either case.
            Alert.getInstance(context).showWarning(context.getString(R.string.network_error_operate_later));

        }

        @Override
        public void onSysFail(int errCode, String errMsg) {
            Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
        }
    }
}
