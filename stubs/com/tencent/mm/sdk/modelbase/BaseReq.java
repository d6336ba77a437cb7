// Stand-in for the old WeChat SDK com.tencent.mm.sdk (the served OpenSDK has other package names):
// a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
