/*
 * Test helpers that run the app's requests and drive screens on Robolectric's main looper. start
 * resets the backend and initialises Utils, and must run first. signIn then stores a logged-in
 * user in AppSession through call, and the tests switch acting users by calling it again. click
 * and idle advance and drain the main looper, so guarded clicks register and the work they post
 * finishes.
 */
package com.calrevia.orangecds.consultant.order;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** Shared steps of the order and payment tests: sign-in, app requests, clicks. */
final class OrderScreens {

    /**
     * Matches the biz methods, which take params, a second argument the helpers pass as null, and
     * a callback, so a lambda can route call to any one of them.
     */
    interface Request {
        void send(Map<String, Object> params, RHttpCallback<JsonElement> callback);
    }

    private OrderScreens() {
    }

    static BackendServer start() throws Exception {
        BackendServer server = Backend.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        return server;
    }

    /** Sends one request through the app's biz class; fails on a refusal. */
    static JsonElement call(Request request, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        // keyValues are read as alternating keys and values; an odd count throws
        // ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        // One-element arrays let the anonymous callback store results that this method reads after
        // send returns; if neither callback has run by then, both stay null and call returns null.
        String[] error = {null};
        JsonElement[] data = {null};
        request.send(params, new RHttpCallback<JsonElement>() {
            @Override
            public JsonElement parseData(JsonElement d) {
                return d;
            }

            @Override
            public void onSuccess(JsonElement d) {
                data[0] = d;
            }

            @Override
            public void onError(int code, String msg) {
                error[0] = code + " " + msg;
            }
        });
        // On a refusal, the failure message shows the code and the server's text, joined by a
        // space.
        assertNull(error[0]);
        return data[0];
    }

    /** Signs in with an SMS code through the app's own requests. */
    static void signIn(BackendServer server, String phone) {
        call((p, cb) -> new UserBiz().getVerificationCode(p, null, cb), "loginId", phone, "type", "login");
        JsonElement user = call((p, cb) -> new UserBiz().consultantLogin(p, null, cb),
                "loginId", phone, "loginType", "code", "verificationCode", server.lastSmsCode(phone));
        AppSession.updateUser(CommandFactory.parseObjectFromElement(user, UserBean.class));
    }

    static JsonObject payOrder(BackendServer server, String orderNo) {
        for (JsonObject p : server.rows("payOrders")) {
            if (orderNo.equals(p.get("orderNo").getAsString())) {
                return p;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks after the double-tap guards' time has passed. */
    static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }
}
