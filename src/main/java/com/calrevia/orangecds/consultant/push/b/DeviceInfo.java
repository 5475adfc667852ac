/*
 * Picks the push channel for the running phone by checking vendor keys in build.prop and the
 * manufacturer name, testing EMUI, MIUI, Flyme, vivo and OPPO in that order.
 */
package com.calrevia.orangecds.consultant.push.b;

import android.os.Build;

import java.io.IOException;

/**
 * 类的作用：判断手机Rom类型
 */

public class DeviceInfo
{

    /**
     * Reads the vendor keys of build.prop where the system lets the app read it, else the
     * manufacturer. Any other ROM uses JPush.
     */
    public static RomType getRomType()
    {
        // props stays null when BuildProperties.getInstance throws IOException, and every later
        // key test then falls to the manufacturer check.
        BuildProperties props = null;
        try
        {
            props = BuildProperties.getInstance();
        } catch (IOException e)
        {
            // build.prop is not readable: the manufacturer decides
        }
        // Lower-casing lets "HUAWEI" or "Xiaomi" match the lower-case names below; a null
        // manufacturer becomes empty and matches nothing.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // The first matching test wins, so order matters: a phone whose manufacturer is "honor"
        // returns EMUI and is never tested for the later types.
        if (hasKey(props, "ro.build.version.emui") || manufacturer.contains("huawei") || manufacturer.contains("honor"))
        {
            return RomType.EMUI;
        }
        if (hasKey(props, "ro.miui.ui.version.name") || manufacturer.contains("xiaomi"))
        {
            return RomType.MIUI;
        }
        if (hasKey(props, "ro.flyme.published") || manufacturer.contains("meizu"))
        {
            return RomType.FLYME;
        }
        if (hasKey(props, "ro.vivo.os.version") || manufacturer.contains("vivo"))
        {
            return RomType.VIVO;
        }
        if (hasKey(props, "ro.build.version.opporom") || manufacturer.contains("oppo"))
        {
            return RomType.OPPO;
        }
        // Reached when no key and no name matched.
        return RomType.JPUSH;
    }

    /**
     * The ROM type, whose getPhoneType() is the phone type sent at login.
     */
    public static RomType getInstance()
    {
        // Recomputed on every call, not cached, so build.prop is read again each time.
        return getRomType();
    }

    /**
     * A null props always gives false, so the manufacturer alone decides.
     */
    private static boolean hasKey(BuildProperties props, String key)
    {
        return props != null && props.hasKey(key);
    }
}
