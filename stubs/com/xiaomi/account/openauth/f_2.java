// Stand-in for the Xiaomi OAuth SDK (not served): the obfuscated XiaomiOAuthResults (m = hasError,
// e = getErrorCode, f = getErrorMessage, d = getAccessToken, k = getMacKey, j = getMacAlgorithm,
// g = getExpiresIn). None is ever produced here.
package com.xiaomi.account.openauth;

public class f_2 {

    private XiaomiOAuthResults results;

    public boolean m() {
        return results.hasError();
    }

    public int e() {
        return results.getErrorCode();
    }

    public String f() {
        return results.getErrorMessage();
    }

    public String d() {
        return results.getAccessToken();
    }

    public String k() {
        return results.getMacKey();
    }

    public String j() {
        return results.getMacAlgorithm();
    }

    public String g() {
        return results.getExpiresIn();
    }
}
