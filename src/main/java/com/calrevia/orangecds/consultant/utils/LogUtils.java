/*
 * Writes messages to Android's error log, under the fixed tag "LogUtils" unless a tag is given.
 */
package com.calrevia.orangecds.consultant.utils;

import android.util.Log;

/**
 * Error-level logging under one tag; several values are joined with spaces.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A single String argument resolves to e(String) and two Strings resolve to e(String, String),
     * so only other argument types or counts reach the varargs forms; in e(String, Object...) the
     * first String is the tag.
     */
    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    public static void e(String tag, Object... contents) {
        Log.e(tag, join(contents));
    }

    public static void error(String msg) {
        e(msg);
    }

    private static String join(Object[] contents) {
        if (contents == null) {
            // A null array logs the word "null"; null elements are appended as "null" by
            // StringBuilder.
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(contents[i]);
        }
        return sb.toString();
    }
}
