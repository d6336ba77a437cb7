// Stand-in for the WeChat SDK (obfuscated copy e.j.b.b, not served): IWXAPIEventHandler
// (a = onReq, b = onResp).
package e.j.b.b.f;

public interface b_2 {

    void a(e.j.b.b.d.a req);

    void b(e.j.b.b.d.b_2 resp);
}
