// Stand-in for the RongCloud IMLib SDK (not served): a conversation with its latest message and unread count.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final boolean top;
    private final String latestText;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, boolean top, String latestText, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.top = top;
        this.latestText = latestText;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    /** The text of the latest message. */
    public String getLatestText() {
        return latestText;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
