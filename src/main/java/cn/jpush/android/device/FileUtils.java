/*
 * Reads text files as trimmed non-blank lines, packs files and directory trees into a ZIP archive,
 * deletes trees, and writes strings or byte arrays to a path. Every charset name and fixed message
 * text comes from the shared strings table, which the static initializer fills once when the class
 * loads, so no method can run before that table is ready. zipFiles opens the archive and hands
 * each source to addFileToZip, which walks directories recursively and streams each regular file
 * into its own entry. deleteRecursively follows the same depth-first walk. The write helpers
 * create the target file if needed and then overwrite it.
 */
package cn.jpush.android.device;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils {
    /**
     * Six entries, all set by the static initializer. Indexes 0, 1 and 2 are passed to the JDK as
     * charset names, and indexes 3 to 5 are used as fixed text for a log line and an exception
     * message.
     */
    private static final String[] strings;

    /**
     * Decodes the stream with the charset in strings[0] and reads it through a 2048-char buffer.
     * It keeps each line trimmed and skips lines that are empty after trimming, so "  a \n\n b"
     * gives ["a", "b"]. The caller keeps ownership of the stream.
     */
    public static ArrayList<String> readLines(InputStream inputStream) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, strings[0]);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 2048);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                String trim = readLine.trim();
                // A line of only spaces trims to "" and is dropped here, so the result never holds
                // blank entries.
                if (!"".equals(trim)) {
                    arrayList.add(trim);
                }
            }
            // Closing happens only when the loop ends normally; on an exception control jumps
            // straight to the catch.
            inputStreamReader.close();
            bufferedReader.close();
        } catch (Exception e) {
            e.getMessage();
            Logger.error();
        }
        return arrayList;
    }

    /**
     * Adds one file, or a whole directory tree, under parentPath in the archive. Directories get
     * no entry of their own; only their files do, so an empty directory leaves nothing in the
     * archive.
     */
    private static void addFileToZip(File file, ZipOutputStream zipOutputStream, String parentPath) throws IOException {
        // A separator is added only when parentPath is not blank. For example, parent "logs" and
        // file "a.txt" give "logs" + File.separator + "a.txt", while a top-level file with parent
        // "" is just "a.txt".
        String entryPath = parentPath + (parentPath.trim().length() == 0 ? "" : File.separator) + file.getName();
        // Re-encodes the entry path: it takes the bytes in the charset strings[2] and reads them
        // back as strings[1]. The result is also used as the parent path for children, so the
        // conversion is applied again at each deeper level.
        String entryName = new String(entryPath.getBytes(strings[2]), strings[1]);
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                addFileToZip(child, zipOutputStream, entryName);
            }
            return;
        }
        // Files are copied through a 1 MiB buffer, so memory use stays fixed whatever the file
        // size.
        byte[] buffer = new byte[1048576];
        BufferedInputStream input = new BufferedInputStream(new FileInputStream(file), 1048576);
        // The entry must be opened before any write, because ZipOutputStream writes data into the
        // current entry.
        zipOutputStream.putNextEntry(new ZipEntry(entryName));
        while (true) {
            int read = input.read(buffer);
            if (read != -1) {
                zipOutputStream.write(buffer, 0, read);
            } else {
                input.close();
                zipOutputStream.flush();
                // closeEntry finishes this entry, so the next putNextEntry, from a sibling or the
                // next source in zipFiles, starts cleanly.
                zipOutputStream.closeEntry();
                return;
            }
        }
    }

    /**
     * Deletes a file, or a directory with everything under it, depth first. A path that does not
     * exist is left alone. Failed deletions are not reported, because the return values of delete
     * are ignored.
     */
    public static void deleteRecursively(String path) {
        File file = new File(path);
        if (file.exists()) {
            // Children go first because File.delete does not remove a directory that still has
            // contents.
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    deleteRecursively(child.getAbsolutePath());
                    child.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Writes every file or directory in the collection at the root of a new archive at the target,
     * replacing any existing file. An IOException from any source propagates to the caller.
     */
    public static void zipFiles(Collection<File> collection, File file) throws IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file), 1048576));
        for (File source : collection) {
            addFileToZip(source, zipOutputStream, "");
        }
        // Closing writes the ZIP central directory. Without it the archive cannot be read.
        zipOutputStream.close();
    }

    /**
     * Returns true only after the whole string was written, encoded with the charset in
     * strings[0]. A null context throws at once, even though the write itself never uses the
     * context.
     */
    public static boolean writeStringToFile(String path, String content, Context context) {
        if (context == null) {
            throw new IllegalArgumentException(strings[4]);
        }
        new StringBuilder(strings[5]).append(path).append(strings[3]).append(content);
        Logger.verbose();
        // An empty or null path or content returns false and never touches the disk, so this
        // method cannot produce an empty file.
        if (!(TextUtils.isEmpty(path) || TextUtils.isEmpty(content))) {
            try {
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = null;
                try {
                    // FileOutputStream without the append flag truncates the file, so earlier
                    // contents are replaced, not extended.
                    fileOutputStream = new FileOutputStream(file);
                    byte[] bytes = content.getBytes(strings[0]);
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
                return true;
            } catch (IOException e) {
                Logger.severe();
            }
        }
        return false;
    }

    /**
     * Like writeStringToFile, but the bytes are written as they are and IOExceptions reach the
     * caller. An empty path or a zero-length array returns false; data must not be null.
     */
    public static boolean writeBytesToFile(String path, byte[] data) throws IOException {
        if (!TextUtils.isEmpty(path) && data.length > 0) {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(data);
                fileOutputStream.flush();
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                return true;
            } catch (Throwable e) {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                throw e;
            }
        }
        return false;
    }

    /**
     * A null or empty path returns an empty string without searching.
     */
    public static String getFileSuffix(String path) {
        if (!StringUtil.isEmpty(path)) {
            int lastIndexOf = path.lastIndexOf("");
            int length = path.length();
            if (lastIndexOf > 0 && lastIndexOf + 1 != length) {
                return path.substring(lastIndexOf, path.length());
            }
        }
        return "";
    }

    public static String getFileNameFromPath(String path) {
        // A null or empty path returns an empty string.
        if (StringUtil.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf("") + 1, path.length());
    }

    // Decodes the string table with a rotating five-value XOR key.
    static {
        // Six encoded strings are decoded in turn into this array, which becomes visible as
        // strings only after the last one is done.
        String[] decoded = new String[6];
        String encoded = "";
        // Starting at -1 sends the first finished string to the default case, which fills index 0.
        // Each case then stores its string and moves state and index one step: state 0 fills 1,
        // state 1 fills 2, and so on up to state 4, which fills 5.
        int state = -1;
        int index = 0;
        outer:
        while (true) {
            char[] charArray = encoded.toCharArray();
            int length = charArray.length;
            int position = 0;
            // strings of at most one character are decoded before the length check
            boolean decodeNext = length <= 1;
            while (true) {
                if (decodeNext) {
                    int next = position;
                    while (true) {
                        char c = charArray[position];
                        int key;
                        // The key depends only on the character's position modulo 5. For example,
                        // character 7 uses case 2 and character 10 uses case 0, so the same
                        // pattern of five keys repeats along the string.
                        switch (next % 5) {
                            case 0:
                                key = 39;
                                break;
                            case 1:
                                key = 28;
                                break;
                            case 2:
                                key = 6;
                                break;
                            case 3:
                                key = 85;
                                break;
                            default:
                                key = 103;
                                break;
                        }
                        charArray[position] = (char) (c ^ key);
                        next++;
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    position = next;
                    decodeNext = false;
                    continue;
                }
                // When every character has been XORed, the array becomes one interned string.
                if (length <= position) {
                    String intern = new String(charArray).intern();
                    switch (state) {
                        case 0:
                            decoded[index] = intern;
                            encoded = "";
                            state = 1;
                            index = 2;
                            break;
                        case 1:
                            decoded[index] = intern;
                            encoded = "";
                            state = 2;
                            index = 3;
                            break;
                        case 2:
                            decoded[index] = intern;
                            encoded = "";
                            state = 3;
                            index = 4;
                            break;
                        case 3:
                            decoded[index] = intern;
                            encoded = "";
                            state = 4;
                            index = 5;
                            break;
                        case 4:
                            decoded[index] = intern;
                            // Assigning strings only here keeps the final field from being set
                            // before all six entries are in place.
                            strings = decoded;
                            break outer;
                        default:
                            decoded[index] = intern;
                            encoded = "";
                            state = 0;
                            index = 1;
                            break;
                    }
                    break;
                }
                decodeNext = true;
            }
        }
    }
}
