// Stand-in for the EaseMob chat SDK's EMGroupManager: keeps group listeners; this in-memory chat knows no groups.
package com.easemob.chat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final Map<String, EMGroup> groups = new ConcurrentHashMap<String, EMGroup>();
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<GroupChangeListener>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** Nothing to load: there is no server holding groups. */
    public void loadAllGroups() {
    }

    /** The group with this id, or null when it is not known. */
    public EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }
}
