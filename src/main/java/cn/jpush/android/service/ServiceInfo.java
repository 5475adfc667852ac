/*
 * Gives the registration id of the push service, read from SdkInfo.
 */
package cn.jpush.android.service;

import cn.jpush.android.SdkInfo;

public final class ServiceInfo {

    /** The registration id the push service holds. */
    public static String getId() {
        return SdkInfo.getRegistrationId();
    }
}
