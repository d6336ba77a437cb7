// Stand-in for the QQ Connect SDK (not served): UserInfo. It answers
// the nickname of the account a sign-in here (com.tencent.tauth.Tencent) gave the token's access
// token to; for any other token (nobody signed in) the request ends with onCancel on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        String[] account = Tencent.signedIn(token.getAccessToken());
        final JSONObject info = new JSONObject();
        if (account != null && account[0].equals(token.getOpenId())) {
            try {
                info.put("nickname", account[1]);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info.length() > 0) {
                    listener.onComplete(info);
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
