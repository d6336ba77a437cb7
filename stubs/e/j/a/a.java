// Stand-in for the QQ Connect SDK (obfuscated copy, not served): UserInfo (j = getUserInfo).
// Nobody is signed in to QQ here, so the request ends with onCancel on the main thread.
package e.j.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class a {

    private final QQToken token;

    public a(Context context, QQToken token) {
        this.token = token;
    }

    public void j(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
