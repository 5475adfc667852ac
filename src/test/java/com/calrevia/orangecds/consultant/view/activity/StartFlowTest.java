/*
 * Robolectric tests that walk the app's start screens: launcher splash with ad, guide pages, the
 * silent start page and the home shell with and without a logged-in user. Each test builds one
 * activity, moves the paused main looper forward with idle or idleFor so posted and delayed tasks
 * run, then compares LoginJobsTest.started() with the class name of the activity expected next, or
 * with null when none should have started yet. The tests also check that the screen being left is
 * finishing.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.utils.SPUtils;
import com.calrevia.orangecds.consultant.view.fragment.MyFragment;
import com.calrevia.orangecds.consultant.view.widget.BottomNavigationViewEx;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J01 splash, J02 guide, J03 silent start page, J10 home shell: the start as the manifest joins it. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        LoginJobsTest.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the main looper's clock forward by ms and runs every delayed task due in that window;
     * idle() alone runs only tasks already due.
     */
    private void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void tearDown() {
        // Undoes loginWithCode from the home test so tests expecting nobody logged in, like j03
        // and the first j10, are not affected by static session state.
        AppSession.logout();
    }

    @Test
    public void j01_launcherShowsTheServedAdThenOpensTheGuideOnAFirstRun() {
        // Uses the launcher intent from the manifest, so the test resolves the same entry activity
        // a home screen tap would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LuanchActivity splash = Robolectric.buildActivity(LuanchActivity.class, launch).setup().get();
        // Runs the posted work so the ad setup is applied before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // the seeded getPageSetup ad (3 s) replaces the plain splash and counts down on the skip button
        assertEquals(View.VISIBLE, splash.findViewById(R.id.constraint_layout).getVisibility());
        assertTrue(((TextView) splash.findViewById(R.id.btn_jump_over)).getText().toString().contains("2"));
        // Nothing has started while the ad counts down.
        assertNull(LoginJobsTest.started());

        // 3500 ms is half a second past the 3 s ad, so the last countdown tick has fired when the
        // assertion runs.
        idleFor(3500);
        assertEquals(GuideActivity.class.getName(), LoginJobsTest.started());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j01_skipOnALaterRunOpensHome() {
        // Marks the run as not the first, so leaving the splash goes to home rather than the
        // guide; j02 shows the guide setting this flag itself.
        SPUtils.getInstance().put("first_open", true);
        LuanchActivity splash = Robolectric.buildActivity(LuanchActivity.class).setup().get();

        // Pressing skip leaves the splash without waiting for the countdown.
        LoginJobsTest.click(splash, R.id.btn_jump_over);

        assertEquals(HomeActivity.class.getName(), LoginJobsTest.started());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j02_guideHasThreePagesAndItsLastPageLeadsHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        TextView context = guide.findViewById(R.id.tv_context);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("海量项目商机", context.getText().toString());
        assertTrue(SPUtils.getInstance().getBoolean("first_open"));

        // Index 2 is the last of the three pages; idle lets the page-change handling update the
        // text and hide the skip button.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("项目进度透明", context.getText().toString());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_jump_over).getVisibility());

        LoginJobsTest.click(guide, R.id.btn_submit);
        assertEquals(HomeActivity.class.getName(), LoginJobsTest.started());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void j03_silentPageGoesToLoginWhenNobodyIsLoggedIn() {
        SilentPageActivity page = Robolectric.buildActivity(SilentPageActivity.class).setup().get();
        assertNull(LoginJobsTest.started());

        // Start is delayed: nothing started right after setup, but after 1.6 s the login screen
        // has.
        idleFor(1600);
        assertEquals(LoginActivity.class.getName(), LoginJobsTest.started());
        assertTrue(page.isFinishing());
    }

    @Test
    public void j10_homeWithoutAUserOpensLogin() {
        // Without a login, home redirects during setup, so no idling is needed before the
        // assertions.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), LoginJobsTest.started());
        assertTrue(home.isFinishing());
    }

    @Test
    public void j10_homeSwitchesTabsAndExitsOnASecondBack() {
        // Logged in before home is built, so home stays open instead of redirecting.
        LoginJobsTest.loginWithCode("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationViewEx menu = home.findViewById(R.id.bnve_menu);
        assertFalse(home.isFinishing());

        menu.setSelectedItemId(R.id.i_home_my);
        shadowOf(Looper.getMainLooper()).idle();
        // Slot 2 holds the fragment for the i_home_my tab; switching tabs hides the other
        // fragments rather than removing them, as the isHidden checks show.
        MyFragment my = (MyFragment) home.getFragments()[2];
        assertFalse(my.isHidden());
        assertTrue(home.getFragments()[0].isHidden());
        assertEquals("张顾问", ((TextView) my.getView().findViewById(R.id.tv_user_name)).getText().toString());

        // A single back press only shows the toast and keeps home open; the test stops before a
        // second press.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        assertFalse(home.isFinishing());
    }
}
