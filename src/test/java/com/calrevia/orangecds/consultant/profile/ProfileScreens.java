/*
 * Holds the steps every profile test shares. signIn must come first in a test: it starts the
 * backend, logs in through the app's own code-login requests using the code the server recorded,
 * stores the user in AppSession and loads any missing dictionaries. open and openFrom build
 * screens under Robolectric. openFrom records in STARTED the intent each child was opened with, so
 * returnTo can later hand the child's result back to its parent. click waits out the tap guards
 * before each tap, and collect and textView find views by type or by the text they show.
 */
package com.calrevia.orangecds.consultant.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Shared steps of the profile tests: sign-in, screens opened from their rows, taps and typing. */
final class ProfileScreens {

    /**
     * Login ids of the two seeded users: the personal consultant and the enterprise user.
     */
    static final String PERSONAL = "13800000001";
    static final String ENTERPRISE = "13800000002";

    /**
     * Keyed by child screen, filled by openFrom and emptied by returnTo; a child not opened
     * through openFrom has no entry, and returnTo then fails on null.
     */
    private static final Map<Activity, ShadowActivity.IntentForResult> STARTED = new HashMap<>();

    private ProfileScreens() {
    }

    /** Fresh seed data, signed in through the app's own login requests, dictionaries loaded. */
    static BackendServer signIn(String phone) {
        // Started on every sign-in; reset then restores the seed data, so one test's edits never
        // reach the next.
        BackendServer server = Backend.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Clears any user a previous test left in the session.
        AppSession.logout();
        Map<String, Object> code = new HashMap<>();
        code.put("loginId", phone);
        code.put("type", "login");
        // Requesting a code makes the server record one for this phone; the callback is empty
        // because only that side effect is needed.
        new UserBiz().getVerificationCode(code, null, new RHttpCallback<String>() {
        });
        Map<String, Object> login = new HashMap<>();
        login.put("loginId", phone);
        login.put("loginType", "code");
        // The code is read back from the server instead of arriving by SMS.
        login.put("verificationCode", server.lastSmsCode(phone));
        // A one-slot array lets the anonymous callback hand the user out, since locals it captures
        // must be effectively final.
        JsonElement[] user = {null};
        // user[0] is read straight after this call, which relies on onSuccess having run before
        // consultantLogin returns.
        new UserBiz().consultantLogin(login, null, new RHttpCallback<JsonElement>() {
            @Override
            public JsonElement parseData(JsonElement data) {
                return data;
            }

            @Override
            public void onSuccess(JsonElement data) {
                user[0] = data;
            }
        });
        AppSession.updateUser(CommandFactory.parseObjectFromElement(user[0], UserBean.class));
        // Dictionaries are requested only when at least one of the three is missing from the
        // session.
        if (!AppSession.hasTypeDics() || !AppSession.hasIndustryDics() || !AppSession.hasDesignDics()) {
            new HomePresenter(null).loadDictionaries();
        }
        return server;
    }

    static JsonObject saved(BackendServer server, String phone) {
        // Reads the user row anew on each call, so it reflects every save made so far.
        return server.userByPhone(phone);
    }

    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Runs what the screen posted to the main looper while starting, before the test touches
        // it.
        idle();
        return activity;
    }

    /** Taps a row of parent and opens the screen it starts, as the system would. */
    static <T extends Activity> T openFrom(Activity parent, int rowId, Class<T> screen) {
        click(parent, rowId);
        // The child is not started by Robolectric itself; its intent is taken from the parent's
        // shadow and built here.
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(screen, started.intent).setup().get();
        idle();
        // Kept so returnTo can pair the result with the same request intent.
        STARTED.put(child, started);
        return child;
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        // The child must have finished, or it has no final result to deliver.
        assertTrue(child.isFinishing());
        ShadowActivity.IntentForResult started = STARTED.remove(child);
        // Hands the parent the child's result code and data, as the system would on the child's
        // finish.
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps after the double-tap guards' time has passed. */
    static void click(View view) {
        // One second of main-looper time passes before each tap, so a guard against quick repeat
        // taps lets it through; idle afterwards runs what the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** The views of a tree that are of a type, in layout order. */
    static <V extends View> void collect(View root, Class<V> type, List<V> out) {
        // Depth-first, each parent before its children, so the list follows the order of the view
        // tree.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    static TextView textView(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collect(root, TextView.class, all);
        for (TextView tv : all) {
            // When several views show the same text, the first in tree order wins.
            if (text.equals(tv.getText().toString())) {
                return tv;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
