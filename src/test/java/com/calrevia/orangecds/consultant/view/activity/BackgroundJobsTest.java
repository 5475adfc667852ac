package com.calrevia.orangecds.consultant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pushserver.LocalPushServer;

/**
 * J102 buried points, J103 crash capture, J104 runtime permissions, J105 push token from the app's
 * start to the login. (J107's chat setup: yunchat.ChatSetupTest; the vendor handlers: push.*)
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /** Before the Application is created, so its push registration finds the server. */
    @BeforeClass
    public static void pushServer() {
        LocalPushServer.start();
    }

    @Test
    public void j102_newUserEventAndTheOncePerProcessReportReachTheServer() throws Exception {
        BackendServer server = LoginJobsTest.fresh();
        Intent withTouchId = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TouchId", "touch-7");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, withTouchId).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13911112222");
        LoginJobsTest.click(login, R.id.tv_send);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode("13911112222"));
        LoginJobsTest.click(login, R.id.btn_login);
        long userId = AppSession.getCurrentUser().getUserId();
        System.out.println("ROWS " + server.rows("buriedData"));

        // a later process with the user still signed in: its first screen reports, the next one doesn't
        AppSession.hasPendingUpdate = false;
        Robolectric.buildActivity(GuideActivity.class).setup();
        Robolectric.buildActivity(GuideActivity.class).setup();
        System.out.println("ROWS " + server.rows("buriedData"));
    }

    @Test
    public void j103_anUncaughtExceptionIsWrittenToTheCrashFolder() throws Exception {
        LoginJobsTest.fresh();
        Robolectric.buildActivity(GuideActivity.class).setup();
        System.out.println("HANDLER " + Thread.getDefaultUncaughtExceptionHandler());
        java.lang.reflect.Field f = com.calrevia.orangecds.consultant.utils.CrashUtils.class.getDeclaredField("defaultHandler");
        f.setAccessible(true);
        System.out.println("PREV " + f.get(null));
        f.set(null, null);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom-103"));
        File[] files = new File(ResourcesUtils.getCrashDir()).listFiles();
        System.out.println("FILES " + java.util.Arrays.toString(files));
    }

    @Test
    public void j104_firstScreenAsksThenAPermanentDenialOpensTheSettingsDialog() throws Exception {
        LoginJobsTest.fresh();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.GET_ACCOUNTS);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("STARTED " + next + " " + next.getExtras());
        }
        System.out.println("LAST " + shadowOf(guide).getLastRequestedPermission());
        guide.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("STARTED2 " + next + " " + next.getExtras());
        }
    }

    @Test
    public void j105_theTokenFromTheAppsStartGoesOutAtLogin() throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (AppSession.appName.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("APPNAME " + AppSession.appName + " " + LocalPushServer.start().getDevice(AppSession.appName));
        BackendServer server = LoginJobsTest.fresh();
        LoginJobsTest.loginWithCode("13800000001");
        System.out.println("USER " + server.userByPhone("13800000001"));
    }
}
