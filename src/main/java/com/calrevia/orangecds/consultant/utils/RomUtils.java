/*
 * Identifies the device's ROM by matching Build.BRAND and Build.MANUFACTURER against a list of
 * brands, then reading that ROM's version system property. The result is computed once and cached
 * in romInfo; getRomInfo is synchronized so concurrent first calls don't both fill the cache.
 */
package com.calrevia.orangecds.consultant.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * The phone's system ROM (maker skin) and its version.
 */
public final class RomUtils {

    public static class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }

    /** Brand names and the system property that holds each ROM's version. */
    private static final String[][] ROMS = {
            {"huawei", "ro.build.version.emui"},
            {"honor", "ro.build.version.emui"},
            {"xiaomi", "ro.build.version.incremental"},
            {"redmi", "ro.build.version.incremental"},
            {"oppo", "ro.build.version.opporom"},
            {"realme", "ro.build.version.opporom"},
            {"vivo", "ro.vivo.os.build.display.id"},
            {"meizu", "ro.build.display.id"},
            {"oneplus", "ro.rom.version"},
            {"samsung", "ro.build.version.incremental"},
    };

    private static RomInfo romInfo;

    private RomUtils() {
    }

    public static synchronized RomInfo getRomInfo() {
        if (romInfo == null) {
            String brand = StringUtils.nullToEmpty(Build.BRAND).toLowerCase();
            String maker = StringUtils.nullToEmpty(Build.MANUFACTURER).toLowerCase();
            for (String[] rom : ROMS) {
                // The first entry contained in either the brand or the manufacturer wins, so list
                // order matters: a phone with brand "redmi" and manufacturer "xiaomi" matches
                // "xiaomi" first and is named "xiaomi".
                if (brand.contains(rom[0]) || maker.contains(rom[0])) {
                    romInfo = new RomInfo(rom[0], systemProperty(rom[1]));
                    return romInfo;
                }
            }
            // Unknown brands keep the lower-cased manufacturer as name and Build.DISPLAY as
            // version.
            romInfo = new RomInfo(maker, StringUtils.nullToEmpty(Build.DISPLAY));
        }
        return romInfo;
    }

    public static RomInfo getRom() {
        return getRomInfo();
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; get(key,
            // "") returns the given default when the property is unset.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            // A blank or unreadable property falls back to Build.DISPLAY, so the version is never
            // null.
            return StringUtils.isBlank(value) ? StringUtils.nullToEmpty(Build.DISPLAY) : value;
        } catch (Exception e) {
            return StringUtils.nullToEmpty(Build.DISPLAY);
        }
    }
}
