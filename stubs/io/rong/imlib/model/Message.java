// Stand-in for the RongCloud IMLib SDK (not served): a message, its direction, conversation and text.
package io.rong.imlib.model;

import io.rong.message.TextMessage;

public class Message {

    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    private final MessageDirection messageDirection;
    private final String targetId;
    private final TextMessage content;

    public Message(MessageDirection messageDirection, String targetId, TextMessage content) {
        this.messageDirection = messageDirection;
        this.targetId = targetId;
        this.content = content;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    /** Whom the conversation is with. */
    public String getTargetId() {
        return targetId;
    }

    public TextMessage getContent() {
        return content;
    }
}
