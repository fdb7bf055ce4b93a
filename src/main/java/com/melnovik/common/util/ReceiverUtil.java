/*
 * Registers a broadcast receiver, choosing the not-exported flag where the platform supports it.
 */
package com.melnovik.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * BroadcastReceiver工具类
 */
public class ReceiverUtil {

    /**
     * 注册只接收本应用广播的receiver：从Tiramisu起以不导出方式注册，只有本应用内发送的广播能到达
     */
    public static void registerInAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older platforms lack the flag argument, so the receiver is registered with the plain
            // two-argument call.
            context.registerReceiver(receiver, filter);
        }
    }
}
