/*
 * Checks the avatar and company-logo flow from the photo dialog to the server. takePhoto taps the
 * row and the 拍照 entry, then plays the camera and crop apps in turn. For each intent the screen
 * started, it writes a JPEG to the file behind the intent's EXTRA_OUTPUT Uri and answers
 * RESULT_OK. The tests then check the toast, that the saved id names a row of the server's files
 * table, and that the session user carries the same id. Native graphics mode lets the bitmap be
 * drawn and compressed by real graphics code.
 */
package com.calrevia.orangecds.consultant.profile;

import static com.calrevia.orangecds.consultant.profile.ProfileScreens.ENTERPRISE;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.PERSONAL;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.click;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.idle;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.open;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.activity.EnterpriseInfoEditActivity;
import com.calrevia.orangecds.consultant.view.activity.UserInfoEditActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * J48 the avatar and J59 the company logo: taken with the camera app and cut by the crop app (the
 * test plays both, writing the photo where their intents say), uploaded to /cds_filestorage/upload
 * and saved with the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotoTest {

    @Before
    public void setUp() {
        // The FileProvider keeps its roots in a static cache; each test has its own files folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Taps 拍照 in the photo dialog, then answers the camera's and the crop app's intents. */
    private void takePhoto(Activity screen, int row) throws Exception {
        // row is the view id whose tap opens the photo dialog.
        click(screen, row);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_takephoto));
        // The camera intent must come first and the crop second; each round answers one before the
        // screen starts the next.
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP"}) {
            // The next intent started for result; if the screen started none, this is null and the
            // test fails here.
            Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(action, intent.getAction());
            // The same plain 1200 by 900 bitmap stands for both the camera shot and the cropped
            // image.
            Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF3366CC);
            // A FileProvider content Uri; fileOf maps it back to the real file the screen will
            // read.
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = new FileOutputStream(fileOf(output))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The data intent is null, so the screen must find the image in the output file rather
            // than in the result.
            shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
            // Runs the main-looper work the result triggers before the next round or the asserts.
            idle();
        }
    }

    /** The file a takephoto_external content Uri of the FileProvider stands for. */
    private File fileOf(Uri uri) {
        // The first segment is the provider root's name, and the rest is the path under that root.
        List<String> path = uri.getPathSegments();
        assertEquals("takephoto_external", path.get(0));
        // The root is taken to be the app's external files folder; any other root fails the
        // assertEquals above.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), TextUtils.join("/", path.subList(1, path.size())));
    }

    private boolean uploaded(BackendServer server, String safeId) {
        // A linear scan of the files table; the id counts as uploaded if any row's safeId equals
        // it.
        for (JsonObject file : server.rows("files")) {
            if (safeId.equals(file.get("safeId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void avatarIsTakenUploadedAndSaved() throws Exception {
        // Sign-in happens in each test rather than in setUp, since the two tests need different
        // users.
        BackendServer server = ProfileScreens.signIn(PERSONAL);
        takePhoto(open(UserInfoEditActivity.class), R.id.iv_edit_usericon);

        assertEquals("头像修改成功！", ShadowToast.getTextOfLatestToast());
        // The saved avatar value is the safeId of an uploaded file, which links the profile to the
        // stored photo.
        String avatar = saved(server, PERSONAL).get("avatarPhotos").getAsString();
        assertTrue(uploaded(server, avatar));
        // The session user is updated as well, not only the server row.
        assertEquals(avatar, AppSession.getCurrentUser().getAvatarPhotos());
    }

    @Test
    public void companyLogoIsTakenUploadedAndSaved() throws Exception {
        BackendServer server = ProfileScreens.signIn(ENTERPRISE);
        // The enterprise editor opens the same photo dialog from its logo row.
        takePhoto(open(EnterpriseInfoEditActivity.class), R.id.ll_edit_enterpriseicon);

        // The logo path shows the same toast text as the avatar.
        assertEquals("头像修改成功！", ShadowToast.getTextOfLatestToast());
        // Enterprise fields sit in the nested cdsEnterprise object of the user row.
        String logo = saved(server, ENTERPRISE).getAsJsonObject("cdsEnterprise").get("logo").getAsString();
        assertTrue(uploaded(server, logo));
        assertEquals(logo, AppSession.getCurrentUser().getCdsEnterprise().getLogo());
    }
}
