package com.calrevia.orangecds.consultant.view.activity;

import static com.calrevia.orangecds.consultant.view.activity.ChatScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchChatuiTest {
    @Test
    public void debug() {
        BackendServer server = freshServer();
        signIn(server, "13800000001");
        ToDoMessageListActivity a = Robolectric.buildActivity(ToDoMessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToDoMessageListActivity.class).putExtra("PageType", 2)).setup().get();
        idle();
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) System.out.println("DBG before " + i);
        click(row(a.findViewById(R.id.rv_message_list), "报名了项目"));
        while ((i = shadowOf(a).getNextStartedActivity()) != null) System.out.println("DBG after " + i + " " + i.getExtras());
        System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast());
    }
}
