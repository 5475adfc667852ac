/*
 * Tests every one-field editor with the same round trip. It signs in the personal or the
 * enterprise user, opens the parent editor, and opens the child from its row with openFrom. It
 * then types a value, saves with the title bar's right action, checks the toast, and hands the
 * child's result back with returnTo. Each test then asserts both the value the server holds and
 * the text of the parent's row, so a save that reaches only one side fails. Enterprise values are
 * read from the nested cdsEnterprise object through company.
 */
package com.calrevia.orangecds.consultant.profile;

import static com.calrevia.orangecds.consultant.profile.ProfileScreens.ENTERPRISE;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.PERSONAL;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.click;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.open;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.openFrom;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.returnTo;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.saved;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.text;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.activity.EditAddressInfoActivity;
import com.calrevia.orangecds.consultant.view.activity.EditBusinessScopeActivity;
import com.calrevia.orangecds.consultant.view.activity.EditEnterpriseContactActivity;
import com.calrevia.orangecds.consultant.view.activity.EditEnterpriseRegCapitalActivity;
import com.calrevia.orangecds.consultant.view.activity.EditEnterpriseScaleActivity;
import com.calrevia.orangecds.consultant.view.activity.EditEnterpriseWWWActivity;
import com.calrevia.orangecds.consultant.view.activity.EditUserCompanyActivity;
import com.calrevia.orangecds.consultant.view.activity.EditUserInfoActivity;
import com.calrevia.orangecds.consultant.view.activity.EditUserNameActivity;
import com.calrevia.orangecds.consultant.view.activity.EditUserPositionActivity;
import com.calrevia.orangecds.consultant.view.activity.EditUserResearchDirectionActivity;
import com.calrevia.orangecds.consultant.view.activity.EnterpriseInfoEditActivity;
import com.calrevia.orangecds.consultant.view.activity.UserInfoEditActivity;
import com.calrevia.orangecds.consultant.view.activity.UserInfoShowActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The one-field editors, each opened from its row of the personal (J49, J51, J53, J56-J58) or the
 * enterprise (J61-J65) editor: the text typed is saved by the server and shown in the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileTextEditsTest {

    /**
     * Set by personal or enterprise in each test, so saved and company read the server that test
     * signed in to.
     */
    private BackendServer server;

    /** Opens the editor of row, types value, saves, and returns to the row's screen. */
    private Activity edit(Class<? extends Activity> parentScreen, int row, Class<? extends Activity> screen,
                          int field, String value, String toast) {
        // The parent is opened fresh after sign-in, so its rows start from the seeded user.
        Activity parent = open(parentScreen);
        // The child is opened through its row, so its result can be returned to this parent.
        Activity child = openFrom(parent, row, screen);
        type(child, field, value);
        // tv_right is the save action on every one of these editors.
        click(child, R.id.tv_right);
        // Checked before returnTo, while the latest toast is still the save's.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Delivers the finished child's result to the parent before the caller reads its row.
        returnTo(parent, child);
        return parent;
    }

    private Activity personal(int row, Class<? extends Activity> screen, int field, String value, String toast) {
        // The field is set before edit runs, so the asserts after it read this test's server.
        server = ProfileScreens.signIn(PERSONAL);
        return edit(UserInfoEditActivity.class, row, screen, field, value, toast);
    }

    private Activity enterprise(int row, Class<? extends Activity> screen, int field, String value, String toast) {
        // The enterprise user has the cdsEnterprise object that company reads.
        server = ProfileScreens.signIn(ENTERPRISE);
        return edit(EnterpriseInfoEditActivity.class, row, screen, field, value, toast);
    }

    /**
     * Reads the server row again on each call, so it sees the latest save.
     */
    private JsonObject company() {
        return saved(server, ENTERPRISE).getAsJsonObject("cdsEnterprise");
    }

    @Test
    public void nickname() {
        // The nickname is saved under the nickname key and shown in tv_edit_username.
        Activity edit = personal(R.id.ll_edit_username, EditUserNameActivity.class, R.id.acet_name, "小张", "修改昵称成功!");
        assertEquals("小张", saved(server, PERSONAL).get("nickname").getAsString());
        assertEquals("小张", text(edit, R.id.tv_edit_username));
    }

    @Test
    public void detailedAddress() {
        Activity edit = personal(R.id.ll_edit_useraddressinfo, EditAddressInfoActivity.class, R.id.et_addressinfo, "朝阳区示例路8号", "修改地址成功!");
        // The detailed address is saved under address, apart from the region codes set by the city
        // picker.
        assertEquals("朝阳区示例路8号", saved(server, PERSONAL).get("address").getAsString());
        assertEquals("朝阳区示例路8号", text(edit, R.id.tv_edit_addressinfo));
    }

    @Test
    public void profileText() {
        Activity edit = personal(R.id.ll_edit_userinfo, EditUserInfoActivity.class, R.id.et_userinfo_input, "十年配电设计经验", "修改简介成功!");
        // The profile text is saved under personalProfile.
        assertEquals("十年配电设计经验", saved(server, PERSONAL).get("personalProfile").getAsString());
        assertEquals("十年配电设计经验", text(edit, R.id.tv_edit_userinfo));
    }

    @Test
    public void companyNameAlsoOnTheCard() {
        Activity edit = personal(R.id.ll_edit_usercompany, EditUserCompanyActivity.class, R.id.acet_cpmpany_name, "新橙咨询", "修改公司名称成功!");
        assertEquals("新橙咨询", saved(server, PERSONAL).get("customerCompany").getAsString());
        assertEquals("新橙咨询", text(edit, R.id.tv_edit_usercompany));
        // The company name is also checked on a newly opened card, not only in the editor row.
        assertEquals("新橙咨询", text(open(UserInfoShowActivity.class), R.id.tv_usercompany));
    }

    @Test
    public void position() {
        Activity edit = personal(R.id.ll_edit_userposition, EditUserPositionActivity.class, R.id.acet_position, "高级工程师", "修改职务成功!");
        // The position is saved under positionalTitles.
        assertEquals("高级工程师", saved(server, PERSONAL).get("positionalTitles").getAsString());
        assertEquals("高级工程师", text(edit, R.id.tv_edit_userposition));
    }

    @Test
    public void researchDirection() {
        Activity edit = personal(R.id.ll_edit_researchdirection, EditUserResearchDirectionActivity.class, R.id.acet_researchdirection, "储能系统", "修改研究方向成功!");
        // The research direction is saved under researchDirection.
        assertEquals("储能系统", saved(server, PERSONAL).get("researchDirection").getAsString());
        assertEquals("储能系统", text(edit, R.id.tv_edit_researchdirection));
    }

    @Test
    public void contactPerson() {
        // The contact has two characters or more, the length the contact rule in ProfileRulesTest
        // requires.
        Activity edit = enterprise(R.id.ll_edit_enterprisecontact, EditEnterpriseContactActivity.class, R.id.acet_name, "王先生", "修改联系人成功!");
        assertEquals("王先生", company().get("contact").getAsString());
        assertEquals("王先生", text(edit, R.id.tv_edit_enterprisecontact));
    }

    @Test
    public void website() {
        // A full URL, the form the website rule accepts.
        Activity edit = enterprise(R.id.ll_edit_enterprisewww, EditEnterpriseWWWActivity.class, R.id.acet_name, "https://www.sample.example", "修改公司网址成功!");
        assertEquals("https://www.sample.example", company().get("homepageUrl").getAsString());
        assertEquals("https://www.sample.example", text(edit, R.id.tv_edit_enterprisewww));
    }

    @Test
    public void companyScale() {
        Activity edit = enterprise(R.id.ll_edit_enterprisescale, EditEnterpriseScaleActivity.class, R.id.acet_number, "120", "修改企业规模成功!");
        assertEquals("120", company().get("companySizeCode").getAsString());
        // The scale is saved as the bare number and shown with 人 appended, so 120 becomes 120人.
        assertEquals("120人", text(edit, R.id.tv_edit_enterprisescale));
    }

    @Test
    public void registeredCapital() {
        Activity edit = enterprise(R.id.ll_edit_enterprisecapital, EditEnterpriseRegCapitalActivity.class, R.id.acet_number, "800", "修改注册资本成功!");
        assertEquals("800", company().get("registeredCapital").getAsString());
        // The capital likewise: 800 is saved and 800万 is shown; the row id
        // tv_edit_enterprisecatipal is used as it stands.
        assertEquals("800万", text(edit, R.id.tv_edit_enterprisecatipal));
    }

    @Test
    public void businessScope() {
        // The business-scope editor's input has the et_addressinfo id, the same id as the address
        // editor's.
        Activity edit = enterprise(R.id.ll_edit_businessscope, EditBusinessScopeActivity.class, R.id.et_addressinfo, "储能电站设计与运维", "修改营业范围成功!");
        assertEquals("储能电站设计与运维", company().get("businessScope").getAsString());
        assertEquals("储能电站设计与运维", text(edit, R.id.tv_edit_businessscope));
    }
}
