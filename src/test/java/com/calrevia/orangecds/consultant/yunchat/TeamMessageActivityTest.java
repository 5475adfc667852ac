/*
 * Robolectric tests that open the team chat the same way the app does, by letting UIKit start it
 * and building the activity from the intent it fired. They then type and send text and check the
 * message list, the input box, the toast and the next started activity. Each test sets the chat
 * sign-in state first and idles the main looper before the screen is built.
 */
package com.calrevia.orangecds.consultant.yunchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.activity.ChatGroupInfoActivity;
import com.calrevia.orangecds.consultant.yunchat.uikit.api.UIKit;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.session.activity.TeamMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J31: the team chat opened through UIKit sends a text through the chat service and lists it,
 * and its info button leads to the group's info page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeamMessageActivityTest {

    /**
     * Utils.init must run with the application before UIKit is called. The intent UIKit started is
     * read back from the application's shadow, and buildActivity().setup() takes the activity
     * through create to resume with that intent.
     */
    private TeamMessageActivity openTeam(String tid) {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        UIKit.startTeamSession(app, tid);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TeamMessageActivity.class, started).setup().get();
    }

    private ListView send(TeamMessageActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.nim_message_input)).setText(text);
        activity.findViewById(R.id.nim_send_button).performClick();
        // Runs the tasks the click queued on the main looper, so the assertions below see their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.nim_message_list);
    }

    @Test
    public void sentTextShowsInTheTeamMessageList() {
        ChatFlags.login(new LoginInfo("yx_account_1", "yx_token_1"), null);
        shadowOf(Looper.getMainLooper()).idle();

        TeamMessageActivity activity = openTeam("team-1001");
        ListView list = send(activity, "明天上午十点评审");

        // Exactly one item is listed, and after a successful send the input box is emptied.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().endsWith("明天上午十点评审"));
        assertEquals("", ((EditText) activity.findViewById(R.id.nim_message_input)).getText().toString());

        // the team info button opens the group's info page (J34)
        activity.findViewById(R.id.nim_team_info).performClick();
        // Read from the activity's shadow, because the info page is started by this activity
        // rather than by the application.
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatGroupInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("team-1001", info.getStringExtra("TeamId"));
    }

    @Test
    public void sendingWhileSignedOutFailsAndListsNothing() {
        ChatFlags.signOut();
        shadowOf(Looper.getMainLooper()).idle();

        TeamMessageActivity activity = openTeam("team-1002");
        ListView list = send(activity, "你好");

        // A failed send must add nothing to the list and must show the failure toast instead.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("发送失败，通讯服务未连接", ShadowToast.getTextOfLatestToast());
    }
}
