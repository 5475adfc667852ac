/*
 * Tells whether the push service runs in its own process; the answer is always false.
 */
package cn.jpush.android.service;

import android.content.Context;

public final class ServiceHelper {

    /** Whether the push service runs in a process of its own (then it handles messages itself). */
    public static boolean isServiceRunning(Context context) {
        return false;
    }
}
