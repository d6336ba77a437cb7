// Stand-in for the QQ Connect SDK (not served): an error.
package com.tencent.tauth;

public class UiError {

    public String errorMessage;
}
