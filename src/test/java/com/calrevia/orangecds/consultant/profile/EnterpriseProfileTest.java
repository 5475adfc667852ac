/*
 * Screen tests of an enterprise account's profile card and its editor, each starting from
 * ProfileScreens.signIn for the ENTERPRISE user and the backend it returns. Edits go through the
 * real pickers and sub-screens. Each test then checks three places: the stored user from saved,
 * the editor's own rows, and a newly opened UserInfoShowActivity. A value that is saved but not
 * shown, or shown but not saved, therefore fails. Sub-screens opened with openFrom are handed back
 * to the editor with returnTo before the next edit.
 */
package com.calrevia.orangecds.consultant.profile;

import static com.calrevia.orangecds.consultant.profile.ProfileScreens.ENTERPRISE;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.click;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.open;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.openFrom;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.returnTo;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.saved;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.text;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.activity.EditLabelsActivity;
import com.calrevia.orangecds.consultant.view.activity.EditUserInfoActivity;
import com.calrevia.orangecds.consultant.view.activity.EnterpriseInfoEditActivity;
import com.calrevia.orangecds.consultant.view.activity.UserInfoShowActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * J47 for a certified enterprise (account type 2), J60 the enterprise city and J66 its field,
 * profession, founding date, brief and labels, edited from EnterpriseInfoEditActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnterpriseProfileTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = ProfileScreens.signIn(ENTERPRISE);
    }

    @Test
    public void enterpriseCardOpensEnterpriseEditor() {
        UserInfoShowActivity card = open(UserInfoShowActivity.class);
        assertEquals("李四", text(card, R.id.tv_username));
        // With no brief yet, the card's enterprise-profile line is the format string filled with
        // an empty value.
        assertEquals(card.getString(R.string.my_infos_enterpriseProfiles, ""), text(card, R.id.tv_enterpriseProfiles));
        click(card, R.id.btn_edit);
        assertEquals(EnterpriseInfoEditActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cityIsPickedFromTheCityPicker() {
        EnterpriseInfoEditActivity edit = open(EnterpriseInfoEditActivity.class);
        // The city picker is opened only after waitForCities sees the editor's cityChildNames
        // filled, since choose picks by column and index.
        Pickers.waitForCities(edit, "cityChildNames");
        click(edit, R.id.ll_edit_enterprisecity);
        Pickers.choose(0, 1); // 上海市
        Pickers.confirm();

        assertEquals("城市信息修改成功！", ShadowToast.getTextOfLatestToast());
        // The picked city is stored as cityCode 310100, and it is shown as two names joined by a
        // dash, both in the editor and on the card's address line.
        assertEquals("310100", saved(server, ENTERPRISE).get("cityCode").getAsString());
        assertEquals("上海市-上海市", text(edit, R.id.tv_edit_enterprisecity));
        assertEquals("上海市-上海市", text(open(UserInfoShowActivity.class), R.id.tv_useraddress));
    }

    @Test
    public void fieldProfessionAndFoundingDateAreSaved() {
        EnterpriseInfoEditActivity edit = open(EnterpriseInfoEditActivity.class);
        click(edit, R.id.ll_edit_enterprisefield);
        // toggleAndConfirm ticks a label by its text; the server then stores the codes 101 and
        // D101 for the two labels ticked here.
        Pickers.toggleAndConfirm(edit, "光伏发电");
        assertEquals("业务领域修改成功！", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.ll_edit_profession);
        Pickers.toggleAndConfirm(edit, "强电设计");
        assertEquals("擅长专业修改成功！", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.ll_edit_enterprisecreate_time);
        // choose(0, 2015) sets the year column; the server keeps a dashed date starting with
        // 2015-, while the editor shows it starting with 2015. followed by a dot.
        Pickers.choose(0, 2015);
        Pickers.confirm();

        JsonObject user = saved(server, ENTERPRISE);
        assertEquals("101", user.get("industryField").getAsString());
        assertEquals("D101", user.get("designType").getAsString());
        assertTrue(user.getAsJsonObject("cdsEnterprise").get("enterpriseCreationTime").getAsString().startsWith("2015-"));
        assertEquals("光伏发电", text(edit, R.id.tv_edit_enterprisefield));
        assertTrue(text(edit, R.id.tv_edit_enterprisecreate_time).startsWith("2015."));
        UserInfoShowActivity card = open(UserInfoShowActivity.class);
        // The expected card text passes the single chosen label with a space after it, for both
        // field and specialty.
        assertEquals(card.getString(R.string.my_infos_field, "光伏发电 "), text(card, R.id.tv_fieldstr));
        assertEquals(card.getString(R.string.my_infos_specialty, "强电设计 "), text(card, R.id.tv_specialtystr));
    }

    @Test
    public void briefAndLabelsAreSaved() {
        EnterpriseInfoEditActivity edit = open(EnterpriseInfoEditActivity.class);
        EditUserInfoActivity brief = openFrom(edit, R.id.ll_edit_enterprisebrief, EditUserInfoActivity.class);
        assertEquals("编辑公司简介", text(brief, R.id.tv_title));
        // The brief is typed into the input and saved with tv_right; it is stored as
        // personalProfile, the same field the card's enterprise-profile line shows.
        type(brief, R.id.et_userinfo_input, "专注工业自动化");
        click(brief, R.id.tv_right);
        returnTo(edit, brief);
        EditLabelsActivity labels = openFrom(edit, R.id.ll_edit_enterpriselabel, EditLabelsActivity.class);
        // A label added on EditLabelsActivity is saved with tv_right, stored as
        // customerPersonalLabel, and shown on the editor's label row.
        Pickers.addLabel(labels, "自动化");
        click(labels, R.id.tv_right);
        returnTo(edit, labels);

        assertEquals("专注工业自动化", saved(server, ENTERPRISE).get("personalProfile").getAsString());
        assertEquals("自动化", saved(server, ENTERPRISE).get("customerPersonalLabel").getAsString());
        assertEquals("专注工业自动化", text(edit, R.id.tv_edit_enterprisebrief));
        assertEquals("自动化", text(edit, R.id.tv_edit_enterpriselabel));
        UserInfoShowActivity card = open(UserInfoShowActivity.class);
        assertEquals(card.getString(R.string.my_infos_enterpriseProfiles, "专注工业自动化"), text(card, R.id.tv_enterpriseProfiles));
    }
}
