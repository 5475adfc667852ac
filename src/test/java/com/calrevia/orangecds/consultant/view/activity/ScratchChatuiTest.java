package com.calrevia.orangecds.consultant.view.activity;

import static com.calrevia.orangecds.consultant.view.activity.ChatScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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
        TabLayout tabs = a.findViewById(R.id.tab_message_type);
        click(row(a.findViewById(R.id.rv_message_list), "报名了项目"));
        System.out.println("DBG first " + shadowOf(a).getNextStartedActivity());
        tabs.getTabAt(1).select();
        idle();
        View r = row(a.findViewById(R.id.rv_message_list), "邀请您加入讨论组");
        MessageBean b = (MessageBean) r.getTag();
        System.out.println("DBG tag=" + b + " cat=" + (b == null ? 0 : b.getCategoryInt()) + " op=" + (b == null ? 0 : b.getWhetherOperation()));
        System.out.println("DBG ms=" + System.currentTimeMillis() + " attached=" + r.isAttachedToWindow() + " clickable=" + r.hasOnClickListeners());
        click(r);
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) System.out.println("DBG after " + i + " " + i.getExtras());
        System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast());
    }
}
