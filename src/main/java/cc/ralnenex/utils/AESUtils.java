/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of
 * the key string directly as the raw key. Ciphertext travels as single-line Base64 text. encrypt
 * and decrypt report any failure through handleException and return null instead of throwing. md5
 * is a separate helper that returns a lowercase hex digest.
 */
package cc.ralnenex.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static final String TAG = AESUtils.class.getSimpleName();
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    private static final String KEY_ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";


    /**
     * The UTF-8 key must be 16, 24 or 32 bytes; any other length makes init throw, which is logged
     * and yields null. For example, a 16-character ASCII key gives AES-128. A null key or content
     * also ends in the catch and returns null.
     */
    public static String encrypt(String secretKey, String content) {
        try {
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] byteContent = content.getBytes(CHARSET_UTF8);
            byte[] result = cipher.doFinal(byteContent);
            return base64Encode(result);

        } catch (Exception e) {
            handleException("encrypt", e);
        }
        return null;
    }


    /**
     * A wrong key or altered ciphertext usually fails the padding check in doFinal, so the caller
     * gets null rather than garbage text.
     */
    public static String decrypt(String secretKey, String encryptContent) {
        try {
            byte[] content = base64Decode(encryptContent);
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
//            / 实例化
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

//   / 使用密钥初始化，设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, key);

//  / 执行操作
            byte[] result = cipher.doFinal(content);
            return new String(result, CHARSET_UTF8);
        } catch (Exception e) {
            handleException("decrypt", e);
            return null;
        }
    }


    /**
     * NO_WRAP keeps the output on one line, and base64Decode uses the same flag so the two
     * round-trip.
     */
    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }


    public static byte[] base64Decode(String base64Code) {
        return Base64.decode(base64Code, Base64.NO_WRAP);
    }

    /**
     * The tag names the failing operation, for example "encrypt---->" followed by the exception
     * text.
     */
    private static void handleException(String tag, Exception e) {
        e.printStackTrace();
        Log.e(TAG, tag + "---->" + e);
    }

    /**
     * Returns "" for null or empty input. getBytes() without a charset uses the platform default,
     * unlike the AES methods.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff maps the signed byte into 0..255: byte -1 becomes 255, which
                // is "ff", and byte 10 becomes "a", padded to "0a". The 16 digest bytes therefore
                // always yield 32 hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

    }
}
