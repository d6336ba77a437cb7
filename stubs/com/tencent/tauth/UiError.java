// Stand-in for the QQ Connect SDK (not served): an error (b = errorMessage, as the obfuscated
// callers name it).
package com.tencent.tauth;

public class UiError {

    private final int errorCode;
    public String b;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        b = errorMessage;
    }
}
