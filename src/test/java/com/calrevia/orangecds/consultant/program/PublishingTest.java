/*
 * Exercises three flows against the local backend that ProgramScreens.start launches before each
 * test: publishing a requirement, the paid-service offer that follows, and applying to a project.
 * Forms are filled with type and submitted with click, which returns the next started intent.
 * Results are checked through toasts, started intents, and the newest row of a server table read
 * with last. A visitor who publishes without signing in is expected to end up signed in as the
 * contact phone. The recreate test builds the activity through an ActivityController, so an open
 * dialog can be checked after the rebuild.
 */
package com.calrevia.orangecds.consultant.program;

import static com.calrevia.orangecds.consultant.program.ProgramScreens.click;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.idle;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.laidOut;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.last;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.open;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.rows;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.signIn;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.text;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.view.activity.PayActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectJointWhereActivity;
import com.calrevia.orangecds.consultant.view.activity.PublishProjectActivity;
import com.calrevia.orangecds.consultant.view.activity.PublishProjectResultActivity;
import com.calrevia.orangecds.consultant.view.activity.ReleaseProjectActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.google.gson.JsonObject;
import me.rosuh.filepicker.config.FilePickerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import backend.BackendServer;

/** J74-J76, J92: publishing a requirement, buying the matched service, the older form, applying to a project. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublishingTest {

    /**
     * Kept so tests can read SMS codes and table row counts straight from the backend.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = ProgramScreens.start();
    }

    /**
     * Fills name, budget, contact and phone but not the verification code. A visitor adds the
     * code; a signed-in user commits without one.
     */
    private PublishProjectActivity fillForm(String phone) {
        PublishProjectActivity form = open(PublishProjectActivity.class, new Intent());
        type(form, R.id.et_projectrelease_name, "厂房屋顶光伏");
        type(form, R.id.et_projectrelease_budget, "5");
        type(form, R.id.et_projectrelease_pername, "赵六");
        type(form, R.id.et_projectrelease_perphone, phone);
        return form;
    }

    @Test
    public void visitorPublishesARequirementWithAnSmsCode() {
        PublishProjectActivity form = fillForm("13900000011");
        // Sending the code makes the backend record it; lastSmsCode reads it back, so the typed
        // code is the real one.
        click(form, R.id.tv_projectrelease_sendcode);
        type(form, R.id.et_projectrelease_verification_code, server.lastSmsCode("13900000011"));
        Intent next = click(form, R.id.btn_projectrelease_commit);
        assertEquals(PublishProjectResultActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = last("orders");
        assertEquals("厂房屋顶光伏", order.get("orderBrief").getAsString());
        // A budget typed as "5" must be stored as 5000000, so the form scales the input before
        // sending it.
        assertEquals(5000000, order.get("budgetAmounts").getAsLong());
        // After a visitor publishes, the session's current user is the contact phone, so
        // publishing also signed that number in.
        assertEquals("13900000011", AppSession.getCurrentUser().getLoginId());
    }

    @Test
    public void publishFormChecksEachInputBeforeSending() {
        // Each commit below is made with one more input filled, so each toast names the first
        // check still failing. The order runs name, contact, phone format, code present, code
        // format.
        PublishProjectActivity form = open(PublishProjectActivity.class, new Intent());
        commitShows(form, "请输入需求名称");
        type(form, R.id.et_projectrelease_name, "需求");
        commitShows(form, "请输入联系人");
        type(form, R.id.et_projectrelease_pername, "赵六");
        type(form, R.id.et_projectrelease_perphone, "12345");
        // A five-digit number fails the phone format check before the code is even asked for.
        commitShows(form, "手机号码输入不正确");
        type(form, R.id.et_projectrelease_perphone, "13900000011");
        commitShows(form, "请输入验证码");
        type(form, R.id.et_projectrelease_verification_code, "12");
        commitShows(form, "验证码输入不正确");
        // No refused commit reaches the server: the orders table still holds 3 rows, the same as
        // before this test.
        assertEquals(3, server.rows("orders").size());
    }

    /**
     * Only the latest toast is compared, so each click must raise its own toast for the check to
     * mean anything.
     */
    private static void commitShows(Activity form, String toast) {
        click(form, R.id.btn_projectrelease_commit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishedRequirementOffersTheMatchedServiceToBuy() {
        // Signed in, the form below commits without any verification code.
        signIn("13800000001", "abc12345");
        Intent result = click(fillForm("13800000001"), R.id.btn_projectrelease_commit);
        PublishProjectResultActivity page = open(PublishProjectResultActivity.class, result);
        assertEquals("需求发布顾问服务", text(page, R.id.tv_servername));
        assertEquals("¥199", text(page, R.id.tv_serverprice));
        // Buying opens PayActivity and creates a pay order tied to the requirement just published.
        Intent pay = click(page, R.id.btn_buyserver);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = last("payOrders");
        assertEquals(1001, order.get("categoryCode").getAsLong());
        assertEquals("0000", order.get("payStatus").getAsString());
        // The pay order points at the newest orders row, which is the order this test created.
        assertEquals(last("orders").get("id").getAsLong(), order.get("orderId").getAsLong());
    }

    @Test
    public void olderReleaseFormShowsTheFeeAndRefusesEmptyInput() {
        signIn("13800000001", "abc12345");
        ReleaseProjectActivity form = open(ReleaseProjectActivity.class, new Intent());
        // The fee is shown before any input is made, so it loads when the form opens.
        assertEquals("¥199", text(form, R.id.tv_project_price));
        click(form, R.id.btn_commit);
        assertEquals("输入信息有空，请检查！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyToAProjectWithEmailSpecialtyAndAFile() throws Exception {
        signIn("13900000022", null);
        MyProjectBean project = new MyProjectBean();
        project.setOrderId("101");
        // The form reads its project from the "Project" extra; only the order id is set, and the
        // application row must carry 101.
        ProjectJointWhereActivity form = open(ProjectJointWhereActivity.class, new Intent().putExtra("Project", new ProjectBean(project)));
        type(form, R.id.et_email, "new@example.com");
        click(form, R.id.et_skill);
        click(form, R.id.et_skill);
        DialogFragment skills = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment");
        // laidOut forces the RecyclerView to lay out, so child 0 exists; checking it selects the
        // first specialty.
        laidOut(skills.getDialog().findViewById(R.id.rv_rightmenu)).getChildAt(0).findViewById(R.id.cbtv_right).performClick();
        // tv_right confirms the sheet; idle lets the selection reach the form before the field is
        // read.
        skills.getDialog().findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("强电设计", text(form, R.id.et_skill).trim());

        click(form, R.id.ll_add_files);
        // The attachment chooser is tagged with the activity's simple class name, the same tag the
        // recreate test looks for.
        DialogFragment pick = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(ProjectJointWhereActivity.class.getSimpleName());
        pick.getDialog().findViewById(R.id.tv_local_file).performClick();
        // Pops the intent that launched the file picker, so the result can be delivered against
        // that same intent.
        Intent picker = shadowOf(form).getNextStartedActivity();
        // The picker hands back paths through FilePickerManager's saved data, not through the
        // result intent. So a real file is written, its path is stored there, and RESULT_OK
        // returns with null data.
        File plan = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.txt");
        try (FileOutputStream out = new FileOutputStream(plan)) {
            out.write("方案".getBytes("UTF-8"));
        }
        FilePickerManager.INSTANCE.saveData(Collections.singletonList(plan.getPath()));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, null);
        idle();

        click(form, R.id.btn_submit);
        assertEquals("承接项目成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject application = last("applications");
        assertEquals(101, application.get("orderId").getAsLong());
        assertEquals("new@example.com", application.get("email").getAsString());
        // Only checks that the file name appears somewhere in the stored application.
        assertTrue(application.toString().contains("plan.txt"));
    }

    @Test
    public void anOpenFilePickerClosesWhenTheFormIsRecreated() {
        signIn("13900000022", null);
        MyProjectBean project = new MyProjectBean();
        project.setOrderId("101");
        ActivityController<ProjectJointWhereActivity> form = Robolectric.buildActivity(ProjectJointWhereActivity.class,
                new Intent().putExtra("Project", new ProjectBean(project))).setup();
        // idle lets the form's startup work finish before the attachments row is clicked.
        idle();
        click(form.get(), R.id.ll_add_files);
        String tag = ProjectJointWhereActivity.class.getSimpleName();
        assertNotNull(form.get().getSupportFragmentManager().findFragmentByTag(tag));
        // After the rebuild, the fragment manager must not bring back the chooser tagged above.
        form.recreate();
        idle();
        assertNull(form.get().getSupportFragmentManager().findFragmentByTag(tag));
    }
}
