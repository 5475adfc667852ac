/*
 * Static conversions between dp and pixels using the display density, rounded half up by adding
 * 0.5 before the int cast. Also returns the display height in pixels.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.util;

import android.content.Context;

/**
 * dp/px conversion and screen size.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // At density 1.5, 10dp gives 15.5, which becomes 15, and 11dp gives 17.0, which becomes
        // 17.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
