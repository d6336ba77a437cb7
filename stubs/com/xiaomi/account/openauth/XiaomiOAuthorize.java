// Stand-in for the Xiaomi OAuth SDK (not served): starts a Xiaomi sign-in or open-API call. Nobody
// is signed in here, so every request ends as cancelled by the user; unless the setting
// ralnenex.signin names a Xiaomi account ("Xiaomi:mi-openid-5:Kai", entries comma-separated): then
// the sign-in gives a new access token, with which the open API answers the account's profile
// (/user/profile: userId, miliaoNick) and open id (/user/openidV2).
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiOAuthorize {

    /** The accounts {id, name} signed in here, by access token. */
    private static final Map<String, String[]> signedIn = new HashMap<>();

    private long appId;
    private String redirectUrl;
    private boolean keepCookies;

    public XiaomiOAuthorize setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public XiaomiOAuthorize setKeepCookies(boolean keepCookies) {
        this.keepCookies = keepCookies;
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        String[] account = Platform.account("Xiaomi");
        if (account == null) {
            return new CancelledFuture<>();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (signedIn) {
            signedIn.put(token, account);
        }
        XiaomiOAuthResults results = new XiaomiOAuthResults(token, "7776000",
                UUID.randomUUID().toString().replace("-", ""), "HmacSha1");
        return () -> results;
    }

    public XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path, String accessToken,
                                                 String macKey, String macAlgorithm) {
        String[] account;
        synchronized (signedIn) {
            account = accessToken == null ? null : signedIn.get(accessToken);
        }
        if (account == null) {
            return () -> {
                throw new XMAuthericationException("invalid access token");
            };
        }
        JSONObject answer = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            if ("/user/profile".equals(path)) {
                data.put("userId", account[0]);
                data.put("miliaoNick", account[1]);
            } else if ("/user/openidV2".equals(path)) {
                data.put("openId", account[0]);
            }
            answer.put("result", data.length() > 0 ? "ok" : "error");
            answer.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer::toString;
    }
}
