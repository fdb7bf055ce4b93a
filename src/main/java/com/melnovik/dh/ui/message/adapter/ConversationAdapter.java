package com.melnovik.dh.ui.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.melnovik.common.util.view.flowlayout.FlowLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.chat.beans.ConversationBean;
import com.melnovik.dh.ui.message.beans.response.UsingMedicationRespBean;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * 咨询用药
 *
 */
@SuppressLint("InflateParams")
public class ConversationAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ConversationBean> conversations;
    private DisplayImageOptions avatarOptions;

    public ConversationAdapter(Context context, ArrayList<ConversationBean> conversations) {
        this.context = context;
        this.conversations = conversations;
        avatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
    }
    @Override
    public int getCount() {
        // The list must not be null. Unlike the message adapters, there is no null check here.
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow the current order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationViewHolder viewHolder;
        // Views are looked up once, when the row is inflated. The holder is kept as the tag so
        // recycled rows skip the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.usingmedicationconsult_listview_item, null);
            viewHolder = new ConversationViewHolder();
            viewHolder.avatarView = (ImageView)convertView.findViewById(R.id.lasermsg_iv);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.workbenchMsgPersonName);
            viewHolder.lastMessageText = (TextView) convertView.findViewById(R.id.workbenchMsg);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.workbenchMsgTime);
            viewHolder.unreadCountText = (TextView)convertView.findViewById(R.id.workbenchMsgNoneRead);
            viewHolder.unreadContainer = convertView.findViewById(R.id.workbenchMsgNoneReadcontainer);
            viewHolder.medicationLayout = (FlowLayout) convertView.findViewById(R.id.personHistoryFlowLayout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConversationViewHolder) convertView.getTag();
        }

        // 如果是群聊，头像ImageView需要另外处理下
        if(conversations.get(position).isGroup()){
            // Group chats do not use the user's head image URL. They load a fixed drawable URI
            // through the same loader and options.
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_qunzutongzhi, viewHolder.avatarView, avatarOptions);
        }else{
            ImageLoader.getInstance().displayImage(conversations.get(position).getHeadImageUrl(), viewHolder.avatarView, avatarOptions);
        }

        // The badge shows only for counts above zero. For example, 5 shows "5", 42 shows "42" and
        // 150 shows "99+".
        int unreadCount = conversations.get(position).getUnReadMsgCount();
        if(unreadCount > 0){
            viewHolder.unreadContainer.setVisibility(View.VISIBLE);
            if(unreadCount < 100)
            {
                viewHolder.unreadContainer.setBackgroundResource(R.drawable.bg_xiaoxitishi);
                viewHolder.unreadCountText.setText(unreadCount + "");
            } else {
                viewHolder.unreadContainer.setBackgroundResource(R.drawable.bg_xiaoxitishi);
                viewHolder.unreadCountText.setText("99+");
            }

            // This sets the final background and replaces the one chosen above. Counts 1 to 9 get
            // the _sing drawable, and 10 and up get bg_xiaoxitishi.
            if (unreadCount > 9)
                viewHolder.unreadContainer.setBackgroundResource(R.drawable.bg_xiaoxitishi);
            else
                viewHolder.unreadContainer.setBackgroundResource(R.drawable.bg_xiaoxitishi_sing);
        }else{
            // INVISIBLE keeps the badge's space, so the name and time do not shift between rows
            // with and without unread messages.
            viewHolder.unreadContainer.setVisibility(View.INVISIBLE);
        }
        viewHolder.nameText.setText(conversations.get(position).getUserName());
        // The last message goes through the smiley converter, and BufferType.SPANNABLE keeps the
        // spans it returns.
        viewHolder.lastMessageText.setText(EaseSmileUtils.getSmiledText(context, conversations.get(position).getLastMessage()), TextView.BufferType.SPANNABLE);
        viewHolder.timeText.setText(conversations.get(position).getLastTime());

        // 复用的行先清空上一条会话的用药
        viewHolder.medicationLayout.removeAllViews();
        // With a null or empty medication list, the flow layout stays empty after the clear above.
        if (null != conversations.get(position).getMedicationList() && conversations.get(position).getMedicationList().size() > 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (UsingMedicationRespBean.ResultJsonBean.DataBean.MedicinesBean medicationItem : conversations.get(position).getMedicationList()) {
                // Each tag is inflated without a parent, so the FlowLayout supplies layout params
                // when it is added.
                TextView medicationText = (TextView) inflater.inflate(R.layout.usingmedicationname_item, null);
                // Names longer than four characters are cut to four plus "...". For example, a
                // six-character name shows its first four characters and then "...". The name must
                // not be null.
                medicationText.setText(medicationItem.getMedicineName().length() > 4 ? medicationItem.getMedicineName().substring(0, 4) + "..." : medicationItem.getMedicineName());
                viewHolder.medicationLayout.addView(medicationText);
            }
        }
        return convertView;
    }

    class ConversationViewHolder {
        private ImageView avatarView; //头像
        private TextView nameText;  //姓名
        private TextView lastMessageText;  //最后一条消息
        private TextView timeText;  //最后一条消息时间
        private TextView unreadCountText;  //消息数(未读时显示)
        FlowLayout medicationLayout;    //用药列表
        private View unreadContainer;
    }
}
