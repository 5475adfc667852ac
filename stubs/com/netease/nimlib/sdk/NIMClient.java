// Stand-in for the NetEase NIM SDK (unserved): in-memory IM client. init keeps the options and, as the SDK
// does, logs in automatically when a LoginInfo is given; getService hands out one in-memory service per type.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Context context;
    private static SDKOptions options;
    private static boolean notificationEnabled = true;
    private static boolean revokeNotificationEnabled = true;
    private static StatusBarNotificationConfig statusBarConfig;

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        NIMClient.options = options == null ? new SDKOptions() : options;
        statusBarConfig = NIMClient.options.statusBarNotificationConfig;
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    /**
     * Made by reflection and cached per class here; the SDK returns its own implementations of its
     * service interfaces.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    /**
     * Only stored; the SDK then stops new-message status-bar notifications.
     */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    public static void toggleRevokeMessageNotification(boolean on) {
        revokeNotificationEnabled = on;
    }
}
