/*
 * Registers a push alias with JPush and keeps retrying after failures. registerAlias stores the
 * alias in pendingAlias and calls setAlias. On success the callback logs the registration id; on
 * failure it schedules a delayed message on retryHandler, whose handler calls registerAlias again
 * with pendingAlias. cancelRetry removes the pending retries.
 */
package com.melnovik.dh.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.melnovik.common.util.CMLog;
import com.melnovik.dh.AcaApplication;

import java.util.Set;

/**
 * 极光alias别名注册请求帮助类.
 */
public class JPushAliasHelper {

    private static final String TAG = JPushAliasHelper.class.getSimpleName();

    /**
     * Counts failures across all calls. It is only incremented, used as the message what and
     * logged.
     */
    private static int failedCount = 0;

    /**
     * 注册极光别名
     */
    public static void registerAlias(final Context context, String alias) {

        CMLog.e("jpush", "jpushexcute jpushRegisteredAlias");
        // Stored before the request so that a retry uses the alias from the latest call.
        pendingAlias = alias;
        JPushInterface.setAlias(AcaApplication.getInstance(), alias, new TagAliasCallback() {

            @Override
            public void gotResult(int code, final String alias, Set<String> tags) {
                if (code == 0) {
                    CMLog.e(TAG, "助手端极光别名注册成功");
                    String regId = JPushInterface.getRegistrationID(AcaApplication.getInstance());
                    CMLog.e(TAG, "registerationId is : " + regId);
                } else if (code == 6002 || code == 6014) {
                    failedCount++;
                    CMLog.e(TAG, "助手端极光别名注册失败，重新注册," +
                            "返回码: " + code + ", failedCount= " + failedCount);
                    retryHandler.sendEmptyMessageDelayed(failedCount, 20 * 1000);
                } else {
                    failedCount++;
                    CMLog.e(TAG, "助手端极光别名注册失败，重新注册," +
                            "返回码: " + code + ", failedCount= " + failedCount);
                    retryHandler.sendEmptyMessageDelayed(failedCount, 5 * 1000);
                }
            }
        });
    }

    /**
     * 注册失败后延时重新注册
     */
    private static String pendingAlias;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that initialises this class.
     */
    private static Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CMLog.e(TAG, "助手端极光别名注册失败，重新注册,count= " + msg.what);
            registerAlias(AcaApplication.getInstance(), pendingAlias);
            super.handleMessage(msg);
        }
    };

    /**
     * 取消延时重新注册任务
     */
    public static void cancelRetry() {
        // Passing null removes every pending message and callback, which means all scheduled
        // retries.
        if (retryHandler != null)
            retryHandler.removeCallbacksAndMessages(null);
    }

}
