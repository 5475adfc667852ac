/*
 * Copies the IMEI, Android id and Wi-Fi MAC address into SdkInfo. A single space stands for an
 * IMEI or MAC that cannot be read.
 */
package cn.jpush.android.device;

import android.content.Context;

import cn.jpush.android.SdkInfo;

public final class DeviceHelper {

    /** Reads the device ids again into the SDK state (after boot or unlock). */
    public static void refresh(Context context) {
        SdkInfo.setImei(DeviceUtils.getImei(context, " "));
        SdkInfo.setAndroidId(DeviceUtils.getAndroidId(context));
        SdkInfo.setMacAddress(DeviceUtils.getMacAddress2(context, " "));
    }
}
