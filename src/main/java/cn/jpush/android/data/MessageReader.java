/*
 * Looks up and removes the text kept for a notification by message id, in a concurrent map shared
 * by all threads. read gives null for an unknown id.
 */
package cn.jpush.android.data;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Messages of shown notifications by message id, kept until the notification is opened or dismissed. */
public final class MessageReader {

    private static final Map<String, String> messages = new ConcurrentHashMap<String, String>();

    public static String read(Context context, String messageId) {
        return messages.get(messageId);
    }

    public static void remove(String messageId) {
        messages.remove(messageId);
    }
}
