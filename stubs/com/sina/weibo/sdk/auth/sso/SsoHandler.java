// Stand-in for the Sina Weibo SDK (not served): Weibo sign-in. Weibo is not installed here and
// nobody is signed in: authorize ends with cancel() on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {

    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.cancel();
            }
        });
    }

    /**
     * No Weibo activity is ever started, so there is no result to handle.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
