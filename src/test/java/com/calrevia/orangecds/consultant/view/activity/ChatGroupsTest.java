/*
 * Robolectric tests for a project's discussion group list and the user's own groups, using the
 * ChatScreens helpers against a fresh BackendServer. Each test signs in a user by phone, opens a
 * screen built from a ProjectInfosBean or with no extras, and checks the intent the screen starts
 * next, the latest toast, or the server's zones and records. ChatFlags.loggedIn is set true before
 * every test, and j30 turns it off to reach the support call. The next helper consumes the start
 * queue, so each started intent can be read only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static com.calrevia.orangecds.consultant.view.activity.ChatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.session.activity.TeamMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * J27-J33: a project's discussion groups (list, enter, apply, create, call support) and my groups (tabs, search).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatGroupsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = freshServer();
        // Chat counts as logged in by default; j30 clears this to take the chat-down path.
        ChatFlags.loggedIn = true;
    }

    /**
     * Only the order id is set on the bean; the screen loads the project's groups by it, and
     * idle() lets that load finish.
     */
    private CharsGroupActivity projectGroups(long orderId) {
        ProjectInfosBean infos = new ProjectInfosBean();
        infos.setOrderId(orderId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharsGroupActivity.class).putExtra("ProjectInfos", infos);
        CharsGroupActivity activity = Robolectric.buildActivity(CharsGroupActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Takes the next started intent off the queue, so each call consumes one; null when the screen
     * started nothing.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void j27_memberEntersAProjectGroupChat() {
        signIn(server, "13800000002");
        CharsGroupActivity activity = projectGroups(101);
        RecyclerView list = activity.findViewById(R.id.rv_chatgroup);
        assertNotNull(row(list, "客户技术讨论"));

        // A member's click goes straight to the team chat with that group's team id.
        click(row(list, "光伏改造项目组"));

        Intent chat = next(activity);
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("team701", chat.getStringExtra("TeamId"));
    }

    @Test
    public void j28_nonMemberAppliesToJoin() {
        // User 3 is not a member of this group, so clicking it asks to apply instead of opening
        // chat.
        signIn(server, "13800000003");
        CharsGroupActivity activity = projectGroups(101);
        click(row(activity.findViewById(R.id.rv_chatgroup), "客户技术讨论"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm));

        assertEquals("申请加入讨论组发送成功！", ShadowToast.getTextOfLatestToast());
        // The application is stored as a record from user 3 to zone 702, and no screen is started.
        assertNotNull(first(server, "records", x -> num(x, "fromUserId") == 3 && num(x, "zoneId") == 702));
        assertNull(next(activity));
    }

    @Test
    public void j29_createsAGroupAfterAgreeingToTheProtocol() {
        signIn(server, "13800000002");
        CharsGroupActivity groups = projectGroups(101);
        click(groups.findViewById(R.id.ll_creategroup));
        CreateChatActivity create = Robolectric.buildActivity(CreateChatActivity.class, next(groups)).setup().get();
        idle();
        ((EditText) create.findViewById(R.id.et_create_name_input)).setText("验收准备组");
        ((EditText) create.findViewById(R.id.et_create_range_input)).setText("并网验收资料");
        // The protocol link opens ChatGroupProtocolActivity; a RESULT_OK answer from it counts as
        // agreeing, which submit requires.
        click(create.findViewById(R.id.tv_agment_show));
        Intent protocol = next(create);
        assertEquals(ChatGroupProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        shadowOf(create).receiveResult(protocol, Activity.RESULT_OK, null);
        click(create.findViewById(R.id.btn_submit));

        assertEquals("讨论组创建成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", first(server, "zones", z -> "验收准备组".equals(z.get("zoneName").getAsString()))
                .get("partakeOne").getAsString());
    }

    @Test
    public void j29_createRequiresNameAndAgreement() {
        signIn(server, "13800000002");
        ProjectInfosBean infos = new ProjectInfosBean();
        infos.setOrderId(101);
        CreateChatActivity create = Robolectric.buildActivity(CreateChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateChatActivity.class).putExtra("ProjectInfos", infos)).setup().get();
        idle();
        // Submitting with empty fields is refused first for the missing name.
        click(create.findViewById(R.id.btn_submit));
        assertEquals("请输入讨论组名称", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.et_create_name_input)).setText("验收准备组");
        ((EditText) create.findViewById(R.id.et_create_range_input)).setText("并网验收资料");
        click(create.findViewById(R.id.tv_agment_show));
        // A cancelled protocol screen leaves the agreement unset, so submit is refused even with
        // name and range filled.
        shadowOf(create).receiveResult(next(create), Activity.RESULT_CANCELED, null);
        click(create.findViewById(R.id.btn_submit));
        assertEquals("请先勾选并同意协议", ShadowToast.getTextOfLatestToast());
        // The server still holds only its two starting zones, so nothing was created.
        assertEquals(2, server.rows("zones").size());
    }

    @Test
    public void j30_callsSupportWhileChatIsDown() {
        signIn(server, "13800000002");
        // Overrides setUp's flag so the support icon takes its chat-down path and starts a dial
        // intent to the support number.
        ChatFlags.loggedIn = false;
        CharsGroupActivity activity = projectGroups(101);
        click(activity.findViewById(R.id.iv_chatgroup_cs));

        assertEquals("tel:400-000-0000", next(activity).getData().toString());
    }

    @Test
    public void j32_myGroupsByTab() {
        signIn(server, "13800000002");
        MyChatGroupsActivity activity = Robolectric.buildActivity(MyChatGroupsActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_chatgrouplist);
        assertNotNull(row(list, "光伏改造项目组"));

        TabLayout tabs = activity.findViewById(R.id.tab_chatgroup_type);
        // The second tab lists a different set: the project group leaves the list and the other
        // group appears.
        tabs.getTabAt(1).select();
        idle();
        assertNull(row(list, "光伏改造项目组"));
        assertNotNull(row(list, "客户技术讨论"));

        click(row(list, "客户技术讨论"));
        assertEquals("team702", next(activity).getStringExtra("TeamId"));
    }

    @Test
    public void j33_searchesMyGroups() {
        signIn(server, "13800000002");
        FullTextSearchChatGroupActivity activity = Robolectric.buildActivity(FullTextSearchChatGroupActivity.class).setup().get();
        EditText key = activity.findViewById(R.id.et_search);
        key.setText("技术");
        // The search runs on the keyboard's search action, not while typing; idle() lets the
        // results load.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_contextsearchpro);
        // Only groups whose name contains the key are listed, so the other group is absent.
        assertNull(row(list, "光伏改造项目组"));

        click(row(list, "客户技术讨论"));
        assertEquals("team702", next(activity).getStringExtra("TeamId"));
    }
}
