/*
 * Tests the login screen against the test backend. It covers code login for known and new phones,
 * a rejected code, the screen's input rules, password login, and the hand-over to an installed
 * external app and its answer. The static helpers fresh, click, started and loginWithCode are
 * shared with the enterprise verification tests, and they keep state only in the backend and
 * AppSession. Each test builds LoginActivity, types into its fields and taps through click. It
 * then checks the screen that was started, the toasts and the session user.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import backend.BackendServer;



import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J04 code login, J05 password login, J06 WeChat login, and the input rules of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppSession.logout();  // app statics outlive the test; leave no session behind
    }

    /** A fresh backend and session (Backend.start also re-arms the click guards a test may leave shut). */
    static BackendServer fresh() throws Exception {
        // reset brings the seeded rows back. logout and isOfflineMode are statics that survive
        // between tests, so they are set back before each one.
        BackendServer server = Backend.start();
        server.reset();
        AppSession.logout();
        AppSession.isOfflineMode = false;
        return server;
    }

    /** Taps a view as a user does, then lets the main looper run. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // idle runs tasks that are due without moving the looper clock, so delayed work such as a
        // countdown does not advance here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of the app that was started (permission prompts are skipped), or null. */
    static String started() {
        Intent next;
        // Consumes queue entries as it goes and returns the first class name found. Entries
        // without a component are dropped.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }

    /** Logs in on the login screen with the SMS code the server issued; returns the screen. */
    static LoginActivity loginWithCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login, R.id.tv_send);
        ((EditText) login.findViewById(R.id.et_code)).setText(Backend.start().lastSmsCode(phone));
        click(login, R.id.btn_login);
        // The screen the login starts stays queued for the caller's started() or next().
        return login;
    }

    @Test
    public void j04_codeLoginSendsACodeCountsDownAndLandsOnHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        click(login, R.id.tv_send);
        // Five seconds of looper time pass, so the send label must start with 55 and the send
        // button stays disabled while it counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        String code = server.lastSmsCode("13800000001");
        assertNotNull(code);
        TextView send = login.findViewById(R.id.tv_send);
        assertTrue(send.getText().toString().startsWith("55"));
        assertFalse(send.isEnabled());

        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        click(login, R.id.btn_login);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeActivity.class.getName(), started());
        assertTrue(ShadowToast.showedToast("登录成功！"));
        assertEquals("13800000001", AppSession.getCurrentUser().getLoginId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void j04_aNewPhoneRegistersAndGoesToPickIdentity() {
        // An unknown phone is registered on its first code login instead of being refused.
        loginWithCode("13900000009");

        assertEquals(PickIdentityActivity.class.getName(), started());
        assertTrue(ShadowToast.showedToast("注册成功！"));
        // Exactly one user row for the phone shows that registration happened once.
        assertEquals(1, server.rows("users").stream().filter(u -> "13900000009".equals(u.get("loginId").getAsString())).count());
    }

    @Test
    public void j04_aRejectedCodeKeepsTheUserOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        click(login, R.id.tv_send);
        // Picks a code that cannot be the issued one: if the server issued 1234 the test sends
        // 4321, otherwise 1234.
        String wrong = "1234".equals(server.lastSmsCode("13800000001")) ? "4321" : "1234";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        click(login, R.id.btn_login);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(started());
        assertNull(AppSession.getCurrentUser());
        assertFalse(login.isFinishing());
        assertTrue(ShadowToast.showedToast("验证码错误或已失效"));
    }

    @Test
    public void loginRulesAreCheckedOnTheScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);

        // A five-digit phone is rejected both when a code is requested and at login, with
        // different toasts.
        phone.setText("12345");
        click(login, R.id.tv_send);
        assertTrue(ShadowToast.showedToast("请填写正确的手机信息"));
        click(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("手机号码输入不正确"));

        phone.setText("13800000001");
        // With a valid phone, a three-digit code fails the code rule.
        code.setText("123");
        click(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("验证码输入不正确"));

        // The code field keeps only four characters of 12345, and the server holds no SMS for the
        // rejected phone 12345.
        code.setText("12345");
        assertEquals(4, code.getText().length());
        assertNull(server.lastSmsCode("12345"));
        assertNull(started());
    }

    @Test
    public void j05_passwordLoginChecksTheLengthThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switching to password mode shows the password fields and the link for a forgotten
        // password.
        click(login, R.id.tv_password_type);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_password_mode).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_forgetpassword).getVisibility());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        EditText password = login.findViewById(R.id.et_password);
        // Seven characters fail the minimum length of eight, and the eight-character password
        // below logs in.
        password.setText("abc1234");
        click(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("密码长度至少8位"));

        password.setText("abc12345");
        click(login, R.id.btn_login);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), started());
        assertEquals("13800000001", AppSession.getCurrentUser().getLoginId());
    }

    @Test
    public void j06_weChatLoginNeedsWeChatAndHandsOverToIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without the package installed, the tap only shows a toast and starts nothing.
        click(login, R.id.tv_weichat_type);
        assertTrue(ShadowToast.showedToast("您还没安装微信！"));
        assertNull(started());

        // Installing the package with a main launcher activity lets the screen find it and resolve
        // its launch intent.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        ComponentName main = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main,
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        click(login, R.id.tv_weichat_type);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", toWeChat.getComponent().getClassName());

        // WeChat answers with the user's profile: an unknown openid is a first WeChat login.
        shadowOf(login).receiveResult(toWeChat, Activity.RESULT_OK,
                new Intent().putExtra("openid", "wx-open-9").putExtra("name", "微信用户"));
        // Idling lets the screen's handling of the returned result finish before the started
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BindWeChatActivity.class.getName(), started());
    }
}
