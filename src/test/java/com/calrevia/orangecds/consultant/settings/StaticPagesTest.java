/*
 * Checks the read-only pages. The web pages must load their bundled HTML from the protocol asset
 * folder, and that file's title tag must equal the screen's title bar. showsPage does both checks
 * against the same asset name. Native pages are checked by title only. The project's more-details
 * sheet is shown over an empty project screen to check how it formats project fields. The
 * agreements list must start one page per row, and the chat group protocol must return RESULT_OK
 * when accepted.
 */
package com.calrevia.orangecds.consultant.settings;

import static com.calrevia.orangecds.consultant.settings.SettingsTest.click;
import static com.calrevia.orangecds.consultant.settings.SettingsTest.open;
import static com.calrevia.orangecds.consultant.settings.SettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.activity.AgreementActivity;
import com.calrevia.orangecds.consultant.view.activity.ChatGroupProtocolActivity;
import com.calrevia.orangecds.consultant.view.activity.IntellectualPropertyRuleActivity;
import com.calrevia.orangecds.consultant.view.activity.PersonalCertificationAgreementActivity;
import com.calrevia.orangecds.consultant.view.activity.PrivacyAgreementActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsSafeguardActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectInfoActivity;
import com.calrevia.orangecds.consultant.view.activity.RegistrationAgreementActivity;
import com.calrevia.orangecds.consultant.view.activity.ReleaseIssueActivity;
import com.calrevia.orangecds.consultant.view.activity.ReleaseProjectAgreementActivity;
import com.calrevia.orangecds.consultant.view.activity.ReleaseRuleActivity;
import com.calrevia.orangecds.consultant.view.activity.RuleProtectionActivity;
import com.calrevia.orangecds.consultant.view.activity.ServiceGuaranteeActivity;
import com.calrevia.orangecds.consultant.view.activity.SolveIssueActivity;
import com.calrevia.orangecds.consultant.view.activity.SolveRuleActivity;
import com.calrevia.orangecds.consultant.view.activity.VerifiedAgreementActivity;
import com.calrevia.orangecds.consultant.view.fragment.BottomProDetailsMoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The static pages (read a policy or help page): each shows its title, and the web pages load the
 * bundled page of that title. The agreements list of the settings opens its pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StaticPagesTest {

    /**
     * Compared as a plain string with the URL the WebView last loaded, so it must match character
     * for character, including the four slashes.
     */
    private static final String PROTOCOL = "file:////android_asset/html/protocol/";

    @Before
    public void setUp() {
        // No reset is needed because these tests read no server rows. start still sets the
        // address, the schedulers and the permissions.
        Backend.start();
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** The page's asset exists and is titled as the screen; the screen loaded it. */
    private static void showsPage(Activity page, String asset) throws IOException {
        WebView web = page.findViewById(R.id.webview);
        // Only the last loadUrl counts, so a page that loaded a second URL afterwards would fail
        // here.
        assertEquals(PROTOCOL + asset, shadowOf(web).getLastLoadedUrl());
        // The same relative path, without the file URL prefix, opens the asset itself.
        try (InputStream in = page.getAssets().open("html/protocol/" + asset)) {
            // The "\A" delimiter makes the whole stream one token. An empty asset has no token,
            // and next() then throws.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // The asset name is the failure message, so a broken pair is named. The whole title
            // element is matched, so a partial match is not enough.
            assertTrue(asset, html.contains("<title>" + text(page, R.id.tv_title) + "</title>"));
        }
    }

    @Test
    public void everyPageShowsItsTitleAndContent() throws IOException {
        // Each row pairs a screen class with the asset it must load. Object[][] holds both types,
        // at the cost of the casts below.
        Object[][] webPages = {
                {RegistrationAgreementActivity.class, "Register.html"},
                {PrivacyAgreementActivity.class, "Privacy.html"},
                {ChatGroupProtocolActivity.class, "IntellectualPropertyProtectionAgreement.html"},
                {ReleaseProjectAgreementActivity.class, "OrangeCDSPublishingService.html"},
                {VerifiedAgreementActivity.class, "Verified.html"},
                {ReleaseIssueActivity.class, "DemandSideProblem.html"},
                {SolveIssueActivity.class, "SolutionProblem.html"},
                {IntellectualPropertyRuleActivity.class, "OrangeCDSIntellectualPropertyProtectionPolicy.html"},
                {ReleaseRuleActivity.class, "OrangeCDSPublisherBehaviorRules.html"},
                {SolveRuleActivity.class, "OrangeCDSResolutionRule.html"},
                {ServiceGuaranteeActivity.class, "OrangeCDSServiceGuarantee.html"},
        };
        for (Object[] page : webPages) {
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) page[0];
            // Every screen is opened fresh, so no page sees another's state.
            showsPage(open(screen), (String) page[1]);
        }
        // These screens have no web view checked here, only their title bar.
        assertEquals("个人认证协议", text(open(PersonalCertificationAgreementActivity.class), R.id.tv_title));
        assertEquals("关于我们", text(open(RuleProtectionActivity.class), R.id.tv_title));
        assertEquals("服务保障", text(open(ProjectDetailsSafeguardActivity.class), R.id.tv_title));

        // The project's more-details sheet, over the (empty) project info screen.
        ProjectInfoActivity host = open(ProjectInfoActivity.class);
        // The screen opens without any project passed to it and still has its toolbar to host the
        // sheet.
        assertNotNull(host.findViewById(R.id.toolbar));
        ProjectInfosBean project = new ProjectInfosBean();
        project.setOrderNumber("XM-0001");
        project.setBudgetAmounts(50000L);
        // The trailing comma tests how the sheet splits labels.
        project.setOrderLabel("储能,配电,");
        // The budget is set but not asserted. The idle below commits the dialog fragment so its
        // view exists.
        new BottomProDetailsMoreFragment(project).show(host.getSupportFragmentManager(), "more");
        shadowOf(Looper.getMainLooper()).idle();
        // Found by the same tag it was shown with.
        android.view.View sheet = host.getSupportFragmentManager().findFragmentByTag("more").getView();
        assertEquals("项目详情", ((android.widget.TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("XM-0001", ((android.widget.TextView) sheet.findViewById(R.id.tv_projectdetails_number)).getText().toString());
        // The labels become "储能、配电", joined with "、" and with the empty piece after the last comma
        // dropped.
        assertEquals("储能、配电", ((android.widget.TextView) sheet.findViewById(R.id.tv_projectdetails_labels)).getText().toString());
        // No address was set, so the sheet shows its fallback text.
        assertEquals("其他", ((android.widget.TextView) sheet.findViewById(R.id.tv_projectdetails_address)).getText().toString());
    }

    @Test
    public void agreementsListOpensEachPage() {
        AgreementActivity list = open(AgreementActivity.class);
        assertEquals("协议与规则", text(list, R.id.tv_title));
        // rows and pages are parallel arrays. Index i pairs a row with the screen it must start,
        // so both need the same order and length.
        int[] rows = {R.id.tv_agreement_register, R.id.tv_agreement_privacy, R.id.tv_agreement_intellectual,
                R.id.tv_agreement_release, R.id.tv_agreement_solve, R.id.tv_agreement_guarantee};
        Class<?>[] pages = {RegistrationAgreementActivity.class, PrivacyAgreementActivity.class,
                IntellectualPropertyRuleActivity.class, ReleaseRuleActivity.class, SolveRuleActivity.class,
                ServiceGuaranteeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // startedBy also asserts that some screen was started at all.
            assertEquals(pages[i].getName(), SettingsTest.startedBy(list, rows[i]));
        }
    }

    @Test
    public void chatGroupProtocolAcceptReturnsOk() {
        // Built with an explicit Intent instead of open(...), and not idled afterwards. Only the
        // commit button's effect is checked.
        ChatGroupProtocolActivity protocol = Robolectric.buildActivity(ChatGroupProtocolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatGroupProtocolActivity.class)).setup().get();
        click(protocol.findViewById(R.id.btn_commit));
        assertTrue(protocol.isFinishing());
        // The result code is read from the shadow after the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
    }
}
