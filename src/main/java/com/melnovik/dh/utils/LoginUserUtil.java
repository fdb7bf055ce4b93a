/*
 * Reads the logged-in user's id and name from UserSession; the id is the same value that
 * AccountUtil and SessionUtils return.
 */
package com.melnovik.dh.utils;

import android.content.Context;

/**
 * 登录用户的cid和姓名（取自UserSession）
 */
public class LoginUserUtil {

    public static String getDoctorCid(Context context) {
        return UserSession.getUserId(context);
    }

    /**
     * 登录用户的姓名（UserSession中保存在hospitalId下）
     */
    public static String getDoctorName(Context context) {
        return UserSession.getUserName(context);
    }
}
