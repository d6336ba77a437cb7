// Stand-in for the old WeChat SDK com.tencent.mm.sdk (the served OpenSDK has other package names):
// a message to send to WeChat (scene: 0 chat, 1 moments).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }
}
