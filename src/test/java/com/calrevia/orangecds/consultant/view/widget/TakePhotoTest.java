/*
 * Runs the photo capture helper end to end without a real camera. TakePhotoInvocationHandler wraps
 * TakePhotoImpl so that each call first goes through invokeListener, which asks PermissionManager
 * and keeps the call in pending when it must wait. The test then grants the permissions and
 * replays pending through handlePermissionsResult. It writes a large JPEG where the camera would,
 * then calls onActivityResult. The Rx schedulers are made synchronous, so the compressed result is
 * already in success when that call returns. Native graphics mode gives real encoding and
 * decoding, so file size and pixel bounds can be checked.
 */
package com.calrevia.orangecds.consultant.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.TakePhoto;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.TakePhotoImpl;
import com.calrevia.orangecds.consultant.view.widget.takephoto.compress.CompressConfig;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.InvokeParam;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TContextWrap;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TImage;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TResult;
import com.calrevia.orangecds.consultant.view.widget.takephoto.permission.InvokeListener;
import com.calrevia.orangecds.consultant.view.widget.takephoto.permission.PermissionManager;
import com.calrevia.orangecds.consultant.view.widget.takephoto.permission.TakePhotoInvocationHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Avatar/logo photo (J-edit screens): a capture waits for the camera and storage permissions, then
 * the camera's photo comes back compressed within the helper's limits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotoTest {
    /**
     * Set only by takeSuccess; the fail and cancel callbacks throw, so any other outcome fails the
     * test.
     */
    private TResult success;
    /**
     * The held-back call, stored only when the check answers WAIT; handlePermissionsResult needs
     * it to resume the capture after the grant.
     */
    private InvokeParam pending;

    @After
    public void tearDown() {
        // Resetting the Rx hooks keeps the trampoline schedulers from reaching other tests that
        // run in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void captureWaitsForPermissionThenDeliversCompressedPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The FileProvider keeps its roots in a static cache; each test has its own files folder.
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(
                androidx.core.content.FileProvider.class, "sCache").clear();
        Utils.init(app);
        // Trampoline runs the io and main-thread work on the calling thread, so compression has
        // finished by the time onActivityResult returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TakePhoto.TakeResultListener listener = new TakePhoto.TakeResultListener() {
            public void takeSuccess(TResult result) {
                success = result;
            }

            public void takeFail(TResult result, String msg) {
                throw new AssertionError(msg);
            }

            public void takeCancel() {
                throw new AssertionError("cancel");
            }
        };
        InvokeListener invokeListener = invokeParam -> {
            // Only the WAIT answer is kept for later; every answer is returned unchanged to the
            // caller.
            PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(activity), invokeParam.getMethod());
            if (PermissionManager.TPermissionType.WAIT.equals(type)) {
                pending = invokeParam;
            }
            return type;
        };
        TakePhoto takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(invokeListener).bind(new TakePhotoImpl(activity, listener));
        // The limits are 60 * 1024 = 61440 bytes for the file and 800 px, the bounds that the
        // final assertions check.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(60 * 1024).setMaxPixel(800).create(), false);
        File photo = new File(ResourcesUtils.getPhotoPath("test_capture"));

        // Without the permissions the capture is held back and the permissions are asked for.
        takePhoto.onPickFromCapture(Uri.fromFile(photo));
        assertEquals(PermissionManager.PERMISSION_REQUEST_TAKE_PHOTO, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The one intent started for result is not the camera. Reading it empties the queue, so
        // the null that follows proves the camera was never opened.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Granted: the held-back capture starts the camera, writing through the FileProvider.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        PermissionManager.handlePermissionsResult(activity, PermissionManager.onRequestPermissionsResult(
                PermissionManager.PERMISSION_REQUEST_TAKE_PHOTO, permissions, results), pending, listener);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output extra carries a content Uri instead of the file Uri passed in, which is how
        // the capture writes through the FileProvider.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        // The camera writes a large photo; the result is a copy within 800 px and 60 KB.
        Bitmap big = Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 1600; y += 4) {
            for (int x = 0; x < 2400; x += 4) {
                big.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            big.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The data intent is null, so the helper must take the photo from the file it gave the
        // camera.
        takePhoto.onActivityResult(TakePhotoImpl.RC_PICK_PICTURE_FROM_CAPTURE, Activity.RESULT_OK, null);

        TImage image = success.getImages().get(0);
        assertEquals(photo.getPath(), image.getOriginalPath());
        // The compressed image is a separate file, and the original path still points at the
        // captured photo.
        assertNotEquals(image.getOriginalPath(), image.getCompressPath());
        File compressed = new File(image.getCompressPath());
        assertTrue(compressed.length() > 0 && compressed.length() <= 60 * 1024);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(compressed)) {
            BitmapFactory.decodeStream(new BufferedInputStream(in), null, bounds);
        }
        // The longer side, 2400, shrinks to 800, a factor of 3, and 1600 / 3 = 533.33 truncates to
        // a height of 533.
        assertEquals(800, bounds.outWidth);
        assertEquals(533, bounds.outHeight);
    }
}
