/*
 * Shared steps for the project screen tests. signIn resets the local backend and logs user 1 in
 * through the app's own request, and open builds and settles an activity. The other helpers drive
 * the main looper and read views. Tests that click twice or type into a dialog rely on
 * advanceClock to get past the fast-click guard. Tests must call laidOut before reading a
 * RecyclerView's children.
 */
package com.calrevia.orangecds.consultant.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Shared steps of the managed-project tests. */
final class ProjectScreens {

    private ProjectScreens() {
    }

    /** Fresh seed data, signed in as the seeded consultant (user 1) through the app's login request. */
    static BackendServer signIn() {
        // reset follows start so each test sees only seed data, whatever earlier tests wrote.
        BackendServer server = Backend.start();
        server.reset();
        // Initialised with the test application before any app request is made.
        Utils.init(RuntimeEnvironment.getApplication());
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", "13800000001");
        params.put("loginType", "password");
        params.put("password", "abc12345");
        new UserBiz().consultantLogin(params, null, new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement data) {
                return CommandFactory.parseObjectFromElement(data, UserBean.class);
            }

            @Override
            public void onSuccess(UserBean user) {
                // Storing the parsed user in AppSession is the only effect of a successful login
                // kept here.
                AppSession.updateUser(user);
            }
        });
        return server;
    }

    /**
     * Builds a bean holding only an order id; screens load the rest from the backend using it.
     */
    static MyProjectBean project(String orderId) {
        MyProjectBean project = new MyProjectBean();
        project.setOrderId(orderId);
        return project;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives create, start and resume; the following idle runs the work they posted
        // before the caller looks at the screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs everything already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ClickUtils' fast-click guard (on the looper clock) pass again. */
    static void advanceClock() {
        // One second of looper time; repeated clicks pass only if the guard's window is shorter
        // than this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screens' own guards (BaseActivity, BaseFragment) run on the wall clock. */
    static void sleep(long millis) {
        try {
            // Real time is used here because guards that read the wall clock are not moved by
            // advancing the looper.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types into a BelowInputMessageDialog and sends. */
    static void send(Dialog input, String text) {
        // The clock is moved first so the send click is not treated as a double click after
        // whatever opened the dialog.
        advanceClock();
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        input.findViewById(R.id.ll_send).performClick();
        // Idling lets the request and its toast run before the caller checks them.
        idle();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // measure then layout in a fixed 1080 by 4000 box lets the list bind rows; only rows that
        // fit within 4000 pixels become children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The names of the project rows a list shows. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children tagged with a MyProjectBean count; any other rows are skipped.
            if (list.getChildAt(i).getTag() instanceof MyProjectBean) {
                names.add(((MyProjectBean) list.getChildAt(i).getTag()).getOrderBrief());
            }
        }
        return names;
    }

    /** The text of a view in an Activity, Dialog or View. */
    static String text(Object in, int id) {
        // Anything that is neither an Activity nor a Dialog is cast to View; the id must name a
        // TextView that exists, or the call throws.
        TextView view = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return view.getText().toString();
    }
}
