/*
 * Starts and stops CheckServerService. getCheckServerUtilInstance must run first because it stores
 * the context that startCheck and stopCheck use. startCheck also stores the callback in a static
 * field that the package can read, and sends the request bean as the "checkServerReqBean" extra.
 */
package com.melnovik.common.network.checkserver;

import android.content.Context;
import android.content.Intent;

/**
 * 开始/停止周期性的服务器检测（由CheckServerService执行）
 */
public class CheckServerUtil {
	static Context CONTEXT;
	static CheckCallBack CHECKCALLBACK;
	private static CheckServerUtil checkServerUtil = null;

	public static CheckServerUtil getCheckServerUtilInstance(Context context) {
		if (checkServerUtil == null) {
			checkServerUtil = new CheckServerUtil();
		}
		// The context is replaced on every call, even when the instance already exists, so the
		// latest caller's context is used.
		CONTEXT = context;
		return checkServerUtil;
	}

	/**
	 * 开始检测，每次检测的结果交给checkCallBack
	 */
	public void startCheck(CheckServerReqBean checkServerReqBean, CheckCallBack checkCallBack) {
		// Each call replaces the callback stored before.
		CHECKCALLBACK = checkCallBack;
		Intent intent = new Intent(CONTEXT, CheckServerService.class);
		intent.putExtra("checkServerReqBean", checkServerReqBean);
		CONTEXT.startService(intent);
	}

	/**
	 * 停止检测
	 */
	public void stopCheck() {
		CONTEXT.stopService(new Intent(CONTEXT, CheckServerService.class));
	}
}
