/*
 * Tests the screens a consultant uses for the projects they manage: the home project tab and its
 * per-row action menu, the older manager list, full-text search, editing the docking price and
 * quantity, and hiding a sign-up. ProjectScreens.signIn resets the backend and signs in before
 * each test. Helpers build the tab in a bare host activity and read RecyclerView rows by adapter
 * position. After each action the tests idle so replies land, then check toasts, row names and
 * backend rows. The public flag these tests flip lives in the second orders row.
 */
package com.calrevia.orangecds.consultant.project;

import static com.calrevia.orangecds.consultant.project.ProjectScreens.advanceClock;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.idle;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.laidOut;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.names;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.open;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.view.activity.FullTextSearchActivity;
import com.calrevia.orangecds.consultant.view.activity.ManagerEditProjectActivity;
import com.calrevia.orangecds.consultant.view.activity.ManagerProjectListActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsSignUpActivity;
import com.calrevia.orangecds.consultant.view.fragment.ProjectFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

/**
 * J14-J16, J22-J24, J93: the consultant's managed projects from Home's first tab, on the seeded
 * projects 101 (stage 3, public), 102 (stage 4, hidden: opens 1) and 103 (stage 5) managed by user 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagedProjectsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // Resets the backend and signs in as the managing user before every test.
        server = ProjectScreens.signIn();
    }

    /**
     * Builds a new host each call, so every call loads the list from the backend again.
     */
    private RecyclerView projectTab() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProjectFragment.newInstance()).commitNow();
        idle();
        // Laid out so that rows are bound before a test reads them by position.
        return laidOut(home.findViewById(R.id.rv_managerlist));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not bound, so the
        // list must be laid out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView menuOfFirstRow() {
        row(projectTab(), 0).performClick();
        idle();
        // Waits 250 ms after the row click before reading the menu dialog.
        ProjectScreens.sleep(250);
        return laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rv_annexs));
    }

    @Test
    public void projectTabListsManagedProjectsByStatus() {
        RecyclerView list = projectTab();
        // All three managed projects are listed on the first tab, in this order.
        assertEquals(Arrays.asList("仓储自动化升级", "工厂光伏发电改造", "办公楼弱电设计"), names(list));
        ((TabLayout) list.getRootView().findViewById(R.id.tab_protype)).getTabAt(3).select();
        // The fourth tab filters the same list to the stage-5 project.
        idle();
        assertEquals(Arrays.asList("办公楼弱电设计"), names(laidOut(list)));
    }

    @Test
    public void menuOffersSixActionsAndOpensDetails() {
        RecyclerView menu = menuOfFirstRow();
        // The menu always offers six actions.
        assertEquals(6, menu.getAdapter().getItemCount());
        row(menu, 0).performClick();
        // The details screen is started through the application context, so it is read from the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void menuChangesWhetherAProjectIsPublic() {
        // The fourth menu entry opens the public-status dialog.
        row(menuOfFirstRow(), 3).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        status.findViewById(R.id.sb_ispublic).performClick();
        advanceClock();
        status.findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
        assertEquals("更改项目状态成功！", ShadowToast.getTextOfLatestToast());
        // opens drops from 1 to 0 on the hidden project's row.
        assertEquals(0, server.rows("orders").get(1).get("opens").getAsLong());
    }

    @Test
    public void olderManagerListShowsTheSameProjectsAndMakesOnePublic() {
        ManagerProjectListActivity screen = open(ManagerProjectListActivity.class, new Intent());
        // The older list shows the same three managed projects.
        assertEquals(3, names(laidOut(screen.findViewById(R.id.rv_releaselist))).size());
        ((TabLayout) screen.findViewById(R.id.tab_releasetype)).getTabAt(2).select();
        idle();
        RecyclerView list = laidOut(screen.findViewById(R.id.rv_releaselist));
        assertEquals(Arrays.asList("仓储自动化升级"), names(list));

        TextView change = list.getChildAt(0).findViewById(R.id.tv_update_status);
        // The button offers to make the project public, which shows it is currently hidden.
        assertEquals("公开项目", change.getText().toString());
        change.performClick();
        advanceClock();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm).performClick();
        idle();
        assertEquals("项目公开成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.rows("orders").get(1).get("opens").getAsLong());
        // After the reload, the row shows the project as public.
        assertEquals("公开", text(laidOut(list).getChildAt(0), R.id.tv_releaselist_item_isopen));
    }

    @Test
    public void searchNeedsAKeywordThenFindsProjects() {
        FullTextSearchActivity search = open(FullTextSearchActivity.class, new Intent());
        EditText key = search.findViewById(R.id.et_search);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword is refused with a toast before any search runs.
        assertEquals("请输入查询的项目", ShadowToast.getTextOfLatestToast());
        key.setText("仓储");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(Arrays.asList("仓储自动化升级"), names(laidOut(search.findViewById(R.id.rv_contextsearchpro))));
    }

    private ManagerEditProjectActivity docking() {
        // Docking edits are made on project 101.
        return open(ManagerEditProjectActivity.class, new Intent().putExtra("MyProject", ProjectScreens.project("101")));
    }

    private void dockingInput(ManagerEditProjectActivity screen, String price, String number) {
        advanceClock();
        // Opens the price-and-quantity dialog; the values are typed and confirmed in the same
        // step.
        screen.findViewById(R.id.tv_edit_project_update).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_prodocking_uniprice)).setText(price);
        ((EditText) input.findViewById(R.id.et_prodocking_number)).setText(number);
        input.findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
    }

    @Test
    public void dockingEditSavesPriceAndQuantity() {
        ManagerEditProjectActivity screen = docking();
        assertEquals("公开", text(screen, R.id.tv_managerproject_edit_pro_status));
        dockingInput(screen, "60", "20");
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // A price of 60 is stored as 6000, scaled by 100 like the other goods prices.
        assertEquals(6000, server.rows("goods").get(1).get("price").getAsLong());
        assertEquals(20, server.rows("goods").get(1).get("goodsSum").getAsLong());
        // The on-screen quantity is refreshed from the saved value, with its unit appended.
        assertEquals("20份", text(screen, R.id.tv_managerproject_edit_pro_number));
        // Yuan with two decimals is rounded to the fen, not cut: 0.57 is 57 fen.
        dockingInput(screen, "0.57", "20");
        assertEquals(57, server.rows("goods").get(1).get("price").getAsLong());
    }

    @Test
    public void dockingInputRulesRefuseBadValues() {
        ManagerEditProjectActivity screen = docking();
        // An empty price is checked before the quantity, and an empty quantity before the price
        // value.
        dockingInput(screen, "", "20");
        assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
        dockingInput(screen, "60", "");
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        dockingInput(screen, "0", "20");
        assertEquals("输入的价格无效，请检查！", ShadowToast.getTextOfLatestToast());
        // The goods row still holds the seeded 5000, so none of the refused inputs was saved.
        assertEquals(5000, server.rows("goods").get(1).get("price").getAsLong());
    }

    @Test
    public void signUpApplicantCanBeHidden() {
        ProjectDetailsSignUpActivity screen = open(ProjectDetailsSignUpActivity.class,
                new Intent().putExtra("ProjectInfos", new ProjectInfosBean(ProjectScreens.project("101"))));
        RecyclerView list = laidOut(screen.findViewById(R.id.rv_signups));
        advanceClock();
        row(list, 0).findViewById(R.id.iv_hide_mode).performClick();
        idle();
        assertEquals("已对外隐藏报名信息", ShadowToast.getTextOfLatestToast());
        // Hiding the applicant stores 2 in isNoHide on the first applications row.
        assertEquals(2, server.rows("applications").get(0).get("isNoHide").getAsLong());
    }
}
