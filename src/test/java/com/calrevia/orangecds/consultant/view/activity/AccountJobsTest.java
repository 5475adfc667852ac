/*
 * Robolectric tests that drive the account screens end to end against a local BackendServer. Each
 * test starts from LoginJobsTest.fresh(), fills fields and clicks views through LoginJobsTest's
 * click helper, then checks the toast, the server's stored user row, AppSession and the activity
 * started next. SMS codes are read back from the server with lastSmsCode, so the send-code view
 * must be clicked before the code field is filled. Session state lives in static fields, so
 * tearDown logs out after every test to keep one test's login out of the next.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static com.calrevia.orangecds.consultant.view.activity.LoginJobsTest.click;
import static com.calrevia.orangecds.consultant.view.activity.LoginJobsTest.loginWithCode;
import static com.calrevia.orangecds.consultant.view.activity.LoginJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J07 bind WeChat, J08 reset password, J09 pick identity, J11 session restore, J12 logout, J13 forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The backend the screens talk to; tests read SMS codes and stored user rows from it to
     * confirm what a screen sent.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = LoginJobsTest.fresh();
    }

    @After
    public void tearDown() {
        // AppSession holds the signed-in user statically (j11 even clears its currentUser field by
        // reflection), so without this logout one test's session would carry into the next.
        AppSession.logout();
    }

    /**
     * Returns a server row field as text, or null when the key is absent or holds JSON null;
     * Gson's getAsString on JsonNull would throw, so this guard lets assertions compare missing
     * values.
     */
    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    @Test
    public void j07_bindingAPhoneToAFirstWeChatLoginLogsIn() {
        Context context = RuntimeEnvironment.getApplication();
        // The extras carry the WeChat identity being bound; the openid given here is the one later
        // expected on the phone's user row.
        Intent intent = new Intent(context, BindWeChatActivity.class)
                .putExtra("Name", "微信用户").putExtra("OpenId", "wx-openid-new").putExtra("Unionid", "wx-union-new");
        BindWeChatActivity bind = Robolectric.buildActivity(BindWeChatActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000003");
        // The code must be requested before it is read: lastSmsCode returns what the server
        // generated for this number.
        click(bind, R.id.tv_sendcode);
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800000003"));
        click(bind, R.id.btn_submit);

        assertTrue(ShadowToast.showedToast("绑定成功！"));
        // Binding both stores the openid on the server row and signs the user in, so the session's
        // login id is the phone, HomeActivity opens and the bind screen finishes.
        assertEquals("wx-openid-new", text(server.userByPhone("13800000003"), "openid"));
        assertEquals("13800000003", AppSession.getCurrentUser().getLoginId());
        assertEquals(HomeActivity.class.getName(), started());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void j08_resetPasswordChecksTheRulesThenChangesIt() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("Phone", "13800000001")).setup().get();
        // The Phone extra is prefilled into the phone field, so the user only needs the code and
        // the new password.
        assertEquals("13800000001", ((EditText) forget.findViewById(R.id.et_phone)).getText().toString());
        click(forget, R.id.tv_sendcode);
        ((EditText) forget.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800000001"));
        EditText password = forget.findViewById(R.id.et_newpassword);

        // All lowercase letters is only one character class, which fails the two-of-digits,
        // lowercase and uppercase rule, so the screen stays open; the next value has lowercase and
        // digits, two classes, and passes.
        password.setText("abcdefgh");
        click(forget, R.id.btn_submit);
        assertTrue(ShadowToast.showedToast("密码至少包含数字/大小写英文字符其两项"));
        assertFalse(forget.isFinishing());

        password.setText("newpass123");
        click(forget, R.id.btn_submit);
        assertTrue(ShadowToast.showedToast("修改密码成功！"));
        // The server keeps the password as submitted, which lets the test compare it directly.
        assertEquals("newpass123", text(server.userByPhone("13800000001"), "password"));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void j09_aNewUserPicksEnterpriseWithAFreeCompanyName() throws Exception {
        // A number with no account yet: signing in with it leads to PickIdentityActivity instead
        // of home.
        loginWithCode("13900000009");
        assertEquals(PickIdentityActivity.class.getName(), started());
        PickIdentityActivity pick = Robolectric.buildActivity(PickIdentityActivity.class).setup().get();
        click(pick, R.id.rb_identity_enterprise);
        EditText company = pick.findViewById(R.id.et_company_name);
        ((EditText) pick.findViewById(R.id.et_password)).setText("abc12345");

        // A company name the server already holds, so submit is refused with the duplicate-name
        // toast and no identity is saved.
        company.setText("李四");
        click(pick, R.id.btn_submit);
        assertTrue(ShadowToast.showedToast("该公司名称已存在！"));

        company.setText("新公司");
        Thread.sleep(700);  // past the screen's fast-click guard (666 ms, wall clock)
        click(pick, R.id.btn_submit);
        JsonObject user = server.userByPhone("13900000009");
        // Choosing enterprise stores accountType 3 and saves the company name as the user's
        // nickname.
        assertEquals("3", text(user, "accountType"));
        assertEquals("新公司", text(user, "nickname"));
        assertEquals(HomeActivity.class.getName(), started());
    }

    @Test
    public void j11_homeRestoresTheStoredSessionAndLogsInToChat() throws Exception {
        loginWithCode("13800000001");
        // a cold start: only what the app stored survives
        Field current = AppSession.class.getDeclaredField("currentUser");
        // setAccessible is needed because currentUser is not public; setting it to null through a
        // static Field leaves whatever the app persisted in place for HomeActivity to rebuild
        // from.
        current.setAccessible(true);
        current.set(null, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertFalse(home.isFinishing());
        assertEquals("张顾问", AppSession.getCurrentUser().getUserName());
        // Restoring the session also logs in to chat, shown by ChatFlags holding this user's chat
        // account.
        assertEquals("acc1", ChatFlags.getAccount());
    }

    @Test
    public void j12_logoutFromSettingsClearsTheSessionAndOpensLogin() throws Exception {
        loginWithCode("13800000001");
        // Kept before logout so the server can be asked afterwards whether this token still works.
        String token = AppSession.getToken();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Drains the start queue so the later started() call sees only what logout opens.
        started();

        click(setting, R.id.btn_esc);

        assertNull(AppSession.getCurrentUser());
        assertFalse(ChatFlags.loggedIn);
        // Logout finishes every open screen, including the HomeActivity below settings, not only
        // SettingActivity.
        assertTrue(home.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), started());
        // the server ended the session: the old token now gets 101
        java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(server.url()
                + "/cdsapp/w/message/saveMessageRead.do").openConnection();
        call.setRequestProperty("token", token);
        // The \A delimiter makes Scanner return the whole response body as one token.
        try (java.util.Scanner answer = new java.util.Scanner(call.getInputStream(), "UTF-8")) {
            assertTrue(answer.useDelimiter("\\A").next().contains("\"status\":101"));
        }
    }

    @Test
    public void j13_a101ReplySendsTheUserToLogin() {
        loginWithCode("13800000001");
        started();
        server.reset();  // the server forgets every session: the stored token now gets 101
        // HomeActivity's first request with the forgotten token gets status 101, which clears the
        // session, opens LoginActivity and finishes home.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), started());
        assertNull(AppSession.getCurrentUser());
        assertTrue(home.isFinishing());
    }
}
