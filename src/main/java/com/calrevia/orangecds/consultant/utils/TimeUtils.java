/*
 * Formats a Date, or a server time string, with a caller-supplied DateFormat and returns "" for
 * null or blank input. A string is first turned into milliseconds by DateUtils.toMillis.
 */
package com.calrevia.orangecds.consultant.utils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Date to text with a given format ("" for no date).
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String format(Date date, DateFormat format) {
        if (date == null) {
            return "";
        }
        // DateFormat is not thread-safe, so the call locks on the format object. This only
        // protects callers that share the instance through this method.
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * Server time text ("yyyy-MM-dd HH:mm:ss" or epoch milliseconds) in the given format.
     */
    public static String format(String time, DateFormat format) {
        return StringUtils.isBlank(time) ? "" : format(new Date(DateUtils.toMillis(time)), format);
    }

    public static String formatTime(Date date, DateFormat format) {
        return format(date, format);
    }

    public static String formatDate(Date date, DateFormat format) {
        return format(date, format);
    }
}
