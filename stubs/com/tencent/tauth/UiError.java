// Stand-in for the QQ Connect SDK (not served): an error (b = errorMessage, as the obfuscated
// callers name it).
package com.tencent.tauth;

public class UiError {

    public String b;
}
