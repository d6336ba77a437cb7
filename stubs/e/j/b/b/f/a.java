// Stand-in for the WeChat SDK (obfuscated copy e.j.b.b, not served): IWXAPI (a = handleIntent,
// b = isWXAppInstalled, d = sendReq).
package e.j.b.b.f;

import android.content.Intent;

public interface a {

    boolean a(Intent intent, b_2 handler);

    boolean b();

    boolean d(e.j.b.b.d.a req);
}
