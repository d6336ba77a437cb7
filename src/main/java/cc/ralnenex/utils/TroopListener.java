package cc.ralnenex.utils;

/**
 * Receives a message pushed on an EventBus channel (troop, chat); the content is JSON text.
 */
public interface TroopListener {
    void onReceiveMessage(String content);
}
