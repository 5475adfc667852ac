/*
 * Holds the helpers that the other settings tests import (open, click, startedBy, text), plus
 * tests of the settings page, the help centre and the version check. open builds an activity
 * through resume and idles the looper, so requests fired at start-up, which Backend makes
 * synchronous, have finished. click clears the click guards and moves the clock on one second
 * before performing the tap. startedBy reads the next started intent from the screen's shadow.
 * AppSession's static flags outlive a test within the sandbox, so setUp sets them back each time.
 */
package com.calrevia.orangecds.consultant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.activity.AgreementActivity;
import com.calrevia.orangecds.consultant.view.activity.FeedBackIssueActivity;
import com.calrevia.orangecds.consultant.view.activity.HelpCenterActivity;
import com.calrevia.orangecds.consultant.view.activity.ReleaseIssueActivity;
import com.calrevia.orangecds.consultant.view.activity.RuleProtectionActivity;
import com.calrevia.orangecds.consultant.view.activity.SettingActivity;
import com.calrevia.orangecds.consultant.view.activity.SolveIssueActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * J94 the settings page, J95 the help centre, J101 the server version check every screen runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // Rows from an earlier test are cleared.
        Backend.start().reset();
        Utils.init(RuntimeEnvironment.getApplication());
        // Set true so that screens opened by other tests skip the server version check. The
        // version-check test sets it false to make exactly one check happen.
        AppSession.showUpdateDialog = true;
        AppSession.isSelected = false;
    }

    /**
     * setup() runs create, start, resume and visible, and the idle runs whatever those steps
     * posted.
     */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a view of the screen (or of its dialog) after the double-tap guards' time has passed. */
    static void click(android.view.View view) {
        // The shared static guard is cleared, so a tap never falls inside the previous tap's
        // window.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        // The screen's own guard is cleared only when the view's context is a BaseActivity. Dialog
        // views whose context is something else skip this step.
        if (view.getContext() instanceof BaseActivity) {
            ReflectionHelpers.setField(view.getContext(), "lastClickTime", 0L);
        }
        // Advancing the looper clock by a second also passes any time-based guard and runs delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs what the tap posted, such as started screens or toasts, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row and returns the component of the screen it starts. */
    static String startedBy(Activity screen, int row) {
        click(screen.findViewById(row));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        // Explicit intents give the class name. Implicit ones give the action and data, as the
        // dial check in the help test expects.
        return started.getComponent() == null ? started.getAction() + " " + started.getData()
                : started.getComponent().getClassName();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowVersionAndOpenAboutAgreementsAndShareLink() {
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("设置", text(settings, R.id.tv_title));
        // The version label is "v" followed by AppSession.versionName.
        assertEquals("v" + AppSession.versionName, text(settings, R.id.tv_version));
        // No upgrade has been received in this test, so the red dot stays hidden.
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.iv_point).getVisibility());
        assertEquals(RuleProtectionActivity.class.getName(), startedBy(settings, R.id.ll_about));
        assertEquals(AgreementActivity.class.getName(), startedBy(settings, R.id.ll_agreement));

        click(settings.findViewById(R.id.ll_share));
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Tapping the link copies the address, shows the copied toast and dismisses the dialog.
        click(share.findViewById(R.id.tv_share_url));
        ClipboardManager cm = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.app-site.example/cn/", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertTrue(!share.isShowing());
    }

    @Test
    public void helpCentreOpensIssuePagesFeedbackAndDialsSupport() {
        HelpCenterActivity help = open(HelpCenterActivity.class);
        assertEquals("帮助中心", text(help, R.id.tv_title));
        assertEquals(ReleaseIssueActivity.class.getName(), startedBy(help, R.id.tv_help_release_type));
        assertEquals(SolveIssueActivity.class.getName(), startedBy(help, R.id.tv_help_solve_type));
        assertEquals(FeedBackIssueActivity.class.getName(), startedBy(help, R.id.tv_help_feedback_type));
        // Support is reached through an implicit dial intent with a tel: URI, not a screen of the
        // app.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", startedBy(help, R.id.ll_call_cs));
    }

    @Test
    public void firstScreenAsksTheServerForNewerVersionsOnce() {
        // false lets the first screen opened run the check, and null makes sure the list seen
        // afterwards comes from it.
        AppSession.showUpdateDialog = false;
        AppSession.versionList = null;
        String version = AppSession.versionName;
        // An older version number makes the server report one newer version. The finally block
        // restores the real number even if open throws.
        AppSession.versionName = "0.9";
        try {
            open(HelpCenterActivity.class);
        } finally {
            AppSession.versionName = version;
        }
        // The check flips the flag back to true.
        assertTrue(AppSession.showUpdateDialog);
        assertEquals(1, AppSession.versionList.size());
        assertEquals("首个版本", AppSession.versionList.get(0).getUpdateContent());

        // The current version: nothing newer, and later screens ask no more.
        AppSession.showUpdateDialog = false;
        open(HelpCenterActivity.class);
        // With the real version number, the check returns an empty list.
        assertEquals(0, AppSession.versionList.size());
    }
}
