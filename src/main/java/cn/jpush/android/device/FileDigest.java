/*
 * Checks a file against an expected digest given as a hex string. verifyMd5 accepts a null or
 * empty expected value outright and rejects a missing or zero-length file. Otherwise it hashes the
 * file with computeMd5, turns the digest into lowercase hex with fileMd5Hex, and compares the two
 * strings exactly. computeMd5 reads the file in chunks with the algorithm named by strings[4] and
 * returns null on any failure; fileMd5Hex turns that null into an empty string.
 */
package cn.jpush.android.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public final class FileDigest {

    /**
     * Index 4 is the algorithm name given to MessageDigest.getInstance; indexes 0 to 3 are text
     * pieces appended to the diagnostic builder.
     */
    private static final String[] strings;

    static {
        // strings are stored XOR-masked with a five-step key
        char[] meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 100 : i % 5 == 1 ? 76 : i % 5 == 2 ? 40 : i % 5 == 3 ? 122 : 42));
        }
        String k0 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 100 : i % 5 == 1 ? 76 : i % 5 == 2 ? 40 : i % 5 == 3 ? 122 : 42));
        }
        String k1 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 100 : i % 5 == 1 ? 76 : i % 5 == 2 ? 40 : i % 5 == 3 ? 122 : 42));
        }
        String k2 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 100 : i % 5 == 1 ? 76 : i % 5 == 2 ? 40 : i % 5 == 3 ? 122 : 42));
        }
        String k3 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 100 : i % 5 == 1 ? 76 : i % 5 == 2 ? 40 : i % 5 == 3 ? 122 : 42));
        }
        String k4 = new String(meta).intern();

        strings = new String[]{k0, k1, k2, k3, k4};
    }

    public static boolean verifyMd5(String md5, File file) {
        StringBuilder sb = new StringBuilder();
        sb.append(strings[1]).append(md5);
        Logger.logDebug();

        // nothing to compare against counts as verified
        if (md5 == null || "".equals(md5)) {
            sb.append(new StringBuilder(strings[3]).append(md5).append(strings[2]));
            Logger.logDebug();
            return true;
        }
        // file must be non-null whenever md5 is non-empty; a null file throws here because nothing
        // catches it. A zero-length file fails before any hashing, whatever md5 says.
        if (!file.exists() || file.length() == 0) {
            return false;
        }

        // A hashing failure comes back as an empty string, not null, so the empty check below is
        // what catches it.
        String bb = fileMd5Hex(file);
        sb.append(strings[0]).append(bb);
        Logger.logDebug();

        // The comparison is case-sensitive and the computed hex is lowercase, so an expected value
        // in uppercase hex fails.
        if (bb == null || "".equals(bb) || !bb.equals(md5)) {
            Logger.logDebug();
            return false;
        }
        Logger.logDebug();
        return true;
    }

    /**
     * Each byte is masked to 0..255, then 0x100 is added so the base-16 text always has three
     * digits. substring(1) drops the leading 1 and keeps any leading zero. For example, 0x0a gives
     * 266, then "10a", then "0a"; a byte of -1 gives 511, then "1ff", then "ff".
     */
    private static String fileMd5Hex(File file) {
        String a = "";
        byte[] bytes = computeMd5(file);
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1);
                a = a + hex;
            }
        }
        return a;
    }

    /**
     * A missing file, an unknown algorithm name or a read error is logged and gives null. The
     * stream is closed in finally whether or not hashing succeeded.
     */
    private static byte[] computeMd5(File file) {
        InputStream fis = null;
        byte[] digestBody;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            MessageDigest digest = MessageDigest.getInstance(strings[4]);
            // read may return 0, which the len > 0 test skips; the loop ends only on -1 at end of
            // file.
            do {
                len = fis.read(buffer);
                if (len > 0) {
                    digest.update(buffer, 0, len);
                }
            } while (len != -1);

            digestBody = digest.digest();
        } catch (Exception e) {
            Logger.logError();
            digestBody = null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // a failed close discards the result
                    Logger.logError();
                    return null;
                }
            }
        }
        return digestBody;
    }
}
