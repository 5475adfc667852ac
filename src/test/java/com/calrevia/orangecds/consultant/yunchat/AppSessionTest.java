/*
 * Checks that the signed-in session in AppSession survives a process restart and is removed by
 * logout. updateUser stores the user. forgetSessionInMemory then clears four static fields by
 * reflection, as a restart would, so getCurrentUser can only find the values in preferences. Each
 * test starts from Utils.init and a logout, so no earlier session is present.
 */
package com.calrevia.orangecds.consultant.yunchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.lang.reflect.Field;

import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The signed-in session survives a restart (restored from preferences, each value under its own
 * key) and is gone after logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSessionTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        AppSession.logout();
    }

    @Test
    public void sessionIsRestoredAfterRestartAndClearedByLogout() {
        UserBean user = new UserBean();
        user.setToken("token-1");
        user.setUnitType("unit-1");
        user.setLoginId("13800138000");
        user.setyAccId("acc-1");
        // yToken is stored but not checked after the restore; only the four values below are
        // compared.
        user.setyToken("nim-1");
        AppSession.updateUser(user);

        forgetSessionInMemory();
        UserBean restored = AppSession.getCurrentUser();
        assertEquals("token-1", restored.getToken());
        assertEquals("unit-1", restored.getUnitType());
        assertEquals("13800138000", restored.getLoginId());
        assertEquals("acc-1", restored.getyAccId());

        AppSession.logout();
        assertNull(AppSession.getCurrentUser());
        // After logout the token reads as an empty string rather than null, while the user itself
        // is null.
        assertEquals("", AppSession.getToken());
    }

    /** What a process restart does: the static fields are gone, the preferences stay. */
    private static void forgetSessionInMemory() {
        // Only these four names are cleared. If one is renamed, getDeclaredField throws and the
        // AssertionError fails the test instead of quietly leaving a value in memory.
        for (String name : new String[]{"currentUser", "token", "unitType", "loginId"}) {
            try {
                Field field = AppSession.class.getDeclaredField(name);
                field.setAccessible(true);
                // The null target works because the fields are static; the null value is what a
                // fresh process would hold.
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
