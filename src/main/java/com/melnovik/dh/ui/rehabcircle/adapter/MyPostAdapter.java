/*
 * Binds a list of posts into timeline rows. Each getView call fills a recycled MyPostViewHolder in
 * three steps. First it sets a date label that reads today, yesterday, or a separate day and
 * month. Next it shows a year divider when the post's card year differs from the previous row's.
 * Last it picks a content layout from whether the post has images, text and a link. Image options
 * are rebuilt on every bind and kept in fields that only the current call reads.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.rehabcircle.beans.response.MyPostListResBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MyPostAdapter extends BaseAdapter {

    /**
     * Kept by reference and read on every getView call; getCount returns its size directly, so it
     * has to be non-null.
     */
    private List<MyPostListResBean.ResultJsonBean.DataBean> posts;
    private Context context;
    /**
     * This field and the next are assigned inside getView, not in the constructor, so they are
     * null until the first row is bound.
     */
    private DisplayImageOptions cardImageOptions;//卡片图片默认选项
    private DisplayImageOptions linkIconOptions;//链接图标默认选项

    public MyPostAdapter(Context context, List<MyPostListResBean.ResultJsonBean.DataBean> posts) {
        super();
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyPostViewHolder holder;
        // The first use of a row view looks up each child once and stores the holder as its tag;
        // recycled views reuse that holder without further lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_post, null);
            holder = new MyPostViewHolder();
            holder.dayText = (TextView) convertView.findViewById(R.id.tv_day);
            holder.monthText = (TextView) convertView.findViewById(R.id.tv_month);
            holder.cardImage = (ImageView) convertView.findViewById(R.id.imgview);
            holder.linkIcon = (ImageView) convertView.findViewById(R.id.img_urlicon);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.linkText = (TextView) convertView.findViewById(R.id.tv_url);
            holder.imgCountText = (TextView) convertView.findViewById(R.id.img_counts);
            holder.yearLayout = (RelativeLayout) convertView.findViewById(R.id.rl_year);
            holder.yearText = (TextView) convertView.findViewById(R.id.tv_year);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (MyPostViewHolder) convertView.getTag();
        }
        // The creation time is formatted as yyyy-MM-dd and split on the hyphens, so menu holds the
        // year, month and day as zero-padded text; a day part such as 05 is displayed as 05.
        long s = posts.get(position).getCreateDatetime();
        String ss = DateFormatUtils.dateToString(s, "yyyy-MM-dd");
        String[] menu = ss.split("-");
        //获取当前时间并处理
        Date now = new Date();
        // Today and yesterday are formatted with the same pattern, so the checks below are plain
        // string matches of whole dates.
        String currentDay = new SimpleDateFormat("yyyy-MM-dd").format(now);
        String toDay[] = currentDay.split("-");

        //获得yesterday这天的时间
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar.add with -1 days rolls back across month and year boundaries, so the first day
        // of a month is compared against the last day of the month before.
        calendar.add(Calendar.DATE, -1);
        Date yesterdayTime = calendar.getTime();
        String yesterdayDay = new SimpleDateFormat("yyyy-MM-dd").format(yesterdayTime);
        // Exactly one date display is visible: dateText with a fixed word for today or yesterday,
        // or dayText plus monthText for any other day.
        if (ss.equals(currentDay)) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dayText.setVisibility(View.GONE);
            holder.monthText.setVisibility(View.GONE);
            holder.dateText.setText("今天");
        } else if (ss.equals(yesterdayDay)) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dayText.setVisibility(View.GONE);
            holder.monthText.setVisibility(View.GONE);
            holder.dateText.setText("昨天");
        } else {
            holder.dateText.setVisibility(View.GONE);
            holder.dayText.setVisibility(View.VISIBLE);
            holder.monthText.setVisibility(View.VISIBLE);
            holder.dayText.setText(menu[2]);
            // The month part is shown with a month suffix appended, while the year part of menu is
            // not used for this label.
            holder.monthText.setText(menu[1] + "月");

        }
        if (position < posts.size()) {
            // Position 0 never shows the divider. A later row shows it only when its card year
            // differs from the row above; for example, years A, A, B give a divider with B's year
            // on the third row only. The equals call needs the previous row's year to be non-null.
            if (position == 0) {
                holder.yearLayout.setVisibility(View.GONE);
            } else {
                if (!posts.get(position - 1).getCardYear().equals(posts.get(position).getCardYear())) {
                    holder.yearLayout.setVisibility(View.VISIBLE);
                    holder.yearText.setText(posts.get(position).getCardYear() + "年");
                } else {
                    holder.yearLayout.setVisibility(View.GONE);
                }
            }
        }
        // Each image kind uses one drawable for loading, empty URI and failure alike, waits 1000
        // ms before loading, and caches results in memory and on disk.
        cardImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.s260_yaodian_morentupian_1).showImageForEmptyUri(R.drawable.s260_yaodian_morentupian_1).showImageOnFail(R.drawable
                .s260_yaodian_morentupian_1).resetViewBeforeLoading(false).delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true).build();
        linkIconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.v270_icon_url_40px).showImageForEmptyUri(R.drawable.v270_icon_url_40px).showImageOnFail(R.drawable
                .v270_icon_url_40px).resetViewBeforeLoading(false).delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true).build();
        // The layout comes from three checks: image count above zero, non-empty card text, and
        // non-empty link URL. Content text is limited to 1 line when images and a link share the
        // row, to 2 with images alone or with a link alone, and to 3 when the text stands alone.
        if (posts.get(position).getImgNumber() > 0) {
            if (!StringUtil.isEmpty(posts.get(position).getCardContent())) {
                if (!StringUtil.isEmpty(posts.get(position).getLinkUrl())) {
                    holder.cardImage.setVisibility(View.VISIBLE);
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.linkIcon.setVisibility(View.VISIBLE);
                    holder.linkText.setVisibility(View.VISIBLE);
                    holder.imgCountText.setVisibility(View.VISIBLE);
                    // Only the single card image URL is loaded, even when the count is higher; the
                    // count label reports the full number.
                    ImageLoader.getInstance().displayImage(posts.get(position).getCardImgAccessUrl(), holder.cardImage, cardImageOptions);
                    ImageLoader.getInstance().displayImage(posts.get(position).getLinkIcon(), holder.linkIcon, linkIconOptions);
                    holder.contentText.setLines(1);
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    holder.contentText.setText(posts.get(position).getCardContent());
                    // The link row shows the title when it is non-empty and otherwise the raw URL;
                    // each link branch below follows the same rule.
                    if (!StringUtil.isEmpty(posts.get(position).getLinkTitle())) {
                        holder.linkText.setText(posts.get(position).getLinkTitle());
                    } else {
                        holder.linkText.setText(posts.get(position).getLinkUrl());
                    }
                    // The count label embeds getImgNumber, so a post with 3 images reads 共3张图片.
                    holder.imgCountText.setText("共" + posts.get(position).getImgNumber() + "张图片");
                } else {
                    holder.cardImage.setVisibility(View.VISIBLE);
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.linkIcon.setVisibility(View.GONE);
                    holder.linkText.setVisibility(View.GONE);
                    holder.imgCountText.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(posts.get(position).getCardImgAccessUrl(), holder.cardImage, cardImageOptions);
                    holder.contentText.setLines(2);
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    holder.contentText.setText(posts.get(position).getCardContent());
                    holder.imgCountText.setText("共" + posts.get(position).getImgNumber() + "张图片");
                }
            } else {
                // Images but no text: the content text is hidden, and the link icon and text show
                // only when a URL is present.
                if (!StringUtil.isEmpty(posts.get(position).getLinkUrl())) {
                    holder.cardImage.setVisibility(View.VISIBLE);
                    holder.contentText.setVisibility(View.GONE);
                    holder.linkIcon.setVisibility(View.VISIBLE);
                    holder.linkText.setVisibility(View.VISIBLE);
                    holder.imgCountText.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(posts.get(position).getCardImgAccessUrl(), holder.cardImage, cardImageOptions);
                    ImageLoader.getInstance().displayImage(posts.get(position).getLinkIcon(), holder.linkIcon, linkIconOptions);
                    if (!StringUtil.isEmpty(posts.get(position).getLinkTitle())) {
                        holder.linkText.setText(posts.get(position).getLinkTitle());
                    } else {
                        holder.linkText.setText(posts.get(position).getLinkUrl());
                    }
                    holder.imgCountText.setText("共" + posts.get(position).getImgNumber() + "张图片");
                } else {
                    holder.cardImage.setVisibility(View.VISIBLE);
                    holder.contentText.setVisibility(View.GONE);
                    holder.linkIcon.setVisibility(View.GONE);
                    holder.linkText.setVisibility(View.GONE);
                    holder.imgCountText.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(posts.get(position).getCardImgAccessUrl(), holder.cardImage, cardImageOptions);
                    holder.imgCountText.setText("共" + posts.get(position).getImgNumber() + "张图片");
                }
            }
        } else {
            // No images: the card image and the count label are hidden in every branch below.
            if (!StringUtil.isEmpty(posts.get(position).getCardContent())) {
                if (!StringUtil.isEmpty(posts.get(position).getLinkUrl())) {
                    holder.cardImage.setVisibility(View.GONE);
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.linkIcon.setVisibility(View.VISIBLE);
                    holder.linkText.setVisibility(View.VISIBLE);
                    holder.imgCountText.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(posts.get(position).getLinkIcon(), holder.linkIcon, linkIconOptions);
                    holder.contentText.setLines(2);
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    holder.contentText.setText(posts.get(position).getCardContent());
                    if (!StringUtil.isEmpty(posts.get(position).getLinkTitle())) {
                        holder.linkText.setText(posts.get(position).getLinkTitle());
                    } else {
                        holder.linkText.setText(posts.get(position).getLinkUrl());
                    }
                } else {
                    holder.cardImage.setVisibility(View.GONE);
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.linkIcon.setVisibility(View.GONE);
                    holder.linkText.setVisibility(View.GONE);
                    holder.imgCountText.setVisibility(View.GONE);
                    // Text on its own gets the most room, three lines cut with an ellipsis at the
                    // end.
                    holder.contentText.setLines(3);
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    holder.contentText.setText(posts.get(position).getCardContent());
                }
            } else {
                // Link only: just the icon and the title or URL are shown.
                if (!StringUtil.isEmpty(posts.get(position).getLinkUrl())) {
                    holder.cardImage.setVisibility(View.GONE);
                    holder.contentText.setVisibility(View.GONE);
                    holder.linkIcon.setVisibility(View.VISIBLE);
                    holder.linkText.setVisibility(View.VISIBLE);
                    holder.imgCountText.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(posts.get(position).getLinkIcon(), holder.linkIcon, linkIconOptions);
                    if (!StringUtil.isEmpty(posts.get(position).getLinkTitle())) {
                        holder.linkText.setText(posts.get(position).getLinkTitle());
                    } else {
                        holder.linkText.setText(posts.get(position).getLinkUrl());
                    }
                }
            }

        }
        return convertView;
    }

    /**
     * Caches one row's child views; created once per inflated view and stored as its tag.
     */
    class MyPostViewHolder {
        private TextView dayText;//日
        private TextView monthText;//月
        private ImageView cardImage;//图片
        private ImageView linkIcon;//链接图标
        private TextView contentText;//内容
        private TextView linkText;//链接
        private TextView imgCountText;//数量
        /**
         * Wraps yearText and is shown or hidden as one unit for the year divider.
         */
        private RelativeLayout yearLayout;
        private TextView yearText;//xxxx年
        private TextView dateText;//今天，昨天
    }


}
