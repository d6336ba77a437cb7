package cc.ralnenex.utils;

/**
 * Where a WeChat share goes: a chat (session) or the moments timeline.
 */
public enum ShareChannel {
    session, timeline
}
