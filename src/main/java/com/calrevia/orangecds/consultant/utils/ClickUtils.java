/*
 * Debounces taps app-wide with one static timestamp, so a tap on any control counts against every
 * other control.
 */
package com.calrevia.orangecds.consultant.utils;

import android.os.SystemClock;

/**
 * Guards against double taps: a click within 500 ms of the last accepted one is fast.
 */
public final class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    /**
     * Zero means no tap has been accepted yet, so the first call always passes.
     */
    private static long lastClickTime;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Taps at 0, 300 and 600 ms: 300 is fast, and 600 passes because it is measured from 0,
        // not from the rejected tap.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        // Only accepted taps move the timestamp.
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
