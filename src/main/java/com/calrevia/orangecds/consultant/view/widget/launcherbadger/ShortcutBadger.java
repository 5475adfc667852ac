/*
 * Sends the badge-count broadcast for the app's launcher activity. It returns false without
 * sending anything when the package has no launch intent with a component.
 */
package com.calrevia.orangecds.consultant.view.widget.launcherbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Unread count on the launcher icon, through the badge broadcast that launchers which show
 * counts listen for; 0 clears it.
 */
public class ShortcutBadger {
    private static final String INTENT_ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

    public static boolean applyCount(Context context, int badgeCount) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return false;
        }
        ComponentName component = launch.getComponent();
        Intent intent = new Intent(INTENT_ACTION);
        // Negative counts are sent as 0.
        intent.putExtra("badge_count", Math.max(0, badgeCount));
        // The launch activity's package and class name go along with the count.
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        return true;
    }
}
