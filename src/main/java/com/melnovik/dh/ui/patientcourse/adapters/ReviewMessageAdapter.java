/*
 * Renders comment messages as rows with an avatar, name, comment text, time and a separator line.
 * Each bind loads the avatar through ImageLoader and may add a trailing icon to the name based on
 * user type. The time is formatted relative to the day captured when the adapter was built. Rows
 * are recycled through a MessageHolder kept as the view tag, so each branch below sets its
 * property in every case.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCommentListBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReviewMessageAdapter extends BaseAdapter {
    private Context context = null;//上下文
    private LayoutInflater inflater = null;//布局化渲染器
    private List<ReviewCommentListBean.Message> messages = null;//适配器实际数据源
    private DisplayImageOptions imageOptions = null;
    /**
     * This is captured once at construction, and the same-day check in getView compares against
     * it. An adapter kept past midnight therefore still treats the earlier day as today.
     */
    private long nowMillis = System.currentTimeMillis();

    public ReviewMessageAdapter(Context context, List<ReviewCommentListBean.Message> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(this.context);
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MessageHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.review_circle_message_item, null);
            holder = new MessageHolder(view);
        } else {
            holder = (MessageHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(messages.get(i).getUserPhoto(), holder.head, imageOptions);
        holder.name.setText(messages.get(i).getUserName());
        holder.content.setText(StringUtil.toDBC(messages.get(i).getUserComment()));
        // User types 1 and 3 each get their own trailing icon, sized to its minimum bounds. Any
        // other type clears the drawables, so a recycled row loses an earlier icon.
        if (messages.get(i).getUserType() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.v271_img_yisheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.name.setCompoundDrawables(null, null, drawable, null);
        } else if (messages.get(i).getUserType() == 3) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.v271_img_zhushou);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.name.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.name.setCompoundDrawables(null, null, null, null);
        }
        // The last row hides its separator with INVISIBLE, which keeps the line's space in the
        // layout, unlike GONE.
        if (i == getCount() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Both moments are formatted as yyyy-MM-dd and compared as strings. A message from the
        // same day as nowMillis shows only HH:mm, such as "14:05"; any other shows only its
        // yyyy-MM-dd date.
        if (TextUtils.equals(DateFormatUtils.dateToString(nowMillis, "yyyy-MM-dd"),
                DateFormatUtils.dateToString(messages.get(i).getCreateTime(), "yyyy-MM-dd"))) {
            holder.time.setText(DateFormatUtils.dateToString(messages.get(i).getCreateTime(), "HH:mm"));
        } else {
            holder.time.setText(DateFormatUtils.dateToString(messages.get(i).getCreateTime(), "yyyy-MM-dd"));
        }
        return view;
    }

    /**
     * 缓存实体
     */
    class MessageHolder {
        CircleImageView head;
        TextView name;
        TextView content;
        TextView time;
        View line;

        /**
         * findViewById runs once per inflated row; later binds reuse these references through the
         * tag.
         */
        MessageHolder(View view) {
            this.head = (CircleImageView) view.findViewById(R.id.civ_message_head);
            this.name = (TextView) view.findViewById(R.id.tv_message_name);
            this.content = (TextView) view.findViewById(R.id.tv_message_content);
            this.time = (TextView) view.findViewById(R.id.tv_comment_time);
            this.line = view.findViewById(R.id.view_line);
            view.setTag(this);
        }
    }
}
