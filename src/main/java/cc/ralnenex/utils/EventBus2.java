package cc.ralnenex.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * Named-topic bus of java.util.Observer: posting a topic calls update(null, data) on every
 * observer registered under that name, in registration order.
 */
public class EventBus2 {
    private static final Map<String, List<Observer>> observers = new HashMap<String, List<Observer>>();

    public static synchronized void addObserver(String name, Observer observer) {
        if (observer == null) {
            return;
        }
        List<Observer> list = observers.get(name);
        if (list == null) {
            list = new ArrayList<Observer>();
            observers.put(name, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public static synchronized void removeObserver(String name, Observer observer) {
        List<Observer> list = observers.get(name);
        if (list != null) {
            list.remove(observer);
            if (list.isEmpty()) {
                observers.remove(name);
            }
        }
    }

    public static void register(String name, Observer observer) {
        addObserver(name, observer);
    }

    public static void unregister(String name, Observer observer) {
        removeObserver(name, observer);
    }

    public static void deleteObserver(String name, Observer observer) {
        removeObserver(name, observer);
    }

    public static void post(String name, Object data) {
        List<Observer> list;
        synchronized (EventBus2.class) {
            List<Observer> current = observers.get(name);
            if (current == null) {
                return;
            }
            list = new ArrayList<Observer>(current);
        }
        for (Observer observer : list) {
            observer.update(null, data);
        }
    }

    public static void send(String name, Object data) {
        post(name, data);
    }

    public static void notifyObservers(String name, Object data) {
        post(name, data);
    }
}
