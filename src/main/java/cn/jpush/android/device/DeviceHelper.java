package cn.jpush.android.device;

import android.content.Context;

import cn.jpush.android.SdkInfo;

public final class DeviceHelper {

    /** Reads the device ids again into the SDK state (after boot or unlock). */
    public static void refresh(Context context) {
        SdkInfo.setImei(DeviceUtils2.getImei(context, " "));
        SdkInfo.setAndroidId(DeviceUtils2.getAndroidId(context));
        SdkInfo.setMacAddress(DeviceUtils2.getMacAddress2(context, " "));
    }
}
