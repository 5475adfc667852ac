/*
 * Static day arithmetic and formatting for epoch milliseconds and server time text. Text that is
 * all digits is read as milliseconds; other text is parsed with the server pattern. Blank or
 * unparseable text becomes 0. Start and end of day use the device's default time zone through
 * Calendar.
 */
package com.calrevia.orangecds.consultant.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic for time headers. A time is epoch milliseconds or server text
 * ("yyyy-MM-dd HH:mm:ss"); a missing or unreadable text counts as 0.
 */
public final class DateUtils {

    /**
     * A fixed 24 hours, used only by toDays; day boundaries use Calendar instead, because calendar
     * days can be 23 or 25 hours long.
     */
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOW_PATTERN = "yyyy-MM-dd HH:mm";

    private DateUtils() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return now();
    }

    /**
     * Whole days in a span of milliseconds, e.g. 36 hours gives 1.
     */
    public static int toDays(long millis) {
        return (int) (millis / DAY_MILLIS);
    }

    public static long toMillis(long millis) {
        return millis;
    }

    public static long toMillis(String time) {
        // Blank text returns 0 with no attempt to parse.
        if (StringUtils.isBlank(time)) {
            return 0;
        }
        String text = time.trim();
        // Digits alone are taken as epoch milliseconds, so "1500" gives 1500, not a clock time.
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        try {
            // A new SimpleDateFormat is made on each call, since that class is not thread-safe;
            // the default locale and time zone apply.
            return new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            // Unparseable text becomes 0, the epoch start, rather than an error.
            return 0;
        }
    }

    public static long parseTime(long millis) {
        return millis;
    }

    /**
     * 00:00:00.000 of the time's day.
     */
    public static long getDayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 23:59:59.999 of the time's day.
     */
    public static long getDayEnd(long millis) {
        Calendar c = Calendar.getInstance();
        // Starts from midnight so that adding one calendar day lands on the next midnight.
        c.setTimeInMillis(getDayStart(millis));
        // Adding a calendar day rather than DAY_MILLIS keeps the result right on days with a clock
        // change.
        c.add(Calendar.DAY_OF_MONTH, 1);
        // One millisecond before the next midnight gives the last instant of this day.
        return c.getTimeInMillis() - 1;
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat(SHOW_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(String time) {
        // Blank gives an empty string, but unparseable text goes through toMillis as 0 and is
        // shown as the epoch start in local time.
        return StringUtils.isBlank(time) ? "" : formatDate(toMillis(time));
    }
}
