// Stand-in for the Xiaomi OAuth SDK (not served): a sign-in failure.
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {

    public XMAuthericationException(String message) {
        super(message);
    }
}
