/*
 * Posts one notification that uses the given text as both title and body and opens MainActivity
 * when tapped. On Android O and later it first registers a default-importance channel named after
 * the app, with the package name as its id. Both branches build the same notification, but the
 * newer one also sets that channel id, which must match the channel created before notify. Because
 * the id is always 0, each call replaces the notification already shown instead of adding another.
 */
package com.torlerio.factory.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.torlerio.factory.MainActivity;
import com.torlerio.factory.R;

public class NotificationManagerUtils {

    public static void startNotificationManager(Context context, String title){
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the context may not be an activity; CLEAR_TOP reuses an
        // existing MainActivity by finishing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
        int icon = R.mipmap.ic_launcher;
        // The pattern alternates off and on durations in milliseconds: start at once, vibrate 500,
        // pause 1000, vibrate 1500.
        long[] vibrates = new long[] { 0, 500, 1000, 1500 };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建 Notification.Builder 对象
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(title)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(icon)
                    .setVibrate(vibrates)
                    .setContentIntent(pIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setChannelId(context.getPackageName())
                    .setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);

            builder.setAutoCancel(true);//点击过后自动消失

            //创建通知渠道
            NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(),
                    context.getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists does not duplicate it, so repeated calls
            // do no harm. On O and later a notification whose channel does not exist is not shown,
            // hence this runs before notify.
            mNotificationManager.createNotificationChannel(notificationChannel);
            Notification notification = builder.build();//建立通知
            mNotificationManager.notify(0, notification);
        } else {
            //创建 Notification.Builder 对象
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(title)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(icon)
                    .setVibrate(vibrates)
                    .setContentIntent(pIntent)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);

            builder.setAutoCancel(true);//点击过后自动消失
            Notification notification = builder.build();//建立通知
            mNotificationManager.notify(0, notification);

        }
    }
}
