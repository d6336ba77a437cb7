package cc.ralnenex.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named channels of TroopListeners. send hands one message to every registered listener.
 */
public class EventBus {
    private static final Map<String, List<TroopListener>> listeners = new LinkedHashMap<String, List<TroopListener>>();

    public static synchronized void register(String name, TroopListener listener) {
        if (listener == null) {
            return;
        }
        List<TroopListener> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<TroopListener>();
            listeners.put(name, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void unregister(String name, TroopListener listener) {
        List<TroopListener> list = listeners.get(name);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(name);
            }
        }
    }

    public static void send(String content) {
        List<TroopListener> all = new ArrayList<TroopListener>();
        synchronized (EventBus.class) {
            for (List<TroopListener> list : listeners.values()) {
                all.addAll(list);
            }
        }
        for (TroopListener listener : all) {
            listener.onReceiveMessage(content);
        }
    }
}
