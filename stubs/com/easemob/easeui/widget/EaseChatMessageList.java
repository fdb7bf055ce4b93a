// Stand-in for the EaseUI chat kit's EaseChatMessageList: a pull-to-refresh ListView showing one
// conversation's loaded messages, oldest first. A message gets the row the provider gives, else the app's
// own row for its custom type, else a plain text row.
package com.easemob.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.easeui.widget.chatrow.InquiryCodChatRow;
import com.easemob.easeui.widget.chatrow.PatientEduChatRow;
import com.easemob.easeui.widget.chatrow.SurveyChatRow;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {

    /** Hears taps on message rows; onBubbleClick returns true when it handled the tap. */
    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private EaseCustomChatRowProvider customChatRowProvider;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
    }

    public void init(String toChatUsername, EaseCustomChatRowProvider customChatRowProvider) {
        this.conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        this.customChatRowProvider = customChatRowProvider;
        adapter.reload();
    }

    public void setItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /** Shows the conversation's messages as they are now. */
    public void refresh() {
        adapter.reload();
    }

    /** Refreshes and scrolls to the newest message. */
    public void refreshSelectLast() {
        adapter.reload();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /** Refreshes and scrolls to the given position. */
    public void refreshSeekTo(int position) {
        adapter.reload();
        listView.setSelection(position);
    }

    public EMMessage getItem(int position) {
        return adapter.getItem(position);
    }

    private class MessageAdapter extends BaseAdapter {

        private final List<EMMessage> messages = new ArrayList<EMMessage>();

        void reload() {
            messages.clear();
            if (conversation != null) {
                synchronized (conversation) {
                    messages.addAll(conversation.getAllMessages());
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Unlike the library's adapter, which has built-in rows for images, voice, video, location
         * and files and reuses convertView, this stub builds a new row on each call and shows any
         * message without a custom row as its text digest.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = customChatRowProvider == null ? null
                    : customChatRowProvider.getCustomChatRow(message, position, this);
            if (row == null) {
                row = appChatRow(message, position);
            }
            if (row != null) {
                row.setUpView(message, position, itemClickListener);
                return row;
            }
            return textRow(message);
        }

        /** The app's rows by the message's custom type (2 survey, 3 inquiry) or its patient education attribute. */
        private EaseChatRow appChatRow(EMMessage message, int position) {
            // The library's list knows none of these app attributes; there, app rows come only
            // from the custom row provider.
            int customType = message.getIntAttribute("cttqCustomMsgType", 0);
            if (customType == 2) {
                return new SurveyChatRow(getContext(), message, position, this);
            }
            if (customType == 3) {
                return new InquiryCodChatRow(getContext(), message, position, this);
            }
            if (message.getStringAttribute("patientEduObj", null) != null) {
                return new PatientEduChatRow(getContext(), message, position, this);
            }
            return null;
        }

        private View textRow(final EMMessage message) {
            TextView text = new TextView(getContext());
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad / 2, pad, pad / 2);
            text.setTextColor(Color.BLACK);
            boolean sent = message.direct == EMMessage.Direct.SEND;
            text.setGravity(sent ? Gravity.END : Gravity.START);
            text.setText(EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(message, getContext())),
                    TextView.BufferType.SPANNABLE);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
            return text;
        }
    }
}
