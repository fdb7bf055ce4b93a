package com.melnovik.dh.ui.patientcourse.fragments;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.melnovik.dh.ui.patientcourse.beans.response.ChatRecordBean.ChatMessage;

import java.util.List;

/**
 * Puts one page of fetched group history into the local conversation off the main thread, then
 * shows it and moves on to the next page.
 */
class MessageLoadTask extends AsyncTask<Void, Void, Void> {

    final ChatRecordFragment fragment;

    private final List<ChatMessage> messages;

    MessageLoadTask(ChatRecordFragment fragment, List<ChatMessage> messages) {
        this.fragment = fragment;
        this.messages = messages;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (ChatMessage msg : messages) {
            EMMessage message = fragment.convertToEMMessage(msg);
            // Content types the fragment does not know come back as null and are skipped.
            if (message != null) {
                EMChatManager.getInstance().importMessage(message, false);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        fragment.currentPage++;
        if (fragment.messageList != null) {
            fragment.messageList.refreshSelectLast();
        }
    }
}
