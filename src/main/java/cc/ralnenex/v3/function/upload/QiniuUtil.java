/*
 * Builds storage object keys and signed upload tokens for the image and video buckets.
 * getImageToken and getVideoToken each choose a bucket and pass it, with a key, to
 * generateVideoUploadToken. That method writes a JSON put policy limited to bucket:key and valid
 * for one hour, and generateTokenWithPutPolicy signs it. The token is the access key, a colon, the
 * signature, a colon and the policy, where the policy and its HMAC-SHA1 signature are Base64
 * encoded with '+' and '/' replaced by '-' and '_'.
 */
package cc.ralnenex.v3.function.upload;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class QiniuUtil {

    private static String appKey = "YOUR_QINIU_ACCESS_KEY";
    private static String appSecret = "YOUR_QINIU_SECRET_KEY";

    // 存储空间名称
    private static String imageBucket = "ralnenex";
    private static String videoBucket = "iridingvideo";

    /**
     * Uses the fixed client id "bug", so keys look like "12-bug-5.0000-834" for user 12 at 5000 ms
     * after the epoch.
     */
    public static String getQiniuKey(int userId) {
        return QiniuUtil.generateUniqueKey(userId, "bug");
    }

    public static String getImageToken(Context context, String key) {
        return QiniuUtil.generateVideoUploadToken(context, imageBucket, key);
    }

    public static String getVideoToken(Context context, String key) {
        return QiniuUtil.generateVideoUploadToken(context, videoBucket, key);
    }

    /**
     * Joins the user id, the URL-encoded client id, the current time in seconds with four
     * decimals, and a non-negative random int, separated by '-'. Locale.CHINA keeps '.' as the
     * decimal separator. Returns null if UTF-8 encoding throws.
     */
    public static String generateUniqueKey(Integer userId, String clientId) {
        String unique = null;
        try {
            StringBuffer sBuffer = new StringBuffer(userId + "");
            sBuffer.append("-")
                    .append(URLEncoder.encode(clientId, "utf-8"))
                    .append("-")
                    .append(String.format(Locale.CHINA, "%.4f", System.currentTimeMillis() / 1000.0))
                    .append("-")
                    .append(Math.abs(new Random().nextInt(Integer.MAX_VALUE)));
            unique = sBuffer.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return unique;
    }

    public static String generateVideoUploadToken(Context context, String bucket, String key) {
        // The deadline is in Unix seconds, one hour ahead. returnBody is itself a JSON text, so
        // its quotes are escaped to nest it as a string value inside the policy.
        return generateTokenWithPutPolicy(context, ("{\"scope\":\"" + bucket + ":" + key + "\","
                + "\"deadline\":"+ (System.currentTimeMillis() / 1000 + 3600) +","
                + "\"returnBody\":\"{"
                + "\\\"size\\\":$(fsize),"
                + "\\\"width\\\":$(avinfo.video.width),"
                + "\\\"height\\\":$(avinfo.video.height),"
                + "\\\"duration\\\":$(avinfo.format.duration),"
                + "\\\"key\\\":$(key)}\"}"));
    }

    /**
     * Returns "" if any step throws, so callers must treat an empty token as failure.
     */
    private static String generateTokenWithPutPolicy(Context context, String put_policy) {
        String token = "";
        try {
            byte[] appkey = appKey.getBytes();
            byte[] appsecret = appSecret.getBytes();

            // The HMAC is computed over the encoded policy bytes, not over the raw JSON.
            byte[] policy = urlsafeEncodeBytes(put_policy.getBytes());

            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(appsecret, "HmacSHA1"));
            // A SHA-1 MAC is 20 bytes, which Base64 turns into 28 characters ending in one '='.
            // The fixed offsets below rely on that length.
            byte[] signbytes = urlsafeEncodeBytes(mac.doFinal(policy));

            // Layout is access key + ':' + 28-byte signature + ':' + policy, so the fixed part is
            // 1 + 28 + 1 = 30 bytes.
            int len = appkey.length + 30 + policy.length;
            byte[] token_temp = new byte[len];
            System.arraycopy(appkey, 0, token_temp, 0, appkey.length);
            // sign 部分 28 字节，前有 1 字节分隔符，起始位置为 appkey.length + 1 ；
            token_temp[appkey.length] = ':';
            System.arraycopy(signbytes, 0, token_temp, appkey.length + 1, signbytes.length);
            // policy 部分 起始位置为 appkey.length + 30；
            token_temp[appkey.length + 29] = ':';
            System.arraycopy(policy, 0, token_temp, appkey.length + 30, policy.length);

            // Bytes are decoded with the platform default charset.
            token = new String(token_temp);
        } catch (Exception e) {
            return "";
        }
        return token;
    }

    /**
     * Pads the encoded output with '=' up to a multiple of 4. For example, 22 encoded bytes give
     * extra = 2, so the result is 24 bytes.
     */
    private static byte[] urlsafeEncodeBytes(byte[] sedimentinfo) {

        // Input whose length is a multiple of 3 encodes to whole 4-character groups with no
        // padding needed.
        if (sedimentinfo.length % 3 == 0) {
            return encodeBase64Ex(sedimentinfo);
        }

        byte[] temp = encodeBase64Ex(sedimentinfo);
        if (temp.length % 4 == 0) {
            return temp;
        }

        int extra = 4 - temp.length % 4;
        byte[] out = new byte[temp.length + extra];
        System.arraycopy(temp, 0, out, 0, temp.length);
        out[temp.length] = (byte) '=';
        if (extra > 1) {
            out[temp.length + 1] = (byte) '=';
        }
        return out;
    }

    /**
     * Switches the standard Base64 alphabet to the URL-safe one in place. '=' padding is kept.
     */
    private static byte[] encodeBase64Ex(byte[] encodeData) {
        byte[] data = Base64.encodeBase64(encodeData);
        int bytesLen = data.length;
        for (int i = 0; i < bytesLen; i++) {
            if (data[i] == '/') {
                data[i] = '_';
            } else if (data[i] == '+') {
                data[i] = '-';
            }
        }

        return data;
    }
}
