/*
 * Static session state for the chat service, shared across the app: the application context, the
 * current account and a logged-in flag. init must run first, because getContext, and the settings
 * store built on it, give or use null until then. login records the account before sending the
 * request. signOut resets the flag, and clearData separately drops the account and the contact
 * cache.
 */
package com.calrevia.orangecds.consultant.yunchat;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.contact.core.cache.ContactManager;

/**
 * 云信状态：上下文、当前账号和登录标记
 */
public class ChatFlags {

    /**
     * 云信是否已登录（在线状态为 LOGINED）
     */
    public static boolean loggedIn = false;

    private static Context context;
    private static String account;

    public static void init(Context context) {
        // The application context is kept instead of the caller's, so the static field does not
        // keep an activity alive.
        ChatFlags.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void saveAccount(String account) {
        ChatFlags.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * 默认的状态栏提醒配置
     */
    public static StatusBarNotificationConfig getDefaultStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = true;
        config.vibrate = true;
        return config;
    }

    /**
     * 登录云信
     */
    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        // Saved before the request completes, so getAccount returns this account even if the login
        // later fails.
        saveAccount(info.getAccount());
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * 退出云信
     */
    public static void signOut() {
        NIMClient.getService(AuthService.class).logout();
        // Cleared right after the logout call, without waiting for any result from the SDK.
        loggedIn = false;
    }

    /**
     * 清除账号和联系人缓存
     */
    public static void clearData() {
        account = null;
        ContactManager.clear();
    }
}
