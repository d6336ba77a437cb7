// Stand-in for the Xiaomi OAuth SDK (not served): a second obfuscated XiaomiOAuthorize (a(long) =
// setAppId, a(String) = setRedirectUrl, a(boolean) = setKeepCookies, a(Activity) =
// startGetAccessToken). Nobody is signed in here; the request ends as cancelled by the user.
package com.xiaomi.account.openauth;

import android.app.Activity;

public class o {

    private final XiaomiOAuthorize authorize = new XiaomiOAuthorize();

    public o a(long appId) {
        authorize.setAppId(appId);
        return this;
    }

    public o a(String redirectUrl) {
        authorize.setRedirectUrl(redirectUrl);
        return this;
    }

    public o a(boolean keepCookies) {
        authorize.setKeepCookies(keepCookies);
        return this;
    }

    public h<XiaomiOAuthResults> a(Activity activity) {
        return new CancelledFuture<>();
    }
}
