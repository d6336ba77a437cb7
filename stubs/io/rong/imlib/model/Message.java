// Stand-in for the RongCloud IMLib SDK (not served): a message and its direction.
package io.rong.imlib.model;

public class Message {

    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    private final MessageDirection messageDirection;

    public Message(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }
}
