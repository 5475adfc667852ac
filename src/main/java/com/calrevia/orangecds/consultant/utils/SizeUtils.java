/*
 * Converts dp to pixels with the system display density and rounds to the nearest pixel. For
 * example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.res.Resources;

/**
 * dp to pixels for the current display.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        return dp2px(dpValue);
    }
}
