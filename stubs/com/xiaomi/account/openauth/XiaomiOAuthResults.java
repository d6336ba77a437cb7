// Stand-in for the Xiaomi OAuth SDK (not served): a sign-in result (made only where the setting
// ralnenex.signin names a Xiaomi account, see XiaomiOAuthorize).
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {

    private String accessToken;
    private String expiresIn;
    private String macKey;
    private String macAlgorithm;
    private int errorCode;
    private String errorMessage;

    XiaomiOAuthResults(String accessToken, String expiresIn, String macKey, String macAlgorithm) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }
}
