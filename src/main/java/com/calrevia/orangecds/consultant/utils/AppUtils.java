/*
 * Static helpers that read the app's package name and channel through Utils.getApp(), and that end
 * the app. exitApp and relaunchApp both finish every activity on ActivityStackManager and then
 * kill their own process. relaunchApp first starts the launch intent in a new, cleared task.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * App identity (package, channel) and exit / relaunch.
 */
public final class AppUtils {

    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    private AppUtils() {
    }

    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * The channel named in the manifest meta-data UMENG_CHANNEL, else "official".
     */
    public static String getChannel() {
        Context app = Utils.getApp();
        try {
            // GET_META_DATA is needed, or metaData comes back null and the default is always used.
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get(CHANNEL_META_KEY);
                // The value is read as Object and turned into text with toString, so a non-string
                // meta-data value is also accepted; a blank value falls through to the default.
                if (channel != null && !StringUtils.isBlank(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is printed and then falls through to the default channel.
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * Finishes every activity and ends the process.
     */
    public static void exitApp() {
        // Activities are finished before the kill, so none stays on the stack.
        ActivityStackManager.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }

    /**
     * Starts the launcher activity in a fresh task and ends this process.
     */
    public static void relaunchApp() {
        Context app = Utils.getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // With no launch intent the method returns and the process keeps running.
        if (intent == null) {
            return;
        }
        // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
        // discards the old task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        // The new activity is started before this process is killed.
        ActivityStackManager.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }
}
