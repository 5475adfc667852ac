package com.calrevia.orangecds.consultant.settings;

import static com.calrevia.orangecds.consultant.settings.SettingsTest.click;
import static com.calrevia.orangecds.consultant.settings.SettingsTest.open;
import static com.calrevia.orangecds.consultant.settings.SettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.VersionBean;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.view.activity.SettingActivity;
import com.calrevia.orangecds.consultant.view.activity.UpgradeActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * J98-J100 through the app's own Bugly listeners (the Application sets them up). Bugly's server is
 * out of reach here, so a test hands Beta the upgrade strategy its server would send. The tests run
 * in the app's own locale: in an English one Beta swaps the empty check texts the app sets for its
 * own, and a check that fails after these tests would toast onto a later test's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UpgradeTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Bugly reads the process name from /proc/<pid>; the host's pid is 0 and Tinker needs its
        // own Application, so Beta is started here for that process, without hot patches.
        Beta.initProcessName = "0";
        Beta.enableHotfix = false;
        Beta.init(app, false);
        AppSession.showUpdateDialog = true;
        AppSession.isVisible = true;
        AppSession.isEnabled = false;
    }

    /** The strategy Bugly's server would answer with; upgradeType 2 is a forced upgrade. */
    private void strategyArrives(int upgradeType) {
        Beta.onUpgradeReceived("新版本", upgradeType, "修复若干问题", System.currentTimeMillis(), 0, 100, "1.1",
                "https://127.0.0.1:9/app.apk", 1024L, "md5", "", 0, 3, 0L, "", false, false, 0, "", 0L);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UpgradeActivity prompt() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UpgradeActivity.class.getName(), started.getComponent().getClassName());
        UpgradeActivity up = Robolectric.buildActivity(UpgradeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return up;
    }

    @Test
    public void upgradePromptShowsNewFeaturesAndCloses() {
        strategyArrives(1);
        assertEquals(1, AppSession.pageIndex);
        UpgradeActivity up = prompt();
        assertEquals("修复若干问题", text(up, R.id.tv_context));
        assertEquals("开始下载", text(up, R.id.tv_submit));
        assertEquals(View.VISIBLE, up.findViewById(R.id.ib_close).getVisibility());

        // Settings now show the red dot, and its row opens the prompt again.
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_point).getVisibility());
        click(settings.findViewById(R.id.ll_upgrade));
        assertEquals(UpgradeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The download starts (no address of this machine serves it, so it goes nowhere).
        click(up.findViewById(R.id.tv_submit));
        assertEquals("暂停", text(up, R.id.tv_submit));

        click(up.findViewById(R.id.ib_close));
        assertTrue(up.isFinishing());
        assertFalse(AppSession.isVisible);
    }

    @Test
    public void forcedUpgradeHidesCloseAndIgnoresBack() {
        strategyArrives(2);
        UpgradeActivity up = prompt();
        assertEquals(View.GONE, up.findViewById(R.id.ib_close).getVisibility());
        up.onBackPressed();
        assertFalse(up.isFinishing());
    }

    @Test
    public void manualCheckWithoutNewerVersionSaysLatest() {
        AppSession.pageIndex = 0;
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.ll_upgrade));
        assertTrue(AppSession.isEnabled);
        // Bugly answers the check with no upgrade info.
        Beta.upgradeListener.onUpgrade(0, null, true, false);
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppSession.pageIndex);
    }

    @Test
    public void appliedPatchAsksToRestartAndRelaunches() {
        VersionBean notes = new VersionBean();
        notes.setUpdateContent("修复闪退");
        AppSession.versionList = Collections.singletonList(notes);
        SettingActivity settings = open(SettingActivity.class);
        Beta.betaPatchListener.onApplySuccess("patch");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppSession.pageIndex);
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertEquals("修复闪退\n", ((android.widget.TextView) restart.findViewById(R.id.tv_context)).getText().toString());

        click(restart.findViewById(R.id.tv_submit));
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                relaunch.getComponent());
        assertTrue(settings.isFinishing());
    }
}
