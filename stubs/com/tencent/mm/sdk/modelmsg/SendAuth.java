// Stand-in for the old WeChat SDK com.tencent.mm.sdk (the served OpenSDK has other package names):
// the sign-in answer type.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return 1;
        }
    }
}
