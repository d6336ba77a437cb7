// Stand-in for the Xiaomi OAuth SDK (not served): the only outcome here. Nobody is signed in to
// Xiaomi, so every request ends as cancelled by the user.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

class CancelledFuture<V> implements XiaomiOAuthFuture<V> {

    @Override
    public V getResult() throws OperationCanceledException {
        throw new OperationCanceledException("cancelled by the user");
    }
}
