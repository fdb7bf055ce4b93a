/*
 * Returns the UserSession user id as the assistant's cid.
 */
package com.melnovik.dh.utils;

import android.content.Context;

/**
 * 会话信息：登录的助手的cid
 */
public class SessionUtils {

    public static String getAssistantCid(Context context) {
        return UserSession.getUserId(context);
    }
}
