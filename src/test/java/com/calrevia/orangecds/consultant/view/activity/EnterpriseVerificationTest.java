/*
 * Drives enterprise verification end to end against the test backend. It covers the input form,
 * the confirm page, the transfer-amount page, the notice page and the status page after a failed
 * or cancelled audit. Each test signs in a person without a company through LoginJobsTest. It then
 * checks both the toasts and the cdsEnterprise record the server stores for that user. Every
 * screen is opened from the intent the previous screen started, via next and open, so each step
 * asserts which activity the app chose. Results of the bank pick screens are handed back by hand
 * with receiveResult.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static com.calrevia.orangecds.consultant.view.activity.LoginJobsTest.click;
import static com.calrevia.orangecds.consultant.view.activity.LoginJobsTest.loginWithCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.CompanyCertificationParamBean;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J67, J70-J72: enterprise verification form, confirm, transfer amount, notice page, failed audit. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseVerificationTest {

    private static final String PHONE = "13800000001";  // 张三, a person without a company
    /**
     * The same ID number serves the legal person and the operator, here and in
     * submitFromConfirmPage.
     */
    private static final String ID = "11010519491231002X";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = LoginJobsTest.fresh();
        loginWithCode(PHONE);
        // Drains the screen the login started, so that next() in a test sees only screens started
        // afterwards.
        LoginJobsTest.started();
    }

    private JsonObject enterprise() {
        // Read afresh from the server on every call, so an assertion after a tap sees the state
        // that tap produced.
        return server.userByPhone(PHONE).getAsJsonObject("cdsEnterprise");
    }

    /** The next screen the app started, as its intent (permission prompts are skipped). */
    private static Intent next() {
        Intent next;
        // Intents without a component are skipped. An empty queue fails the test, unlike
        // LoginJobsTest.started, which returns null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) return next;
        }
        throw new AssertionError("no screen started");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The intent must target the expected activity before it is built. setup runs create,
        // start and resume, so the views are ready on return.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static View find(View root, String text) {
        // A depth-first search for a TextView whose whole text equals the given text, where
        // ChatScreens.shows only needs a substring. Visibility is not checked, and null means no
        // match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a city field until the picker opens (the lists are built on a thread), then takes the first city. */
    private static void pickFirstCity(Activity form, int field) {
        // The deadline uses the wall clock because the lists are built on another thread, which
        // idling the looper does not run.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The activity's private lists are read by reflection. The picker is ready once
            // cityList exists and subCityNames has one entry per city.
            List<?> cities = ReflectionHelpers.getField(form, "cityList");
            List<?> names = ReflectionHelpers.getField(form, "subCityNames");
            if (cities != null && names.size() == cities.size()) break;
            // The field is tapped again only while cityList is still null; after that the loop
            // just waits for the sizes to match.
            if (cities == null) click(form, field);
            assertTrue("city lists not built", System.currentTimeMillis() < end);
            // Gives the building thread a chance to run between polls.
            Thread.yield();
        }
        // With the lists built, this tap opens the picker dialog. Its confirm button then accepts
        // the preselected entry, the first city.
        click(form, field);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Bank list → search → 招商银行, and each result handed back as the app does. */
    private static void pickBank(EnterpriseVerifiedInputActivity form) {
        click(form, R.id.et_3_bank);
        // Each pick screen is started for a result, so its request intent is kept to deliver the
        // result back later.
        ShadowActivity.IntentForResult toBook = shadowOf(form).getNextStartedActivityForResult();
        BankBookActivity book = open(BankBookActivity.class, toBook.intent);
        click(book, R.id.et_search);
        ShadowActivity.IntentForResult toSearch = shadowOf(book).getNextStartedActivityForResult();
        SearchBankActivity search = open(SearchBankActivity.class, toSearch.intent);
        type(search, R.id.et_search, "招商");
        RecyclerView list = search.findViewById(R.id.rv_phones);
        // The width is exact at 1080 and the height unspecified, then the list is laid out so the
        // adapter binds its row. The ll_group_item lookup below only finds a row once it exists as
        // a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 2000);
        // Exactly one hit means the row tapped next is the searched bank.
        assertEquals(1, list.getAdapter().getItemCount());
        click(search, R.id.ll_group_item);
        // Results travel back innermost first. The bank book receives the search result, and its
        // own result is then handed to the form.
        shadowOf(book).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(form).receiveResult(toBook.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
    }

    /** Submits a filled-in form with the bank from the confirm page; returns the page the app opens next. */
    private <T extends Activity> T submitFromConfirmPage(String bank, Class<T> page) {
        // The bean holds what a completed form would hold, so a test can start at the confirm page
        // without the form. The bank code argument decides which page follows the submission.
        CompanyCertificationParamBean bean = new CompanyCertificationParamBean("示例新材料有限公司", "91310000MA1234567X",
                "张三", ID, "110000", "110100", "北京市东城区一号", "", true, "张三", ID,
                "示例新材料有限公司", bank, "招商银行北京分行", "1234567890123", "110000", "110100");
        Context app = RuntimeEnvironment.getApplication();
        // StartType 1 with Params opens the input activity as the confirm page for the given bean.
        EnterpriseVerifiedInputActivity confirm = open(EnterpriseVerifiedInputActivity.class, new Intent(app,
                EnterpriseVerifiedInputActivity.class).putExtra("StartType", 1).putExtra("Params", bean));
        click(confirm, R.id.btn_commit);
        assertTrue(ShadowToast.showedToast("企业认证信息提交成功！"));
        // The next started screen must be of the requested class, or open fails.
        return open(page, next());
    }

    @Test
    public void j70_j71_enterpriseVerificationRunsFromTheStatusPageToItsResult() {
        // Starts at the status page, whose goto card leads to the empty input form.
        VerifiedActivity status = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        click(status, R.id.card_enterprise_verified_goto);
        EnterpriseVerifiedInputActivity form = open(EnterpriseVerifiedInputActivity.class, next());
        type(form, R.id.et_1_company_name, "示例新材料有限公司");
        type(form, R.id.et_1_reg_number, "91310000MA1234567X");
        type(form, R.id.et_1_legalperson_name, "张三");
        type(form, R.id.et_1_identity, ID);
        pickFirstCity(form, R.id.et_1_city);
        type(form, R.id.et_1_address, "北京市东城区一号");
        type(form, R.id.et_2_operatorname, "张三");
        type(form, R.id.et_2_operatoridentity, ID);
        ((RadioGroup) form.findViewById(R.id.rg_2_operator)).check(R.id.rb_2_operator_2);  // the legal person acts
        pickBank(form);
        type(form, R.id.et_3_bankname, "招商银行北京分行");
        type(form, R.id.et_3_accountnumber, "1234567890123");
        // The repeated account number differs in its last digit, so the first commit must fail on
        // the mismatch check.
        type(form, R.id.et_3_accountnumber_re, "1234567890124");
        pickFirstCity(form, R.id.et_3_bankaddress);
        click(form, R.id.btn_commit);
        assertEquals("重复对公账户号输入不正确", ShadowToast.getTextOfLatestToast());
        // Once the numbers match, the agreement checkbox is the next rule to fail.
        type(form, R.id.et_3_accountnumber_re, "1234567890123");
        click(form, R.id.btn_commit);
        assertEquals("请先勾选并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.accb_verified_agreement)).setChecked(true);
        click(form, R.id.btn_commit);

        // A valid form opens a second instance of the input activity, which serves as the confirm
        // page.
        EnterpriseVerifiedInputActivity confirm = open(EnterpriseVerifiedInputActivity.class, next());
        // On the confirm page, et_3_banknumber shows the company name typed into the form.
        assertEquals("示例新材料有限公司", ((TextView) confirm.findViewById(R.id.et_3_banknumber)).getText().toString());
        click(confirm, R.id.btn_commit);
        // After confirmation the record holds auditStatus 1. operator 2 matches the second
        // operator radio button checked above, and bankCityCode comes from the first city picked
        // for the bank address.
        assertEquals("1", enterprise().get("auditStatus").getAsString());
        assertEquals("2", enterprise().get("operator").getAsString());
        assertEquals("CMB", enterprise().get("accountBanks").getAsString());  // picked through the bank search
        assertEquals("110100", enterprise().get("bankCityCode").getAsString());

        // The bank picked through search leads to the amount page, which echoes the account
        // number.
        EnterpriseVerifiedMoneyActivity money = open(EnterpriseVerifiedMoneyActivity.class, next());
        assertEquals("1234567890123", ((TextView) money.findViewById(R.id.et_receive_banknumber)).getText().toString());
        // The amount typed is read from the server record, so the test works with whatever amount
        // the server set.
        type(money, R.id.et_receive_money, enterprise().get("auditAmount").getAsString());
        click(money, R.id.btn_commit);
        assertTrue(ShadowToast.showedToast("企业认证成功！"));
        // A correct amount moves auditStatus to 3 and the user's accountType to 2.
        assertEquals("3", enterprise().get("auditStatus").getAsString());
        assertEquals("2", server.userByPhone(PHONE).get("accountType").getAsString());

        // The app returns to the status page, which shows the legal person's name with only its
        // first character and an asterisk.
        status = open(VerifiedActivity.class, next());
        assertEquals("企业认证成功", ((TextView) status.findViewById(R.id.tv_enterprise_verified_status)).getText().toString());
        assertEquals("张*", ((TextView) status.findViewById(R.id.tv_enterprise_verified_result_legalperson)).getText().toString());
    }

    @Test
    public void j70_formRulesForCreditCodeAndLegalPersonId() {
        // Each commit stops at the first rule that fails, so the fields are corrected one at a
        // time and each toast names the next rule.
        EnterpriseVerifiedInputActivity form = Robolectric.buildActivity(EnterpriseVerifiedInputActivity.class).setup().get();
        // This shorter company name fails the name rule, and the longer one below passes.
        type(form, R.id.et_1_company_name, "示例公司");
        click(form, R.id.btn_commit);
        assertEquals("公司名称输入不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_1_company_name, "示例新材料有限公司");
        // The credit code has 17 characters here, and with an 18th it passes.
        type(form, R.id.et_1_reg_number, "91310000MA1234567");
        click(form, R.id.btn_commit);
        assertEquals("统一信用代码输入不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_1_reg_number, "91310000MA1234567X");
        type(form, R.id.et_1_legalperson_name, "张三");
        // This 18-character ID number is rejected. The 15-digit number below passes the ID rule,
        // so the missing city is the next rule to fail.
        type(form, R.id.et_1_identity, "11010519491331002X");
        click(form, R.id.btn_commit);
        assertEquals("法人身份证号输入不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_1_identity, "110105491231002");
        click(form, R.id.btn_commit);
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j71_j67_wrongAmountsFailTheAuditWhichCanBeRedoneOrCancelled() {
        // Submitting with the CMB bank code lands on the amount page.
        EnterpriseVerifiedMoneyActivity money = submitFromConfirmPage("CMB", EnterpriseVerifiedMoneyActivity.class);
        click(money, R.id.btn_commit);
        assertEquals("请输入打款金额", ShadowToast.getTextOfLatestToast());
        // 12 is refused with a different toast from the empty field.
        type(money, R.id.et_receive_money, "12");
        click(money, R.id.btn_commit);
        assertEquals("打款金额输入不正确", ShadowToast.getTextOfLatestToast());
        // A well-formed but wrong amount submitted three times fails the audit, and auditStatus
        // becomes 2.
        type(money, R.id.et_receive_money, "9.99");
        for (int i = 0; i < 3; i++) {
            click(money, R.id.btn_commit);
        }
        assertEquals("2", enterprise().get("auditStatus").getAsString());

        loginWithCode(PHONE);  // the user comes back later
        // A new status page loads the failed state and its reason from the server.
        VerifiedActivity status = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        assertEquals("企业认证失败", ((TextView) status.findViewById(R.id.tv_enterprise_verified_status)).getText().toString());
        assertEquals("打款金额验证失败次数过多",
                ((TextView) status.findViewById(R.id.tv_enterprise_verified_failure_reason)).getText().toString());
        // Drains the screen the login started, so that next() returns the screen the update button
        // opens.
        LoginJobsTest.started();
        click(status, R.id.btn_update_infos);
        // The redo form is titled for editing and filled from the stored record, including the
        // repeated account number.
        EnterpriseVerifiedInputActivity redo = open(EnterpriseVerifiedInputActivity.class, next());
        assertEquals("修改企业信息", ((TextView) redo.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1234567890123", ((TextView) redo.findViewById(R.id.et_3_accountnumber_re)).getText().toString());

        // Cancelling sets auditStatus 4 and shows the goto card again, so a new verification can
        // start.
        click(status, R.id.btn_cancel);
        assertTrue(ShadowToast.showedToast("取消企业认证成功！"));
        assertEquals("4", enterprise().get("auditStatus").getAsString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.card_enterprise_verified_goto).getVisibility());
    }

    @Test
    public void j72_noticePageShowsTheTransferAndCopiesThePlatformAccount() {
        // 中国农业银行 is no preset bank (isAdvance 0): the enterprise transfers, so the notice page opens
        EnterpriseVerifiedNoticeMoneyActivity notice = submitFromConfirmPage("ABC", EnterpriseVerifiedNoticeMoneyActivity.class);
        // The amount is shown with its currency suffix, and the account by its last four digits:
        // 0123 of 1234567890123.
        assertEquals(enterprise().get("auditAmount").getAsString() + "元",
                ((TextView) notice.findViewById(R.id.tv_company_send_money)).getText().toString());
        assertEquals("(尾号0123)", ((TextView) notice.findViewById(R.id.tv_company_use_account_last)).getText().toString());
        // Tapping the platform account copies it, and the copied value is the first item of the
        // primary clip.
        click(notice, R.id.tv_company_send_account);
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) notice.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222000000000000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Committing from the notice page ends the flow with a waiting toast.
        click(notice, R.id.btn_commit);
        assertEquals("已通知平台工作人员，请耐心等待审核。", ShadowToast.getTextOfLatestToast());
    }
}
