// Stand-in for the Xiaomi OAuth SDK (not served): a second obfuscated XiaomiOAuthFuture.
package com.xiaomi.account.openauth;

public interface h<V> extends XiaomiOAuthFuture<V> {
}
