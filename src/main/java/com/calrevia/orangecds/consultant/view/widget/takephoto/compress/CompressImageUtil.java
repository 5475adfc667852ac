/*
 * Compresses in one pass over a file path. It reads the bounds only, picks each limit from the
 * Luban options or the config, and returns the original path when nothing needs to change.
 * Otherwise it decodes a power-of-two subsample, applies the exact scale and EXIF rotation with a
 * Matrix, steps the JPEG quality down until the output fits, and writes the result into outDir.
 * decode and readDegree are its only helpers, and each opens the file on its own.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.calrevia.orangecds.consultant.view.widget.takephoto.model.LubanOptions;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shrinks an image to the config's limits: scaled down to fit the largest width/height, then
 * saved as JPEG at the highest quality (90 down to 10) that fits the size limit.
 */
public class CompressImageUtil {

    /**
     * @return the path of the compressed copy written in outDir, the original path when it already
     * fits, or null when the image cannot be read or written.
     */
    public static String compress(String path, CompressConfig config, boolean correctImage, File outDir) {
        // This first decode reads only width and height, so no pixels are loaded; an unreadable
        // file leaves the size non-positive, which gives null.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        LubanOptions luban = config.getLubanOptions();
        // Each Luban limit wins only when it is above zero, so maxPixel from the config bounds
        // both sides by default.
        int maxWidth = luban != null && luban.getMaxWidth() > 0 ? luban.getMaxWidth() : config.getMaxPixel();
        int maxHeight = luban != null && luban.getMaxHeight() > 0 ? luban.getMaxHeight() : config.getMaxPixel();
        int maxSize = luban != null && luban.getMaxSize() > 0 ? luban.getMaxSize() : config.getMaxSize();
        int degree = correctImage ? readDegree(path) : 0;
        // The scale is capped at 1, so images are never enlarged; for example, 4000x3000 with
        // limits of 1200x1200 gives min(0.3, 0.4) = 0.3.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bounds.outWidth, maxHeight / (float) bounds.outHeight));
        // The original path comes back unchanged only when no resize, no rotation and no size
        // reduction is needed.
        if (scale >= 1f && degree == 0 && new File(path).length() <= maxSize) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize doubles while one more halving still stays at or above the target. For a
        // 4000-pixel width at scale 0.3 (target 1200) it stops at 2, because 4000/4 = 1000 falls
        // below 1200.
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= bounds.outWidth * scale
                && bounds.outHeight / (options.inSampleSize * 2) >= bounds.outHeight * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        // The final size comes from the original bounds, not the subsampled bitmap, so the matrix
        // scale makes up what inSampleSize left. For example, a 2000x1500 decode scaled by 0.6
        // gives 1200x900. Math.max keeps each side at least 1 pixel.
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        Matrix matrix = new Matrix();
        matrix.postScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        // The rotation is applied after scaling, so width and height swap in the output for 90 and
        // 270 degrees.
        matrix.postRotate(degree);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality runs 90, 80, … down to 10; the loop stops at 10 even if the bytes still exceed
        // maxSize, so the written file can be larger than the limit.
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize && quality > 10) {
            quality -= 10;
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        outDir.mkdirs();
        // The name is "compress_", the current millis, and the source name without its last
        // extension, then ".jpg"; for example, IMG_1.png becomes compress_<millis>_IMG_1.jpg.
        File target = new File(outDir, "compress_" + System.currentTimeMillis() + "_" + new File(path).getName()
                .replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return target.getAbsolutePath();
    }

    /**
     * Opens a fresh stream on each call, so the bounds pass and the full decode each read the file
     * from the start; an IOException gives null.
     */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Only the three plain rotations are mapped; mirrored orientations, other values and
     * unreadable EXIF all give 0, meaning no rotation.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
