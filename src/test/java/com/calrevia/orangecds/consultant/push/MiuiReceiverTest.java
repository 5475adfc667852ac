/*
 * Checks the MiPush side of the push layer. A pass-through message broadcast to the app must reach
 * the callback set on MiuiPushProvider as a PushMessage, and registration must hand the client's
 * registration id to onAliasSet. Both tests drain the main looper after acting, because delivery
 * to the callback runs as posted work there. PushCallbackAdapter gives every callback an empty
 * body, so each test overrides only the one it observes.
 */
package com.calrevia.orangecds.consultant.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calrevia.orangecds.consultant.push.b.RomType;
import com.calrevia.orangecds.consultant.push.miui.MiuiPushProvider;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageHelper;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiuiReceiverTest {

    @Test
    public void passThroughMessageReachesTheRegisteredCallbackOnTheMainThread() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback store the message, because a captured
        // local must be effectively final.
        final PushMessage[] arrived = new PushMessage[1];
        // The provider instance is dropped right away, yet the test expects the broadcast receiver
        // to reach the callback set on it.
        new MiuiPushProvider().setCallback(new PushCallbackAdapter() {
            @Override
            public void onMessageArrived(Context context, PushMessage message) {
                arrived[0] = message;
            }
        });
        MiPushMessage message = new MiPushMessage();
        // Marked pass-through, the case this test covers.
        message.setPassThrough(1);
        message.setMessageId("m-1");
        message.setTitle("项目动态");
        message.setContent("{\"projectId\":7}");

        // setPackage makes the broadcast explicit to this app, so it goes to the receiver declared
        // for the receive-message action.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra(PushMessageHelper.KEY_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(arrived[0]);
        assertEquals("m-1", arrived[0].getMessageId());
        assertEquals("项目动态", arrived[0].getTitle());
        // The same content appears both as the message and as the extra.
        assertEquals("{\"projectId\":7}", arrived[0].getMessage());
        assertEquals("{\"projectId\":7}", arrived[0].getExtra());
        // The target records which ROM's channel delivered the message.
        assertEquals(RomType.MIUI, arrived[0].getTarget());
    }

    @Test
    public void registeringHandsTheMiPushRegIdToOnAliasSet() {
        Application app = RuntimeEnvironment.getApplication();
        final String[] regId = new String[1];

        // The id reported to onAliasSet must equal the one MiPushClient stores, which is read back
        // below.
        new MiuiPushProvider().register(app, false, new PushCallbackAdapter() {
            @Override
            public void onAliasSet(Context context, String alias) {
                regId[0] = alias;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(regId[0]);
        assertEquals(MiPushClient.getRegId(app), regId[0]);
    }

    private static class PushCallbackAdapter implements PushCallback {
        @Override
        public void onRegistered(Context context) {
        }

        @Override
        public void onUnregistered(Context context) {
        }

        @Override
        public void onAliasSet(Context context, String alias) {
        }

        @Override
        public void onTagSet(Context context, String tag) {
        }

        @Override
        public void onError(Context context) {
        }

        @Override
        public void onMessageArrived(Context context, PushMessage message) {
        }

        @Override
        public void onNotificationClicked(Context context, PushMessage message) {
        }

        @Override
        public void onNotificationShown(Context context, PushMessage message) {
        }
    }
}
