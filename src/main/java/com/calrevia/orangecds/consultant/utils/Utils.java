/*
 * Keeps the Application passed to init, plus a list of live activities maintained by lifecycle
 * callbacks registered on it. The list ends with the activity most recently created, started or
 * resumed. getApp backs the other utilities, and getTopActivity scans from the end. init must run
 * before any getter. A different Application passed later unregisters the callbacks from the first
 * and clears the list.
 */
package com.calrevia.orangecds.consultant.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import java.util.LinkedList;

/**
 * Holds the Application and the started activities, so code without a Context can reach one.
 */
public final class Utils {

    private static Application sApp;
    /**
     * Entries leave only on destroy, so stopped activities stay listed.
     */
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    private Utils() {
    }

    public static void init(Application app) {
        // A repeat call with the same Application does nothing, so the callbacks are registered
        // only once.
        if (app == null || sApp == app) {
            return;
        }
        if (sApp != null) {
            sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
            ACTIVITIES.clear();
        }
        sApp = app;
        sApp.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return sApp;
    }

    public static Context getContext() {
        return getApp();
    }

    private static void setTop(Activity activity) {
        // Moves the activity to the end and drops its older entry, so each activity appears once.
        // The check skips the list work when it is already last.
        if (ACTIVITIES.isEmpty() || ACTIVITIES.getLast() != activity) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    public static Activity getTopActivity() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            // Finishing activities are skipped, so during a finish() the activity beneath is
            // returned; null when none qualifies.
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    public static Context getTopActivityOrApp() {
        Activity top = getTopActivity();
        // Falls back to the Application, which is null if init never ran.
        return top != null ? top : sApp;
    }

    public static Context getTopContext() {
        return getTopActivityOrApp();
    }

    /**
     * Width and height of the window's display in pixels.
     */
    public static Integer[] getScreenSize(Window window) {
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new Integer[]{dm.widthPixels, dm.heightPixels};
    }
}
