package cc.ralnenex.utils;

import java.util.Observer;

/**
 * The notification centre of the old ride screens: the same named topics as EventBus2 (both post
 * "on_liveReflash", "on_userHistoryReflash" ...), so it hands everything to EventBus2.
 */
public class ObservingService {

    public static void addObserver(String name, Observer observer) {
        EventBus2.addObserver(name, observer);
    }

    public static void removeObserver(String name, Observer observer) {
        EventBus2.removeObserver(name, observer);
    }

    public static void postNotification(String name, Object data) {
        EventBus2.post(name, data);
    }
}
