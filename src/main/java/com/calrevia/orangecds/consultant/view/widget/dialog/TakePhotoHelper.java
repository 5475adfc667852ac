/*
 * Configures a TakePhoto instance and starts a photo capture or a pick, chosen by the id of the
 * clicked view. dispatchPhotoAction prepares an output file named after the current time, applies
 * the compression settings and the TakePhotoOptions, then calls one TakePhoto entry point. When
 * cropping is on, it passes crop options built from the crop fields. Only compressEnabled,
 * cropEnabled and pickLimit can be changed from outside; every other field keeps its initial
 * value.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.net.Uri;
import android.view.View;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.TakePhoto;
import com.calrevia.orangecds.consultant.view.widget.takephoto.compress.CompressConfig;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.CropOptions;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.LubanOptions;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TakePhotoOptions;

import java.io.File;

/**
 * 获取图片相关
 */
public class TakePhotoHelper {
    //裁剪
    private boolean cropEnabled = true;
    private boolean cropUseOwnTool = false;
    /**
     * When true, the crop size is used as an aspect ratio; otherwise it is used as a fixed output
     * size (see buildCropOptions).
     */
    private boolean cropUseAspect = true;
    private int cropWidth = 800;
    private int cropHeight = 800;
    //压缩
    private boolean useLuban = true;
    private boolean compressEnabled = true;
    private boolean showProgress = false;
    /**
     * 1024 * 1024 = 1048576, passed as the maximum size to either compressor.
     */
    private int maxCompressSize = 1024 * 1024;
    private int compressWidth = 800;
    private int compressHeight = 800;
    private boolean correctOrientation = false;
    /**
     * Above 1, the pick button uses multi-select and ignores pickFromDocuments.
     */
    private int pickLimit = 1;
    private boolean pickFromDocuments = true;
    private boolean withOwnGallery = false;
    private boolean keepRawFile = true;

    public TakePhotoHelper() {
    }

    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    /**
     * 表明我需要剪裁,pickLimit表明我需要选几张图片
     */
    public void setCropConfig(boolean cropEnabled, int pickLimit) {
        this.cropEnabled = cropEnabled;
        this.pickLimit = pickLimit;
    }

    public void dispatchPhotoAction(View view, TakePhoto realTakePhoto) {
        ResourcesUtils.getPhotoDir();
        // A millisecond timestamp names the file, so two calls in the same millisecond get the
        // same path. Missing parent directories are created.
        File file = new File(ResourcesUtils.getPhotoPath(System.currentTimeMillis() + ""));
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imgUri = Uri.fromFile(file);

        // Compression and options are applied before any action starts. This also happens when the
        // view id matches neither case below, in which case nothing is launched.
        applyCompressConfig(realTakePhoto);
        applyTakeOptions(realTakePhoto);
        switch (view.getId()) {
            case R.id.tv_takephoto: {
                if (cropEnabled) {
                    realTakePhoto.onPickFromCaptureWithCrop(imgUri, buildCropOptions());
                } else {
                    realTakePhoto.onPickFromCapture(imgUri);
                }
                break;
            }
            // Example: with pickLimit 3 and cropping on, this calls onPickMultipleWithCrop(3, ...)
            // and returns without using imgUri. With pickLimit 1, the single-pick path below runs
            // instead.
            case R.id.tv_pickphoto: {
                if (pickLimit > 1) {
                    if (cropEnabled) {
                        realTakePhoto.onPickMultipleWithCrop(pickLimit, buildCropOptions());
                    } else {
                        realTakePhoto.onPickMultiple(pickLimit);
                    }
                    return;
                }
                if (pickFromDocuments) {
                    if (cropEnabled) {
                        realTakePhoto.onPickFromDocumentsWithCrop(imgUri, buildCropOptions());
                    } else {
                        realTakePhoto.onPickFromDocuments();
                    }
                } else {
                    if (cropEnabled) {
                        realTakePhoto.onPickFromGalleryWithCrop(imgUri, buildCropOptions());
                    } else {
                        realTakePhoto.onPickFromGallery();
                    }
                }
                break;
            }
        }
    }

    private void applyTakeOptions(TakePhoto realTakePhoto) {

        // Flags are set only when true; a false value leaves the builder's own default in place.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        if (correctOrientation) {
            builder.setCorrectImage(true);
        }
        if (withOwnGallery) {
            builder.setWithOwnGallery(true);
        }

        realTakePhoto.setTakePhotoOptions(builder.create());
    }

    private void applyCompressConfig(TakePhoto realTakePhoto) {
        if (!compressEnabled) {
            realTakePhoto.onEnableCompress(null, false);
            return;
        }
        int maxSize = maxCompressSize;
        int width = compressWidth;
        int height = compressHeight;
        boolean showProgressBar = showProgress;
        boolean enableRawFile = keepRawFile;
        CompressConfig config;
        if (!useLuban) {
            // The non-Luban config limits only the longer side; for 800 by 600 the max pixel would
            // be 800.
            config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width > height ? width : height).enableReserveRaw(enableRawFile).create();
        } else {
            // The Luban path keeps width and height as separate limits, and raw-file retention is
            // set on the config after it is created.
            LubanOptions option = new LubanOptions.Builder().setMaxHeight(height).setMaxWidth(width).setMaxSize(maxSize).create();
            config = CompressConfig.ofLuban(option);
            config.enableReserveRaw(enableRawFile);
        }
        realTakePhoto.onEnableCompress(config, showProgressBar);
    }

    private CropOptions buildCropOptions() {
        int height = cropHeight;
        int width = cropWidth;
        boolean withOwnCrop = cropUseOwnTool;
        CropOptions.Builder builder = new CropOptions.Builder();
        // With the default 800 by 800 and cropUseAspect true, the crop is a 1:1 ratio; otherwise
        // the output is exactly 800 by 800.
        if (!cropUseAspect) {
            builder.setOutputX(width).setOutputY(height);
        } else {
            builder.setAspectX(width).setAspectY(height);
        }
        builder.setWithOwnCrop(withOwnCrop);
        return builder.create();
    }
}
