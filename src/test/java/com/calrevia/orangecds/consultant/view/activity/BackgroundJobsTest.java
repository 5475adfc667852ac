/*
 * Robolectric tests for app-wide background behaviour: buried-point events and the
 * once-per-process report sent to BackendServer, the crash handler writing a file before
 * delegating, the one-at-a-time permission requests with their settings dialog, and the push token
 * path from LocalPushServer or HMS through AppSession.pushId to the phoneToken saved at login.
 * LocalPushServer must be running before the Application is created, so it starts in a
 * @BeforeClass hook. Tests reuse LoginJobsTest's fresh, click, loginWithCode and started helpers,
 * while reports, deny and asked read back server rows, feed a permission result and collect
 * requested permissions.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import backend.BackendServer;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import com.calrevia.orangecds.consultant.push.PushDispatcher;
import com.huawei.hms.aaid.HmsInstanceId;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pushserver.LocalPushServer;

/**
 * J102 buried points, J103 crash capture, J104 runtime permissions, J105 the push token from the
 * app's start to the login. (J107's chat setup: yunchat.ChatSetupTest; the vendor handlers: push.*)
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * The permission the guide screen asks for first; j104 feeds denials for it through deny.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Before the Application is created, so its push registration at start finds the server. */
    @BeforeClass
    public static void pushServer() {
        LocalPushServer.start();
    }

    @Test
    public void j102_aNewUsersTouchEventAndTheOncePerProcessReportReachTheServer() throws Exception {
        BackendServer server = LoginJobsTest.fresh();
        // TouchId marks an arrival through an invitation touch; its value is expected back as the
        // event's eventId once the new user signs in.
        Intent invited = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TouchId", "touch-7");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, invited).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13911112222");
        LoginJobsTest.click(login, R.id.tv_send);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode("13911112222"));
        LoginJobsTest.click(login, R.id.btn_login);
        // Read after login because the touch event row is expected to carry this user's id.
        String userId = String.valueOf(AppSession.getCurrentUser().getUserId());

        JsonObject event = server.rows("buriedData").get(0);
        assertEquals("touch-7", event.get("eventId").getAsString());
        assertEquals(userId, event.get("userId").getAsString());
        // Login sends only the touch event; the once-per-process report has not been sent yet.
        assertEquals(0, reports(server, userId));

        // a later process with the user still signed in: its first screen reports, the next doesn't
        AppSession.hasPendingUpdate = false;
        Robolectric.buildActivity(GuideActivity.class).setup();
        Robolectric.buildActivity(GuideActivity.class).setup();
        // Two GuideActivity starts in one process give a single report, so the report is guarded
        // per process, not per screen.
        assertEquals(1, reports(server, userId));
    }

    @Test
    public void j103_anUncaughtExceptionIsWrittenToTheCrashFolderThenPassedOn() throws Exception {
        LoginJobsTest.fresh();
        // Saved so the finally block restores the JVM-wide handler for the tests that run after
        // this one.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // stands for the platform's handler (Bugly's, installed at start, ends the process)
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            // After GuideActivity is set up, the default handler is the app's crash handler, which
            // wraps the lambda installed just above.
            Robolectric.buildActivity(GuideActivity.class).setup();
            IllegalStateException crash = new IllegalStateException("boom-103");
            // Called directly instead of thrown, so the test thread keeps running to check the
            // results.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            File[] files = new File(ResourcesUtils.getCrashDir()).listFiles();
            // One crash is expected to give exactly one file in the crash folder.
            assertEquals(1, files.length);
            String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(text.contains("IllegalStateException: boom-103"));
            // The same exception object reaches the previous handler, which shows the app passes
            // the crash on after writing it.
            assertEquals(Collections.singletonList(crash), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void j104_theFirstScreenAsksAndOnlyAPermanentDenialOpensTheSettingsDialog() throws Exception {
        LoginJobsTest.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // All three permissions start denied so each screen has something left to request.
        shadowOf(app).denyPermissions(STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // one request at a time: storage now, phone state on a later screen
        assertEquals(Collections.singletonList(STORAGE), asked(app));

        // With rationale true a denial can still be asked again later, so nothing is started.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        deny(guide);
        assertNull(LoginJobsTest.started());
        // Rationale false after a denial is the permanent case, which starts the settings dialog's
        // holder activity.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        deny(guide);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), LoginJobsTest.started());

        // Once storage is granted, the next guide screen moves on to phone state; the asked helper
        // shows that only that one permission is requested.
        shadowOf(app).grantPermissions(STORAGE);
        Robolectric.buildActivity(GuideActivity.class).setup();
        assertEquals(Collections.singletonList(Manifest.permission.READ_PHONE_STATE), asked(app));
    }

    @Test
    public void j105_thePushTokenFromTheAppsStartGoesOutAtLogin() throws Exception {
        // Waits up to 20 s, idling the main looper, for the registration started with the
        // Application to fill AppSession.pushId.
        long end = System.currentTimeMillis() + 20000;
        while (AppSession.pushId.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // start() here is used to reach the running push server; the device registered under
        // pushId must carry this app's package name.
        LocalPushServer.Device device = LocalPushServer.start().getDevice(AppSession.pushId);
        assertNotNull(device);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), device.packageName);

        BackendServer server = LoginJobsTest.fresh();
        LoginJobsTest.loginWithCode("13800000001");
        // The phoneToken saved at login is the registration id issued at the app's start.
        assertEquals(device.registrationId, server.userByPhone("13800000001").get("phoneToken").getAsString());
    }

    @Test
    public void j105_onAHuaweiPhoneTheTokenSentAtLoginIsTheOneHmsHolds() throws Exception {
        BackendServer server = LoginJobsTest.fresh();
        // a Xiaomi phone, log out, a HUAWEI phone, log in: several status observers register at once
        for (String phone : new String[]{"Xiaomi", "Xiaomi", "Xiaomi", "HUAWEI"}) {
            // Each round fakes a manufacturer and clears the dispatcher's handler so a handler for
            // that vendor is set up again on login.
            ShadowBuild.setManufacturer(phone);
            PushDispatcher.setHandler(null);
            // Cleared every round, so the final assertion sees only the last, HUAWEI round's
            // registration lines.
            ShadowLog.clear();
            LoginJobsTest.loginWithCode("13800000001");
            Robolectric.buildActivity(HomeActivity.class).setup();
            // One second of idling lets this round's asynchronous token callbacks arrive before
            // the logout below.
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Logging out through settings ends the round, so the next login registers again.
            LoginJobsTest.click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.btn_esc);
        }
        LoginJobsTest.loginWithCode("13800000001");
        // The token HMS holds for this app, read directly so it can be compared with what the
        // server saved.
        String held = HmsInstanceId.getInstance(RuntimeEnvironment.getApplication()).getToken("", "HCM");
        assertEquals(held, server.userByPhone("13800000001").get("phoneToken").getAsString());
        // every registration on the HUAWEI phone was handed that one token
        assertEquals(Collections.singleton("Home Push RegId = " + held), ShadowLog.getLogs().stream()
                .filter(log -> log.msg.startsWith("Home Push RegId"))
                .map(log -> log.msg).collect(Collectors.toSet()));
    }

    /** The once-per-process reports (no event id) the server holds for this user. */
    private static long reports(BackendServer server, String userId) {
        // Filtering by userId keeps other users' rows out of the count.
        return server.rows("buriedData").stream()
                .filter(r -> !r.has("eventId") && userId.equals(r.get("userId").getAsString())).count();
    }

    private static void deny(GuideActivity guide) {
        // The denial goes straight into the guide screen's result callback with request code 100;
        // idling then runs whatever that callback posts.
        guide.onRequestPermissionsResult(100, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The permissions of the system's request screens started so far. */
    private static List<String> asked(Application app) {
        List<String> names = new ArrayList<>();
        Intent next;
        // Drains every started activity; only permission request screens carry the names extra,
        // and draining means a later call sees only new requests.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (asked != null) names.addAll(Arrays.asList(asked));
        }
        return names;
    }
}
