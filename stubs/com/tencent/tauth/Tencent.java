// Stand-in for the QQ Connect SDK (not served): the QQ API. QQ is not installed here: isQQInstalled
// answers false, and a sign-in or share ends with onCancel on the main thread; unless the setting
// ralnenex.signin names a QQ account ("QQ:qq-openid-3:Eli", entries comma-separated): then QQ counts
// as installed and a sign-in completes with that account (openid, a new access_token,
// expires_in/expires_time), whose token the user info request (com.tencent.connect.UserInfo) then
// answers with the account's nickname.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;

import com.tencent.connect.auth.QQToken;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** The accounts {openid, nickname} signed in here, by access token. */
    private static final Map<String, String[]> signedIn = new HashMap<>();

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

    public boolean isQQInstalled(Activity activity) {
        return Platform.account("QQ") != null;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        String[] account = Platform.account("QQ");
        if (account == null) {
            cancel(listener);
            return;
        }
        String access = UUID.randomUUID().toString().replace("-", "");
        synchronized (signedIn) {
            signedIn.put(access, account);
        }
        final JSONObject answer = new JSONObject();
        try {
            answer.put("openid", account[0]);
            answer.put("access_token", access);
            answer.put("expires_in", "7776000");
            answer.put("expires_time", String.valueOf(System.currentTimeMillis() / 1000 + 7776000));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }

    /** The account {openid, nickname} signed in with the access token, or null. */
    public static String[] signedIn(String accessToken) {
        synchronized (signedIn) {
            return accessToken == null ? null : signedIn.get(accessToken);
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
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
