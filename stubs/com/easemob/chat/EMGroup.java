// Stand-in for the EaseMob chat SDK's EMGroup: a chat group's name and description.
package com.easemob.chat;

public class EMGroup {

    private final String groupName;
    private final String description;

    EMGroup(String groupName, String description) {
        this.groupName = groupName;
        this.description = description;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }
}
