/*
 * Builds the chat SDK's start-up options and its third-party push configuration. getOptions takes
 * the saved status-bar setting from NotificationSettings and falls back to the ChatFlags default
 * when none is stored. It also points SDK storage at the app's cache directory through
 * getStoragePath. getPushConfig copies the push ids and keys from PushConfig.
 */
package com.calrevia.orangecds.consultant.yunchat;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.calrevia.orangecds.consultant.push.PushConfig;
import com.calrevia.orangecds.consultant.yunchat.config.NotificationSettings;

import java.io.File;

/**
 * 云信 SDK 配置
 */
public class NimConfigHelper {

    public static SDKOptions getOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 状态栏提醒配置，首次启动时用默认配置
        options.statusBarNotificationConfig = NotificationSettings.getStatusBarConfig();
        // getStatusBarConfig returns null when nothing has been saved yet, as on first launch.
        if (options.statusBarNotificationConfig == null) {
            options.statusBarNotificationConfig = ChatFlags.getDefaultStatusBarConfig();
        }
        // 消息、图片等的存储目录
        options.sdkStorageRootPath = getStoragePath(context);
        return options;
    }

    /**
     * 第三方推送配置，与应用的厂商推送使用同一组 id
     */
    public static MixPushConfig getPushConfig() {
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = PushConfig.getMiAppId();
        config.xmAppKey = PushConfig.getMiAppKey();
        config.oppoAppKey = PushConfig.getOppoAppKey();
        config.oppoAppSercet = PushConfig.getOppoAppSecret();
        return config;
    }

    public static String getStoragePath(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available; the internal
        // cache directory is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
