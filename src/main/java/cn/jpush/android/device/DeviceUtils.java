/*
 * Static helpers for the push part: they read phone and network ids from system services, track
 * whether a network is available, check permissions and app keys, send broadcasts limited to this
 * package, post notifications and read cached JSON from the app's preferences. Most readers return
 * a given default or an empty string instead of throwing when a service or permission is missing.
 * A network state set from the connectivity broadcast overrides the system's answer for the rest
 * of the process.
 */
package cn.jpush.android.device;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.jpush.android.Config;
import cn.jpush.android.SdkInfo;
import cn.jpush.android.data.PushData;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Device ids, network state, permissions and the broadcasts and notifications of the push part. */
@SuppressLint({"MissingPermission", "HardwareIds"})
public final class DeviceUtils {

    private static final String PREFS = "push_device";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_CACHED_MESSAGES = "cached_messages";
    private static final String CHANNEL_ID = "push";

    /** Which kind of id the uids sent at registration start with. */
    public static String idSource = "android";

    // Null until setNetworkAvailable is first called. After that, isNetworkAvailable returns only
    // this value.
    private static Boolean networkAvailable;

    // ---- identifiers

    public static String getImei(Context context, String dflt) {
        try {
            // Any failure, such as a missing permission, and any empty value both give the
            // default.
            String value = telephony(context).getDeviceId();
            return StringUtil.isEmpty(value) ? dflt : value;
        } catch (Exception e) {
            return dflt;
        }
    }

    public static String getImsi(Context context, String dflt) {
        try {
            String value = telephony(context).getSubscriberId();
            return StringUtil.isEmpty(value) ? dflt : value;
        } catch (Exception e) {
            return dflt;
        }
    }

    public static String getSimSerial(Context context, String dflt) {
        try {
            String value = telephony(context).getSimSerialNumber();
            return StringUtil.isEmpty(value) ? dflt : value;
        } catch (Exception e) {
            return dflt;
        }
    }

