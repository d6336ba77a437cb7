// Stand-in for the Sina Weibo SDK (not served): stores the Weibo token. No token is ever issued
// here, so there is nothing to store.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AccessTokenKeeper {

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
    }
}
