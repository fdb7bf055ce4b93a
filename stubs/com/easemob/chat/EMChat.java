// Stand-in for the EaseMob chat SDK's EMChat: remembers that the app has finished initialising chat.
package com.easemob.chat;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private volatile boolean appInited;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void setAppInited() {
        appInited = true;
    }
}
