package com.calrevia.orangecds.consultant.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.view.activity.CharsGroupActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsDefinitionBookActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsLeavesWebViewActivity;
import com.google.gson.JsonObject;
import com.r.http.cn.RDownLoad;
import com.r.http.cn.model.Download;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;

/**
 * J17-J21, J26: project details and the pages it opens, on seeded project 101 managed by user 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectDetailsTest {

    private BackendServer server;
    private ProjectDetailsActivity details;

    @Before
    public void setUp() {
        server = ManagedProjectsTest.signIn();
        MyProjectBean project = new MyProjectBean();
        project.setOrderId("101");
        details = ManagedProjectsTest.open(ProjectDetailsActivity.class, new Intent().putExtra("ProjectBean", new ProjectBean(project)));
    }

    private Intent click(int id) {
        details.findViewById(id).performClick();
        ManagedProjectsTest.idle();
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void detailsShowTheServersProject() {
        assertTrue(text(details, R.id.tv_projectinfo_name).startsWith("工厂光伏发电改造"));
        assertEquals("CDS20240301101", text(details, R.id.tv_projectdetails_number));
        assertEquals("留言(1)", text(details, R.id.tv_proleave_number));
        assertEquals("报名(1)", text(details, R.id.tv_projoint_number));
        assertEquals("讨论组(2)", text(details, R.id.tv_progroup_number));
    }

    @Test
    public void unknownProjectClosesWithNotice() {
        MyProjectBean gone = new MyProjectBean();
        gone.setOrderId("999");
        ProjectDetailsActivity screen = ManagedProjectsTest.open(ProjectDetailsActivity.class,
                new Intent().putExtra("ProjectBean", new ProjectBean(gone)));
        assertTrue(screen.isFinishing());
        assertEquals("数据不存在或已被下架。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void definitionBookShowsTheServersText() {
        ProjectDetailsDefinitionBookActivity book = ManagedProjectsTest.open(ProjectDetailsDefinitionBookActivity.class,
                click(R.id.tv_projectinfo_definitionmore));
        WebView web = book.findViewById(R.id.webview_html);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("需求说明书：光伏改造"));
        assertEquals("附件", text(book, R.id.tv_right));
    }

    @Test
    public void attachmentDownloadsThenOpens() {
        click(R.id.tv_projectinfo_annexs);
        RecyclerView files = ShadowDialog.getLatestDialog().findViewById(R.id.rv_annexs);
        files.measure(0, 0);
        files.layout(0, 0, 1000, 1000);
        TextView button = files.getChildAt(0).findViewById(R.id.tv_filedownload);
        assertEquals("屋顶评估报告.txt", ((TextView) files.getChildAt(0).findViewById(R.id.tv_fileName)).getText().toString());
        button.performClick();
        ManagedProjectsTest.idle();
        assertEquals("查看", button.getText().toString());
        assertEquals("文件下载完成！", ShadowToast.getTextOfLatestToast());
        ManagedProjectsTest.advanceClock();
        button.performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(new File(open.getData().getPath()).length() > 0);
    }

    @Test
    public void fourthDownloadIsRefused() {
        for (int i = 0; i < 3; i++) {
            Download held = new Download();
            held.setLocalUrl(RuntimeEnvironment.getApplication().getCacheDir() + "/held" + i);
            held.setServerUrl(server.url() + "/filestorage/download-s/missing" + i);
            RDownLoad.get().startDownload(held);
        }
        click(R.id.tv_projectinfo_annexs);
        RecyclerView files = ShadowDialog.getLatestDialog().findViewById(R.id.rv_annexs);
        files.measure(0, 0);
        files.layout(0, 0, 1000, 1000);
        files.getChildAt(0).findViewById(R.id.tv_filedownload).performClick();
        assertEquals("文件最多同时下载3个！", ShadowToast.getTextOfLatestToast());
        RDownLoad.get().removeFinished();
    }

    @Test
    public void shareCopiesLinkAndCallDialsManager() {
        click(R.id.iv_projectinfo_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_url).performClick();
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.company.example/cn/101", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        Intent dial = click(R.id.ll_call_ec);
        assertEquals("tel:13800000001", dial.getData().toString());
    }

    @Test
    public void leavesPageShowsMessagesAndPostsOne() {
        ProjectDetailsLeavesWebViewActivity leaves = ManagedProjectsTest.open(ProjectDetailsLeavesWebViewActivity.class,
                click(R.id.ll_proleave_click));
        WebView web = leaves.findViewById(R.id.webview_html);
        assertEquals("file:///android_asset/html/message.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("请问屋顶承重是否已评估？"));

        leaves.findViewById(R.id.ll_alert_input).performClick();
        ManagedProjectsTest.send(ShadowDialog.getLatestDialog(), "");
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        ManagedProjectsTest.send(ShadowDialog.getLatestDialog(), "可以提供图纸吗？");
        assertEquals("发表留言成功！", ShadowToast.getTextOfLatestToast());
        JsonObject talk = server.rows("talks").get(1);
        assertEquals("可以提供图纸吗？", talk.get("talkContent").getAsString());
    }

    @Test
    public void groupsOpenTheProjectsDiscussionGroups() {
        Intent groups = click(R.id.ll_progroup_click);
        assertEquals(CharsGroupActivity.class.getName(), groups.getComponent().getClassName());
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
