/*
 * Starts calls through the system telephony intents, and reads SIM state and operator name from
 * the TelephonyManager of Utils.getApp().
 */
package com.calrevia.orangecds.consultant.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

/**
 * Phone calls and SIM facts.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Calls the number straight away when the call permission is granted, else opens the dialer.
     */
    @SuppressLint("MissingPermission")
    public static void callPhone(Activity activity, String phoneNumber) {
        if (StringUtils.isBlank(phoneNumber)) {
            return;
        }
        // ACTION_CALL needs CALL_PHONE to be granted; without it, ACTION_DIAL only fills in the
        // dialer and needs no permission.
        boolean canCall = activity.checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // The number is only trimmed, e.g. " 13800000000 " becomes "tel:13800000000"; other
        // characters pass into the URI unchanged.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        activity.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dial(Activity activity, String phoneNumber) {
        if (StringUtils.isBlank(phoneNumber)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim())));
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isSimCardReady() {
        TelephonyManager tm = telephony();
        // True only for SIM_STATE_READY; an absent, locked or unknown SIM gives false, as does a
        // missing service.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getSimOperatorName() {
        TelephonyManager tm = telephony();
        // An empty string when there is no service or no operator name.
        return tm == null ? "" : StringUtils.nullToEmpty(tm.getSimOperatorName());
    }
}
