/*
 * Keeps the logged-in user's details in static fields and loads each one lazily from
 * UserPreferences. Each getter returns the cached value and reads the preference only when
 * StringUtil.isEmpty reports the cache empty, so a stored value stays in use until the field is
 * reassigned. Nothing in this class clears the fields, but they are public, so other code can
 * reset them. isLoggedIn, by contrast, reads the preference on every call.
 */
package com.melnovik.dh.utils;

import android.content.Context;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.prefs.UserPreferences;

public class UserSession {

    /**
     * Overwritten on each isLoggedIn call and read nowhere else in this class.
     */
    private static boolean loggedIn;

    public static String userId;
    public static String userImage;
    public static String imUserName;
    public static String imPassword;
    public static String accountName;
    public static String userName;

    public static boolean isLoggedIn(Context context) {
        UserPreferences userPreferences = new UserPreferences(context);
        loggedIn = userPreferences.isLogin();
        return loggedIn;
    }

    public static String getAccountName(Context context) {

        if (StringUtil.isEmpty(accountName)) {
            UserPreferences userPreferences = new UserPreferences(context);
            // An empty preference value leaves the cache empty, so the next call reads the
            // preferences again.
            accountName = userPreferences.getUserAccount();
        }
        return accountName;
    }

    public static String getUserName(Context context) {

        if (StringUtil.isEmpty(userName)) {
            UserPreferences userPreferences = new UserPreferences(context);
            userName = userPreferences.getUserName();
        }
        return userName;
    }

    public static String getUserId(Context context) {

        if (StringUtil.isEmpty(userId)) {
            UserPreferences userPreferences = new UserPreferences(context);
            userId = userPreferences.getCid();
        }
        return userId;
    }

    public static String getUserImage(Context context) {
        if (StringUtil.isEmpty(userImage)) {
            UserPreferences userPreferences = new UserPreferences(context);
            userImage = userPreferences.getUserImage();
        }
        return userImage;
    }

    public static String getImUserName(Context context) {
        if (StringUtil.isEmpty(imUserName)) {
            UserPreferences userPreferences = new UserPreferences(context);
            imUserName = userPreferences.getHxUserName();
        }
        return imUserName;
    }

    public static String getImPassword(Context context) {
        if (StringUtil.isEmpty(imPassword)) {
            UserPreferences userPreferences = new UserPreferences(context);
            imPassword = userPreferences.getHxPasswd();
        }
        return imPassword;
    }
}
