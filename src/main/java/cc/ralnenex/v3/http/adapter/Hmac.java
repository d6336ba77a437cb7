/*
 * Computes an HMAC-SHA1 signature of a string and returns it Base64-encoded. A second helper
 * echoes its argument with a fixed suffix.
 */
package cc.ralnenex.v3.http.adapter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hmac {
    private static final String HMAC_SHA1 = "HmacSHA1";

    public String sayHelloFromJava(String helloFromJs) {
        return helloFromJs + " 一个参数 9999 But shown in Java!";
    }

    public String getSignature(String baseString, String keyString) {
        try {
            byte[] byteHMAC = null;
            byte[] data = keyString.getBytes("US-ASCII");
            SecretKeySpec secretKey = new SecretKeySpec(data, HMAC_SHA1);
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(secretKey);
            // The key is encoded as US-ASCII, but the base string uses the platform default
            // charset. Any exception yields the fixed string "错误" instead of a signature.
            byteHMAC = mac.doFinal(baseString.getBytes());

            return Base64.encode(byteHMAC);
        } catch (Exception e) {

        }
        return "错误";
    }

}
