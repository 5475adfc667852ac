/*
 * Decodes base64 written without line wraps, decrypts it and turns the bytes into text with the
 * platform charset. decrypt only forwards to base64Decrypt.
 */
package cn.jpush.android.device;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES (CBC, PKCS5, the key as IV) for data the push part stores or receives; counterpart of PrefsStore.encrypt. */
public final class CipherUtil {

    public static String decrypt(String data, String key) throws Exception {
        return base64Decrypt(data, key);
    }

    public static String base64Decrypt(String data, String key) throws Exception {
        // The same key bytes serve as the AES key and as the 16-byte IV, so only a 16-byte key
        // works. Any other length throws.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(key.getBytes()));
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)));
    }
}
