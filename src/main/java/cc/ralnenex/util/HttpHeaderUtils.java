package cc.ralnenex.util;

import cc.ralnenex.config.S;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.lzy.okgo.model.HttpHeaders;

import java.security.SecureRandom;

/**
 * Headers of the app-api and legacy requests: User-Serial, App-Ver ("android_" + version name)
 * and Seed (0..1023). The Authorization signature over method, serial, App-Ver, seed and path is
 * computed by native code that is not in the tree, so it is not sent.
 */
public class HttpHeaderUtils {

    private static final SecureRandom seedRandom = new SecureRandom();

    /**
     * path is the request path without the leading slash, method the HTTP method ("GET", "POST").
     */
    public static HttpHeaders getOldURLHeader(String path, String method) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Serial", S.serial != null ? S.serial : "");
        headers.put("App-Ver", "android_" + Utils.getAppVersionName(RalnenexApplication.getAppContext()));
        headers.put("Seed", String.valueOf(seedRandom.nextInt(1024)));
        return headers;
    }
}
