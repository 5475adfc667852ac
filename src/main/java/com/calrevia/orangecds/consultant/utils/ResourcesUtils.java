/*
 * Resolves and creates the app's folders and files. Every folder path comes from dir, which
 * prefers the external files directory, falls back to internal storage when that is unavailable,
 * creates the folder on first use, and returns the absolute path with a trailing separator so
 * callers can append a file name. The type-based file helpers and base64ToPath build on these
 * paths, and initDirs creates all three folders up front.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's storage folders (under its external files dir, else its files dir): crash logs,
 * downloads and photos. Folder paths end with "/".
 */
public final class ResourcesUtils {

    /**
     * Which folder a file name is looked up in.
     */
    public enum ResourcesFileType {
        ONTHER
    }

    private static final String CRASH = "crash";
    private static final String DOWNLOAD = "download";
    private static final String PHOTO = "photo";

    private ResourcesUtils() {
    }

    private static String dir(String name) {
        Context app = Utils.getApp();
        // getExternalFilesDir returns null when shared storage isn't available, and the internal
        // files dir is used then.
        File root = app.getExternalFilesDir(null);
        if (root == null) {
            root = app.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        // E.g. ".../files/download/", so getPhotoPath can append "name.jpg" directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public static void initDirs() {
        getCrashDir();
        getDownloadDir();
        getPhotoDir();
    }

    public static String getCrashDir() {
        return dir(CRASH);
    }

    public static String getDownloadDir() {
        return dir(DOWNLOAD);
    }

    public static String getDownloadPath() {
        return getDownloadDir();
    }

    public static String getPhotoDir() {
        return dir(PHOTO);
    }

    /**
     * A jpg path in the photo folder, e.g. "<photo dir>1700000000000.jpg" for "1700000000000".
     */
    public static String getPhotoPath(String name) {
        return getPhotoDir() + name + ".jpg";
    }

    private static File file(ResourcesFileType type, String fileName) {
        // Every type resolves in the download folder, e.g. "a.pdf" gives "<download dir>a.pdf".
        return new File(getDownloadDir() + fileName);
    }

    public static boolean isFileExists(ResourcesFileType type, String fileName) {
        return file(type, fileName).isFile();
    }

    public static long getFileSize(ResourcesFileType type, String fileName) {
        // File.length gives 0 for a missing file.
        return file(type, fileName).length();
    }

    public static boolean deleteFile(ResourcesFileType type, String fileName) {
        // Returns false when the file is missing or couldn't be deleted.
        return file(type, fileName).delete();
    }

    /**
     * "report.final.pdf" gives "pdf"; a name without a dot gives "".
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // Takes the text after the last dot, so ".bashrc" gives "bashrc" and "name." gives "".
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * "report.final.pdf" gives "report.final"; a name without a dot is returned whole.
     */
    public static String getFileNameWithoutExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * Writes base64 image data to a file in the photo folder and returns its path ("" if the data
     * can't be decoded or written). The same data always gives the same file.
     */
    public static String base64ToPath(String base64) {
        if (StringUtils.isEmpty(base64)) {
            return "";
        }
        byte[] bytes;
        try {
            // Malformed base64 makes Base64.decode throw IllegalArgumentException, which maps to
            // "".
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return "";
        }
        // The name joins the hex hashCode of the base64 text with the decoded length, e.g. 2048
        // bytes gives "b64_<hash>_2048.png", so repeated calls with the same data land on the same
        // file. The extension is always png, whatever the image format.
        File file = new File(getPhotoDir() + "b64_" + Integer.toHexString(base64.hashCode()) + "_" + bytes.length + ".png");
        // An existing file of the same length is reused without rewriting.
        if (file.isFile() && file.length() == bytes.length) {
            return file.getAbsolutePath();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            // A failed close is ignored, and the path already chosen is still returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
