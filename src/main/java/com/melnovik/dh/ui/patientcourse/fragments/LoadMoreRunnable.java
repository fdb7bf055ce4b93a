/*
 * Pages older messages out of the local database, working entirely through the fragment held by
 * its MessageLoadTask. It asks the conversation for up to pagesize messages before the first
 * listed one, refreshes the list, updates the fragment's haveMoreData and isloading flags, and
 * stops the refresh spinner at the end.
 */
package com.melnovik.dh.ui.patientcourse.fragments;

import com.easemob.chat.EMMessage;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;

import java.util.Collections;
import java.util.List;

class LoadMoreRunnable implements Runnable
{
    final MessageLoadTask task;

    LoadMoreRunnable(MessageLoadTask messageloadtask){
        task = messageloadtask;
    }

    @Override
    public void run(){
        // Loads only when the first row is visible, no load is running and more data is expected.
        // If any of the three fails, the else branch shows the no-more-messages notice.
        if (task.fragment.listView.getFirstVisiblePosition() == 0 && !task.fragment.isloading
                && task.fragment.haveMoreData) {
            List<EMMessage> messages;
            try {
                // chat type 1: single chat
                if (task.fragment.chatType == 1) {
                    messages = task.fragment.conversation.loadMoreMsgFromDB(
                            task.fragment.messageList.getItem(0).getMsgId(), task.fragment.pagesize);
                }
                else {
                    messages = task.fragment.conversation.loadMoreGroupMsgFromDB(
                            task.fragment.messageList.getItem(0).getMsgId(), task.fragment.pagesize);
                    // Only group results are reversed, and the list is reversed in place.
                    Collections.reverse(messages);
                }
            }
            catch (Exception e1) {
                task.fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                task.fragment.messageList.refresh();
                // With pagesize 20, a full page of 20 keeps the flag as it was, while a page of 7
                // sets it false.
                task.fragment.haveMoreData = messages.size() == task.fragment.pagesize ? task.fragment.haveMoreData : false;
            }
            else {
                task.fragment.haveMoreData = false;
            }
            task.fragment.isloading = false;
        }
        else {
            Alert.getInstance(task.fragment.getActivity()).showSuccess(
                    task.fragment.getString(R.string.no_more_messages));
        }
        task.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
