package com.calrevia.orangecds.consultant.settings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchBetaTest {
    @Test
    public void explore() {
        System.out.println("APP " + RuntimeEnvironment.getApplication().getClass());
        Beta.initProcessName = "0";
        Beta.enableHotfix = false;
        Beta.init(RuntimeEnvironment.getApplication(), false);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("E.t " + com.tencent.bugly.beta.global.e.E.t + " p " + com.tencent.bugly.beta.global.e.E.p);
        System.out.println("listener " + Beta.upgradeListener + " info " + Beta.getUpgradeInfo() + " task " + Beta.getStrategyTask());
        Beta.onUpgradeReceived("新版本", 1, "修复问题", System.currentTimeMillis(), 0, 100, "1.1", "http://127.0.0.1:9/app.apk", 1000L, "md5", "", 0, 3, 0L, "", false, false, 0, "", 0L);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after info " + Beta.getUpgradeInfo() + " task " + Beta.getStrategyTask());
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next);
        com.calrevia.orangecds.consultant.view.activity.UpgradeActivity up = org.robolectric.Robolectric.buildActivity(com.calrevia.orangecds.consultant.view.activity.UpgradeActivity.class, next).setup().get();
        System.out.println("TEXT " + ((android.widget.TextView) up.findViewById(com.calrevia.orangecds.consultant.R.id.tv_context)).getText() + " / " + ((android.widget.TextView) up.findViewById(com.calrevia.orangecds.consultant.R.id.tv_submit)).getText());
        up.findViewById(com.calrevia.orangecds.consultant.R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TEXT2 " + ((android.widget.TextView) up.findViewById(com.calrevia.orangecds.consultant.R.id.tv_submit)).getText() + " status " + Beta.getStrategyTask().getStatus());
        System.out.println("next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
