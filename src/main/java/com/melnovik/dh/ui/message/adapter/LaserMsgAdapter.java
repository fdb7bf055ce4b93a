package com.melnovik.dh.ui.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.message.beans.response.LaserMsgRespBean.ResultJson.ResLaserMsgVo;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 我的留言列表
 *
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class LaserMsgAdapter extends BaseAdapter implements View.OnClickListener {



    private Context context;
    private List<ResLaserMsgVo> messages;
    private DisplayImageOptions avatarOptions;


    /**
     * The list is kept by reference, not copied, so later changes to it appear once the list view
     * redraws. A null list is allowed and shows as empty.
     */
    public LaserMsgAdapter(Context context, List<ResLaserMsgVo> messages) {
        this.context = context;
        this.messages = messages;
        // Display options are built once per adapter, with this drawable as placeholder, instead
        // of once per row.
        avatarOptions =  ImageLoaderUtils.createDisplayOptions(R.drawable.v1231_img_avatar_liuyepingtai);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called for it and needs no null
        // check of its own.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return messages == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LaserMsgViewHolder viewHolder;
        // New rows inflate the layout and the holder tags itself onto the row. Recycled rows read
        // that tag back, so every convertView must come from this layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lasermsg_listview_item, null);
            viewHolder = new LaserMsgViewHolder(convertView);
        } else {
            viewHolder = (LaserMsgViewHolder)convertView.getTag();
        }

        // isRead 1 (read) hides the unread dot and shows content field 3 as HTML. isRead 0
        // (unread) shows the dot and content field 2. The text is set only when that field is
        // non-empty; otherwise it stays empty.
        viewHolder.contentText.setText("");
        int isRead = messages.get(position).getIsRead();
        if (1 == isRead) {
            viewHolder.unreadIcon.setVisibility(View.GONE);
            if(!StringUtil.isEmpty(messages.get(position).getMsgContent3())){
                viewHolder.contentText.setText(Html.fromHtml(messages.get(position).getMsgContent3()));
            }
        } else if(0 == isRead) {
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
            if(!StringUtil.isEmpty(messages.get(position).getMsgContent2())){
                viewHolder.contentText.setText(Html.fromHtml(messages.get(position).getMsgContent2()));
            }
        }
        ImageLoader.getInstance().displayImage(messages.get(position).getBusiIcon(), viewHolder.avatarView, avatarOptions);

        // This list formats times with getHXMsgTime. LaserMsgTypeAdapter uses getDynamicTime.
        viewHolder.timeText.setText(DateFormatUtils.getHXMsgTime(messages.get(position).getMsgTime()));
        viewHolder.titleText.setText(messages.get(position).getMsgTitle());
        return convertView;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        NBSEventTraceEngine.onClickEventExit();
    }

    class LaserMsgViewHolder {
        CircleImageView avatarView;
        TextView contentText;
        TextView timeText;
        TextView titleText;
        ImageView unreadIcon;
        ImageView identityIcon;

        /**
         * Registers itself as the row's tag so getView can fetch it when the row is reused.
         */
        LaserMsgViewHolder(View convertView) {
            avatarView = (CircleImageView)convertView.findViewById(R.id.lasermsg_iv);
            contentText = (TextView)convertView.findViewById(R.id.msgcontent_tv);
            timeText = (TextView)convertView.findViewById(R.id.msgtime_tv);
            unreadIcon = (ImageView) convertView.findViewById(R.id.weidu_iv);
            identityIcon = (ImageView) convertView.findViewById(R.id.identity_iv);
            titleText = (TextView) convertView.findViewById(R.id.msgcontent_title);
            convertView.setTag(this);
        }
    }
}
