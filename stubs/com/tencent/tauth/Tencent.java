// Stand-in for the QQ Connect SDK (not served; the callers use the obfuscated names e = isQQInstalled,
// f = login, k = shareToQQ, l = shareToQzone). QQ is not installed here: e answers false, and a
// sign-in or share ends with onCancel on the main thread. Nobody is ever signed in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * No QQ activity is ever started, so no result of one arrives.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean e(Activity activity) {
        return false;
    }

    public void f(Activity activity, String scope, IUiListener listener) {
        cancel(listener);
    }

    public void k(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public void l(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    static void cancel(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
