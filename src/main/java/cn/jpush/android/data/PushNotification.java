/*
 * Mutable fields of one notification to show: id, app id, title, content and extra text.
 */
package cn.jpush.android.data;

/** A notification to show for a push message. */
public class PushNotification {
    public int id;
    public String appId;
    public String title;
    public String content;
    public String extra;
    /** Built from a broadcast the receiver got rather than by the service. */
    public boolean fromReceiver;
}
