// Stand-in for the MobPush SDK (not served): a notification message.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {

    private final int mobNotifyId;
    private final long messageId;
    private final String title;
    private final String content;
    private final HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(int mobNotifyId, long messageId, String title, String content,
                                HashMap<String, String> extrasMap) {
        this.mobNotifyId = mobNotifyId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.extrasMap = extrasMap;
    }

    public int getMobNotifyId() {
        return mobNotifyId;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }
}
