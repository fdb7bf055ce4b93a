// Stand-in for Baidu mobile statistics' StatService: every call does nothing.
package com.baidu.mobstat;

import android.content.Context;

/**
 * Every method has an empty body, so no page, session, channel or send setting is recorded or
 * reported, unlike the real StatService, which records usage statistics and reports them.
 */
public class StatService {

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTrack) {
    }

    public static void setAppChannel(Context context, String channel, boolean withPreference) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval, boolean onlyWifi) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
