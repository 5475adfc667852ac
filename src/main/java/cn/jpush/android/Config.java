/*
 * Holds, in static fields shared by the whole process, the settings of the push part: the app key
 * and id, the broadcast category, the debug switch, the registration values, a stopped flag and a
 * handle to the push service in its own process. isEnabled looks only at the stopped flag.
 * IRemoteService declares typed key-value reads and writes that are made across the process
 * boundary. Callers must check RemoteService for null before going through it.
 */
package cn.jpush.android;

import android.content.Context;
import android.os.RemoteException;

/**
 * Settings of the push part: app key and id, the category broadcasts carry, the debug switch,
 * the registration the push server gave, and the link to the push service process.
 */
public class Config {

    public static String appKey = "";
    public static String appId = "";
    public static String deviceId = "";
    /** Category of the push broadcasts: the app's package name, set by SdkInfo.init. */
    public static String CATEGORY = "";
    public static boolean debug = false;
    public static long registerId;
    public static String registerToken;
    /** Set while the push part is stopped; the receiver then ignores broadcasts. */
    public static boolean stopped = false;

    /** The push service in its own process; null while it is not bound (callers then fall back). */
    public static IRemoteService RemoteService = null;

    public static boolean isEnabled(Context context) {
        return !stopped;
    }

    /**
     * Every call goes to the service process, so each one can fail with RemoteException and
     * callers must handle it.
     */
    public interface IRemoteService {
        int getRemoteInt() throws RemoteException;

        boolean getRemoteFlag(int value) throws RemoteException;

        int getRemoteCount() throws RemoteException;

        boolean isRemoteEnabled(int value) throws RemoteException;

        void putInt(String key, int value) throws RemoteException;

        void putLong(String key, long value) throws RemoteException;

        void putString(String key, String value) throws RemoteException;

        void putBoolean(String key, boolean value) throws RemoteException;

        int getInt(String key, int defValue) throws RemoteException;

        long getLong(String key, long defValue) throws RemoteException;

        String getString(String key, String defValue) throws RemoteException;

        boolean getBoolean(String key, boolean defValue) throws RemoteException;
    }
}
