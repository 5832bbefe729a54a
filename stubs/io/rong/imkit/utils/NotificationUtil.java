// Stand-in for RongCloud IMKit (io.rong.imkit.utils.NotificationUtil): posts a status-bar
// notification through the system NotificationManager.
package io.rong.imkit.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationUtil {

    private static final String CHANNEL_ID = "rc_notification_id";

    /** defaults: Notification.DEFAULT_* flags (sound, vibration, lights). */
    public static void showNotification(Context context, String title, String content, PendingIntent intent,
                                        int notificationId, int defaults) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setDefaults(defaults);
        manager.notify(notificationId, builder.build());
    }
}
