// Stand-in for the Xiaomi OAuth SDK (not served): the obfuscated XMAuthericationException.
package com.xiaomi.account.openauth;

public class c_2 extends XMAuthericationException {

    public c_2(String message) {
        super(message);
    }
}
