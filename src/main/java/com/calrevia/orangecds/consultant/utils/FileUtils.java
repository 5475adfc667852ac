/*
 * Static path helpers where blank input simply gives false.
 */
package com.calrevia.orangecds.consultant.utils;

import java.io.File;

/**
 * File checks, delete and rename by path.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return !StringUtils.isBlank(path) && new File(path).exists();
    }

    public static boolean delete(String path) {
        // Fails for a missing file, and File.delete also fails for a non-empty folder.
        return !StringUtils.isBlank(path) && new File(path).delete();
    }

    /**
     * Renames the file in its own folder; true also when the name is unchanged.
     */
    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || StringUtils.isBlank(newName)) {
            return false;
        }
        // Same name returns true with no file operation.
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParent(), newName);
        // An existing target is never overwritten; the rename returns false instead.
        return !newFile.exists() && file.renameTo(newFile);
    }

    /**
     * Same behavior as rename; it only delegates.
     */
    public static boolean renameFile(File file, String newName) {
        return rename(file, newName);
    }
}
