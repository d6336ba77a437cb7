// Stand-in for the Xiaomi OAuth SDK (not served): the obfuscated XiaomiOAuthFuture.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public interface e_2<V> extends XiaomiOAuthFuture<V> {

    @Override
    V getResult() throws IOException, OperationCanceledException, c_2;
}
