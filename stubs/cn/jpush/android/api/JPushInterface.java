// Stand-in for the JPush push service's JPushInterface: no push server; every request is answered as done.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static final String REGISTRATION_ID = "local-registration-id";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    /** Answers the callback at once with code 0 (done). */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static String getRegistrationID(Context context) {
        return REGISTRATION_ID;
    }
}
