/*
 * Static device facts from Build, plus a prefixed id built as a UUID from ANDROID_ID with its
 * dashes removed.
 */
package com.calrevia.orangecds.consultant.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Device maker, model and a stable id.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /**
     * prefix followed by 32 hex digits derived from the device's ANDROID_ID (random when the
     * device has none); the same device gives the same id.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueDeviceId(String prefix) {
        String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid;
        // A blank ANDROID_ID, or the one listed value, gets a random UUID instead, so those
        // devices get a new id on every call.
        if (StringUtils.isBlank(androidId) || "9774d56d682e549c".equals(androidId)) {
            uuid = UUID.randomUUID();
        } else {
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always gives the same
            // UUID.
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
        }
        // Removing the four dashes from the 36-character UUID text leaves 32 hex digits after the
        // prefix.
        return StringUtils.nullToEmpty(prefix) + uuid.toString().replace("-", "");
    }
}
