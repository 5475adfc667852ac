/*
 * Keeps in static fields the process-wide state of the push part: registration values, device ids,
 * connection state, clock offset to the server, request counters and the settings that control
 * messages carry. init must run first, because isInitialized, isStatisticsEnabled and
 * getPackageName depend on the stored context. saveRegistration and saveIdentity fill the
 * registration, and clearRegistration and onIdChanged empty it. isStatusOk then tells whether an
 * id and a session token are both present.
 */
package cn.jpush.android;

import android.content.Context;
import android.util.Base64;
import android.util.SparseArray;

import cn.jpush.android.device.PrefsStore;
import cn.jpush.android.device.StringUtil;
import cn.jpush.android.service.ConnectionState;

/**
 * State of the push part for this process: the registration and login the push server gave, the
 * connection, and the settings its control messages carry.
 * The access point of the push server is read from the System property push.server
 * ("host:port", on this machine); it stands where the answer of the access-point query is cached.
 */
public class SdkInfo {

    public static final String SERVER_PROPERTY = "push.server";
    public static final String REPORT_URL_PROPERTY = "push.report.url";

    /**
     * The application context is stored, so holding it statically keeps no activity alive.
     */
    private static Context context;

    private static long registerId;
    private static String sessionToken;
    private static String deviceId;
    private static String registrationId;
    private static String registeredAppKey;
    private static String savedId;
    private static int registerCode;

    private static String imei;
    private static String androidId;
    private static String macAddress;

    private static int interval;
    private static long serverTimeOffset;
    private static long serverUpdated;
    private static String lastHost;
    private static int lastPort;
    private static ConnectionState connectionState = ConnectionState.DISCONNECTED;

    /**
     * These counters start at 0 in each process and are pre-incremented, so the first id handed
     * out is 1.
     */
    private static int requestId;
    private static int ctrlSeq;
    private static int retry;
    private static long resetDelay;

    private static String alias;
    private static String tags;
    private static String mobile;
    private static boolean aliasEnabled = true;
    private static boolean quiet;
    private static boolean pendingFlag;
    private static String pendingMessage;
    /**
     * Host URLs by index, filled by setConfig. getHost gives null for an index that was never set.
     */
    private static final SparseArray<String> hosts = new SparseArray<String>();

    public static void init(Context ctx) {
        // The package name becomes Config.CATEGORY, which the push broadcasts carry.
        context = ctx.getApplicationContext();
        Config.CATEGORY = context.getPackageName();
    }

    public static boolean isInitialized() {
        return context != null;
    }

    // ---- registration and ids

    public static void saveRegistration(long regId, String session, String devId, String rid, String appKey) {
        registerId = regId;
        sessionToken = session;
        deviceId = devId;
        registrationId = rid;
        registeredAppKey = appKey;
    }

    /**
     * Unlike saveRegistration, this keeps the previous registration id when content is null or
     * empty, so a reply without one does not erase it.
     */
    public static void saveIdentity(long id, String content, String token, String uniqueId, String appId) {
        registerId = id;
        sessionToken = token;
        deviceId = uniqueId;
        if (!StringUtil.isEmpty(content)) {
            registrationId = content;
        }
        registeredAppKey = appId;
    }

    public static void clearRegistration() {
        registerId = 0;
        sessionToken = null;
        deviceId = null;
        registrationId = null;
        registeredAppKey = null;
    }

    public static void setRegisterCode(Context ctx, int code) {
        registerCode = code;
    }

    public static String getRegistrationId() {
        return registrationId;
    }

    public static void setId(String id) {
        savedId = id;
    }

    public static String getSavedId() {
        // Falls back to the registration id until setId has stored an id of its own.
        return savedId != null ? savedId : registrationId;
    }

    public static String getSavedToken() {
        return sessionToken;
    }

    /** The service holds another registration id than this process: register again. */
    public static void onIdChanged(Context ctx) {
        clearRegistration();
    }

    public static void setImei(String value) {
        imei = value;
    }

    public static void setAndroidId(String value) {
        androidId = value;
    }

    public static void setMacAddress(String value) {
        macAddress = value;
    }

    public static long getUid() {
        return registerId;
    }

    public static long getUserId() {
        return registerId;
    }

    /**
     * This overload returns the registration id string, while the one without arguments returns
     * the numeric register id.
     */
    public static String getUserId(Context ctx) {
        return registrationId;
    }

    public static String getLoginKey() {
        return sessionToken;
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }

    public static Object getAppIdentifier() {
        return Config.appKey;
    }

    public static String getIdentifier() {
        return registrationId;
    }

    public static int getRequestId() {
        // Ids run 1, 2, 3 … for the life of the process and wrap to negative after
        // Integer.MAX_VALUE.
        return ++requestId;
    }

    public static int getSid() {
        // Keeps the low 31 bits of the register id, so the result is never negative. For example,
        // 0x180000005 gives 5.
        return (int) (registerId & 0x7fffffffL);
    }

