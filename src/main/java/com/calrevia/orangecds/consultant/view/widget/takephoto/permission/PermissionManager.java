/*
 * checkPermission decides from the method name whether any permission matters. It then checks
 * storage, plus the camera for the capture methods, and if anything is missing it requests it and
 * returns WAIT. The host forwards the Android permission callback to onRequestPermissionsResult,
 * which turns the grant arrays into a TPermissionType. handlePermissionsResult then replays the
 * held InvokeParam on GRANTED, or gives the listener and a Toast the matching tip. Nothing here
 * stores the held call between the request and the result; the caller must keep it.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.consultant.view.widget.takephoto.app.TakePhoto;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.InvokeParam;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of the TakePhoto calls: storage for every pick, and the camera too for a
 * capture. Missing ones are requested with PERMISSION_REQUEST_TAKE_PHOTO, and the held-back call
 * runs once they are granted.
 */
public class PermissionManager {
    /**
     * This is the request code the host must forward; onRequestPermissionsResult answers WAIT to
     * any other code.
     */
    public static final int PERMISSION_REQUEST_TAKE_PHOTO = 2000;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA = Manifest.permission.CAMERA;
    /**
     * Matched by exact name, so a pick method missing from this list is treated as NOT_NEED and
     * runs without any check.
     */
    private static final String[] METHOD_NAMES = {"onPickFromCapture", "onPickFromCaptureWithCrop",
            "onPickMultiple", "onPickMultipleWithCrop", "onPickFromDocuments", "onPickFromDocumentsWithCrop",
            "onPickFromGallery", "onPickFromGalleryWithCrop"};

    /**
     * WAIT means a request is pending or the result belongs to another request; NOT_NEED covers
     * methods outside METHOD_NAMES.
     */
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String methodName = method.getName();
        boolean needed = false;
        for (String name : METHOD_NAMES) {
            if (TextUtils.equals(methodName, name)) {
                needed = true;
                break;
            }
        }
        if (!needed) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        boolean storageGranted = ContextCompat.checkSelfPermission(activity, STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean cameraGranted = true;
        // The prefix covers both onPickFromCapture and onPickFromCaptureWithCrop; the other pick
        // methods need storage only, so cameraGranted stays true for them.
        if (methodName.startsWith("onPickFromCapture")) {
            cameraGranted = ContextCompat.checkSelfPermission(activity, CAMERA) == PackageManager.PERMISSION_GRANTED;
        }
        if (storageGranted && cameraGranted) {
            return TPermissionType.GRANTED;
        }
        // Only the missing permissions are requested; for example, with storage granted and the
        // camera refused, only CAMERA is asked for.
        List<String> permissions = new ArrayList<>();
        if (!storageGranted) {
            permissions.add(STORAGE);
        }
        if (!cameraGranted) {
            permissions.add(CAMERA);
        }
        // The request answers later through the activity's permission callback, so WAIT is
        // returned right away.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), PERMISSION_REQUEST_TAKE_PHOTO);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_TAKE_PHOTO) {
            return TPermissionType.WAIT;
        }
        boolean cameraGranted = true;
        boolean storageGranted = true;
        // Both flags start true, so a permission absent from the arrays counts as granted; a
        // camera-only request that is refused therefore gives ONLY_CAMERA_DENIED. The loop is
        // bounded by both lengths, and entries for other permissions are ignored.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (TextUtils.equals(STORAGE, permissions[i])) {
                    storageGranted = false;
                } else if (TextUtils.equals(CAMERA, permissions[i])) {
                    cameraGranted = false;
                }
            }
        }
        if (cameraGranted && storageGranted) {
            return TPermissionType.GRANTED;
        }
        // With storage granted, the camera must be the refused permission at this point.
        if (storageGranted) {
            return TPermissionType.ONLY_CAMERA_DENIED;
        }
        return cameraGranted ? TPermissionType.ONLY_STORAGE_DENIED : TPermissionType.DENIED;
    }

    /**
     * On GRANTED with an InvokeParam, the held call is replayed; WAIT and NOT_NEED do nothing. Any
     * exception from the replay, including one thrown by the called method itself, produces the
     * same tip as DENIED.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        String tip = null;
        switch (type) {
            case DENIED:
                tip = "没有获取到相机和存储权限，无法选择图片！";
                break;
            case ONLY_CAMERA_DENIED:
                tip = "没有获取到相机权限，无法拍照！";
                break;
            case ONLY_STORAGE_DENIED:
                tip = "没有获取到存储权限，无法选择图片！";
                break;
            case GRANTED:
                if (invokeParam != null) {
                    try {
                        // Invokes the stored delegate directly, so the proxy's permission check
                        // does not run again.
                        invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                    } catch (Exception e) {
                        e.printStackTrace();
                        tip = "没有获取到相机和存储权限，无法选择图片！";
                    }
                }
                break;
            default:
                break;
        }
        if (tip != null) {
            // The listener receives a null result with the tip, and then the tip is also shown as
            // a long Toast.
            listener.takeFail(null, tip);
            Toast.makeText(activity.getApplicationContext(), tip, Toast.LENGTH_LONG).show();
        }
    }
}
