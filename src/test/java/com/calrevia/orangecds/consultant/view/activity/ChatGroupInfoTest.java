/*
 * Robolectric tests for a discussion group's info screen and the invitation records, run under the
 * plain Application with the ChatScreens helpers. Each test signs a user in, opens
 * ChatGroupInfoActivity for a team id, acts through its views and dialogs, then checks the latest
 * toast and the server's zones, members and records tables. Which phone signs in decides the role,
 * and so which actions the screen offers: owners hide the group, edit its notice, remove members
 * and dissolve, members invite and leave. Screens opened from the info screen are built from the
 * intent it started, so they get the same extras as in the app.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static com.calrevia.orangecds.consultant.view.activity.ChatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.consultant.model.ChatGroupMemberBean;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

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
 * J34-J40: a group's info screen (visibility, project, notice, invitations by number and from contacts,
 * removing members, leaving) and the invitation records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatGroupInfoTest {

    /**
     * Set before each test from freshServer(); tests query its tables to confirm what a screen
     * sent.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = freshServer();
    }

    /**
     * Signs in first because the screen loads the group for the current user; idle() lets that
     * load finish before the test reads any view.
     */
    private ChatGroupInfoActivity info(String phone, String teamId) {
        signIn(server, phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupInfoActivity.class).putExtra("TeamId", teamId);
        ChatGroupInfoActivity activity = Robolectric.buildActivity(ChatGroupInfoActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The member grid's add (1) or remove (2) tile. */
    private static View tile(ChatGroupInfoActivity activity, int type) {
        RecyclerView grid = activity.findViewById(R.id.rv_members);
        // Its result is ignored; it runs before the children are read so the grid's rows are in
        // place.
        row(grid, "");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i).findViewById(R.id.ll_creategroup);
            // Each tile's tag holds its ChatGroupMemberBean, whose item type tells the add tile
            // (1) from the remove tile (2).
            if (((ChatGroupMemberBean) tile.getTag()).getItemType() == type) {
                return tile;
            }
        }
        // Null when no child has that type; the caller would then click null and fail.
        return null;
    }

    @Test
    public void j34_ownerHidesTheGroupAndOpensItsProject() {
        ChatGroupInfoActivity activity = info("13800000001", "team701");
        assertEquals("光伏改造项目组", ((TextView) activity.findViewById(R.id.tv_chatgroup_name)).getText().toString());

        // The visibility switch starts on public, so one click hides the group and the zone row's
        // visible becomes 0.
        click(activity.findViewById(R.id.sb_ispublic));
        assertEquals("修改讨论组隐藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", first(server, "zones", z -> num(z, "id") == 701).get("visible").getAsString());

        click(activity.findViewById(R.id.ll_click_open_pro));
        assertEquals(ProjectDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j35_ownerEditsTheNotice() {
        ChatGroupInfoActivity activity = info("13800000001", "team701");
        click(activity.findViewById(R.id.ll_edit_chatgroup_public));
        // Built from the intent the info screen started, so the edit screen receives the team's
        // extras as it would in the app.
        ChatGroupEditPublicActivity edit = Robolectric.buildActivity(ChatGroupEditPublicActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText input = edit.findViewById(R.id.et_chatgroup_public_input);
        // The edit field starts with the current notice, which is the zone's description on the
        // server.
        assertEquals("项目日常沟通", input.getText().toString());
        input.setText("周五下午例会");
        click(edit.findViewById(R.id.tv_right));

        assertEquals("群公告编辑成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("周五下午例会", first(server, "zones", z -> num(z, "id") == 701).get("description").getAsString());
    }

    @Test
    public void j36_invitesByPhoneNumberOnlyWhenItIsAMobileNumber() {
        // Signed in as a member who is not the owner; the add tile's dialog offers a phone number
        // or the contacts.
        ChatGroupInfoActivity activity = info("13800000002", "team701");
        click(tile(activity, 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone));
        EditText phone = ShadowDialog.getLatestDialog().findViewById(R.id.et_input_phone);
        // A 7-digit number fails the mobile-number check and is refused with a toast; the full
        // 11-digit number then goes through.
        phone.setText("1380000");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_send));
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000003");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_send));
        assertEquals("邀请已成功发送！", ShadowToast.getTextOfLatestToast());
        // The invitation is stored as a record to user 3 in zone 701.
        assertNotNull(first(server, "records", x -> num(x, "toUserId") == 3 && num(x, "zoneId") == 701));
    }

    @Test
    public void j37_invitesFromThePhoneContacts() {
        // Registers ChatScreens.Contacts as the contacts provider so the phone book screen has
        // entries to list.
        Robolectric.setupContentProvider(ChatScreens.Contacts.class, ContactsContract.AUTHORITY);
        // Granting READ_CONTACTS up front lets the screen read the provider without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ChatGroupInfoActivity activity = info("13800000002", "team701");
        click(tile(activity, 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_addressbook));
        PhoneBookActivity book = Robolectric.buildActivity(PhoneBookActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Confirming with no contact chosen is refused with a toast and sends nothing.
        click(book.findViewById(R.id.tv_right));
        assertEquals("请选择邀请的联系人！", ShadowToast.getTextOfLatestToast());

        click(row(book.findViewById(R.id.rv_phones), "王五"));
        click(book.findViewById(R.id.tv_right));
        assertEquals("邀请已成功发送！", ShadowToast.getTextOfLatestToast());
        assertNotNull(first(server, "records", x -> num(x, "toUserId") == 3 && num(x, "zoneId") == 701));
    }

    @Test
    public void j38_ownerRemovesAMember() {
        ChatGroupInfoActivity activity = info("13800000001", "team701");
        click(tile(activity, 2));
        DeleteMemberListActivity delete = Robolectric.buildActivity(DeleteMemberListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView members = delete.findViewById(R.id.rv_members);
        // The signed-in owner is not offered for removal.
        assertNull(row(members, "张顾问"));
        click(row(members, "李四"));
        click(delete.findViewById(R.id.tv_right));
        // Removal waits for the confirm dialog; member row 712 is gone only after it is confirmed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm));

        assertEquals("删除成员成功！", ShadowToast.getTextOfLatestToast());
        assertNull(first(server, "members", m -> num(m, "id") == 712));
    }

    @Test
    public void j39_memberLeavesAndOwnerDissolves() {
        ChatGroupInfoActivity member = info("13800000002", "team701");
        click(member.findViewById(R.id.ll_operation));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm));
        assertEquals("退出讨论组成功！", ShadowToast.getTextOfLatestToast());
        assertNull(first(server, "members", m -> num(m, "id") == 712));
        // Leaving also records the zone id, 701, in AppSession.leftGroupId.
        assertEquals(701, AppSession.leftGroupId);

        ChatGroupInfoActivity owner = info("13800000001", "team702");  // the project manager, not its creator
        // For the project manager the operation button reads delete-and-leave, and confirming
        // dissolves the group, which sets zoneStatus to 2.
        assertEquals("删除并退出", ((TextView) owner.findViewById(R.id.tv_operation)).getText().toString());
        click(owner.findViewById(R.id.ll_operation));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm));
        assertEquals("解散讨论组成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("2", first(server, "zones", z -> num(z, "id") == 702).get("zoneStatus").getAsString());
    }

    @Test
    public void j40_acceptsAReceivedInvitationAndASentOneWaitsForItsRecipient() {
        // The owner first sends an invitation so the sent tab has an entry to check later.
        ChatGroupInfoActivity group = info("13800000001", "team701");
        click(tile(group, 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_phone)).setText("13800000003");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_send));
        // The records screen is reached as a user would: home, the my tab, then the unread point.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ((BottomNavigationView) home.findViewById(R.id.bnve_menu)).setSelectedItemId(R.id.i_home_my);
        click(home.findViewById(R.id.ll_click_readpoint));
        InvitationRecordActivity activity = Robolectric.buildActivity(InvitationRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_grouprecordlist);
        assertNotNull(row(list, "李四邀请张顾问加入讨论组“客户技术讨论”"));
        // The received invitation waits with a handle action; switching agree on and confirming
        // adds the signed-in user, member id 1, to zone 702 and marks the row agreed.
        click(row(list, "处理"));
        ShadowDialog.getLatestDialog().findViewById(R.id.sb_isagreen).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));

        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull(first(server, "members", m -> num(m, "zoneId") == 702 && num(m, "memberId") == 1));
        assertNotNull(row(list, "已同意"));

        // 我发起的: only the recipient may answer
        ((TabLayout) activity.findViewById(R.id.tab_todo_type)).getTabAt(0).select();
        idle();
        View sent = row(list, "张顾问邀请王五加入讨论组“光伏改造项目组”");
        assertTrue(shows(sent, "等待对方处理"));
        // Comparing the dialog count before and after the click shows that a sent invitation opens
        // nothing for its sender.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(sent);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
