/*
 * Static shortcuts that read login state, account name and user id from UserSession for the given
 * context.
 */
package com.melnovik.dh.utils;

import android.content.Context;

/**
 * 当前登录账号：是否登录、账号、账号cid（取自UserSession）
 */
public class AccountUtil {

    public static boolean isLogin(Context context) {
        return UserSession.isLoggedIn(context);
    }

    public static String getAccount(Context context) {
        return UserSession.getAccountName(context);
    }

    public static String getAccountCid(Context context) {
        return UserSession.getUserId(context);
    }
}
