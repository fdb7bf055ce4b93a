/*
 * Reacts to one broadcast action by starting WakeNotifyService, which puts itself in the
 * foreground with notification id -1111 and an empty Notification and asks to be restarted if
 * killed. On API 18 and above it first starts WakeGrayInnerService, which enters the foreground
 * with the same id -1111 and then stops itself at once. Neither service supports binding.
 */
package com.melnovik.dh.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Description 接收保活广播并启动保活服务
 * 
 */
public class WakeReceiver extends BroadcastReceiver {

    /**
     * A public no-argument constructor lets the system create the receiver when the broadcast
     * arrives.
     */
    public WakeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 处理灰色服务的启动广播
        if ("com.melnovik.d.wake.gray".equals(intent.getAction())) {
            // Only that one action starts the service; any other action, including a null one, is
            // ignored because the constant is compared first.
            Intent wakeNotifyIntent = new Intent(context, WakeNotifyService.class);
            context.startService(wakeNotifyIntent);
        }
    }

    public static class WakeNotifyService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // API 18 及以上先启动内部服务，再以前台方式运行
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Below API 18 only the foreground call runs, and the inner service is never
                // started.
                startForeground(-1111, new Notification());
            } else {
                Intent mIntent = new Intent(this, WakeGrayInnerService.class);
                startService(mIntent);
                startForeground(-1111, new Notification());
            }
            // START_STICKY lets the system recreate the service after it is killed; the intent is
            // not read, so a null restart intent is harmless.
            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Binding is unsupported; both nested services are meant to be started only.
            throw new UnsupportedOperationException("onBind Not");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }

    /**
     * 内部服务进行移除可见视图用的
     */
    public static class WakeGrayInnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Uses the same id -1111 as WakeNotifyService, then stops immediately, so this service
            // lives only for the length of one start command.
            startForeground(-1111, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("onBind Not");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }
}
