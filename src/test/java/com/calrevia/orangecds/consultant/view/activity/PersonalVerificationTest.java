/*
 * Drives the personal real-name verification screens in Robolectric against an in-process
 * BackendServer, which setUp resets before logging in with a phone whose user record is not yet
 * verified. Each test builds an activity and fills its EditTexts through type or inputPage. It
 * clicks through the LoginJobsTest helpers, then checks the latest toast and the user record on
 * the server side by side, so a message on screen and the stored state must agree. started returns
 * the class name of an activity a screen launched. setUp calls it once after the login, before any
 * test opens a screen of its own.
 */
package com.calrevia.orangecds.consultant.view.activity;

import static com.calrevia.orangecds.consultant.view.activity.LoginJobsTest.click;
import static com.calrevia.orangecds.consultant.view.activity.LoginJobsTest.loginWithCode;
import static com.calrevia.orangecds.consultant.view.activity.LoginJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;

import backend.BackendServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J67-J69 and J73 for a person: status page, real-name verification by SMS or bank card, the code page, result pages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalVerificationTest {

    private static final String PHONE = "13800000003";  // 王五, not yet verified
    /**
     * The server returned by the reset; verifiedOnServer and lastSmsCode read it directly to see
     * what the screens actually sent.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The reset comes first so each test starts from the seeded server state and makes its own
        // login against that server.
        server = LoginJobsTest.fresh();
        loginWithCode(PHONE);
        started();
    }

    /**
     * Reads isRealName from the server's record rather than from any screen, so a test can prove
     * that a refused commit changed nothing.
     */
    private boolean verifiedOnServer() {
        return server.userByPhone(PHONE).get("isRealName").getAsBoolean();
    }

    /**
     * setText fires the field's text watchers just as typing would, so screens that react to input
     * see these values.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The input page with name and ID filled in; the phone comes from the login. */
    private static VerifiedInputActivity inputPage(String id) {
        // setup() runs create, start and resume before anything is typed, so only name and ID are
        // written here and anything the activity put in its other fields is left as it was.
        VerifiedInputActivity input = Robolectric.buildActivity(VerifiedInputActivity.class).setup().get();
        type(input, R.id.et_verified_name, "王五");
        type(input, R.id.et_verified_identitynumber, id);
        return input;
    }

    @Test
    public void j67_j68_smsVerificationRunsFromTheStatusPageToItsResult() {
        // The go-verify card must show while the user is unverified; a fresh status page built
        // after success expects the same card GONE.
        VerifiedActivity status = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        assertEquals(View.VISIBLE, status.findViewById(R.id.card_personal_verified_goto).getVisibility());
        click(status, R.id.card_personal_verified_goto);
        assertEquals(VerifiedInputActivity.class.getName(), started());

        VerifiedInputActivity input = inputPage("11010519491231002x");
        assertEquals(PHONE, ((EditText) input.findViewById(R.id.et_verified_phone)).getText().toString());
        // Sending a code makes the server record it, and lastSmsCode reads that record, so no real
        // SMS is involved.
        click(input, R.id.tv_sendcode);
        type(input, R.id.et_code, server.lastSmsCode(PHONE));
        // The first commit has a correct code but an unchecked agreement box; it must stop with
        // the agreement toast and leave the server unverified.
        click(input, R.id.btn_commit);
        assertEquals("请先勾选并同意协议", ShadowToast.getTextOfLatestToast());
        assertFalse(verifiedOnServer());

        ((CheckBox) input.findViewById(R.id.accb_verified_agreement)).setChecked(true);
        click(input, R.id.btn_commit);
        assertTrue(ShadowToast.showedToast("实名认证成功！"));
        assertTrue(verifiedOnServer());
        // The ID was typed with a lower-case x but is stored with an upper-case X, so a change in
        // letter case between input and server would fail here.
        assertEquals("11010519491231002X", server.userByPhone(PHONE).get("identificationNumber").getAsString());
        assertEquals(VerifiedActivity.class.getName(), started());

        // A new status page is built because the first one was created before verification. The
        // 18-character ID shows its first 3 and last 4 characters around 11 stars, and the
        // 11-digit phone shows 3 and 4 digits around 4 stars.
        status = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        assertEquals(View.GONE, status.findViewById(R.id.card_personal_verified_goto).getVisibility());
        assertEquals("110***********002X",
                ((TextView) status.findViewById(R.id.tv_personal_result_identitynumber)).getText().toString());
        assertEquals("138****0003", ((TextView) status.findViewById(R.id.tv_personal_result_phone)).getText().toString());
    }

    @Test
    public void j68_idCardRulesAtTheScreen() {
        // Each row is an ID and the toast expected after a commit with no code entered. Bad IDs
        // stop at the ID check; good ones pass it and stop at the empty-code check, which is how
        // the test tells the two apart. Both 15- and 18-character IDs are covered.
        String[][] cases = {
                {"11010519491231002", "身份证号输入不正确"},     // 17 characters
                {"110105194913310021", "身份证号输入不正确"},    // month 13
                {"110105491331002", "身份证号输入不正确"},       // 15 digits, month 13
                {"110105491231002", "请输入验证码"},             // a valid old card passes on to the code
                {"110105194912310021", "请输入验证码"},
        };
        for (String[] c : cases) {
            VerifiedInputActivity input = inputPage(c[0]);
            click(input, R.id.btn_commit);
            // The ID serves as the assertion message, so a failure names the row that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void j68_bankCardModeChecksTheCardThenVerifies() {
        VerifiedInputActivity input = inputPage("110105194912310021");
        // In SMS mode, tapping ll_phone_doubt opens a hint dialog, and its cancel button must
        // close it.
        click(input, R.id.ll_phone_doubt);
        Dialog doubt = ShadowDialog.getLatestDialog();
        assertTrue(doubt.isShowing());
        doubt.findViewById(R.id.tv_common_dialog_cancel).performClick();
        assertFalse(doubt.isShowing());
        // tv_right switches to bank card mode. The same tap afterwards must open no new dialog,
        // which is shown by the latest dialog still being the old one.
        click(input, R.id.tv_right);
        click(input, R.id.ll_phone_doubt);  // the phone hint belongs to the SMS mode only
        assertEquals(doubt, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, input.findViewById(R.id.fl_bankmode).getVisibility());
        assertEquals(View.GONE, input.findViewById(R.id.ll_message_mode).getVisibility());
        // With the bank field empty, the commit stops at the bank number before any other check. A
        // 17-digit number is then refused, while the 16-digit one below is accepted.
        click(input, R.id.btn_commit);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(input, R.id.et_verified_bank, "62220000000000001");  // 17 digits
        click(input, R.id.btn_commit);
        assertEquals("银行卡号输入不正确", ShadowToast.getTextOfLatestToast());

        type(input, R.id.et_verified_bank, "6222000000000000");
        click(input, R.id.tv_sendcode);
        type(input, R.id.et_code, server.lastSmsCode(PHONE));
        ((CheckBox) input.findViewById(R.id.accb_verified_agreement)).setChecked(true);
        click(input, R.id.btn_commit);
        assertTrue(ShadowToast.showedToast("实名认证成功！"));
        assertTrue(verifiedOnServer());
    }

    @Test
    public void j69_codePageSendsItselfAndFallsBackToTheSliderAfterThreeWrongCodes() {
        // The code page is opened directly with its four extras, and creating it sends a code by
        // itself, so lastSmsCode already holds one without any click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifiedInputCodeActivity.class)
                .putExtra("Name", "王五").putExtra("IdentityNumber", "110105194912310021")
                .putExtra("BankNumber", "").putExtra("Phone", PHONE);
        VerifiedInputCodeActivity page = Robolectric.buildActivity(VerifiedInputCodeActivity.class, intent).setup().get();
        String code = server.lastSmsCode(PHONE);
        assertNotNull(code);
        assertEquals(View.GONE, page.findViewById(R.id.ll_verified_mode).getVisibility());

        EditText boxes = page.findViewById(R.id.cet_code);
        for (int i = 0; i < 3; i++) {
            // Each setText enters a wrong code, chosen so it can never equal the real one even if
            // the server issued 0000. After three wrong entries the mode row with the slider
            // appears and the goto row stays hidden.
            boxes.setText(code.equals("0000") ? "1111" : "0000");
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_verified_mode).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_verified_goto).getVisibility());

        SeekBar slider = page.findViewById(R.id.sb_check);
        // Dragging to the maximum and then letting a second pass on the main looper must bring
        // back the goto row and reset the slider to 0.
        slider.setProgress(slider.getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_verified_goto).getVisibility());
        assertEquals(0, slider.getProgress());

        // After the slider check, the right code alone completes verification with no commit
        // click, and the page then opens the status screen.
        boxes.setText(code);
        assertTrue(ShadowToast.showedToast("实名认证成功！"));
        assertTrue(verifiedOnServer());
        assertEquals(VerifiedActivity.class.getName(), started());
    }

    @Test
    public void j73_resultPagesAreStatic() {
        // The personal result page keeps running after its commit button is tapped. On the company
        // page commit also keeps it open, and only ib_left finishes it.
        VerifiedResultActivity personal = Robolectric.buildActivity(VerifiedResultActivity.class).setup().get();
        assertEquals(personal.getString(R.string.my_verified_title), ((TextView) personal.findViewById(R.id.tv_title)).getText().toString());
        click(personal, R.id.btn_commit);
        assertFalse(personal.isFinishing());

        EnterpriseVerifiedResultActivity company = Robolectric.buildActivity(EnterpriseVerifiedResultActivity.class).setup().get();
        click(company, R.id.btn_commit);
        assertFalse(company.isFinishing());
        click(company, R.id.ib_left);
        assertTrue(company.isFinishing());
    }
}
