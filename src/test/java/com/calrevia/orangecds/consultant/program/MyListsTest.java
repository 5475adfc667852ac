/*
 * Drives the consultant's own-list screens under Robolectric against a backend reset before each
 * test. The flows covered are an author editing a program's price, downloading an attachment and
 * viewing buyers, and reading the published, purchased, published-project and bid lists tab by
 * tab. Each test signs in through ProgramScreens, opens a screen from a real Intent, and idles the
 * main looper so backend replies land. It then reads view text, the bean tags on list rows, or
 * backend table rows. ProgramScreens.server is only set by start in setUp, so signIn and last must
 * run after it.
 */
package com.calrevia.orangecds.consultant.program;

import static com.calrevia.orangecds.consultant.program.ProgramScreens.click;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.details;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.idle;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.laidOut;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.open;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.rows;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.signIn;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.text;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.model.ProgramBuyItemBean;
import com.calrevia.orangecds.consultant.view.activity.BuyProgramListActivity;
import com.calrevia.orangecds.consultant.view.activity.ProgramAnnexsActivity;
import com.calrevia.orangecds.consultant.view.activity.ProgramBuyListActivity;
import com.calrevia.orangecds.consultant.view.activity.ProgramInfosActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsActivity;
import com.calrevia.orangecds.consultant.view.activity.ReleaseProgramListActivity;
import com.calrevia.orangecds.consultant.view.activity.ReleaseProjectListActivity;
import com.calrevia.orangecds.consultant.view.activity.TenderProjectListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;

/** J81, J83, J87-J90: an author's price, attachments and buyers; my published projects, bids, programs and purchases. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyListsTest {

    /**
     * Handle returned by ProgramScreens.start, used to read backend tables such as goods directly
     * after UI actions.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each starts from reset seed rows and a signed-out session and
        // never depends on state left by another test.
        server = ProgramScreens.start();
    }

    @Test
    public void authorSetsTheProgramsPrice() {
        signIn("13800000001", "abc12345");
        // details(402) builds its ProgramBean from 452 and 402, the same way the program lists do;
        // the author signed in above owns this program.
        ProgramInfosActivity page = details(402);
        click(page, R.id.tv_update_price);
        // getLatestDialog finds the price dialog only because no other dialog was shown after the
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty price must be refused with a toast, and the same dialog stays usable for the
        // second attempt below.
        type(dialog, R.id.et_prodocking_uniprice, "");
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
        assertEquals("请输入单价！", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.et_prodocking_uniprice, "8");
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
        assertEquals("方案价格修改成功！", ShadowToast.getTextOfLatestToast());
        // The 8 typed in the dialog is shown back as a whole number with the currency sign, with
        // no decimals.
        assertEquals("¥8", text(page, R.id.tv_program_price));
        // The goods row stores the price scaled by 100, so 8 becomes 800; row 504 is the goods
        // record behind program 402.
        assertTrue(server.rows("goods").stream().anyMatch(g -> g.get("id").getAsLong() == 504 && g.get("price").getAsLong() == 800));
    }

    @Test
    public void attachmentsDownloadAndTheAuthorSeesWhoBought() {
        signIn("13800000001", "abc12345");
        // click returns the Intent the details screen started, and open builds the attachment
        // screen from exactly that Intent.
        ProgramAnnexsActivity annexs = open(ProgramAnnexsActivity.class, click(details(401), R.id.tv_buy_program_annexs));
        // Without laidOut, a Robolectric RecyclerView has no child views and getChildAt(0) would
        // be null.
        View file = laidOut(annexs.findViewById(R.id.rv_annexs)).getChildAt(0);
        assertEquals("屋顶评估报告.txt", text(file, R.id.tv_fileName));
        file.findViewById(R.id.tv_filedownload).performClick();
        idle();
        // Once the download completes, the row's button switches from download to view.
        assertEquals("查看", text(file, R.id.tv_filedownload));
        // The saved name is the attachment name with the signed-in login id inserted before the
        // extension; either the external or the internal files directory is accepted.
        assertTrue(new File(annexs.getExternalFilesDir(null), "download/屋顶评估报告13800000001.txt").isFile()
                || new File(annexs.getFilesDir(), "download/屋顶评估报告13800000001.txt").isFile());

        // The buyer list is reached the same way, from the details screen of program 402.
        ProgramBuyListActivity buyers = open(ProgramBuyListActivity.class, click(details(402), R.id.tv_program_buy_list));
        ProgramBuyItemBean buyer = rows(buyers.findViewById(R.id.rl_buy_list), ProgramBuyItemBean.class).get(0);
        assertEquals("李四", buyer.getPayerName());
        // The amount is compared in the raw units the bean carries, not as a formatted price.
        assertEquals(50000, buyer.getAmountPaid());
    }

    @Test
    public void myPublishedProgramsListByState() {
        signIn("13800000001", "abc12345");
        // The list screens need no extras; they load rows for whoever is signed in.
        ReleaseProgramListActivity mine = open(ReleaseProgramListActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.rv_releaselist);
        assertEquals("分布式光伏设计方案", rows(list, ProgramBean.class).get(0).getName());
        ((TabLayout) mine.findViewById(R.id.tab_releasetype)).getTabAt(1).select();
        // Selecting the second tab triggers a reload, and idle lets its reply replace the rows
        // before they are read.
        idle();
        assertEquals("风电运维方案", rows(list, ProgramBean.class).get(0).getName());
    }

    @Test
    public void myPurchasedProgramsList() {
        // The second seeded user is the buyer of the program the author published.
        signIn("13800000002", "abc12345");
        BuyProgramListActivity bought = open(BuyProgramListActivity.class, new Intent());
        assertEquals("分布式光伏设计方案", rows(bought.findViewById(R.id.rv_releaselist), ProgramBean.class).get(0).getName());
    }

    @Test
    public void myPublishedProjectsListByStageAndOpenDetails() {
        signIn("13800000002", "abc12345");
        ReleaseProjectListActivity list = open(ReleaseProjectListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_releaselist);
        // The first tab shows both of this user's published projects.
        assertEquals(2, rows(rv, MyProjectBean.class).size());
        rv.getChildAt(0).performClick();
        idle();
        // getNextStartedActivity consumes the intent the row click started, which must be the
        // project details screen.
        assertEquals(ProjectDetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        ((TabLayout) list.findViewById(R.id.tab_releasetype)).getTabAt(2).select();
        // The third tab narrows the same RecyclerView to a single project.
        idle();
        assertEquals("仓储自动化升级", rows(rv, MyProjectBean.class).get(0).getOrderBrief());
        assertEquals(1, rows(rv, MyProjectBean.class).size());
    }

    @Test
    public void myBidsListTheProjectsIAppliedTo() {
        // A null password makes signIn use the SMS-code path.
        signIn("13800000003", null);
        TenderProjectListActivity list = open(TenderProjectListActivity.class, new Intent());
        assertEquals("工厂光伏发电改造", rows(list.findViewById(R.id.rv_releaselist), MyProjectBean.class).get(0).getOrderBrief());
    }
}
