/*
 * Fills and reads the shared AppConstants.errorMessages map, which turns server error codes into
 * display text. getErrorMessage only reads the map, so initErrorMessages must be called with a
 * Context before lookups can find these codes.
 */
package com.melnovik.dh.utils;

import android.content.Context;

import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;

public class ErrorMessageUtil {

	/**
	 * 初始化错误信息
	 */
	public static void initErrorMessages(Context context){
		AppConstants.errorMessages.put("BE003",context.getResources().getString(R.string.BE003));
		AppConstants.errorMessages.put("BE008",context.getResources().getString(R.string.BE008));
		// BE216 is stored as a literal string, not read from a string resource like its
		// neighbours.
		AppConstants.errorMessages.put("BE216","该手机号已被注册不能修改！");
		AppConstants.errorMessages.put("BE009",context.getResources().getString(R.string.BE009));
		AppConstants.errorMessages.put("BE010",context.getResources().getString(R.string.BE010));
		AppConstants.errorMessages.put("BE011",context.getResources().getString(R.string.BE011));
		AppConstants.errorMessages.put("BE013",context.getResources().getString(R.string.BE013));
		AppConstants.errorMessages.put("BE014",context.getResources().getString(R.string.BE014));
		AppConstants.errorMessages.put("BE015", context.getResources().getString(R.string.BE015));
	}
	
	/**
	 * 获取错误信息
	 */
	public static String getErrorMessage(String errorCode){
		// A code with no entry in the map yields an empty string instead of null.
		return AppConstants.errorMessages.get(errorCode)==null?"":AppConstants.errorMessages.get(errorCode);
	}
}
