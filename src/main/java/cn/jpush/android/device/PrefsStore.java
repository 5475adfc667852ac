/*
 * Wraps one SharedPreferences file, named by strings[1], in a static field that all subclasses
 * share, and adds string encryption with a fixed key from strings[0]. Methods that take a Context
 * open the file on first use. The context-free getters and putters expect init or another Context
 * method to have run first. Until then they throw NullPointerException, except putString(String,
 * String), which just does nothing. Writes use apply and return before the disk write finishes;
 * remove uses commit, which waits for it.
 */
package cn.jpush.android.device;

import android.content.Context;
import android.content.SharedPreferences;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class PrefsStore {

    /**
     * Opened once with the first Context seen; a Context passed on later calls is ignored.
     */
    private static SharedPreferences prefs;

    /**
     * Index 0 is the cipher key, 1 the preferences file name, 2 the Cipher transformation and 3
     * the key algorithm for SecretKeySpec.
     */
    private static final String[] strings;

    static {
        // strings are stored XOR-masked with a five-step key
        char[] meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 102 : i % 5 == 1 ? 53 : i % 5 == 2 ? 17 : i % 5 == 3 ? 66 : 37));
        }
        String k1 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 102 : i % 5 == 1 ? 53 : i % 5 == 2 ? 17 : i % 5 == 3 ? 66 : 37));
        }
        String k2 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 102 : i % 5 == 1 ? 53 : i % 5 == 2 ? 17 : i % 5 == 3 ? 66 : 37));
        }
        String k3 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 102 : i % 5 == 1 ? 53 : i % 5 == 2 ? 17 : i % 5 == 3 ? 66 : 37));
        }
        String k4 = new String(meta).intern();

        strings = new String[]{k1, k2, k3, k4};
    }

    protected static void putString(Context context, String key, String k2) {
        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, k2);
        editor.apply();
    }

    private static void initPrefs(Context context) {
        if (prefs == null) {
            // MODE_PRIVATE limits the file to this app's user ID.
            prefs = context.getSharedPreferences(strings[1], Context.MODE_PRIVATE);
        }
    }

    protected static String getString(Context context, String key, String str) {
        initPrefs(context);
        return prefs.getString(key, str);
    }

    /**
     * Decrypts s0 with CipherUtil.base64Decrypt and the same key used by encrypt. s1 is returned
     * only as the fallback when decryption throws.
     */
    public static String decrypt(String s0, String s1) {
        try {
            return CipherUtil.base64Decrypt(s0, strings[0]);
        } catch (Exception e) {
            Logger.logException();
        }

        return s1;
    }

    /**
     * Unlike the Context overload, this does not open the file, so a call before initialisation is
     * silently dropped.
     */
    protected static void putString(String key, String k2) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, k2);
            editor.apply();
        }
    }

    /**
     * Throws NullPointerException if the file has not yet been opened by init or a Context-taking
     * method.
     */
    protected static String getString(String s0, String s1) {
        return prefs.getString(s0, s1);
    }

    protected static void putInt(Context context, String key, int val) {
        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    protected static void putLong(Context context, String key, long val) {
        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    protected static int getInt(String key, int val) {
        return prefs.getInt(key, val);
    }

    protected static void putLong(String key, long val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    protected static long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    /**
     * commit blocks until the removal is written, unlike the apply-based writers, so a read right
     * after sees the key gone on disk as well.
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void init(Context context) {
        initPrefs(context);
    }

    protected static void putInt(String key, int val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    /**
     * Encrypts text, then Base64-encodes it with flag 2 (NO_WRAP), so the output has no line
     * breaks. The key's bytes serve both as the secret key and as the IV. The method returns null
     * when the key is not 16 characters long, and an empty string when any exception occurs.
     */
    public static String encrypt(String text) {
        String result = "";
        try {
            String key = strings[0];
            // The check counts characters, and the cipher uses key.getBytes() in the default
            // charset.
            if (key.length() != 16) return null;

            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), strings[3]);
            Cipher cipher = Cipher.getInstance(strings[2]);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(key.getBytes()));
            byte[] encrypted = cipher.doFinal(text.getBytes());
            result = android.util.Base64.encodeToString(encrypted, 2);
        } catch (Exception e) {
            Logger.logException();
        }

        return result;
    }
}
