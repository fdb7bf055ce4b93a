// Stand-in for the EaseMob chat SDK's EMConversation: the messages with one user or group, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String username;
    /** Every message of the conversation, oldest first (the SDK's local store). */
    private final List<EMMessage> stored = new ArrayList<EMMessage>();
    /** The newest part of stored that is loaded for the screens, oldest first. */
    private final List<EMMessage> loaded = new ArrayList<EMMessage>();
    private boolean group;
    private String extField;

    EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public boolean isGroup() {
        return group;
    }

    public String getExtField() {
        return extField;
    }

    /** The loaded messages, oldest first; the list itself, as the SDK hands it out. */
    public List<EMMessage> getAllMessages() {
        return loaded;
    }

    public synchronized EMMessage getLastMessage() {
        return loaded.isEmpty() ? null : loaded.get(loaded.size() - 1);
    }

    /** Adds the message unless one with the same id is already there. */
    public synchronized void addMessage(EMMessage message) {
        if (indexOf(stored, message.getMsgId()) >= 0) {
            return;
        }
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            group = true;
        }
        stored.add(message);
        loaded.add(message);
    }

    public synchronized void removeMessage(String msgId) {
        int i = indexOf(stored, msgId);
        if (i >= 0) {
            stored.remove(i);
        }
        i = indexOf(loaded, msgId);
        if (i >= 0) {
            loaded.remove(i);
        }
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : stored) {
            if (m.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : stored) {
            m.unread = false;
        }
    }

    /**
     * Loads up to pageSize stored messages older than the message startMsgId in front of the loaded
     * ones and returns them, oldest first; empty when there are none.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        List<EMMessage> older = new ArrayList<EMMessage>();
        int end = indexOf(stored, startMsgId);
        if (end < 0) {
            return older;
        }
        for (int i = end - 1; i >= 0 && older.size() < pageSize; i--) {
            EMMessage m = stored.get(i);
            if (indexOf(loaded, m.getMsgId()) < 0) {
                older.add(0, m);
            }
        }
        loaded.addAll(0, older);
        return older;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    /** Keeps only the newest count messages loaded; the rest stay stored for loadMoreMsgFromDB. */
    synchronized void loadLatest(int count) {
        loaded.clear();
        loaded.addAll(stored.subList(Math.max(0, stored.size() - count), stored.size()));
    }

    synchronized void clear() {
        stored.clear();
        loaded.clear();
    }

    private static int indexOf(List<EMMessage> list, String msgId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMsgId() != null && list.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
