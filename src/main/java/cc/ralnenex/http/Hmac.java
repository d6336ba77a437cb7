package cc.ralnenex.http;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hmac {
    private static final String HMAC_SHA1 = "HmacSHA1";

    public String sayHelloFromJava(String str){
        return str + " 一个参数 9999 But shown in Java!";
    }

    /**
     * The secret is read as US-ASCII and the data in the platform default charset. The digest is
     * hex-encoded.
     */
    public  String getSignature(String data, String secret) {
        // This value is returned unchanged when any step throws.
        String result = "错误";
        try {

            byte[] secretKey = secret.getBytes("US-ASCII");

            // get an hmac_sha1 key from the raw key bytes
            SecretKeySpec signingKey = new SecretKeySpec(secretKey, HMAC_SHA1);

            // get an hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(signingKey);

            // compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes());

            result = HexUtil.encode(rawHmac);
        }catch (Exception e){
        }
        return result;
    }
}
