/*
 * Formats the current time as text using one of two patterns built in the static block. A new
 * SimpleDateFormat is created on every call and uses the default locale and time zone.
 */
package cn.jpush.android.device;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormats {

    public static String pattern;

    /**
     * Index 0 is used by formatDate and index 1 by formatTime.
     */
    private static final String[] patterns;

    static {
        // patterns are stored XOR-masked with a five-step key
        char[] meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 127 : i % 5 == 1 ? 110 : i % 5 == 2 ? 124 : i % 5 == 3 ? 11 : 51));
        }
        String k0 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 127 : i % 5 == 1 ? 110 : i % 5 == 2 ? 124 : i % 5 == 3 ? 11 : 51));
        }
        String k1 = new String(meta).intern();

        patterns = new String[]{k0, k1};

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 127 : i % 5 == 1 ? 110 : i % 5 == 2 ? 124 : i % 5 == 3 ? 11 : 51));
        }
        pattern = new String(meta).intern();
    }

    /**
     * A new formatter per call means no SimpleDateFormat instance is shared between callers or
     * threads.
     */
    public static String formatDate() {
        return new SimpleDateFormat(patterns[0]).format(new Date());
    }

    public static String formatTime() {
        return new SimpleDateFormat(patterns[1]).format(new Date());
    }
}
