/*
 * Binds a list of replies into rows that show an avatar, the original post author's name and role
 * label, the reply text or a heart image, the reply time, and a preview of the replied-to post.
 * getView fills a recycled ReplyViewHolder and asks shouldShowYearHeader whether the row starts a
 * new year group. The two share state through the currentYear, headerYear and yearPositions
 * fields, so getView must set currentYear before it makes that check. Taps open the post detail or
 * the signed-in user's profile, and long presses go to the hosting MyPostAllReplyActivity.
 * setHeadIconUrl supplies the one avatar URL used for every row whose replier type is not 6.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.rehabcircle.activitys.HelperInfoActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.MyPostAllReplyActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AllReplyIReplyedResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
@SuppressLint("InflateParams")
public class AllReplyIReplyedAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = AllReplyIReplyedAdapter.class.getSimpleName();

    /**
     * Item taps cast this to MyPostAllReplyActivity, so it must be that activity for them to work;
     * long presses check the type first.
     */
    private Context context = null;//依附Activity
    private LayoutInflater inflater = null;//布局填充器
    private List<AllReplyIReplyedResBean.ResultJsonBean.DataBean> replies = null;//回复data集合
    /**
     * One avatar URL shared by every row whose replier type is not 6; it stays null until
     * setHeadIconUrl is called.
     */
    private String headIconUrl;//头像地址

    private DisplayImageOptions defaultAvatarOptions;//头像默认选项
    private DisplayImageOptions linkIconOptions;//链接图标默认选项
    private DisplayImageOptions cardImageOptions;//卡片图片默认选项

    private ItemLongClickListener longClickListener;//item长按事件

    /**
     * Set by getView for the row being bound and read by shouldShowYearHeader straight after, so
     * it only holds a meaningful value during that call.
     */
    private String currentYear = "";//当前回复的年份
    /**
     * Year of the first reply, recorded when position 0 is bound; rows in this year never get a
     * header.
     */
    private String headerYear = "";//第一条回复的年份
    /**
     * Maps each year other than headerYear to the first position bound with it; only that position
     * shows the year header, and it shows it again each time it is rebound after scrolling.
     */
    private HashMap<String, Integer> yearPositions = new HashMap<>();//年份与position的映射关系

    /**
     * <默认构造器>
     */
    public AllReplyIReplyedAdapter(Context context, List<AllReplyIReplyedResBean.ResultJsonBean.DataBean> replies) {
        this.context = context;
        this.replies = replies;
        inflater = LayoutInflater.from(this.context);
        defaultAvatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        linkIconOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.v270_icon_url_120px);
        cardImageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.v1231_btn_moren);
        // One listener instance serves all rows; it reads the row position from the view tag set
        // in getView.
        longClickListener = new ItemLongClickListener();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(int position) {
        return replies == null ? null : replies.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an id follows the slot rather than the reply.
        return replies == null ? 0 : position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReplyViewHolder holder = null;
        // A new row inflates the layout, and the holder constructor stores itself as the view tag;
        // a recycled row gets the holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.all_reply_i_replyed_item_layout, null);
            holder = new ReplyViewHolder(convertView);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }

        holder.itemLayout.setOnClickListener(this);
        // onClick and ItemLongClickListener read this tag to find the reply; it is reset on every
        // bind because the view may have shown another position before.
        holder.itemLayout.setTag(position);//为item设置标识位
        AllReplyIReplyedResBean.ResultJsonBean.DataBean dataBean = replies.get(position);
        currentYear = dataBean.getCardYear();
        CMLog.d(TAG, "position= " + position + ", curCardYear= " + currentYear);
        // shouldShowYearHeader compares currentYear, assigned just above, against headerYear and
        // yearPositions.
        if (shouldShowYearHeader(position)) {
            holder.yearText.setText(String.format("%s年", currentYear));
            holder.yearText.setVisibility(View.VISIBLE);
        } else {
            holder.yearText.setVisibility(View.GONE);
        }
        // Replier type 6 uses a fixed local drawable instead of loading headIconUrl.
        if (dataBean.getReplyerType() == 6) {
            holder.avatar.setImageResource(R.drawable.v270_img_niming_80px);
        } else {
            ImageLoader.getInstance().displayImage(headIconUrl, holder.avatar, defaultAvatarOptions);
        }
        holder.avatar.setOnClickListener(this);
        holder.avatar.setTag(position);
        int oldCreaterType = dataBean.getOldDataCreaterType();
        // The same code 6 on the original author replaces the nickname with a fixed label.
        if (oldCreaterType == 6) {
            holder.nameText.setText("匿名用户");
        } else {
            holder.nameText.setText(dataBean.getOldDataCreaterNickname());
        }
        int replyerTypeBg = 0;
        // Codes 1, 3 and 5 each map to a label background; 7 and every other code leave it at 0,
        // which hides the label below.
        switch (oldCreaterType) {
            case 1:
                replyerTypeBg = R.drawable.v270_label_doctor;
                break;
            case 3:
                replyerTypeBg = R.drawable.v270_label_assistant;
                break;
            case 5:
                replyerTypeBg = R.drawable.v270_label_admin;
                break;
            case 7:
                replyerTypeBg = 0;
                break;
            default:
                replyerTypeBg = 0;
                break;
        }
        if (replyerTypeBg != 0) {
            holder.replyerTypeText.setBackgroundResource(replyerTypeBg);
            holder.replyerTypeText.setVisibility(View.VISIBLE);
        } else {
            holder.replyerTypeText.setVisibility(View.GONE);
        }
        int replyType = dataBean.getReplyType();
        // Reply type 2 shows the heart image with no text; any other type shows the reply text.
        if (replyType == 2) {
            holder.replyContentText.setVisibility(View.GONE);
            holder.loveImage.setVisibility(View.VISIBLE);
        } else {
            holder.replyContentText.setText(dataBean.getReplyContent());
            holder.replyContentText.setVisibility(View.VISIBLE);
            holder.loveImage.setVisibility(View.GONE);
        }
        long replyDatetime = dataBean.getReplyDatetime();
        holder.replyDatetimeText.setText(DateFormatUtils.getDynamicTime2(replyDatetime));
        String linkIconUrl = dataBean.getLinkIcon();
        String cardImgUrl = dataBean.getCardImgAccessUrl();
        String cardContent = dataBean.getCardContent();
        // The preview shows at most one kind of content, tried in order: link icon, then card
        // image, then card text. When all three are empty the whole preview layout is hidden. For
        // example, a post with both a link icon and an image shows only the link icon.
        if (!StringUtil.isEmpty(linkIconUrl)) {
            ImageLoader.getInstance().displayImage(linkIconUrl, holder.linkIcon, linkIconOptions);
            holder.linkIcon.setVisibility(View.VISIBLE);
            holder.cardImage.setVisibility(View.GONE);
            holder.cardContentText.setVisibility(View.GONE);
            holder.cardContentLayout.setVisibility(View.VISIBLE);
        } else if (!StringUtil.isEmpty(cardImgUrl)) {
            ImageLoader.getInstance().displayImage(cardImgUrl, holder.cardImage, cardImageOptions);
            holder.linkIcon.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.VISIBLE);
            holder.cardContentText.setVisibility(View.GONE);
            holder.cardContentLayout.setVisibility(View.VISIBLE);
        } else if (!StringUtil.isEmpty(cardContent)) {
            holder.linkIcon.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.GONE);
            holder.cardContentText.setText(cardContent);
            holder.cardContentText.setVisibility(View.VISIBLE);
            holder.cardContentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.cardContentLayout.setVisibility(View.GONE);
        }
        holder.itemLayout.setOnLongClickListener(longClickListener);
        return convertView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Click handling is wrapped in trace engine enter and exit calls, and both run whichever
        // case matches.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.itemLinear://帖子内容区域
                // The position comes from the tag set in getView.
                int position = (Integer) v.getTag();
                AllReplyIReplyedResBean.ResultJsonBean.DataBean dataBean = replies.get(position);
                // The result request code is 101, and the activity is started through the hosting
                // MyPostAllReplyActivity.
                Intent intent = new Intent(context, PatientPostsdetailsActivity.class);
                // The bean only carries the post id; the extra named cardBean holds that id value,
                // not the bean.
                CardPostBean cardPost = new CardPostBean();
                cardPost.setCardCid(dataBean.getCardCid());
                intent.putExtra("cardBean", cardPost.getCardCid());
                ((MyPostAllReplyActivity) context).startActivityForResult(intent, 101);
                break;

            case R.id.circleImageView://头像
                Intent intent2 = new Intent(context, HelperInfoActivity.class);
                // Every avatar opens the signed-in user's profile, whoever the row's replier is,
                // in line with the single headIconUrl shown on non-anonymous rows.
                intent2.putExtra("helperCid", UserSession.getUserId(context));
                context.startActivity(intent2);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 是否显示年标题<br/>
     * <b>显示规则</b><br/>
     * <pre>
     * 1、第一条（position=0）记录其年份，不予显示
     * 2、当前年与第一条的年份不等，则查询已记录的年份中是否有此年份：
     *      有则仅当对应的position等于当前position时显示；没有则记录此年份与position并显示
     * 3、当前年与第一条的年份相等，不予显示
     * </pre>
     *
     * @param position 当前position
     * @return 是否显示年标题
     */
    private boolean shouldShowYearHeader(int position) {
        // Trace with card years A, A, B, B, C by position: 0 records A as headerYear and returns
        // false; 1 equals A, so false; 2 finds no B entry, stores B→2 and returns true; 3 finds
        // B→2, and since 3≠2 returns false; 4 stores C→4 and returns true. Until position 0 has
        // been bound, headerYear is empty and any other year counts as different.
        boolean shouldShow = false;
        if (position == 0) {
            headerYear = replies.get(0).getCardYear();
        } else {
            if (!StringUtil.isEquals(currentYear, headerYear)) {
                for (String year : yearPositions.keySet()) {
                    if (StringUtil.isEquals(currentYear, year)) {
                        // Unboxes the stored Integer and compares it with position, so only the
                        // recorded position answers true.
                        return position == yearPositions.get(year);
                    }
                }
                yearPositions.put(currentYear, position);
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    /**
     * 设置头像网址
     *
     * @param headIconUrl
     */
    public void setHeadIconUrl(String headIconUrl) {
        // Only rows bound afterwards use the new URL; rows already on screen keep their image
        // until they are rebound.
        this.headIconUrl = headIconUrl;
    }

    /**
     * 列表项ViewHolder
     */
    class ReplyViewHolder {
        @ViewInject(R.id.circleImageView)
        CircleImageView avatar;//头像
        @ViewInject(R.id.nameTv)
        TextView nameText;//名字
        @ViewInject(R.id.replyerTypeTv)
        TextView replyerTypeText;//用户类型标签
        @ViewInject(R.id.replyContentTv)
        TextView replyContentText;//回复内容
        @ViewInject(R.id.loveImg)
        ImageView loveImage;//爱心
        @ViewInject(R.id.replyDatetimeTv)
        TextView replyDatetimeText;//回复时间
        @ViewInject(R.id.linkIcon)
        ImageView linkIcon;//链接图标
        @ViewInject(R.id.cardImg)
        ImageView cardImage;//图片
        @ViewInject(R.id.cardContentTv)
        TextView cardContentText;//文本
        @ViewInject(R.id.cardContentLinear)
        LinearLayout cardContentLayout;//卡片内容布局，当有内容时显示
        @ViewInject(R.id.itemLinear)
        LinearLayout itemLayout;//列表项布局
        @ViewInject(R.id.yearTv)
        TextView yearText;//年份

        /**
         * The tag is set before injection so getView can recover the holder from a recycled view;
         * ViewUtils.inject fills the annotated fields by view id.
         */
        ReplyViewHolder(View view) {
            view.setTag(this);
            ViewUtils.inject(this, view);
        }
    }

    /**
     * item长按事件监听
     *
     */
    private class ItemLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Returns true, consuming the event, only when the host is MyPostAllReplyActivity,
            // which then gets the row position; otherwise the long press goes on to default
            // handling.
            boolean consume = false;
            int position = (Integer) v.getTag();
            if (context instanceof MyPostAllReplyActivity) {
                consume = true;
                ((MyPostAllReplyActivity) context).showReplyActions(position);
            }
            return consume;
        }
    }
}
