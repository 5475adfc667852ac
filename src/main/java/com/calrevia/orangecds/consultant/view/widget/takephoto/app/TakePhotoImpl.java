/*
 * Each pick method stores the request's options in fields, starts a system activity under one of
 * the RC_ request codes, and returns. The host then forwards onActivityResult, which turns the
 * returned file or content Uris into file paths, sends each one through the crop activity when
 * crop options are set, and passes the images to takeResult. takeResult compresses them if enabled
 * before the listener hears takeSuccess, takeFail or takeCancel. Because the fields must survive
 * the round trip to another app, onSaveInstanceState and onCreate carry them across recreation of
 * the activity. Multiple picks with crop run one crop at a time using cropQueue and cropped.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.view.widget.takephoto.compress.CompressConfig;
import com.calrevia.orangecds.consultant.view.widget.takephoto.compress.CompressImageUtil;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.CropOptions;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TImage;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TResult;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * TakePhoto on the device's own apps: the camera (ACTION_IMAGE_CAPTURE), the gallery
 * (ACTION_PICK), documents (ACTION_GET_CONTENT, also for several images) and the crop activity
 * (com.android.camera.action.CROP; without one the image is used uncropped). Picked images are
 * copied into the photo folder; files are shared with those apps through the FileProvider.
 */
public class TakePhotoImpl implements TakePhoto {
    /**
     * Request codes that onActivityResult checks. Results with any other code are ignored, so the
     * host can forward every result.
     */
    public static final int RC_CROP = 1001;
    public static final int RC_PICK_PICTURE_FROM_CAPTURE = 1003;
    public static final int RC_PICK_PICTURE_FROM_DOCUMENTS = 1004;
    public static final int RC_PICK_PICTURE_FROM_GALLERY = 1005;
    public static final int RC_PICK_MULTIPLE = 1008;

