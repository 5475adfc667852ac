/*
 * Reads the system Resources display metrics, which need no Context and do not depend on
 * Utils.init.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.res.Resources;

/**
 * Display size in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
