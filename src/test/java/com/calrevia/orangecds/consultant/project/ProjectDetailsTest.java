/*
 * Opens ProjectDetailsActivity for a project built by ProjectScreens.project, then drives it and
 * the screens it starts against the signed-in local backend. setUp signs in and opens project 101
 * before each test. The private click helper clicks a view, drains the looper and returns the next
 * started intent, which open() then turns into the child activity. Dialogs are found with
 * ShadowDialog.getLatestDialog and list rows through laidOut. Results are checked in toasts, view
 * text, started intents, the clipboard and server rows. The recreate test builds screens through
 * ActivityControllers to show that open sheets are not restored.
 */
package com.calrevia.orangecds.consultant.project;

import static com.calrevia.orangecds.consultant.project.ProjectScreens.advanceClock;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.idle;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.laidOut;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.open;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.send;
import static com.calrevia.orangecds.consultant.project.ProjectScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.view.activity.CharsGroupActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsDefinitionBookActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsLeavesActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsLeavesWebViewActivity;
import com.r.http.cn.RDownLoad;
import com.r.http.cn.model.Download;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * J17-J21, J26, J93: project details of seeded project 101 (managed by user 1) and the pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectDetailsTest {

    /**
     * Backend from the sign-in; rows() reads its tables to check what the screens posted.
     */
    private BackendServer server;
    /**
     * Opened fresh in setUp for project 101; tests that start from the details screen use this
     * instance.
     */
    private ProjectDetailsActivity details;

    @Before
    public void setUp() {
        server = ProjectScreens.signIn();
        details = open(ProjectDetailsActivity.class, new Intent().putExtra("ProjectBean", new ProjectBean(ProjectScreens.project("101"))));
    }

    /**
     * Idles before reading the intent, so work the click queued on the main looper has run.
     * Returns null when nothing was started.
     */
    private Intent click(int id) {
        details.findViewById(id).performClick();
        idle();
        return shadowOf(details).getNextStartedActivity();
    }

    /**
     * Opens the attachments dialog and returns its first row after forcing layout; the tests
     * expect that row to be the seeded text file.
     */
    private View firstAttachment() {
        click(R.id.tv_projectinfo_annexs);
        return laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rv_annexs)).getChildAt(0);
    }

    @Test
    public void detailsShowTheServersProject() {
        assertTrue(text(details, R.id.tv_projectinfo_name).startsWith("工厂光伏发电改造"));
        assertEquals("CDS20240301101", text(details, R.id.tv_projectdetails_number));
        // The bracketed counts come from the seeded data: one message, one application and two
        // discussion groups.
        assertEquals("留言(1)", text(details, R.id.tv_proleave_number));
        assertEquals("报名(1)", text(details, R.id.tv_projoint_number));
        assertEquals("讨论组(2)", text(details, R.id.tv_progroup_number));
    }

    @Test
    public void unknownProjectClosesWithNotice() {
        // Project "999" does not exist on the server, so the screen shows a notice and finishes
        // itself.
        ProjectDetailsActivity screen = open(ProjectDetailsActivity.class,
                new Intent().putExtra("ProjectBean", new ProjectBean(ProjectScreens.project("999"))));
        assertTrue(screen.isFinishing());
        assertEquals("数据不存在或已被下架。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void definitionBookShowsTheServersText() {
        ProjectDetailsDefinitionBookActivity book = open(ProjectDetailsDefinitionBookActivity.class, click(R.id.tv_projectinfo_definitionmore));
        WebView web = book.findViewById(R.id.webview_html);
        // The book is rendered with loadDataWithBaseURL, so its HTML is read from the shadow's
        // last such call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("需求说明书：光伏改造"));
        assertEquals("附件", text(book, R.id.tv_right));
    }

    @Test
    public void attachmentDownloadsThenOpens() throws Exception {
        View row = firstAttachment();
        assertEquals("屋顶评估报告.txt", ProjectScreens.text(row, R.id.tv_fileName));
        // The first click downloads; once idle has run it, the same button reads the view label
        // instead.
        row.findViewById(R.id.tv_filedownload).performClick();
        idle();
        assertEquals("文件下载完成！", ShadowToast.getTextOfLatestToast());
        assertEquals("查看", ProjectScreens.text(row, R.id.tv_filedownload));
        advanceClock();
        row.findViewById(R.id.tv_filedownload).performClick();
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The downloaded file is handed out as a content URI, not a file path. Reading one byte
        // through the resolver shows that the URI opens the file.
        assertEquals("content", view.getData().getScheme());
        assertTrue(details.getContentResolver().openInputStream(view.getData()).read() >= 0);
    }

    @Test
    public void fourthDownloadIsRefused() {
        // Three downloads from missing server paths are started first, so the attachment's
        // download is the fourth at once and meets the limit toast.
        for (int i = 0; i < 3; i++) {
            Download held = new Download();
            held.setLocalUrl(details.getCacheDir() + "/held" + i);
            held.setServerUrl(server.url() + "/filestorage/download-s/missing" + i);
            RDownLoad.get().startDownload(held);
        }
        firstAttachment().findViewById(R.id.tv_filedownload).performClick();
        assertEquals("文件最多同时下载3个！", ShadowToast.getTextOfLatestToast());
        // RDownLoad.get() is a singleton that outlives this test, so its entries are cleaned up
        // here.
        RDownLoad.get().removeFinished();
    }

    @Test
    public void shareGoesToWeChatOrClipboardAndCallDialsManager() {
        click(R.id.iv_projectinfo_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        // With no matching package installed, sharing only toasts. Installing the package into the
        // shadow package manager makes the next click start a share intent whose text ends with
        // the project link.
        assertEquals("您还没安装微信！", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(details.getPackageManager()).installPackage(weChat);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        assertTrue(shadowOf(details).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.company.example/cn/101"));

        // Sharing again and picking the link option puts the same project link on the clipboard.
        click(R.id.iv_projectinfo_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_url).performClick();
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.company.example/cn/101", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // ll_call_ec starts a dial intent for the manager's phone number.
        assertEquals("tel:13800000001", click(R.id.ll_call_ec).getData().toString());
    }

    @Test
    public void leavesPageShowsMessagesPostsOneAndReplies() throws InterruptedException {
        ProjectDetailsLeavesWebViewActivity leaves = open(ProjectDetailsLeavesWebViewActivity.class, click(R.id.ll_proleave_click));
        WebView web = leaves.findViewById(R.id.webview_html);
        // The messages page is a bundled asset. Robolectric does not load it, so the test calls
        // onPageFinished itself, after which the activity pushes the seeded message in through
        // JavaScript.
        assertEquals("file:///android_asset/html/message.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("请问屋顶承重是否已评估？"));

        leaves.findViewById(R.id.ll_alert_input).performClick();
        // An empty send is refused with a toast and keeps the input dialog open; the next send
        // reuses that latest dialog.
        send(ShadowDialog.getLatestDialog(), "");
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        send(ShadowDialog.getLatestDialog(), "可以提供图纸吗？");
        assertEquals("发表留言成功！", ShadowToast.getTextOfLatestToast());
        // Row 1 is the new message, after the seeded one at row 0.
        assertEquals("可以提供图纸吗？", server.rows("talks").get(1).get("talkContent").getAsString());

        // The page calls the bridge on the WebView's own thread.
        Thread bridge = new Thread(() -> ((ProjectDetailsLeavesWebViewActivity.JavascriptInterface) shadowOf(web).getJavascriptInterface("LeaveObject")).itemClick(301));
        // join waits for the bridge call; idle then runs what it queued on the main looper, which
        // opens the reply dialog for talk 301.
        bridge.start();
        bridge.join();
        idle();
        send(ShadowDialog.getLatestDialog(), "图纸稍后上传");
        assertEquals("发表评论成功！", ShadowToast.getTextOfLatestToast());
        // The reply is stored against talk 301, the id passed to itemClick.
        assertEquals(301, server.rows("discusses").get(1).get("talkId").getAsLong());
    }

    @Test
    public void nativeLeavesPageOpensTheCommentSheet() {
        ProjectDetailsLeavesActivity leaves = open(ProjectDetailsLeavesActivity.class,
                new Intent().putExtra("ProjectInfos", new ProjectInfosBean(ProjectScreens.project("101"))));
        // First message row; its replies are a nested RecyclerView, so they are laid out
        // separately below.
        View row = laidOut(leaves.findViewById(R.id.rv_leaves)).getChildAt(0);
        assertEquals("王五", ProjectScreens.text(row, R.id.tv_leave_user));
        RecyclerView replies = laidOut(row.findViewById(R.id.rv_leave_comment));
        replies.getChildAt(0).findViewById(R.id.tv_leave_comment_message_name).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's title counts the replies to the message that was clicked.
        assertEquals("讨论(1)", text(sheet, R.id.tv_title));
        advanceClock();
        sheet.findViewById(R.id.ll_open_leavel_message).performClick();
        send(ShadowDialog.getLatestDialog(), "收到");
        assertEquals("发表评论成功！", ShadowToast.getTextOfLatestToast());
        // Row 1 of discusses is the new reply, after the seeded one.
        assertEquals("收到", server.rows("discusses").get(1).get("disContent").getAsString());
    }

    @Test
    public void openSheetsCloseWhenTheirScreenIsRecreated() {
        // Built from the same intent as setUp's screen, but through a controller, so it can be
        // recreated.
        ActivityController<ProjectDetailsActivity> screen = Robolectric.buildActivity(ProjectDetailsActivity.class, details.getIntent()).setup();
        idle();
        screen.get().findViewById(R.id.tv_projectinfo_annexs).performClick();
        idle();
        assertTrue(hasDialog(screen.get()));
        screen.recreate();
        idle();
        assertFalse(hasDialog(screen.get()));

        ActivityController<ProjectDetailsLeavesActivity> leaves = Robolectric.buildActivity(ProjectDetailsLeavesActivity.class,
                new Intent().putExtra("ProjectInfos", new ProjectInfosBean(ProjectScreens.project("101")))).setup();
        idle();
        RecyclerView replies = laidOut(laidOut(leaves.get().findViewById(R.id.rv_leaves)).getChildAt(0).findViewById(R.id.rv_leave_comment));
        replies.getChildAt(0).findViewById(R.id.tv_leave_comment_message_name).performClick();
        idle();
        assertTrue(hasDialog(leaves.get()));
        leaves.recreate();
        idle();
        assertFalse(hasDialog(leaves.get()));
    }

    /**
     * Looks for any DialogFragment on the screen, whatever its tag, so one check serves both
     * screens' sheets.
     */
    private static boolean hasDialog(FragmentActivity screen) {
        return screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment);
    }

    @Test
    public void groupsOpenTheProjectsDiscussionGroups() {
        // Opening the groups row starts the discussion group list.
        assertEquals(CharsGroupActivity.class.getName(), click(R.id.ll_progroup_click).getComponent().getClassName());
    }
}
