// Stand-in for the WeChat SDK (obfuscated copy e.j.b.b, not served): WXAPIFactory (a, b =
// createWXAPI). WeChat is not installed here: the API says so, sends nothing and finds no WeChat
// answer in any intent.
package e.j.b.b.f;

import android.content.Context;
import android.content.Intent;

public class c_2 {

    public static a a(Context context, String appId) {
        return b(context, appId, false);
    }

    public static a b(Context context, String appId, boolean checkSignature) {
        return new a() {
            @Override
            public boolean a(Intent intent, b_2 handler) {
                return false;
            }

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public boolean d(e.j.b.b.d.a req) {
                return false;
            }
        };
    }
}
