// Stand-in for the RongCloud IMLib SDK (not served): a conversation.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final boolean top;

    public Conversation(ConversationType conversationType, String targetId, boolean top) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.top = top;
    }

    public boolean isTop() {
        return top;
    }
}
