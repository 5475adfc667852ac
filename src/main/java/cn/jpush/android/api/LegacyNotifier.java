/*
 * Starts the app's launch activity in a new task, with the notification's extra as EXTRA_TEXT. It
 * does nothing when the package has no launch intent.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

/** Opens the app for a notification the user tapped. */
public final class LegacyNotifier {

    public static void dispatch(Context context, String extra) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, extra);
        context.startActivity(intent);
    }
}
