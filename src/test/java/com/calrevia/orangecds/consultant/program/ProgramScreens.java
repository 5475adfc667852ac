/*
 * Static helpers shared by the program tests. start resets the backend and the app session, signIn
 * logs in through the app's own request classes, and the rest open screens, click, type, read text
 * and pull bean tags out of list rows. Every step that can post work calls idle, which advances
 * the main looper by one second so queued replies and UI updates run before a test asserts. The
 * static server field is what signIn and last read, so start must come first.
 */
package com.calrevia.orangecds.consultant.program;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.activity.ProgramInfosActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Shared steps of the publishing and program tests: seed data, sign-in, clicks and reads. */
final class ProgramScreens {

    /**
     * Null until start assigns it; signIn and last dereference it.
     */
    static BackendServer server;

    private ProgramScreens() {
    }

    /** Fresh seed data, nobody signed in, and the permissions the screens ask for granted. */
    static BackendServer start() {
        server = Backend.start();
        // reset restores the seed rows, so row counts and ids are the same in every test.
        server.reset();
        Utils.init(RuntimeEnvironment.getApplication());
        // Clears any user left in the session by a previous test, so a test that never signs in
        // runs as a visitor.
        AppSession.logout();
        return server;
    }

    /** Signs in through the app's login request, with the password or (null) an SMS code. */
    static void signIn(String phone, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);
        // Code login first asks the backend to send a code, then reads that code back from the
        // server's record of sent SMS codes.
        if (password == null) {
            params.put("type", "login");
            // The code request gets a copy of params, so the login keys added afterwards never
            // reach it.
            new UserBiz().getVerificationCode(new HashMap<>(params), null, new RHttpCallback<String>() {
            });
            params.put("loginType", "code");
            params.put("verificationCode", server.lastSmsCode(phone));
        } else {
            params.put("loginType", "password");
            params.put("password", password);
        }
        // Only onSuccess stores the user; if login fails, no user is stored.
        new UserBiz().consultantLogin(params, null, new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement data) {
                return CommandFactory.parseObjectFromElement(data, UserBean.class);
            }

            @Override
            public void onSuccess(UserBean user) {
                AppSession.updateUser(user);
            }
        });
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume; idle then lets requests made
        // on startup complete.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The details screen of a program, as the program lists open it. */
    static ProgramInfosActivity details(long baseId) {
        // The bean's first id is the base plus 50, and the base itself is passed as well; for
        // example, 401 gives 451 and 401.
        ProgramBean program = new ProgramBean(baseId + 50, "方案", null, 0, 1, 0, baseId, null, null, 0);
        return open(ProgramInfosActivity.class, new Intent().putExtra("ProgramBean", program).putExtra("StartType", 0));
    }

    static void idle() {
        // idleFor runs main-looper tasks due within the next second, including delayed ones, not
        // only those already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks a view of the screen and returns the screen it started, if any. */
    static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
        // Returns null when the click started nothing; reading the intent removes it, so a second
        // read returns the next one.
        return shadowOf(screen).getNextStartedActivity();
    }

    static void type(Object in, int id, String text) {
        view(in, id).setText(text);
    }

    static String text(Object in, int id) {
        return view(in, id).getText().toString();
    }

    private static TextView view(Object in, int id) {
        // Anything that is neither an Activity nor a Dialog is cast to View, so other types throw
        // ClassCastException; the found view must also be a TextView.
        return in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        // A fixed 1080 by 4000 box decides how many rows get bound; rows below that height are
        // never created or returned.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The tags of a list's rows of the given type (the screens tag each row with its bean). */
    static <T> List<T> rows(RecyclerView list, Class<T> type) {
        laidOut(list);
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows whose tag is null or of another type are skipped, so header or footer views
            // never break the cast.
            if (type.isInstance(list.getChildAt(i).getTag())) {
                rows.add(type.cast(list.getChildAt(i).getTag()));
            }
        }
        return rows;
    }

    static JsonObject last(String table) {
        List<JsonObject> rows = server.rows(table);
        // Throws if the table has no rows.
        return rows.get(rows.size() - 1);
    }
}
