// Stand-in for the EaseMob chat SDK's EMChatOptions: the groups whose notifications are turned off (none here).
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatOptions {

    private final List<String> groupsOfNotificationDisabled = new CopyOnWriteArrayList<String>();

    public List<String> getGroupsOfNotificationDisabled() {
        return groupsOfNotificationDisabled;
    }
}
