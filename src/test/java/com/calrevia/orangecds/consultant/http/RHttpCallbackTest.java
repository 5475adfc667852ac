/*
 * Sends real biz requests to the local BackendServer and records what RHttpCallback passes on, to
 * check the three reply paths. Each test resets the server, sends one request with a callback
 * built by callback(), and then reads the fields that callback filled. Those reads come straight
 * after the biz call, so the tests rely on the callbacks having run before the biz method returns.
 * The session-expiry case also needs a live HomeActivity and a stored user, so that Login can be
 * started from that screen and the token cleared.
 */
package com.calrevia.orangecds.consultant.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.calrevia.orangecds.consultant.biz.DictioncaryBiz;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.activity.HomeActivity;
import com.calrevia.orangecds.consultant.view.activity.LoginActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The reply rule every screen rests on: status 200 hands the parsed data to onSuccess, 101 ends the
 * session and opens Login, any other status hands the server's message to onError.
 */
@RunWith(RobolectricTestRunner.class)
public class RHttpCallbackTest {

    private BackendServer server;
    /**
     * Set by onSuccess, with a null value stored as "" so that a success without data can be told
     * apart from no success at all; JUnit makes a new instance for each test, so all three fields
     * start as null.
     */
    private Object success;
    private Integer errorCode;
    private String errorMsg;

    @Before
    public void setUp() {
        server = Backend.start();
        server.reset();
    }

    /**
     * Builds the recording callback: with a list type, parseData turns the reply data into an
     * ArrayList of DicBean; with null, it returns null, which onSuccess then stores as "".
     */
    private <T> RHttpCallback<T> callback(final TypeToken<ArrayList<DicBean>> listType) {
        return new RHttpCallback<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T parseData(JsonElement data) {
                return listType == null ? null : (T) CommandFactory.parseListFromElement(data, listType);
            }

            @Override
            public void onSuccess(T value) {
                success = value == null ? "" : value;
            }

            @Override
            public void onError(int code, String msg) {
                errorCode = code;
                errorMsg = msg;
            }
        };
    }

    @Test
    public void status200GivesTheParsedDataToOnSuccess() {
        new DictioncaryBiz().getBankList(new HashMap<String, Object>(), null,
                callback(new TypeToken<ArrayList<DicBean>>() {
                }));

        // The cast holds because the list type passed above makes parseData return a list.
        List<?> banks = (List<?>) success;
        assertTrue(banks.size() > 0);
        assertNotNull(((DicBean) banks.get(0)).getName());
        assertNull(errorCode);
    }

    @Test
    public void status101EndsTheSessionAndOpensLogin() {
        Utils.init(RuntimeEnvironment.getApplication());
        // The activity is built and set up first, so the 101 handling has a screen whose next
        // started activity can be inspected.
        Activity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserBean stale = new UserBean();
        stale.setToken("expired-token");
        stale.setLoginId("13800000009");
        AppSession.updateUser(stale);

        new UserBiz().getCustomerInfo(new HashMap<String, Object>(), null, callback(null));

        assertNull(success);
        assertEquals(Integer.valueOf(101), errorCode);
        assertTrue(AppSession.getToken() == null || AppSession.getToken().isEmpty());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherStatusGivesTheServerMessageToOnError() {
        String phone = "13800000009";
        Map<String, Object> ask = new HashMap<>();
        ask.put("loginId", phone);
        ask.put("type", "login");
        new UserBiz().getVerificationCode(ask, null, callback(null));
        // Picks a code that is sure to differ from the one just sent: if the server's last code
        // for this phone is "0000" it uses "1111", otherwise "0000".
        String wrong = "0000".equals(server.lastSmsCode(phone)) ? "1111" : "0000";
        // The code request above used callback(null), so its onSuccess has already stored "" here;
        // clearing the field lets the later assertNull prove that the login did not succeed.
        success = null;

        Map<String, Object> login = new HashMap<>();
        login.put("loginId", phone);
        login.put("loginType", "code");
        login.put("verificationCode", wrong);
        new UserBiz().consultantLogin(login, null, callback(null));

        assertNull(success);
        assertEquals(Integer.valueOf(105), errorCode);
        assertEquals("验证码错误或已失效", errorMsg);
    }
}