    public static String getMacAddress2(Context context, String dflt) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing permission or a null connection info also ends in the catch and gives
            // dflt.
            String value = wifi.getConnectionInfo().getMacAddress();
            return StringUtil.isEmpty(value) ? dflt : value;
        } catch (Exception e) {
            return dflt;
        }
    }

    public static String getAndroidId(Context context) {
        // Unlike the readers above, this has no default and can return null.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A random id made once and kept in the app's preferences. */
    public static String getOrCreateDeviceId(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        // Made only on the first call: a random UUID's 32 hex digits without dashes. apply updates
        // the in-memory preferences at once, so a second call in the same process reads the id
        // back.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public static String getDeviceUniqueId(Context context) {
        // Digest of the Android id followed by the stored random id. A null Android id is joined
        // as the text "null".
        return StringUtil.digest(getAndroidId(context) + getOrCreateDeviceId(context));
    }

    public static String getDeviceInfoString(Context context, String sdkVersion) {
        // Joined with commas in this order: release, API level, model and sdkVersion.
        return Build.VERSION.RELEASE + "," + Build.VERSION.SDK_INT + "," + Build.MODEL + "," + sdkVersion;
    }

    public static String getDeviceHeader(Context context) {
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
    }

    public static void persistId(Context context, String registrationId) {
        prefs(context).edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
    }

    public static String getToken(Context context) {
        return SdkInfo.getLoginKey();
    }

    // ---- network

    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback address whose raw form is 4 bytes, which means IPv4,
            // across all interfaces. Any error, or no match, gives "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException();
        }
        return "";
    }

    /** "wifi", "mobile", … of the active network, or "" without one. */
    public static String getNetworkTypeLabel(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The type name in lower case, so "WIFI" becomes "wifi", the form SdkInfo.isWifiNetwork
        // compares.
        return info == null || info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
    }

    /** The label with the mobile subtype, e.g. "mobile,lte". */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "";
        }
        String subtype = info.getSubtypeName();
        // Without a subtype name, only the label is returned.
        return StringUtil.isEmpty(subtype) ? getNetworkTypeLabel(context)
                : getNetworkTypeLabel(context) + "," + subtype.toLowerCase();
    }

    /** Generation of a TelephonyManager network type. */
    public static String getTypeLabel(int networkType) {
        // Types not listed, including UMTS, HSPA and EVDO, fall to the default and count as 3G.
        // UNKNOWN gives an empty string.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "";
            default:
                return "3G";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (networkAvailable != null) {
            return networkAvailable;
        }
        // Without a value from setNetworkAvailable, asks ConnectivityManager, and no active
        // network means false.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** What the connectivity broadcast last said; wins over asking the system. */
    public static void setNetworkAvailable(Context context, boolean available) {
        networkAvailable = available;
    }

    // ---- permissions and readiness

    public static boolean hasPermission(Context context, String permission) {
        // A null context or an empty permission name gives false instead of throwing.
        if (context == null || StringUtil.isEmpty(permission)) {
            return false;
        }
        // Also grants when this process itself holds the permission, not only the caller of an
        // IPC.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Registered with the push server, so messages for this device can be shown. */
    public static boolean isReady(Context context) {
        return SdkInfo.isStatusOk();
    }

    public static boolean checkAppKey(Context context, String messageId, String appKey) {
        // Exact, case-sensitive match with Config.appKey. A null key gives false.
        return appKey != null && appKey.equals(Config.appKey);
    }

    public static boolean hasReceiver(Context context, String action, boolean inPackage) {
        Intent intent = new Intent(action);
        // With inPackage set, only receivers of this app count.
        if (inPackage) {
            intent.setPackage(context.getPackageName());
        }
        return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }

    public static void onReceiverMissing(Context context) {
        Logger.warn("PushReceiver", "no receiver for push messages in " + context.getPackageName());
    }

    // ---- broadcasts and notifications

    public static void sendBroadcastWithExtras(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        // Setting the package means only this app's receivers get the broadcast.
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastWithString(Context context, String action, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        sendBroadcastWithExtras(context, action, extras);
    }

    public static void sendPushBroadcast(Context context, PushData data) {
        // Uses the body's hash as the notification id, so a later message with the same body
        // replaces the one shown. A null body uses id 0.
        showNotification(context, data.title, data.body, data.body == null ? 0 : data.body.hashCode());
    }

    public static void showNotification(Context context, String title, String text, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        android.app.Notification.Builder builder;
        // From API 26 a notification needs a channel. Creating it on every call is allowed, and
        // the system keeps one channel per id.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new android.app.Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new android.app.Notification.Builder(context);
        }
        // Falls back to a platform icon when the app has none. Auto-cancel removes the
        // notification when it is tapped.
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // Posting with an id that is already shown replaces that notification.
        manager.notify(id, builder.build());
    }

    // ---- json

    /** Messages the service kept for the report, or null when none are kept. */
    public static JSONArray getCachedMessagesJson(Context context) {
        // Null when nothing is stored, or when the stored text is not a JSON array.
        String cached = prefs(context).getString(KEY_CACHED_MESSAGES, null);
        if (cached == null) {
            return null;
        }
        try {
            return new JSONArray(cached);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject buildJsonArrayObject(String key, JSONArray array) {
        JSONObject json = new JSONObject();
        try {
            // put throws for a null key, and the method then returns null instead of an object.
            json.put(key, array);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public static JSONObject buildJsonObject(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    // ---- misc

    public static String md5Hex(String value) {
        return StringUtil.digest(value);
    }

    public static String digest(String value) {
        return StringUtil.digest(value);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two lower-case hex digits, high nibble first, so 0x0f gives "0f" and
            // -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** "1.2.3" → 10203; 0 when there are no digits. */
    public static int versionToInt(String version) {
        if (StringUtil.isEmpty(version)) {
            return 0;
        }
        int result = 0;
        // Each dot-separated part adds two decimal places after its non-digits are stripped, so
        // "2.10.1" gives 21001 and "1.2-beta" gives 102. A part left with no digits stops the loop
        // and returns the value built so far, so "1.x.3" gives 1.
        for (String part : version.split("\\.")) {
            try {
                result = result * 100 + Integer.parseInt(part.replaceAll("\\D", ""));
            } catch (NumberFormatException e) {
                return result;
            }
        }
        return result;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static SharedPreferences prefs(Context context) {
        // Device id, registration id and cached messages all share this one private preferences
        // file.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
