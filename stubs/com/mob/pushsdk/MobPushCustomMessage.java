// Stand-in for the MobPush SDK (not served): a custom (pass-through) message.
package com.mob.pushsdk;

public class MobPushCustomMessage {

    private final long messageId;
    private final String content;

    public MobPushCustomMessage(long messageId, String content) {
        this.messageId = messageId;
        this.content = content;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }
}
