package cc.ralnenex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an object too big for an intent extra from one screen to the next, one per type.
 */
public class IntentCacheHelper<T> {
    private static final Map<Class<?>, IntentCacheHelper<?>> helpers = new HashMap<Class<?>, IntentCacheHelper<?>>();
    private T object;

    @SuppressWarnings("unchecked")
    public static synchronized <T> IntentCacheHelper<T> getInstance(Class<T> type) {
        IntentCacheHelper<T> helper = (IntentCacheHelper<T>) helpers.get(type);
        if (helper == null) {
            helper = new IntentCacheHelper<T>();
            helpers.put(type, helper);
        }
        return helper;
    }

    public void setObject(T object) {
        this.object = object;
    }

    /**
     * The object, once: the cache is emptied on reading.
     */
    public T getObject() {
        T o = object;
        object = null;
        return o;
    }
}
