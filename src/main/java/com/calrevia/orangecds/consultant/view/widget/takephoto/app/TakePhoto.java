/*
 * The contract for getting images: from the camera, the gallery or the documents picker, with an
 * optional crop and optional compression. Each pick method starts another app and returns at once.
 * The result arrives later through onActivityResult, which the host activity must forward, and
 * reaches the TakeResultListener. onCreate and onSaveInstanceState carry the pending request
 * across recreation of the activity.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calrevia.orangecds.consultant.view.widget.takephoto.compress.CompressConfig;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.CropOptions;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TResult;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.TakePhotoOptions;

/**
 * Takes a photo with the camera or picks images from the gallery/documents, optionally crops
 * and compresses them, and hands the result to a TakeResultListener. The host activity passes
 * on onCreate, onSaveInstanceState and onActivityResult.
 */
public interface TakePhoto {

    /**
     * limit is the most images kept from one multiple pick.
     */
    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onPickFromDocuments();

    /**
     * outPutUri is where the cropped image is written.
     */
    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGallery();

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /**
     * outPutUri is where the photo ends up, after the crop when there is one.
     */
    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void setTakePhotoOptions(TakePhotoOptions options);

    /**
     * Applies to every later result until it is called again.
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /**
     * Restores a request that is still pending after the activity was recreated, so it must be
     * called from the host's onCreate before any result is forwarded.
     */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Receives the outcome of a request. takeFail may carry a null result when nothing was
     * produced.
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
