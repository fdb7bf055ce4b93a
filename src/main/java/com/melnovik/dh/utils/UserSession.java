package com.melnovik.dh.utils;

import android.content.Context;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.prefs.UserPreferences;

public class UserSession {

    private static boolean loggedIn;

    public static String userId;
    public static String roleType;
    public static String realName;
    public static String avatarUrl;
    public static String accountName;
    public static String hospitalId;

    public static boolean isLoggedIn(Context context) {
        UserPreferences userPreferences = new UserPreferences(context);
        loggedIn = userPreferences.isLogin();
        return loggedIn;
    }

    public static String getAccountName(Context context) {

        if (StringUtil.isEmpty(accountName)) {
            UserPreferences userPreferences = new UserPreferences(context);
            accountName = userPreferences.getUserAccount();
        }
        return accountName;
    }

    public static String getHospitalId(Context context) {

        if (StringUtil.isEmpty(hospitalId)) {
            UserPreferences userPreferences = new UserPreferences(context);
            hospitalId = userPreferences.getUserName();
        }
        return hospitalId;
    }

    public static String getUserId(Context context) {

        if (StringUtil.isEmpty(userId)) {
            UserPreferences userPreferences = new UserPreferences(context);
            userId = userPreferences.getCid();
        }
        return userId;
    }

    public static String getRoleType(Context context) {
        if (StringUtil.isEmpty(roleType)) {
            UserPreferences userPreferences = new UserPreferences(context);
            roleType = userPreferences.getUserImage();
        }
        return roleType;
    }

    public static String getRealName(Context context) {
        if (StringUtil.isEmpty(realName)) {
            UserPreferences userPreferences = new UserPreferences(context);
            realName = userPreferences.getHxUserName();
        }
        return realName;
    }

    public static String getAvatarUrl(Context context) {
        if (StringUtil.isEmpty(avatarUrl)) {
            UserPreferences userPreferences = new UserPreferences(context);
            avatarUrl = userPreferences.getHxPasswd();
        }
        return avatarUrl;
    }
}