    private final Activity activity;
    private final TakeResultListener listener;
    /**
     * Where a crop, or the camera when there is no crop, writes its output. It is read back
     * through getPath, so it has to be a file Uri.
     */
    private Uri outPutUri;
    /**
     * The file the camera writes to: outPutUri when there is no crop, or a temporary capture file
     * when there is one.
     */
    private Uri tempUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;
    /**
     * Copied into every TImage. CAPTURE marks camera photos, whose originals takeResult may
     * delete.
     */
    private TImage.FromType fromType = TImage.FromType.OTHER;
    /**
     * The most images kept from a multiple pick. Defaults to 1.
     */
    private int limit = 1;
    /** Images of a multiple pick still to crop, and the ones done. */
    private ArrayList<String> cropQueue = new ArrayList<>();
    private ArrayList<TImage> cropped = new ArrayList<>();

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null on first creation. The keys match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
            takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takePhotoOptions");
            showCompressDialog = savedInstanceState.getBoolean("showCompressDialog");
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            tempUri = savedInstanceState.getParcelable("tempUri");
            // Falls back to 1 when the key is missing.
            limit = savedInstanceState.getInt("limit", 1);
            TImage.FromType type = (TImage.FromType) savedInstanceState.getSerializable("fromType");
            // Falls back to OTHER when no type was saved.
            fromType = type == null ? TImage.FromType.OTHER : type;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
        outState.putSerializable("takePhotoOptions", takePhotoOptions);
        outState.putBoolean("showCompressDialog", showCompressDialog);
        outState.putParcelable("outPutUri", outPutUri);
        outState.putParcelable("tempUri", tempUri);
        outState.putInt("limit", limit);
        outState.putSerializable("fromType", fromType);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onPickMultiple(int limit) {
        // Null crop options mean no crop.
        onPickMultipleWithCrop(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        // Stored so that onActivityResult can cap the number of images copied.
        this.limit = limit;
        this.cropOptions = options;
        this.fromType = TImage.FromType.OTHER;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple selection is requested only when limit > 1. The picker may still return a
        // single Uri through getData, and onActivityResult handles that case.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, RC_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromDocuments() {
        pick(RC_PICK_PICTURE_FROM_DOCUMENTS, null, null);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        pick(RC_PICK_PICTURE_FROM_DOCUMENTS, outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(RC_PICK_PICTURE_FROM_GALLERY, null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(RC_PICK_PICTURE_FROM_GALLERY, outPutUri, options);
    }

    private void pick(int requestCode, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        // Picks come from other apps, so fromType is OTHER, and takeResult never deletes the
        // copies made from them.
        this.fromType = TImage.FromType.OTHER;
        Intent intent;
        // The gallery uses ACTION_PICK on MediaStore images, and documents use ACTION_GET_CONTENT.
        // Both return through the same branch of onActivityResult.
        if (requestCode == RC_PICK_PICTURE_FROM_GALLERY) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        start(intent, requestCode);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        // CAPTURE marks the result as a camera photo, whose original takeResult may delete after
        // compression.
        this.fromType = TImage.FromType.CAPTURE;
        // With crop, the camera writes a temporary file and the crop writes outPutUri.
        tempUri = options == null ? outPutUri
                : Uri.fromFile(new File(ResourcesUtils.getPhotoPath("capture_" + System.currentTimeMillis())));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app receives a FileProvider content Uri instead of the file Uri.
        Uri shared = shareUri(new File(tempUri.getPath()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared);
        // Grant flags reach the Uris in the data and the ClipData but not extras, so the ClipData
        // is what gives the camera write access to EXTRA_OUTPUT.
        intent.setClipData(ClipData.newRawUri("", shared));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, RC_PICK_PICTURE_FROM_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            // When no app can handle the intent, the listener gets takeFail with a null result
            // instead of an exception.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有找到可以完成此操作的应用！");
        }
    }

    private Uri shareUri(File file) {
        // The folder is created first so the other app has somewhere to write. getUriForFile needs
        // this authority to match a FileProvider declared by the app.
        file.getParentFile().mkdirs();
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code returns before any state is touched.
        if (requestCode != RC_CROP && requestCode != RC_PICK_PICTURE_FROM_CAPTURE && requestCode != RC_PICK_MULTIPLE
                && requestCode != RC_PICK_PICTURE_FROM_DOCUMENTS && requestCode != RC_PICK_PICTURE_FROM_GALLERY) {
            return;
        }
        // Cancelling at any step, including a crop partway through a multiple pick, drops the
        // whole queue and reports takeCancel.
        if (resultCode == Activity.RESULT_CANCELED) {
            cropQueue.clear();
            cropped.clear();
            listener.takeCancel();
            return;
        }
        // Any result code other than OK or cancel is reported as a failure.
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(null, "选择图片失败！");
            return;
        }
        switch (requestCode) {
            case RC_PICK_PICTURE_FROM_CAPTURE: {
                File photo = new File(tempUri.getPath());
                // The camera may return OK without writing anything, so a missing or empty file
                // counts as failure.
                if (!photo.isFile() || photo.length() == 0) {
                    listener.takeFail(null, "拍照失败！");
                } else if (cropOptions != null) {
                    crop(photo.getPath(), new File(outPutUri.getPath()));
                } else {
                    takeResult(TResult.of(TImage.of(photo.getPath(), fromType)));
                }
                break;
            }
            case RC_PICK_PICTURE_FROM_DOCUMENTS:
            case RC_PICK_PICTURE_FROM_GALLERY: {
                // The picked Uri is copied into the photo folder so the rest of the flow works
                // with file paths.
                String path = data == null ? null : copyToPhotoDir(data.getData(), 0);
                if (path == null) {
                    listener.takeFail(null, "选择图片失败！");
                } else if (cropOptions != null) {
                    crop(path, new File(outPutUri.getPath()));
                } else {
                    takeResult(TResult.of(TImage.of(path, fromType)));
                }
                break;
            }
            case RC_PICK_MULTIPLE: {
                ArrayList<String> paths = new ArrayList<>();
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    // Stops once limit copies have succeeded, and failed copies don't count. For
                    // example, with a limit of 3 and 5 picks where the second copy fails, items 1,
                    // 3 and 4 are kept.
                    for (int i = 0; i < clip.getItemCount() && paths.size() < limit; i++) {
                        String path = copyToPhotoDir(clip.getItemAt(i).getUri(), i);
                        if (path != null) {
                            paths.add(path);
                        }
                    }
                } else if (data != null && data.getData() != null) {
                    String path = copyToPhotoDir(data.getData(), 0);
                    if (path != null) {
                        paths.add(path);
                    }
                }
                if (paths.isEmpty()) {
                    listener.takeFail(null, "选择图片失败！");
                } else if (cropOptions != null) {
                    // The queue is replaced and the crops run one at a time. Each RC_CROP result
                    // comes back here through cropNext.
                    cropQueue = paths;
                    cropped = new ArrayList<>();
                    cropNext();
                } else {
                    ArrayList<TImage> images = new ArrayList<>();
                    for (String path : paths) {
                        images.add(TImage.of(path, fromType));
                    }
                    takeResult(TResult.of(images));
                }
                break;
            }
            case RC_CROP: {
                File out = new File(outPutUri.getPath());
                // The crop app may report OK without writing. An empty output aborts the whole
                // queue.
                if (!out.isFile() || out.length() == 0) {
                    cropQueue.clear();
                    cropped.clear();
                    listener.takeFail(null, "裁剪图片失败！");
                } else if (!cropQueue.isEmpty() || !cropped.isEmpty()) {
                    cropped.add(TImage.of(out.getPath(), fromType));
                    cropNext();
                } else {
                    takeResult(TResult.of(TImage.of(out.getPath(), fromType)));
                }
                break;
            }
            default:
                break;
        }
    }

    private void cropNext() {
        if (cropQueue.isEmpty()) {
            // The finished list is handed over and replaced with a fresh one, so a later pick
            // cannot add to a result that was already delivered.
            ArrayList<TImage> images = cropped;
            cropped = new ArrayList<>();
            takeResult(TResult.of(images));
            return;
        }
        String path = cropQueue.remove(0);
        // A new output file for each image. The crop writes to outPutUri, which the RC_CROP branch
        // then reads.
        outPutUri = Uri.fromFile(new File(ResourcesUtils.getPhotoPath("crop_" + System.currentTimeMillis())));
        crop(path, new File(outPutUri.getPath()));
    }

    private void crop(String sourcePath, File out) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri source = shareUri(new File(sourcePath));
        Uri target = shareUri(out);
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // The aspect and output-size extras are sent only when both values are positive. Otherwise
        // they are left unset.
        if (cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            intent.putExtra("aspectX", cropOptions.getAspectX());
            intent.putExtra("aspectY", cropOptions.getAspectY());
        }
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            intent.putExtra("outputX", cropOptions.getOutputX());
            intent.putExtra("outputY", cropOptions.getOutputY());
        }
        intent.putExtra("scale", true);
        // With return-data false, the crop app writes to EXTRA_OUTPUT instead of returning a
        // bitmap, which is why the RC_CROP branch checks the file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.setClipData(ClipData.newRawUri("", target));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, RC_CROP);
        } catch (ActivityNotFoundException e) {
            // No crop app: the picked image goes on as it is.
            if (copy(Uri.fromFile(new File(sourcePath)), out)) {
                onActivityResult(RC_CROP, Activity.RESULT_OK, null);
            } else {
                listener.takeFail(null, "裁剪图片失败！");
            }
        }
    }

    /**
     * Copies a picked image (content or file Uri) into the photo folder, so it has a file path.
     */
    private String copyToPhotoDir(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        // The index keeps names distinct when several copies are made in the same millisecond, for
        // example pick_<millis>_0 and pick_<millis>_1.
        File file = new File(ResourcesUtils.getPhotoPath("pick_" + System.currentTimeMillis() + "_" + index));
        return copy(uri, file) ? file.getPath() : null;
    }

    private boolean copy(Uri uri, File file) {
        // The folder is created first so the FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for a provider that has nothing to give.
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream. The loop also stops if a read returns 0.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compresses the images when compression is on, then tells the listener.
     */
    private void takeResult(final TResult result) {
        // Without a compression config, success is reported at once on the calling thread.
        if (compressConfig == null) {
            listener.takeSuccess(result);
            return;
        }
        // The settings are captured now, so later changes don't affect a compression that is
        // already running.
        final CompressConfig config = compressConfig;
        // Orientation correction is off when no options were set.
        final boolean correctImage = takePhotoOptions != null && takePhotoOptions.isCorrectImage();
        final File outDir = new File(ResourcesUtils.getPhotoDir());
        final ProgressDialog dialog = showCompressDialog ? ProgressDialog.show(activity, null, "正在压缩照片...") : null;
        // Compression runs on an IO thread, and both subscriber callbacks run on the main thread,
        // where the listener and the dialog are used.
        Observable.fromCallable(() -> {
            boolean ok = true;
            for (TImage image : result.getImages()) {
                String path = CompressImageUtil.compress(image.getOriginalPath(), config, correctImage, outDir);
                // An image that fails keeps no compress path, but the others are still processed.
                // A single failure turns the whole result into takeFail, which still carries the
                // result.
                if (path == null) {
                    ok = false;
                    continue;
                }
                image.setCompressPath(path);
                // If the same path comes back, the image was left as it was and is not marked
                // compressed.
                image.setCompressed(!path.equals(image.getOriginalPath()));
                // An original is deleted only when it is a camera photo, it was actually
                // compressed, and keeping the raw file is switched off.
                if (image.isCompressed() && !config.isEnableReserveRaw() && image.getFromType() == TImage.FromType.CAPTURE) {
                    new File(image.getOriginalPath()).delete();
                }
            }
            return ok;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ok -> {
            // The dialog is dismissed only if it is still showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (ok) {
                listener.takeSuccess(result);
            } else {
                listener.takeFail(result, "图片压缩失败！");
            }
        }, throwable -> {
            // If the callable throws, the same cleanup runs and the listener gets takeFail.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            listener.takeFail(result, "图片压缩失败！");
        });
    }
}
