/*
 * Drives the personal-profile screens of one signed-in account against a local BackendServer under
 * Robolectric. Each test opens a screen through the ProfileScreens helpers, clicks views and works
 * pickers through the Pickers helpers, then checks three things: the latest toast, the fields the
 * server stored for PERSONAL, and the text on screen. setUp signs in before every test and keeps
 * the returned server, so saved() reads what the activities sent during that test. Several tests
 * check a value twice, first on the edit screen and then on a freshly opened card, which reloads
 * it from the server.
 */
package com.calrevia.orangecds.consultant.profile;

import static com.calrevia.orangecds.consultant.profile.ProfileScreens.PERSONAL;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.click;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.open;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.openFrom;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.returnTo;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.saved;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.activity.EditLabelsActivity;
import com.calrevia.orangecds.consultant.view.activity.UserInfoEditActivity;
import com.calrevia.orangecds.consultant.view.activity.UserInfoShowActivity;
import com.calrevia.orangecds.consultant.view.fragment.BottomDialogFragment;
import com.calrevia.orangecds.consultant.view.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * J47 the profile card (from the 我的 tab's card), J50 region, J52 sex / birthday / start of work, J54 fields and specialties,
 * J55 labels: the seeded consultant (user 1, account type 4) edits from UserInfoEditActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalProfileTest {

    /**
     * Backend returned by the sign-in; saved(server, PERSONAL) reads this account's stored fields
     * from it, never from the screens.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Signing in before each test means every screen opened afterwards loads the PERSONAL
        // account's seeded data.
        server = ProfileScreens.signIn(PERSONAL);
    }

    @Test
    public void cardShowsProfileAndOpensPersonalEditor() {
        // A bare AppCompatActivity hosts MyFragment; commitNow adds it synchronously, so card_user
        // exists before the click below.
        AppCompatActivity home = open(AppCompatActivity.class);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow();
        click(home, R.id.card_user);
        // In Robolectric the click only queues the intent; popping it here lets the card be built
        // from exactly that intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(UserInfoShowActivity.class.getName(), started.getComponent().getClassName());
        UserInfoShowActivity card = Robolectric.buildActivity(UserInfoShowActivity.class, started).setup().get();
        assertEquals("张顾问", text(card, R.id.tv_username));
        assertEquals("橙科咨询", text(card, R.id.tv_usercompany));
        assertEquals("北京市-北京市", text(card, R.id.tv_useraddress));
        // Each field name is followed by one space, including the last, and wrapped in the string
        // resource's format, so the expected text is built through the same resource.
        assertEquals(card.getString(R.string.my_infos_field, "光伏发电 工业自动化 "), text(card, R.id.tv_fieldstr));
        assertEquals(card.getString(R.string.my_infos_specialty, "强电设计 "), text(card, R.id.tv_specialtystr));

        click(card, R.id.btn_edit);
        assertEquals(UserInfoEditActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // Opening the editor also finishes the card, so the card is not left underneath it.
        assertTrue(card.isFinishing());
    }

    @Test
    public void regionIsPickedFromTheCityPicker() {
        UserInfoEditActivity edit = open(UserInfoEditActivity.class);
        // Waits until the activity's "cityNames" data has loaded; choosing earlier would pick from
        // empty wheels.
        Pickers.waitForCities(edit, "cityNames");
        click(edit, R.id.ll_edit_useraddress);
        // choose(column, index): column 0 is the province wheel and column 1 the city wheel, so
        // the indices depend on the order of the server's city list.
        Pickers.choose(0, 2); // 广东省
        Pickers.choose(1, 1); // 深圳市
        Pickers.confirm();

        assertEquals("地址信息修改成功！", ShadowToast.getTextOfLatestToast());
        // Read from the server after confirm, so the new codes are proven stored, not only shown.
        assertEquals("440000", saved(server, PERSONAL).get("provinceCode").getAsString());
        assertEquals("440300", saved(server, PERSONAL).get("cityCode").getAsString());
        assertEquals("广东省-深圳市", text(edit, R.id.tv_edit_useraddress));
        // A newly opened card reloads the profile, so this shows the address came back from the
        // server.
        assertEquals("广东省-深圳市", text(open(UserInfoShowActivity.class), R.id.tv_useraddress));
    }

    @Test
    public void sexBirthdayAndStartOfWorkAreSaved() {
        UserInfoEditActivity edit = open(UserInfoEditActivity.class);
        // The radio button saves at once, with no confirm step, and the stored gender becomes "2".
        click(edit, R.id.rb_user_sex_girl);
        assertEquals("性别信息修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("2", saved(server, PERSONAL).get("customerGender").getAsString());

        click(edit, R.id.ll_edit_userbirthday);
        // For the date pickers, column 0 takes the year itself, not an index. Only the year prefix
        // is asserted, since month and day keep whatever the picker held.
        Pickers.choose(0, 1990);
        Pickers.confirm();
        assertTrue(text(edit, R.id.tv_edit_userbirthday).startsWith("1990."));
        assertTrue(saved(server, PERSONAL).get("customerBirthday").getAsString().startsWith("1990-"));

        click(edit, R.id.ll_edit_startworkingtime);
        Pickers.choose(0, 2012);
        Pickers.confirm();
        assertEquals("开始工作时间修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(text(edit, R.id.tv_edit_startworkingtime).startsWith("2012."));
        assertTrue(saved(server, PERSONAL).get("customerWorkingTime").getAsString().startsWith("2012-"));
    }

    @Test
    public void fieldsAndSpecialtiesArePickedFromTheDictionaries() {
        UserInfoEditActivity edit = open(UserInfoEditActivity.class);
        click(edit, R.id.ll_edit_userfield);
        Pickers.toggleAndConfirm(edit, "风力发电");
        assertEquals("领域方向修改成功！", ShadowToast.getTextOfLatestToast());
        // Toggling one entry and confirming sends the whole selection, so the stored lists hold
        // the seeded entries plus the new one.
        assertEquals("101,102,201", saved(server, PERSONAL).get("industryField").getAsString());
        assertEquals("1,2", saved(server, PERSONAL).get("industry").getAsString());

        click(edit, R.id.ll_edit_userspecial);
        Pickers.toggleAndConfirm(edit, "弱电设计");
        assertEquals("D101,D102", saved(server, PERSONAL).get("designType").getAsString());
        // The editor joins specialties with "、" while the card joins them with spaces, as the
        // assertions below show.
        assertEquals("强电设计、弱电设计", text(edit, R.id.tv_edit_userspecial));

        UserInfoShowActivity card = open(UserInfoShowActivity.class);
        assertEquals(card.getString(R.string.my_infos_field, "光伏发电 风力发电 工业自动化 "), text(card, R.id.tv_fieldstr));
        assertEquals(card.getString(R.string.my_infos_specialty, "强电设计 弱电设计 "), text(card, R.id.tv_specialtystr));
    }

    @Test
    public void anOpenFieldPickerClosesWhenTheScreenIsRecreated() {
        // A controller is built here instead of using open(), so the same activity can be
        // recreated later.
        ActivityController<UserInfoEditActivity> edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup();
        click(edit.get(), R.id.ll_edit_userfield);
        assertNotNull(edit.get().getSupportFragmentManager().findFragmentByTag(BottomDialogFragment.class.getSimpleName()));
        // recreate destroys and rebuilds the activity; after idle, the open picker sheet must not
        // have been restored.
        edit.recreate();
        ProfileScreens.idle();
        assertNull(edit.get().getSupportFragmentManager().findFragmentByTag(BottomDialogFragment.class.getSimpleName()));
    }

    @Test
    public void labelsAreAddedAndSaved() {
        UserInfoEditActivity edit = open(UserInfoEditActivity.class);
        // openFrom clicks the row and builds the activity that the click started.
        EditLabelsActivity labels = openFrom(edit, R.id.ll_edit_userlabel, EditLabelsActivity.class);
        Pickers.addLabel(labels, "储能");
        Pickers.addLabel(labels, "光伏");
        // tv_right is the label screen's save action; the toast confirms that the save reached the
        // server.
        click(labels, R.id.tv_right);

        assertEquals("修改标签成功!", ShadowToast.getTextOfLatestToast());
        // Hands the label screen's result back to the editor, which then shows the labels joined
        // by commas.
        returnTo(edit, labels);
        assertEquals("储能,光伏", saved(server, PERSONAL).get("customerPersonalLabel").getAsString());
        assertEquals("储能,光伏", text(edit, R.id.tv_edit_userlabel));
    }
}
