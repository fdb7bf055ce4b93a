// Stand-in for the EaseUI chat kit's EaseChatFragment: a chat screen built in code (title bar, message list,
// text box with send button) over the in-memory chat. It reads "chatType" (1 single, 2 group) and "userId"
// (the other user or group) from its arguments.
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.EaseTitleBar;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseChatFragment extends Fragment {

    /** The kind of group screen; HISTORY shows a group's past messages. */
    public enum GroupType {
        HISTORY(1);

        private final int type;

        GroupType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** Lets the screen using this fragment react to chat events and decorate outgoing messages. */
    public interface EaseChatFragmentListener {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(EMMessage message);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public int chatType;
    protected String toChatUsername;
    public EMConversation conversation;
    public EaseChatMessageList messageList;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    protected EaseChatInputMenu inputMenu;
    protected EaseTitleBar titleBar;
    public boolean isloading;
    public boolean haveMoreData = true;
    public int pagesize = 20;
    protected EaseChatFragmentListener chatFragmentListener;

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getActivity());
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        messageList = new EaseChatMessageList(getActivity());
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(getActivity());
        root.addView(inputMenu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        listView = messageList.getListView();
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        setUpView();
    }

    protected void setUpView() {
        // Shows the raw id; the library's fragment shows the user's nickname or the group's name
        // when it has one.
        titleBar.getTitleView().setText(toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightButtonClick();
            }
        });
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        messageList.init(toChatUsername,
                chatFragmentListener == null ? null : chatFragmentListener.onSetCustomChatRowProvider());
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleLongClick(message);
                }
            }
        });
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
        registerExtendMenuItem();
        setRefreshLayoutListener();
        messageList.refreshSelectLast();
    }

    /** Registers the extend-menu items; this stand-in has no built-in ones (camera, pictures, location). */
    protected void registerExtendMenuItem() {
    }

    /** Pulling the list down loads one older page of messages. */
    protected void setRefreshLayoutListener() {
        // Unlike the library's fragment, which loads after a short delay on a Handler and shows a
        // toast when there is nothing older, this stub loads at once and shows nothing when no
        // older page exists.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData
                        && listView.getCount() > 0) {
                    isloading = true;
                    String firstId = messageList.getItem(0).getMsgId();
                    List<EMMessage> messages = chatType == 1
                            ? conversation.loadMoreMsgFromDB(firstId, pagesize)
                            : conversation.loadMoreGroupMsgFromDB(firstId, pagesize);
                    if (messages.size() > 0) {
                        messageList.refreshSeekTo(messages.size() - 1);
                    }
                    haveMoreData = messages.size() == pagesize;
                    isloading = false;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** Sends a message to this chat: the listener sets its attributes, then it is sent and shown. */
    protected void sendMessage(EMMessage message) {
        if (chatFragmentListener != null) {
            chatFragmentListener.onSetMessageAttributes(message);
        }
        // Only group chats get a chat type here; the library's fragment also marks chat-room
        // messages.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMChatManager.getInstance().sendMessage(message, null);
        messageList.refreshSelectLast();
    }

    /** Shows the conversation's messages again, e.g. after new ones arrived. */
    public void notifyAllMessage() {
        if (messageList != null) {
            messageList.refreshSelectLast();
        }
    }

    public EaseTitleBar getTitleBar() {
        return titleBar;
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /** The title bar's right button: opens the chat's details through the listener. */
    public void rightButtonClick() {
        if (chatFragmentListener != null) {
            chatFragmentListener.onEnterToChatDetails();
        }
    }
}
