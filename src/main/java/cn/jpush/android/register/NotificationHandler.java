/*
 * Builds a PushNotification from the message fields and posts it through
 * DeviceUtils.showNotification. parse must come first because show reads the title, content and id
 * that parse fills in.
 */
package cn.jpush.android.register;

import android.content.Context;

import cn.jpush.android.data.PushNotification;
import cn.jpush.android.device.DeviceUtils;
import cn.jpush.android.device.StringUtil;

/** Builds and shows the notification of a push message. */
public final class NotificationHandler {

    public static PushNotification parse(Context context, String message, String appId, String notificationId,
                                         String extra) {
        // A null or empty message gives null, and the caller must not pass that on to show.
        if (StringUtil.isEmpty(message)) {
            return null;
        }
        PushNotification notification = new PushNotification();
        notification.appId = appId;
        notification.content = message;
        notification.extra = extra;
        // The title is always the app's own label, whatever the message carries.
        notification.title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        try {
            // A numeric id such as "42" is used as it is. Null or non-numeric text falls back to
            // the message's hash code, so the same text always gets the same id.
            notification.id = Integer.parseInt(notificationId);
        } catch (NumberFormatException e) {
            notification.id = message.hashCode();
        }
        return notification;
    }

    public static void show(Context context, PushNotification notification) {
        DeviceUtils.showNotification(context, notification.title, notification.content, notification.id);
    }
}
