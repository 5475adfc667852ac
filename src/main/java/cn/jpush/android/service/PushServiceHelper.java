/*
 * Static hooks through which the push receiver reaches the push service. removeMessage forgets a
 * message in MessageReader and then cancels the notification posted under its id, and isSuspended
 * reports the Config.stopped flag.
 */
package cn.jpush.android.service;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.Config;
import cn.jpush.android.data.MessageReader;

/** What the receiver asks of the push service. */
public final class PushServiceHelper {

    public static void startServiceDelayed(Context context, int delayMs) {
    }

    /** Drops a message whose notification was opened or dismissed. */
    public static void removeMessage(Context context, String messageId) {
        MessageReader.remove(messageId);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // The notification id is the message id read as an int; an id that isn't a number or
            // is beyond int range leaves the notification showing.
            manager.cancel(Integer.parseInt(messageId));
        } catch (NumberFormatException ignored) {
        }
    }

    public static void handleAction(Context context) {
    }

    public static boolean isSuspended(Context context) {
        return Config.stopped;
    }

    public static void onNetworkConnected(Context context) {
    }

    public static void onNetworkDisconnected(Context context) {
    }
}
