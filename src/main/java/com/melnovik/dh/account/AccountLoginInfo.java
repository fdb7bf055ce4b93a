/*
 * Gives the logged-in account's cid by reading it from a UserPreferences that the constructor
 * builds from the given context; nothing is cached here.
 */
package com.melnovik.dh.account;

import android.content.Context;

import com.melnovik.dh.prefs.UserPreferences;

/**
 * 当前登录账号的信息（取自UserPreferences）
 */
public class AccountLoginInfo {

    private final UserPreferences preferences;

    public AccountLoginInfo(Context context) {
        preferences = new UserPreferences(context);
    }

    /**
     * 当前登录账号的cid
     */
    public String getCid() {
        return preferences.getCid();
    }
}
