// Stand-in for the RongCloud IMLib SDK (not served): a message, its direction, sender and text.
package io.rong.imlib.model;

import io.rong.message.TextMessage;

public class Message {

    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    private final MessageDirection messageDirection;
    private final String targetId;
    private final String senderUserId;
    private final TextMessage content;
    private final long sentTime;

    public Message(MessageDirection messageDirection, String targetId, String senderUserId, TextMessage content, long sentTime) {
        this.messageDirection = messageDirection;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    /** Whom the conversation is with. */
    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public TextMessage getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }
}
