/*
 * Plain mutable fields for one message from the server, with no checks.
 */
package cn.jpush.android.data;

/** A message body the server sent: a custom message for the app or a notification to show. */
public class PushData {
    public String messageId;
    public boolean isCustom;
    public int msgType;
    public String extra;
    public String title;
    public String body;
}
