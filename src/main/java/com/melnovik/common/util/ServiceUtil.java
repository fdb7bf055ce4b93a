/*
 * Stops a service by class and logs whether it was running.
 */
package com.melnovik.common.util;

import android.content.Context;
import android.content.Intent;

/**
 * Service工具类
 */
public class ServiceUtil {

    /**
     * 停止服务serviceClass（serviceName为其完整类名，用于日志）；服务没有运行时不做任何事
     */
    public static void stopService(Context context, String serviceName, Class<?> serviceClass) {
        // stopService returns false when the service was not running; that result is only logged.
        boolean stopped = context.stopService(new Intent(context, serviceClass));
        CMLog.d("ServiceUtil", serviceName + " stopped: " + stopped);
    }
}
