// Stand-in for the EaseUI chat kit's EaseCustomChatRowProvider: lets a chat screen supply its own row for a message.
package com.easemob.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

public interface EaseCustomChatRowProvider {

    /** The row to show this message with, or null for the default row. */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
