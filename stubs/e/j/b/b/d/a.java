// Stand-in for the WeChat SDK (obfuscated copy e.j.b.b, not served): BaseReq.
package e.j.b.b.d;

public abstract class a {
}
