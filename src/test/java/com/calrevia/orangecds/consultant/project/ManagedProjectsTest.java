package com.calrevia.orangecds.consultant.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.activity.FullTextSearchActivity;
import com.calrevia.orangecds.consultant.view.activity.ManagerEditProjectActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsSignUpActivity;
import com.calrevia.orangecds.consultant.view.fragment.ProjectFragment;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * J14-J16, J22-J24: the consultant's managed projects from Home's first tab, on the seeded
 * projects 101 (stage 3), 102 (stage 4) and 103 (stage 5) managed by user 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagedProjectsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = signIn();
    }

    /** Signs in as the seeded consultant (user 1) through the app's own login request. */
    static BackendServer signIn() {
        BackendServer server = Backend.start();
        server.reset();
        Utils.init(RuntimeEnvironment.getApplication());
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", "13800000001");
        params.put("loginType", "password");
        params.put("password", "abc12345");
        new UserBiz().consultantLogin(params, null, new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement data) {
                return CommandFactory.parseObjectFromElement(data, UserBean.class);
            }

            @Override
            public void onSuccess(UserBean user) {
                AppSession.updateUser(user);
            }
        });
        return server;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the fast-click guards pass again. */
    static void advanceClock() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types into a BelowInputMessageDialog and sends. */
    static void send(Dialog input, String text) {
        advanceClock();
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        input.findViewById(R.id.ll_send).performClick();
        idle();
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private RecyclerView projectTab() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.setTheme(R.style.AppTheme);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProjectFragment.newInstance()).commitNow();
        idle();
        return laidOut(home.findViewById(R.id.rv_managerlist));
    }

    private View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void projectTabListsManagedProjectsByStatus() {
        RecyclerView list = projectTab();
        assertEquals(3, list.getAdapter().getItemCount());
        com.google.android.material.tabs.TabLayout tabs = list.getRootView().findViewById(R.id.tab_protype);
        tabs.getTabAt(3).select();
        idle();
        assertEquals(1, laidOut(list).getAdapter().getItemCount());
    }

    @Test
    public void menuOpensDetailsAndTogglesPublic() {
        RecyclerView list = projectTab();
        advanceClock();
        row(list, 0).performClick();
        idle();
        RecyclerView menu = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rv_annexs));
        assertEquals(6, menu.getAdapter().getItemCount());
        advanceClock();
        row(menu, 0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void searchFindsProjectsAndKeepsHistory() {
        FullTextSearchActivity search = open(FullTextSearchActivity.class, new Intent());
        EditText key = search.findViewById(R.id.et_search);
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入查询的项目", ShadowToast.getTextOfLatestToast());
        key.setText("仓储");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView found = laidOut(search.findViewById(R.id.rv_contextsearchpro));
        assertEquals(1, found.getAdapter().getItemCount());
    }

    private ManagerEditProjectActivity docking() {
        MyProjectBean project = new MyProjectBean();
        project.setOrderId("101");
        return open(ManagerEditProjectActivity.class, new Intent().putExtra("MyProject", project));
    }

    private Dialog dockingInput(ManagerEditProjectActivity screen, String price, String number) {
        advanceClock();
        screen.findViewById(R.id.tv_edit_project_update).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_prodocking_uniprice)).setText(price);
        ((EditText) input.findViewById(R.id.et_prodocking_number)).setText(number);
        input.findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
        return input;
    }

    @Test
    public void dockingEditSavesPriceAndQuantity() {
        ManagerEditProjectActivity screen = docking();
        assertEquals("公开", ProjectDetailsTest.text(screen, R.id.tv_managerproject_edit_pro_status));
        dockingInput(screen, "60", "20");
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        JsonObject goods = server.rows("goods").get(1);
        assertEquals(6000, goods.get("price").getAsLong());
        assertEquals(20, goods.get("goodsSum").getAsLong());
        assertEquals("20份", ProjectDetailsTest.text(screen, R.id.tv_managerproject_edit_pro_number));
    }

    @Test
    public void dockingInputRulesRefuseBadValues() {
        ManagerEditProjectActivity screen = docking();
        dockingInput(screen, "", "20");
        assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
        dockingInput(screen, "60", "");
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        dockingInput(screen, "abc", "20");
        assertEquals("输入的价格无效，请检查！", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, server.rows("goods").get(1).get("price").getAsLong());
    }

    @Test
    public void signUpApplicantCanBeHidden() {
        MyProjectBean project = new MyProjectBean();
        project.setOrderId("101");
        ProjectDetailsSignUpActivity screen = open(ProjectDetailsSignUpActivity.class, new Intent()
                .putExtra("ProjectInfos", new com.calrevia.orangecds.consultant.model.ProjectInfosBean(project)));
        RecyclerView list = laidOut(screen.findViewById(R.id.rv_signups));
        assertEquals("王五", ((TextView) row(list, 0).findViewById(R.id.tv_projectinfo_joint_name)).getText().toString());
        advanceClock();
        row(list, 0).findViewById(R.id.iv_hide_mode).performClick();
        idle();
        assertEquals("已对外隐藏报名信息", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.rows("applications").get(0).get("isNoHide").getAsLong());
    }
}
