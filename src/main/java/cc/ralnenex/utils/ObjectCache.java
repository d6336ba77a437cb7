package cc.ralnenex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands one object of a given type from one screen to the next: the sender puts it in the type's
 * slot, the receiver takes it and removes it.
 */
public class ObjectCache {
    private static final Map<Class<?>, Slot<?>> slots = new HashMap<Class<?>, Slot<?>>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Slot<T> of(Class<T> type) {
        Slot<T> slot = (Slot<T>) slots.get(type);
        if (slot == null) {
            slot = new Slot<T>();
            slots.put(type, slot);
        }
        return slot;
    }

    public static <T> Slot<T> get(Class<T> type) {
        return of(type);
    }

    public static class Slot<T> {
        private T value;

        public synchronized T get() {
            return value;
        }

        public synchronized void put(T value) {
            this.value = value;
        }

        public synchronized void remove() {
            value = null;
        }

        public synchronized void clear() {
            value = null;
        }
    }
}
