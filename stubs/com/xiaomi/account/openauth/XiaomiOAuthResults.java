// Stand-in for the Xiaomi OAuth SDK (not served): a sign-in result. None is ever produced here.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {

    private final String accessToken;
    private final String expiresIn;
    private final String macKey;
    private final String macAlgorithm;
    private final int errorCode;
    private final String errorMessage;

    XiaomiOAuthResults(String accessToken, String expiresIn, String macKey, String macAlgorithm,
                       int errorCode, String errorMessage) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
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
