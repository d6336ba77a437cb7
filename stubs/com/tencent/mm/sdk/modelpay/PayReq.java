// Stand-in for the old WeChat SDK com.tencent.mm.sdk (the served OpenSDK has other package names):
// a WeChat Pay request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;

    @Override
    public int getType() {
        return 5;
    }
}
