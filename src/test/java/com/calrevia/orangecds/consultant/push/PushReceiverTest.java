/*
 * Checks that the push SDK's receiver declared in the manifest is registered for package-added
 * broadcasts, and that handling one posts no notification. The receiver lookup comes first, so a
 * missing declaration fails before any broadcast is sent.
 */
package com.calrevia.orangecds.consultant.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.jpush.android.service.PushReceiver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushReceiverTest {

    @Test
    public void packageAddedBroadcastIsHandledByTheManifestReceiverWithoutANotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The package: URI gives the intent the data scheme that package-added filters match.
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other"));

        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
        boolean declared = false;
        for (BroadcastReceiver receiver : receivers) {
            // One matching receiver is enough; other receivers for the same intent are allowed.
            declared |= receiver instanceof PushReceiver;
        }
        assertTrue(declared);

        app.sendBroadcast(intent);
        // Draining the looper lets the receiver run before notifications are counted.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
