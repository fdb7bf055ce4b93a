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
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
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
public class LaserMsgTypeAdapter extends BaseAdapter implements View.OnClickListener {



    private Context context;
    private List<ResLaserMsgVo> messages;
    private DisplayImageOptions avatarOptions;


    /**
     * The list is kept by reference, not copied. A null list shows as empty, and the placeholder
     * options are built once here.
     */
    public LaserMsgTypeAdapter(Context context, List<ResLaserMsgVo> messages) {
        this.context = context;
        this.messages = messages;
        avatarOptions =  ImageLoaderUtils.createDisplayOptions(R.drawable.v1231_img_avatar_liuyepingtai);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView only runs on a non-null list.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are tied to the current order.
        return messages == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypedViewHolder viewHolder;
        if (convertView == null) {
            // This uses its own row layout, which must contain identity_tv for the holder lookup.
            // Recycled rows must come from this adapter, because the tag is cast to
            // TypedViewHolder.
            convertView = LayoutInflater.from(context).inflate(R.layout.lasermsg_listview_item2, null);
            viewHolder = new TypedViewHolder(convertView);
        } else {
            viewHolder = (TypedViewHolder)convertView.getTag();
        }

        // isRead 1 hides the unread dot and shows content field 3, and 0 shows the dot and field
        // 2. Unlike LaserMsgAdapter, a null field goes to Html.fromHtml as an empty string, with no other emptiness check.
        int isRead = messages.get(position).getIsRead();
        if (1 == isRead) {
            CMLog.e("lasermsg", "lasermsg 已读");
            viewHolder.unreadIcon.setVisibility(View.GONE);
            String content3 = messages.get(position).getMsgContent3();
            viewHolder.contentText.setText(Html.fromHtml(content3 == null ? "" : content3));
        } else if(0 == isRead) {
            CMLog.e("lasermsg", "lasermsg 未读");
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
            String content2 = messages.get(position).getMsgContent2();
            viewHolder.contentText.setText(Html.fromHtml(content2 == null ? "" : content2));
        }
        ImageLoader.getInstance().displayImage(messages.get(position).getBusiIcon(), viewHolder.avatarView, avatarOptions);

        // Times here go through getDynamicTime, not the getHXMsgTime used by LaserMsgAdapter.
        viewHolder.timeText.setText(DateFormatUtils.getDynamicTime(messages.get(position).getMsgTime()));

        // The message title is the sender's name in identityText. fromType only chooses which
        // label drawable and text colour go with it, and all four cases set the same three things.
        int fromType = messages.get(position).getFromType();
        String identity = messages.get(position).getMsgTitle();
        switch (fromType) {
            case 1 :
                viewHolder.identityIcon.setImageResource(R.drawable.v1231_label_yisheng);
                viewHolder.identityText.setText(identity);
                viewHolder.identityText.setTextColor(context.getResources().getColor(R.color.home_news_doctor));
                break;
            case 2 :
                viewHolder.identityIcon.setImageResource(R.drawable.v1231_label_huanzhe);
                viewHolder.identityText.setText(identity);
                viewHolder.identityText.setTextColor(context.getResources().getColor(R.color.home_news_user));
                break;
            case 3 :
                viewHolder.identityIcon.setImageResource(R.drawable.v1231_label_zhushou);
                viewHolder.identityText.setText(identity);
                viewHolder.identityText.setTextColor(context.getResources().getColor(R.color.home_news_aide));
                break;
            case 4 :
                viewHolder.identityIcon.setImageResource(R.drawable.v1231_label_liuyepingtai);
                viewHolder.identityText.setText(identity);
                viewHolder.identityText.setTextColor(context.getResources().getColor(R.color.home_news_liuye));
                break;
            default :
                //来源类型 1:医生 2:患者 3:助手 4:平台
                break;
        }
        return convertView;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        NBSEventTraceEngine.onClickEventExit();
    }

    class TypedViewHolder {
        CircleImageView avatarView;
        TextView contentText;
        TextView timeText;
        TextView identityText;
        ImageView unreadIcon;
        ImageView identityIcon;

        /**
         * The holder stores itself as the row's tag, which is what getView casts back on reuse.
         */
        TypedViewHolder(View convertView) {
            avatarView = (CircleImageView)convertView.findViewById(R.id.lasermsg_iv);
            contentText = (TextView)convertView.findViewById(R.id.msgcontent_tv);
            timeText = (TextView)convertView.findViewById(R.id.msgtime_tv);
            unreadIcon = (ImageView) convertView.findViewById(R.id.weidu_iv);
            identityIcon = (ImageView) convertView.findViewById(R.id.identity_iv);
            identityText = (TextView) convertView.findViewById(R.id.identity_tv);
            convertView.setTag(this);
        }
    }
}
