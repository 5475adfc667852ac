/*
 * hasPendingTasks always returns false and resume does nothing. Neither method keeps state or uses
 * its arguments.
 */
package cn.jpush.android.service;

import android.content.Context;

/** Files of rich messages waiting to be downloaded; none are queued in this build. */
public final class DownloadService {

    public static boolean hasPendingTasks() {
        return false;
    }

    public static void resume(Context context) {
    }
}
