// Stand-in for the WeChat SDK (not served under these names): the obfuscated SendMessageToWX.Req
// (a_4 = transaction, c = message, d = scene: 0 chat, 1 moments), sent through the obfuscated
// IWXAPI e.j.b.b.f.a, hence its base type.
package com.tencent.mm.sdk.modelmsg;

public class e_2 extends e.j.b.b.d.a {

    public String a_4;
    public WXMediaMessage c;
    public int d;
}
