/*
 * Robolectric tests that drive the feedback screen as a user would and check the result on the
 * server, in the picture grid and in the toasts. pick taps the grid's last tile, which is the add
 * tile, and answers the gallery request it records with newly written PNG files. It then idles the
 * main looper so the screen takes the pictures in and uploads them. submit fills the two fields
 * and taps submit. setUp resets the shared server before each test, so the feedback and files
 * tables hold only that test's rows.
 */
package com.calrevia.orangecds.consultant.settings;

import static com.calrevia.orangecds.consultant.settings.SettingsTest.click;
import static com.calrevia.orangecds.consultant.settings.SettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.activity.FeedBackIssueActivity;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.PhotoImageActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.BackendServer;

/**
 * J96 feedback with pictures picked from the gallery and uploaded one by one; J97 a picked picture
 * full-screen; the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    /**
     * The server returned by Backend.start is the same instance for every test in this sandbox, so
     * its rows are cleared in setUp.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Without the reset, rows from an earlier test would remain, and the one-row count
        // expected after a submit would fail.
        server.reset();
        // Initialised with the Robolectric application before any screen is opened.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The grid holds one tile per picked picture, plus the add tile at the end while fewer than
     * four pictures are kept.
     */
    private static RecyclerView grid(Activity feedback) {
        return feedback.findViewById(R.id.rv_uploadimages);
    }

    /** Taps the add tile and answers the gallery with count new pictures; returns its request. */
    private static Intent pick(Activity feedback, int count) throws IOException {
        RecyclerView grid = grid(feedback);
        // The add tile is the last adapter item, and its child index matches only while every item
        // is laid out. With two pictures the count is 3, so child 2 is tapped.
        click(grid.getChildAt(grid.getAdapter().getItemCount() - 1));
        // Drains the plain started-activity queue, so that a later getNextStartedActivity in a
        // test returns the full-screen viewer and not the gallery request.
        shadowOf(feedback).getNextStartedActivity();
        // The gallery is started for a result. Its recorded intent is what receiveResult needs to
        // route the answer back.
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // nanoTime keeps the names unique across two pick calls in one test, so files from the
            // first call are not overwritten.
            File png = new File(feedback.getCacheDir(), "shot" + System.nanoTime() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // The red channel steps by 30 per picture (0, 30, 60), so every picture in one call
            // has different pixels.
            bitmap.eraseColor(Color.rgb(30 * i, 90, 160));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The class runs in native graphics mode, so compress writes a real PNG that the
                // screen can decode and upload.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The first item creates the ClipData with its image MIME type, and every later item
            // is appended to it.
            ClipData.Item item = new ClipData.Item(Uri.fromFile(png));
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        // count must be at least 1. With 0, clip stays null and getItemAt throws.
        Intent data = new Intent();
        data.setData(clip.getItemAt(0).getUri());
        // Both the single data URI and the clip are set, so either way of reading a gallery result
        // finds the pictures.
        data.setClipData(clip);
        // Delivers RESULT_OK to the screen's result handling, as if the user had picked in the
        // gallery.
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, data);
        // Idling lets the uploads and the grid update finish. Rx runs on the calling thread here,
        // through Backend.
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so callers can check whether the request allowed multiple selection.
        return gallery.intent;
    }

    /**
     * The fields are filled and submit is tapped. Any validation toast is then the latest toast.
     */
    private static void submit(Activity feedback, String content, String contact) {
        ((EditText) feedback.findViewById(R.id.et_context)).setText(content);
        ((EditText) feedback.findViewById(R.id.et_phone)).setText(contact);
        // click resets the double-tap guards, so repeated submits in one test are not swallowed.
        click(feedback.findViewById(R.id.btn_submit));
    }

    @Test
    public void feedbackWithTwoPicturesReachesTheServer() throws IOException {
        FeedBackIssueActivity feedback = open(FeedBackIssueActivity.class);
        pick(feedback, 2);
        // Two pictures plus the add tile.
        assertEquals(3, grid(feedback).getAdapter().getItemCount());

        // A picked picture opens full-screen.
        click(grid(feedback).getChildAt(0));
        // Child 0 is a picture, not the add tile, so tapping it starts the viewer instead of the
        // gallery.
        assertEquals(PhotoImageActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());

        // With this box ticked, the stored row's opinionType is checked as 3 below.
        click(feedback.findViewById(R.id.cb_newfunction));
        submit(feedback, "希望增加夜间模式", "13800000009");
        assertEquals("反馈成功，我们会尽快处理！", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the screen.
        assertTrue(feedback.isFinishing());
        List<JsonObject> rows = server.rows("feedback");
        assertEquals(1, rows.size());
        assertEquals("希望增加夜间模式", rows.get(0).get("opinionContent").getAsString());
        assertEquals("13800000009", rows.get(0).get("contactWay").getAsString());
        assertEquals("3", rows.get(0).get("opinionType").getAsString());
        // accessoryId is comma-joined, with one id per picture. Each id must match the safeId of a
        // row in files, which proves every picture was uploaded before the feedback was sent.
        String[] ids = rows.get(0).get("accessoryId").getAsString().split(",");
        assertEquals(2, ids.length);
        for (String id : ids) {
            assertTrue(server.rows("files").stream().anyMatch(f -> id.equals(f.get("safeId").getAsString())));
        }
    }

    @Test
    public void atMostFourPicturesAreKept() throws IOException {
        FeedBackIssueActivity feedback = open(FeedBackIssueActivity.class);
        // With no pictures kept yet, the gallery request allows picking several.
        assertTrue(pick(feedback, 3).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // One picture is still allowed: the gallery is asked for a single one, and with four
        // pictures the add tile goes away.
        assertFalse(pick(feedback, 3).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Three plus three pictures, but only four are kept. The add tile is gone, so all four
        // items are pictures.
        assertEquals(4, grid(feedback).getAdapter().getItemCount());
        // Child 3 is the fourth picture, so it opens the viewer rather than the gallery.
        click(grid(feedback).getChildAt(3));
        assertEquals(PhotoImageActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contentAndContactAreChecked() {
        FeedBackIssueActivity feedback = open(FeedBackIssueActivity.class);
        // Whitespace-only content counts as empty and gets the content message.
        submit(feedback, "   ", "13800000009");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // With content given, an empty contact is the next check.
        submit(feedback, "闪退", "");
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // A non-empty contact that is not a valid number gets the format message.
        submit(feedback, "闪退", "12345");
        assertEquals("联系方式输入不正确", ShadowToast.getTextOfLatestToast());
        // None of the three attempts reached the server.
        assertEquals(0, server.rows("feedback").size());
    }
}