    public static int getCtrlSeq() {
        return ++ctrlSeq;
    }

    // ---- connection and server

    public static ConnectionState getConnectionState(Context ctx) {
        return connectionState;
    }

    public static void setConnectionState(Context ctx, ConnectionState state) {
        connectionState = state;
    }

    public static String getCachedServer() {
        return System.getProperty(SERVER_PROPERTY);
    }

    public static boolean isServerExpired() {
        // Counts as expired whenever the push.server property is unset.
        return getCachedServer() == null;
    }

    public static void markServerUpdated() {
        serverUpdated = System.currentTimeMillis();
    }

    public static String getDefaultHost() {
        String server = getCachedServer();
        if (server == null || server.indexOf(':') < 0) {
            return null;
        }
        return server.substring(0, server.lastIndexOf(':'));
    }

    public static int getDefaultPort() {
        String server = getCachedServer();
        try {
            // A missing property or a non-numeric port ends in the catch and gives 0. "host: 3000"
            // gives 3000, because the part after the colon is trimmed.
            return Integer.parseInt(server.substring(server.lastIndexOf(':') + 1).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getLastHost() {
        return lastHost;
    }

    public static void setLastHost(String host) {
        lastHost = host;
    }

    public static int getLastPort() {
        return lastPort;
    }

    public static void setLastPort(int port) {
        lastPort = port;
    }

    public static boolean isWifiNetwork(String label) {
        return "wifi".equalsIgnoreCase(label);
    }

    public static void setInterval(int seconds) {
        interval = seconds;
    }

    /** Keeps the difference to the server's clock (ms). */
    public static void setServerTime(long serverTime) {
        // For example, a server clock 1000 ms ahead gives an offset of 1000, which getTimestamp
        // adds to every later reading.
        serverTimeOffset = serverTime - System.currentTimeMillis();
    }

    public static long getTimestamp() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public static long getCurrentTime() {
        return getTimestamp();
    }

    public static int getRetry() {
        return retry;
    }

    public static boolean isStatusOk() {
        // Needs both a nonzero register id and a non-empty session token, so after
        // clearRegistration this is false.
        return registerId != 0 && !StringUtil.isEmpty(sessionToken);
    }

    /** Drops the login: the next connection logs in again. */
    public static void reset() {
        // The registration and session token stay in place. Only the interval, the clock offset
        // and the connection state go back to their start values.
        interval = 0;
        serverTimeOffset = 0;
        connectionState = ConnectionState.DISCONNECTED;
    }

    public static void resetState() {
        // Undoes saveHost, so getPendingMessage gives null afterwards.
        pendingFlag = false;
        pendingMessage = null;
    }

    public static void setResetDelay(Context ctx, long delay) {
        resetDelay = delay;
    }

    public static boolean isStatisticsEnabled() {
        return isInitialized();
    }

    // ---- settings sent by the server's control messages

    public static void setAlias(Context ctx, String value) {
        alias = value;
    }

    public static void setTags(Context ctx, String value) {
        tags = value;
    }

    public static void setMobile(Context ctx, String value) {
        mobile = value;
    }

    public static void setAliasEnabled(Context ctx, boolean enabled) {
        aliasEnabled = enabled;
    }

    public static void setConfig(Context ctx, int index, String url) {
        hosts.put(index, url);
    }

    public static String getHost(Context ctx, int index) {
        return hosts.get(index);
    }

    public static void setQuietState(Context ctx, boolean value) {
        quiet = value;
    }

    // ---- device report (ReportTask)

    public static String getSignKey(Context ctx) {
        // Digest of the app key followed by the registration id. A null registration id is joined
        // as the text "null".
        return StringUtil.digest(Config.appKey + registrationId);
    }

    public static String getDeviceKey(Context ctx) {
        return Config.appKey;
    }

    public static String getDeviceSecret(Context ctx) {
        return sessionToken;
    }

    public static String getPendingMessage(Context ctx) {
        return pendingMessage;
    }

    public static void saveHost(Context ctx, String value) {
        // Stores the value as the pending message and raises the flag that setFlag or resetState
        // lower again.
        pendingMessage = value;
        pendingFlag = true;
    }

    public static void setFlag(Context ctx, boolean value) {
        pendingFlag = value;
    }

    public static String encrypt(String text) {
        return PrefsStore.encrypt(text);
    }

    public static Object getReportValue() {
        // Seconds of the server-corrected time, boxed as a Long.
        return getCurrentTime() / 1000;
    }

    public static String getServerUrl() {
        // Null while the push.report.url property is unset.
        return System.getProperty(REPORT_URL_PROPERTY);
    }

    // ---- protocol

    /** A control body the server sent base64-encoded. */
    public static String decodeBody(String body, String key) {
        // Decodes with Base64.DEFAULT and turns the bytes into text with the platform charset.
        return new String(Base64.decode(body, Base64.DEFAULT));
    }
}
