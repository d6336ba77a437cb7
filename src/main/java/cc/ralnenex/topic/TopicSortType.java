package cc.ralnenex.topic;

/**
 * Order of the topic list: newest topics first, or topics with the newest replies first.
 */
public enum TopicSortType {
    lastPublishTopics, lastReplyTopics
}
