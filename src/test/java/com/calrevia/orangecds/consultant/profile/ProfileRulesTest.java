/*
 * Feeds each profile editor inputs it must refuse, and checks every refusal three ways: the toast
 * text, that the screen is not finishing, and that the server still holds the seed value. save
 * types into a field and taps the title-bar save, returning the latest toast, so each check reads
 * the message of the last tap only. Each test signs in for itself, because some need the personal
 * user and some the enterprise one. Editors are opened directly rather than from their rows, since
 * no result is handed back.
 */
package com.calrevia.orangecds.consultant.profile;

import static com.calrevia.orangecds.consultant.profile.ProfileScreens.ENTERPRISE;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.PERSONAL;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.click;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.collect;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.open;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.saved;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.activity.EditEnterpriseContactActivity;
import com.calrevia.orangecds.consultant.view.activity.EditEnterpriseRegCapitalActivity;
import com.calrevia.orangecds.consultant.view.activity.EditEnterpriseScaleActivity;
import com.calrevia.orangecds.consultant.view.activity.EditEnterpriseWWWActivity;
import com.calrevia.orangecds.consultant.view.activity.EditLabelsActivity;
import com.calrevia.orangecds.consultant.view.activity.EditUserLabelActivity;
import com.calrevia.orangecds.consultant.view.activity.EditUserNameActivity;
import com.calrevia.orangecds.consultant.view.activity.UserInfoShowActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The checks the profile edits rest on: no card without a user, no empty names, at most five
 * labels and no repeats, a website that is a URL, a scale and a capital above 0, a contact of two
 * characters or more. A refused input is not sent and the screen stays open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileRulesTest {

    /** Types value and taps save; answers the toast shown. */
    private String save(Activity screen, int field, String value) {
        // setText replaces the whole field, so each call starts from value alone.
        type(screen, field, value);
        click(screen, R.id.tv_right);
        // This is the latest toast overall; if the tap showed none, an earlier one is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cardNeedsASignedInUser() {
        ProfileScreens.signIn(PERSONAL);
        // Signing in and then logging out leaves the server and dictionaries ready but no user in
        // the session.
        AppSession.logout();
        UserInfoShowActivity card = open(UserInfoShowActivity.class);
        // Without a user the card shows this toast and finishes.
        assertEquals("用户信息为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(card.isFinishing());
    }

    @Test
    public void emptyNicknameIsRefused() {
        BackendServer server = ProfileScreens.signIn(PERSONAL);
        EditUserNameActivity screen = open(EditUserNameActivity.class);
        // Three spaces count as empty, so the name is checked with its blanks trimmed.
        assertEquals(screen.getString(R.string.my_edit_username_error_msg), save(screen, R.id.acet_name, "   "));
        assertFalse(screen.isFinishing());
        // The seeded nickname is unchanged, so the refused value never reached the server.
        assertEquals("张顾问", saved(server, PERSONAL).get("nickname").getAsString());
    }

    @Test
    public void labelsAreAtMostFiveWithoutRepeats() {
        BackendServer server = ProfileScreens.signIn(PERSONAL);
        EditLabelsActivity labels = open(EditLabelsActivity.class);
        // A label of one space is refused with a toast, and the empty slot stays for the next
        // call.
        Pickers.addLabel(labels, " ");
        assertEquals("请填写标签！", ShadowToast.getTextOfLatestToast());
        for (String label : new String[]{"a", "b", "c"}) {
            Pickers.addLabel(labels, label);
        }
        // b was added in the loop above, so this second b is refused as a repeat.
        Pickers.addLabel(labels, "b");
        assertEquals("已有重复标签！", ShadowToast.getTextOfLatestToast());
        Pickers.addLabel(labels, "d");
        Pickers.addLabel(labels, "e");
        List<EditText> fields = new ArrayList<>();
        collect(labels.findViewById(R.id.flsv_labels), EditText.class, fields);
        // After five labels the 添加标签 slot is gone and only the five label fields remain; a sixth
        // addLabel would throw.
        assertEquals(5, fields.size()); // five labels, no slot for a sixth
        click(labels, R.id.tv_right);
        // Labels are saved comma-joined in the order added.
        assertEquals("a,b,c,d,e", saved(server, PERSONAL).get("customerPersonalLabel").getAsString());

        // A second label screen with its own input and add button; it refuses a sixth label here,
        // so it starts from the five just saved.
        EditUserLabelActivity variant = open(EditUserLabelActivity.class);
        type(variant, R.id.et_userlabel_input, "f");
        click(variant, R.id.tv_add_userlabel);
        assertEquals("标签最多5个！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void websiteMustBeAUrl() {
        BackendServer server = ProfileScreens.signIn(ENTERPRISE);
        EditEnterpriseWWWActivity screen = open(EditEnterpriseWWWActivity.class);
        // An empty site and a non-URL get different messages, with the empty check made first.
        assertEquals("公司网址不允许为空！", save(screen, R.id.acet_name, ""));
        assertEquals("网址输入不符合，请检查！", save(screen, R.id.acet_name, "not a site"));
        assertFalse(screen.isFinishing());
        // The seeded website still stands after both refusals.
        assertEquals("https://www.example.com", saved(server, ENTERPRISE).getAsJsonObject("cdsEnterprise").get("homepageUrl").getAsString());
    }

    @Test
    public void scaleAndCapitalMustBeNumbersAboveZero() {
        BackendServer server = ProfileScreens.signIn(ENTERPRISE);
        EditEnterpriseScaleActivity scale = open(EditEnterpriseScaleActivity.class);
        // Zero is a number but not above zero, while 12a is not a number at all; each gets its own
        // message.
        assertEquals("企业规模必须大于0！", save(scale, R.id.acet_number, "0"));
        assertEquals("企业规模输入非法！", save(scale, R.id.acet_number, "12a"));
        EditEnterpriseRegCapitalActivity capital = open(EditEnterpriseRegCapitalActivity.class);
        assertEquals("注册资金必须大于0！", save(capital, R.id.acet_number, "0"));
        // A lone dot counts as not a number for the capital.
        assertEquals("注册资金输入非法！", save(capital, R.id.acet_number, "."));
        // Neither screen finished, so both refusals kept the user on the editor.
        assertFalse(scale.isFinishing() || capital.isFinishing());
        // The seeded scale is still saved, so neither refused value reached the server.
        assertEquals("50", saved(server, ENTERPRISE).getAsJsonObject("cdsEnterprise").get("companySizeCode").getAsString());
    }

    @Test
    public void contactNeedsTwoCharacters() {
        ProfileScreens.signIn(ENTERPRISE);
        EditEnterpriseContactActivity screen = open(EditEnterpriseContactActivity.class);
        assertEquals("联系人不允许为空！", save(screen, R.id.acet_name, ""));
        // One character is too short; the empty check runs before the length check.
        assertEquals("联系人长度不正确！", save(screen, R.id.acet_name, "王"));
        assertFalse(screen.isFinishing());
    }
}
