/*
 * Reads and writes notification settings in a private SharedPreferences file and stores the
 * status-bar config as Gson JSON. Every method reaches the file through ChatFlags.getContext, so
 * ChatFlags.init must have run before any call.
 */
package com.calrevia.orangecds.consultant.yunchat.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;

/**
 * 消息提醒设置，保存在本地
 */
public class NotificationSettings {

    private static final String PREFS_NAME = "nim_notification";
    private static final String KEY_NOTIFICATION_ENABLED = "notificationEnabled";
    private static final String KEY_STATUS_BAR_CONFIG = "statusBarConfig";

    public static boolean isNotificationEnabled() {
        // True when the key was never written, so notifications count as on by default.
        return getPreferences().getBoolean(KEY_NOTIFICATION_ENABLED, true);
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        String json = getPreferences().getString(KEY_STATUS_BAR_CONFIG, null);
        // Null when nothing is stored; NimConfigHelper relies on that null to fall back to the
        // default config.
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        // apply writes to disk in the background, while the new value can be read from the
        // preferences at once.
        getPreferences().edit().putString(KEY_STATUS_BAR_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences getPreferences() {
        return ChatFlags.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
