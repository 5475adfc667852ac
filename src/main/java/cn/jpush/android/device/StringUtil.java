/*
 * Small string helpers: an emptiness check through TextUtils and an MD5 hex digest. For digest,
 * any failure, such as MD5 being unavailable, is caught and gives null, the same result as a null
 * input.
 */
package cn.jpush.android.device;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class StringUtil {

    /**
     * True for both null and "".
     */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** MD5 of the UTF-8 bytes as lower-case hex; null for null. */
    public static String digest(String value) {
        if (value == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return DeviceUtils.toHex(md.digest(value.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }
}
