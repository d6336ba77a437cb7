// Stand-in for the MobPush SDK (not served): a custom (pass-through) message.
package com.mob.pushsdk;

public class MobPushCustomMessage {

    private long messageId;
    private String content;

    public long getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }
}
