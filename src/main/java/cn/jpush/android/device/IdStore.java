/*
 * Reads the registration id from the private preferences file PREFS, and gives null when none was
 * stored. saveId does not write that file itself; it passes the id to DeviceUtils.persistId.
 */
package cn.jpush.android.device;

import android.content.Context;

/** The registration id this process keeps in its preferences. */
public final class IdStore {

    private static final String PREFS = "push_device";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static String loadId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, null);
    }

    public static void saveId(Context context, String id) {
        DeviceUtils.persistId(context, id);
    }
}
