/*
 * Checks that the chat is set up when the Application starts and comes online after Home's login.
 * ChatFlags.signOut and an idle looper establish a signed-out starting state, and a non-null
 * status bar config shows that setup already ran. HomeActivity.loginSuccess receives a user with a
 * chat account and token, and a second idle lets its work complete before ChatFlags.loggedIn is
 * checked.
 */
package com.calrevia.orangecds.consultant.yunchat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.view.activity.HomeActivity;
import com.calrevia.orangecds.consultant.yunchat.config.NotificationSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J107: the Application sets the chat up as it starts, then Home's chat login brings the chat online (LOGINED).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSetupTest {

    @Test
    public void setupThenHomeLoginBringsTheChatOnline() {
        ChatFlags.signOut();
        // Running the main looper lets any work posted by the sign-out finish before the flag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ChatFlags.loggedIn);
        assertNotNull(NotificationSettings.getStatusBarConfig());

        UserBean user = new UserBean();
        user.setLoginId("13800000001");
        user.setToken("api-token-1");
        user.setyAccId("acc1");
        user.setyToken("ytoken1");
        HomeActivity.loginSuccess(user);
        // The flag is read only after the looper has run everything loginSuccess posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ChatFlags.loggedIn);
    }
}
