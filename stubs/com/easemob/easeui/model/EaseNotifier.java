// Stand-in for the EaseUI chat kit's EaseNotifier: vibrates and plays the notification tone, and posts a
// system notification for a new message, worded by the info provider.
package com.easemob.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;

public class EaseNotifier {

    /** Tells the notifier what to show for a message. */
    public interface EaseNotificationInfoProvider {

        String getTitle(EMMessage message);

        String getLatestText(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "chat_messages";

    private Context context;
    private EaseNotificationInfoProvider provider;

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    /**
     * Unlike the library's notifier, which checks its sound and vibration settings and skips a
     * repeat alert within about a second, this stub vibrates and plays the tone on every call.
     */
    public void viberateAndPlayTone(EMMessage message) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        Ringtone tone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (tone != null) {
            tone.play();
        }
    }

    /** Posts (or replaces) the new-message notification. */
    public void onNewMsg(EMMessage message) {
        String title = provider == null ? null : provider.getTitle(message);
        String text = provider == null ? null : provider.getLatestText(message);
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (title == null) {
            title = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        }
        if (text == null) {
            text = EaseCommonUtils.getMessageDigest(message, context);
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
