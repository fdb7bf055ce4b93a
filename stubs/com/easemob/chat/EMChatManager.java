// Stand-in for the EaseMob chat SDK's EMChatManager: an in-memory chat. Login succeeds for the account
// given, sent messages land in their conversation, and registered listeners hear of each send and of each
// message that arrives (receiveMessage).
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** How many of the newest messages of each conversation loadAllConversations keeps loaded. */
    private static final int LOAD_PAGE = 20;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, EMConversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners =
            Collections.synchronizedMap(new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>());
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final EMChatOptions chatOptions = new EMChatOptions();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    String getCurrentUser() {
        return currentUser;
    }

    /** Logs in as username at once, then tells the callback and the connection listeners. */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
        for (EMConnectionListener l : connectionListeners) {
            l.onConnected();
        }
    }

    public void logout() {
        currentUser = null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
        if (currentUser != null) {
            listener.onConnected();
        }
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, Arrays.asList(events));
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    /** Loads the newest messages of every conversation; older ones come back through loadMoreMsgFromDB. */
    public void loadAllConversations() {
        synchronized (conversations) {
            for (EMConversation c : conversations.values()) {
                c.loadLatest(LOAD_PAGE);
            }
        }
    }

    /** The conversation with this user or group, made empty when there is none yet. */
    public EMConversation getConversation(String username) {
        synchronized (conversations) {
            EMConversation c = conversations.get(username);
            if (c == null) {
                c = new EMConversation(username);
                conversations.put(username, c);
            }
            return c;
        }
    }

    /** Every conversation by name; synchronize on the map to walk it. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public boolean deleteConversation(String username) {
        return conversations.remove(username) != null;
    }

    public boolean clearConversation(String username) {
        EMConversation c = conversations.get(username);
        if (c != null) {
            c.clear();
        }
        return c != null;
    }

    /** Stores a message in its conversation without telling any listener. */
    public void importMessage(EMMessage message, boolean unread) {
        message.unread = unread;
        getConversation(message.getUserName()).addMessage(message);
    }

    /**
     * Sends a message: it lands in its conversation as sent, the callback (if any) hears success and
     * the listeners registered for EventDeliveryAck get the message.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (message.getFrom() == null) {
            message.setFrom(currentUser);
        }
        message.unread = false;
        message.status = EMMessage.Status.SUCCESS;
        getConversation(message.getUserName()).addMessage(message);
        if (callback != null) {
            callback.onSuccess();
        }
        tell(new EMNotifierEvent(EMNotifierEvent.Event.EventDeliveryAck, message));
    }

    /**
     * A message arrives from the chat server (as another user's app sends it): it lands unread in its
     * conversation and the listeners registered for EventNewMessage get it.
     */
    public void receiveMessage(EMMessage message) {
        importMessage(message, true);
        tell(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
    }

    private void tell(EMNotifierEvent event) {
        EMEventListener[] listeners;
        synchronized (eventListeners) {
            listeners = eventListeners.keySet().toArray(new EMEventListener[0]);
        }
        for (EMEventListener l : listeners) {
            List<EMNotifierEvent.Event> wanted = eventListeners.get(l);
            if (wanted != null && wanted.contains(event.getEvent())) {
                l.onEvent(event);
            }
        }
    }
}
