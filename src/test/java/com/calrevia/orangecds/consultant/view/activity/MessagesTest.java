/*
 * Tests the message screens against the seeded test backend, signed in as one phone through
 * ChatScreens. It covers Home's message tab, the to-do list with its tabs, message search, and the
 * order and system notification lists. It also covers the launcher badge and custom notifications
 * delivered through NIMClient. Screens are built directly or from the intent the previous screen
 * started. Rows are found by their text with ChatScreens.row after the main looper idles. Badge
 * counts are kept in SPUtils under keys prefixed with the phone, and checked through the last
 * broadcast the app sent.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static com.calrevia.orangecds.consultant.view.activity.ChatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/**
 * J41-J46: the message tab marking all read, to-do messages by category, message search, order and system notifications with the launcher badge,
 * custom notifications arriving on Home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesTest {

    private static final String PHONE = "13800000001";

    private BackendServer server;

    @Before
    public void setUp() {
        // signIn must follow freshServer, which resets the data and the session statics it relies
        // on.
        server = freshServer();
        signIn(server, PHONE);
    }

    private static Intent screen(Class<?> activity, int pageType) {
        // PageType selects what the screen lists; the search test opens MessageSearchActivity with
        // 2 and finds to-do messages.
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("PageType", pageType);
    }

    private static int lastBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Reads badge_count from the most recent broadcast, or -1 when the extra is missing. With
        // no broadcast at all, get throws.
        return sent.get(sent.size() - 1).getIntExtra("badge_count", -1);
    }

    /** Home with its message tab chosen, as the user taps it. */
    private static HomeActivity messageTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bnve_menu))
                .setSelectedItemId(R.id.i_home_message);
        // Selecting the item goes through the navigation listener as a tap would, and idling lets
        // the tab load its data.
        idle();
        return home;
    }

    @Test
    public void j41_messageTabMarksEverythingRead() {
        HomeActivity home = messageTab();
        click(home.findViewById(R.id.tv_message_readall));
        assertEquals("已全部标记为已读！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        long myId = num(server.userByPhone(PHONE), "id");
        for (com.google.gson.JsonObject m : server.rows("messages")) {
            // Only messages whose receiverId is the signed-in user's id are checked.
            if (num(m, "receiverId") == myId) {
                assertEquals("1", m.get("status").getAsString());
            }
        }
        assertEquals(android.view.View.GONE, home.findViewById(R.id.tv_message_todo_count).getVisibility());
    }

    @Test
    public void j42_messageTabOpensTodoMessagesByCategoryAndTheirPages() {
        HomeActivity home = messageTab();
        click(home.findViewById(R.id.ll_message_todo));
        // The to-do screen is built from the intent Home started, so it gets the extras Home
        // passed.
        ToDoMessageListActivity activity = Robolectric.buildActivity(ToDoMessageListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        TabLayout tabs = activity.findViewById(R.id.tab_message_type);
        assertEquals(2, tabs.getTabCount());
        RecyclerView list = activity.findViewById(R.id.rv_message_list);
        assertNotNull(row(list, "留言"));

        // The project row on the first tab opens ProjectDetailsActivity with a ProjectBean whose
        // orderId is 101. click fails with a null row if the row is missing.
        click(row(list, "报名了项目"));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(101, ((ProjectBean) details.getSerializableExtra("ProjectBean")).getOrderId());

        // The second tab lists another category: the project row is gone, and the invitation row
        // opens InvitationRecordActivity.
        tabs.getTabAt(1).select();
        idle();
        assertNull(row(list, "报名了项目"));
        click(row(list, "邀请您加入讨论组"));
        assertEquals(InvitationRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j43_searchesTodoMessages() {
        MessageSearchActivity activity = Robolectric.buildActivity(MessageSearchActivity.class,
                screen(MessageSearchActivity.class, 2)).setup().get();
        EditText key = activity.findViewById(R.id.et_search);
        // Searching with an empty key only shows a toast, and the results are checked once a key
        // is typed.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入查询内容！", ShadowToast.getTextOfLatestToast());
        key.setText("留言");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        RecyclerView list = activity.findViewById(R.id.rv_contextsearchpro);
        assertNotNull(row(list, "在项目“工厂光伏发电改造”留言"));
        assertNull(row(list, "报名了项目"));
    }

    @Test
    public void j44_orderNotificationsAgreeAndClearTheirBadge() {
        // Order badge 2 and system badge 3 are stored first. Opening the order list clears the
        // order count, so the badge sent is 0 + 3 = 3.
        SPUtils.getInstance().put(PHONE + "OrderBadgerNumberKey", 2);
        SPUtils.getInstance().put(PHONE + "SystemBadgerNumberKey", 3);
        OrderNotificationListActivity activity = Robolectric.buildActivity(OrderNotificationListActivity.class).setup().get();
        idle();
        assertEquals(3, lastBadge());
        assertEquals(0, SPUtils.getInstance().getInt(PHONE + "OrderBadgerNumberKey", -1));
        // Opening the list also marks notice 902 read on the server.
        assertEquals("1", first(server, "notices", n -> num(n, "id") == 902).get("status").getAsString());

        RecyclerView list = activity.findViewById(R.id.rv_message_notification);
        assertNotNull(row(list, "已审核通过"));
        View invitation = row(list, "李四邀请您加入讨论组");
        // Agreeing sets notice 901 to operationStatus 1, adds member 1 to zone 702 and redraws the
        // row with the agreed text.
        click(invitation.findViewById(R.id.btn_agree));

        assertEquals(1, num(first(server, "notices", n -> num(n, "id") == 901), "operationStatus"));
        assertNotNull(first(server, "members", m -> num(m, "zoneId") == 702 && num(m, "memberId") == 1));
        assertNotNull(row(list, "已同意"));
    }

    @Test
    public void j45_systemNotificationsUnderDayHeaders() {
        // Same counts as the order test, but here the badge sent is 2, the order count alone.
        SPUtils.getInstance().put(PHONE + "OrderBadgerNumberKey", 2);
        SPUtils.getInstance().put(PHONE + "SystemBadgerNumberKey", 3);
        SystemNotificationListActivity activity = Robolectric.buildActivity(SystemNotificationListActivity.class).setup().get();
        idle();
        assertEquals(2, lastBadge());
        assertEquals("1", first(server, "notices", n -> num(n, "id") == 903).get("status").getAsString());

        RecyclerView list = activity.findViewById(R.id.rv_message_notification);
        assertNotNull(row(list, "欢迎使用顾问端"));
        // Rows are grouped under day headers, and one header row must contain the year text looked
        // for.
        assertNotNull(row(list, "2023"));
    }

    @Test
    public void j46_customNotificationShowsRefreshesTheTopGroupListAndCounts() {
        // The NIM stand-in's services are static: drop observers of Home screens of earlier tests,
        // and let this Home register its own, as the first Home of a process does.
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(NIMClient.class, "services").clear();
        // With isInitialized false, the Home built next registers its observers again.
        com.calrevia.orangecds.consultant.yunchat.AppSession.isInitialized = false;
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        ProjectInfosBean infos = new ProjectInfosBean();
        infos.setOrderId(101);
        // The group screen for order 101 is open when the notification arrives, so its list can be
        // checked for the refresh.
        CharsGroupActivity groups = Robolectric.buildActivity(CharsGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CharsGroupActivity.class).putExtra("ProjectInfos", infos)).setup().get();
        idle();
        CustomNotification notification = new CustomNotification();
        notification.setContent("{\"messageType\":1,\"pushType\":2,\"category\":\"204\",\"title\":\"讨论组\",\"text\":\"新的讨论组\"}");
        // Delivering through the observer service reaches the observers that the Home built above
        // registered.
        NIMClient.getService(MsgServiceObserve.class).deliverCustomNotification(notification);
        idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("新的讨论组", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // The order badge count goes from unset, read as 0, to 1.
        assertEquals(1, SPUtils.getInstance().getInt(PHONE + "OrderBadgerNumberKey", 0));
        RecyclerView list = groups.findViewById(R.id.rv_chatgroup);
        // After the refresh the adapter reports three items, read here as two plus one extra
        // adapter item.
        assertEquals(2, list.getAdapter().getItemCount() - 1);
    }
}
