/*
 * Checks JPushProvider registration against a local push server. Registration must report an alias
 * to the callback, the server must record the device and a login, and the SDK's statistics
 * database must keep a record. With no server configured, the callback must get an error instead.
 * setUp initialises a provider before each test; each test then registers with a new provider and
 * polls awaitCallback, because the result arrives asynchronously.
 */
package com.calrevia.orangecds.consultant.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.calrevia.orangecds.consultant.push.jpush.JPushProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.data.StatisticsDatabase;
import pushserver.LocalPushServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPushRegistrationTest {

    private Application app;
    /**
     * JUnit builds a new test object for every test method, so each test starts with an empty
     * callback.
     */
    private final RecordingCallback callback = new RecordingCallback();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, ahead of any register call.
        new JPushProvider().init(app);
    }

    @Test
    public void registrationHandsTheServersRegistrationIdToTheCallback() {
        // Started before register so the provider can reach it; SERVER_PROPERTY is the system
        // property the error test clears to take the server away.
        LocalPushServer server = LocalPushServer.start();

        new JPushProvider().register(app, true, callback);
        awaitCallback();

        // The alias passed to the callback is the key the server stored the device under, so this
        // lookup links the callback to the server's record.
        assertNotNull(callback.alias);
        LocalPushServer.Device device = server.getDevice(callback.alias);
        assertNotNull(device);
        assertEquals(app.getPackageName(), device.packageName);
    }

    @Test
    public void loginReportReachesTheServerAndItsStatisticIsKept() {
        LocalPushServer server = LocalPushServer.start();
        // Counted first because the server may already hold logins; the new login sits at the old
        // size as index, e.g. with 2 before, it is at index 2 and the size becomes 3.
        int loginsBefore = server.getLogins().size();

        new JPushProvider().register(app, true, callback);
        awaitCallback();

        LocalPushServer.Device device = server.getDevice(callback.alias);
        assertEquals(loginsBefore + 1, server.getLogins().size());
        assertEquals(device.registerId, server.getLogins().get(loginsBefore).registerId);
        // The SDK's statistics database must open and hold at least one record after the login
        // report.
        StatisticsDatabase database = StatisticsDatabase.getInstance(app);
        assertTrue(database.open(false));
        Cursor cursor = database.queryDetailedRecords();
        assertNotNull(cursor);
        assertTrue(database.readRecord(cursor).getTotalCount() >= 1);
        cursor.close();
        database.close();
    }

    @Test
    public void withoutAPushServerTheCallbackGetsAnError() {
        // With the property cleared the provider has no server address, so registration must end
        // in onError rather than onAliasSet.
        System.clearProperty(LocalPushServer.SERVER_PROPERTY);

        new JPushProvider().register(app, true, callback);
        awaitCallback();

        assertNull(callback.alias);
        assertTrue(callback.error);
    }

    private void awaitCallback() {
        // Polls for up to 30 seconds, draining the main looper every 20 ms so posted callbacks
        // run; it stops at the first alias or error and on timeout returns silently, leaving the
        // assertions to fail.
        long end = System.currentTimeMillis() + 30000;
        while (callback.alias == null && !callback.error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Records only the two outcomes that awaitCallback waits on; the other callbacks do nothing.
     */
    private static class RecordingCallback implements PushCallback {
        String alias;
        boolean error;

        @Override
        public void onRegistered(Context context) {
        }

        @Override
        public void onUnregistered(Context context) {
        }

        @Override
        public void onAliasSet(Context context, String alias) {
            this.alias = alias;
        }

        @Override
        public void onTagSet(Context context, String tag) {
        }

        @Override
        public void onError(Context context) {
            error = true;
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
