// Stand-in for the Xiaomi OAuth SDK (not served): the obfuscated XiaomiOAuthorize (d = setAppId,
// f = setRedirectUrl, e = setKeepCookies, g = startGetAccessToken, b = callOpenApi). Nobody is
// signed in here; every request ends as cancelled by the user.
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

public class g_2 {

    private final XiaomiOAuthorize authorize = new XiaomiOAuthorize();

    public g_2 d(long appId) {
        authorize.setAppId(appId);
        return this;
    }

    public g_2 f(String redirectUrl) {
        authorize.setRedirectUrl(redirectUrl);
        return this;
    }

    public g_2 e(boolean keepCookies) {
        authorize.setKeepCookies(keepCookies);
        return this;
    }

    public e_2<f_2> g(Activity activity) {
        return new CancelledFuture<>();
    }

    public e_2<String> b(Context context, long appId, String path, String accessToken, String macKey,
                         String macAlgorithm) {
        return new CancelledFuture<>();
    }
}
