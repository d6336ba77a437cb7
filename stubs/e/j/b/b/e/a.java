// Stand-in for the WeChat SDK (obfuscated copy e.j.b.b, not served): the request the app's
// ResultRequester sends.
package e.j.b.b.e;

public class a extends e.j.b.b.d.a {
}
