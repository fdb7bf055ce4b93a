/*
 * Stores one int flag for news-version users in the private "newsUser" preference file; the getter
 * returns -1 until a value is written, so callers can tell an unset flag from a stored value.
 */
package com.melnovik.dh.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class NewsUserPreferences {

	private SharedPreferences prefs;

	/**
	 * 是否是新闻版用户
	 * */
	public NewsUserPreferences(Context context) {
		prefs = context.getSharedPreferences("newsUser", Context.MODE_PRIVATE);
	}
	
	public void setIsNewsUser(int isNewsUser){
		prefs.edit().putInt("isNewsUser", isNewsUser).commit();
	}
	
	public int getIsNewsUser(){
		return prefs.getInt("isNewsUser", -1);
	}
}
