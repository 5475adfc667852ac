/*
 * Lets code outside this package use PrefsStore's preference storage. Booleans have no storage of
 * their own: they are kept as int 1 or 0 under the same key, so getInt on a boolean key returns 1
 * after putBoolean(true). The getters that pass no context to PrefsStore call init(context) first;
 * getString hands the context over directly.
 */
package cn.jpush.android.device;

import android.content.Context;

/** Public access to PrefsStore's preferences for the register package. */
public abstract class PublicPrefs extends PrefsStore {

    public static void putInt(Context context, String key, int value) {
        PrefsStore.putInt(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        PrefsStore.putString(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefsStore.putInt(context, key, value ? 1 : 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        PrefsStore.init(context);
        return PrefsStore.getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        PrefsStore.init(context);
        return PrefsStore.getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return PrefsStore.getString(context, key, defValue);
    }

    /**
     * The default goes in as 1 or 0, and any non-zero stored int reads as true, so a value of 5
     * stored with putInt also gives true.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        PrefsStore.init(context);
        return PrefsStore.getInt(key, defValue ? 1 : 0) != 0;
    }
}
