/*
 * Checks through Robolectric's package manager that the app's manifest makes LuanchActivity the
 * activity started when this package is launched.
 */
package com.calrevia.orangecds.consultant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void manifestNamesTheSplashAsLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity declares the launcher category,
        // so the assertNotNull below fails before the class name is compared.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals("com.calrevia.orangecds.consultant.view.activity.LuanchActivity",
                launch.getComponent().getClassName());
    }
}
