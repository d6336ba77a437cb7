// Stand-in for the Xiaomi OAuth SDK (not served): a pending sign-in or open-API call.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public interface XiaomiOAuthFuture<V> {

    V getResult() throws IOException, OperationCanceledException, XMAuthericationException;
}
