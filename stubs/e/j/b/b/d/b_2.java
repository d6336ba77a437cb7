// Stand-in for the WeChat SDK (obfuscated copy e.j.b.b, not served): BaseResp (a = errCode,
// b = errStr).
package e.j.b.b.d;

public abstract class b_2 {

    public int a;
    public String b;
}
