// Stand-in for the old WeChat SDK com.tencent.mm.sdk (obfuscated name, not served): the request the
// app's ResultRequester sends; no caller shows which request it is.
package e.j.b.b.e;

import com.tencent.mm.sdk.modelbase.BaseReq;

public abstract class a extends BaseReq {
}
