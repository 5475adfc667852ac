/*
 * Posts and clears notifications through the system NotificationManager of the application context
 * from Utils.getApp(). On Android O and later, each post first creates the channel named by
 * channelName, which serves as both its id and its visible name, and then builds against it; older
 * versions build without a channel.
 */
package com.calrevia.orangecds.consultant.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Status-bar notifications, one channel per channel name.
 */
public final class NotificationUtil {

    private NotificationUtil() {
    }

    private static NotificationManager manager() {
        return (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Posts a notification under (tag, id) in the channel channelName; tapping it starts the
     * activity of intent.
     */
    public static void showNotification(String channelName, String tag, boolean autoCancel, String ticker,
                                        String title, String text, Intent intent, int id) {
        Context app = Utils.getApp();
        NotificationManager nm = manager();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves the existing one in place, so
            // repeating this on every post keeps one channel per name.
            NotificationChannel channel = new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(app, channelName);
        } else {
            builder = new Notification.Builder(app);
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent with the same
        // request code and intent; id is that request code, so each notification id keeps its own
        // tap target. FLAG_IMMUTABLE is added from M, where it exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(app, id, intent, flags);
        builder.setSmallIcon(app.getApplicationInfo().icon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(autoCancel)
                .setContentIntent(contentIntent);
        // The pair (tag, id) identifies the notification: posting again with the same pair
        // replaces it.
        nm.notify(tag, id, builder.build());
    }

    public static void cancelAllNotifications() {
        manager().cancelAll();
    }
}
