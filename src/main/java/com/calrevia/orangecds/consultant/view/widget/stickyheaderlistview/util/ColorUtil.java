/*
 * Two static colour helpers. blendColor interpolates between two colour resources by a clamped
 * fraction. toStatusBarColor darkens light colours on releases before Android 6 and returns other
 * colours unchanged.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.util;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Colour fades for the scrolling title bar.
 */
public class ColorUtil {

    /**
     * The colour fraction (0..1) of the way from colour resource fromColor to toColor.
     */
    public static int blendColor(Context context, float fraction, int fromColor, int toColor) {
        // Clamping keeps the result between the two colours: a fraction of 1.4 gives toColor, and
        // -0.2 gives fromColor.
        float f = Math.max(0f, Math.min(1f, fraction));
        return (Integer) new ArgbEvaluator().evaluate(f, ContextCompat.getColor(context, fromColor),
                ContextCompat.getColor(context, toColor));
    }

    /**
     * The colour to give the status bar: before Android 6 its icons are always white, so a light
     * colour is darkened to keep them readable; otherwise the colour itself.
     */
    public static int toStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return color;
        }
        // Weighted brightness from 0 to 1. Pure white gives 1.0, so it is darkened. Pure red gives
        // 0.299, so it is kept.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (luminance <= 0.5) {
            return color;
        }
        // Each channel is scaled to 60% and alpha is kept. For example, white's 255 becomes 153 in
        // every channel.
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.6), (int) (Color.green(color) * 0.6),
                (int) (Color.blue(color) * 0.6));
    }
}
