// Stand-in for the old WeChat SDK com.tencent.mm.sdk (the served OpenSDK has other package names):
// WeChat Pay's answer.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return 5;
    }
}
