/*
 * Helpers for the chat and message tests, which drive real screens against the test backend.
 * freshServer resets the server and the AppSession statics. signIn then logs a phone in through
 * UserBiz and stores the user in AppSession, so it must run after freshServer. click, row and
 * shows tap and inspect views on Robolectric's paused main looper, and first and num read the
 * server's rows as Gson objects. Contacts is a content provider that answers every query with the
 * same two contacts.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.BackendServer;

/**
 * Test support for the chat and message screens: a fresh seeded server, sign-in through the app's own
 * calls, and taps as a user makes them.
 */
final class ChatScreens {

    private ChatScreens() {
    }

    static BackendServer freshServer() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        BackendServer server = Backend.start();
        // reset returns the server to its seeded rows, so each test starts from the same data
        // whichever test ran before it.
        server.reset();
        // leftGroupId is an AppSession static that outlives a test, so -1 is written back on every
        // start and a group left in one test does not carry into the next.
        AppSession.leftGroupId = -1;
        return server;
    }

    /** Signs in by SMS code through UserBiz, as the login screen does, and keeps the user in AppSession. */
    static UserBean signIn(BackendServer server, String phone) {
        UserBiz biz = new UserBiz();
        Map<String, Object> code = new HashMap<>();
        code.put("loginId", phone);
        code.put("type", "login");
        // The code request must come first so the server holds a code for this phone for
        // lastSmsCode below. Its callback overrides nothing, because only the server's record of
        // the code is used.
        biz.getVerificationCode(code, null, new RHttpCallback<String>() {
        });
        Map<String, Object> login = new HashMap<>();
        login.put("loginId", phone);
        login.put("loginType", "code");
        login.put("verificationCode", server.lastSmsCode(phone));
        // A one-element array lets the anonymous callback hand the user back, since a captured
        // local must be effectively final.
        UserBean[] user = new UserBean[1];
        biz.consultantLogin(login, null, new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement data) {
                return CommandFactory.parseObjectFromElement(data, UserBean.class);
            }

            @Override
            public void onSuccess(UserBean value) {
                user[0] = value;
            }
        });
        // user[0] is read as soon as consultantLogin returns, so this relies on onSuccess having
        // run by then. If it has not, null is stored in the session and returned.
        AppSession.updateUser(user[0]);
        return user[0];
    }

    static void idle() {
        // Advances looper time by 50 ms and runs every task due by then, so posted work finishes
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A tap a second after the last one, so no double-tap guard drops it. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The screens' own guard reads the wall clock, which the test does not move: forget their last tap.
        Context context = view.getContext();
        // A view may hold a wrapped context rather than the activity, so wrappers are peeled off
        // until a BaseActivity or a plain context is reached. If no BaseActivity is found, the tap
        // goes ahead without a reset.
        while (context instanceof ContextWrapper && !(context instanceof BaseActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof BaseActivity) {
            try {
                // lastClickTime is private to BaseActivity, hence reflection, and zero makes the
                // previous tap look long past. A missing field becomes an IllegalStateException so
                // the test fails at once.
                Field last = BaseActivity.class.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(context, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        view.performClick();
        idle();
    }

    /** The row of the list that shows the text (the list is laid out first). */
    static View row(RecyclerView list, String text) {
        // Measuring and laying out at a fixed 720 by 4000 pixels makes the adapter bind its rows
        // into child views. Only rows that fit in that height are searched, and null means none of
        // them shows the text.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        // Matches a substring, and checks only the TextView's own visibility, not its parents'.
        // Other views are searched depth-first through their children.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject first(BackendServer server, String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = server.rows(table);
        // Null when no row of the table passes the test.
        return rows.stream().filter(test).findFirst().orElse(null);
    }

    static long num(JsonObject row, String key) {
        // For a missing key, JsonObject.get gives null, so this throws a NullPointerException.
        return row.get(key).getAsLong();
    }

    /** The host's contacts as the phone book reads them. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection, and each row holds a name then a number, so
            // the projection must name exactly two columns; a MatrixCursor rejects a row of
            // another length. The uri, selection and sort are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            // One number is in a formatted international form and one is bare, so both spellings
            // reach whatever reads the phone book.
            cursor.addRow(new Object[]{"王五", "+86 138-0000-0003"});
            cursor.addRow(new Object[]{"Alice", "13900000009"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as loaded. The write methods below change
            // nothing and report nothing changed.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
