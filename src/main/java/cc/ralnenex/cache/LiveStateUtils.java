/*
 * Keeps a short-lived, in-memory record of the latest praise and collect flags set for each id, so
 * a read soon after a write can return that value. Otherwise readers get null and must fall back
 * to another source. The setters create the shared static map lazily and add one LiveState per id,
 * and the getters only read from the map.
 */
package cc.ralnenex.cache;

import java.util.HashMap;

public class LiveStateUtils {
    private static HashMap<String, LiveState> map;
    private static final int STATE_EXPIRE = 10000;
    private static final int MAX_CACHE = 10;

    public static Boolean isPraise(String id) {
        if (map == null)
            return null;
        LiveState liveState = map.get(id);
        if (liveState == null)
            return null;
        // Returns null when the flag was never set for this id (its time is still 0) or the last
        // set is over STATE_EXPIRE ms old. For example, a value set at 1000 is still returned at
        // 11000, but at 11001 the result is null.
        if (liveState.praiseChangeTime == 0 || System.currentTimeMillis() - liveState.praiseChangeTime > STATE_EXPIRE)
            return null;
        return liveState.isPraise;
    }

    public static void setPraise(String id, boolean isPraise) {
        if (map == null)
            map = new HashMap<>(MAX_CACHE);
        LiveState liveState = map.get(id);
        if (liveState == null) {
            liveState = new LiveState();
            // Trimming before the put keeps the map size at most MAX_CACHE. The evicted key is
            // whichever one HashMap iteration yields first, which is not necessarily the oldest.
            trimMap();
            map.put(id, liveState);
        }
        liveState.isPraise = isPraise;
        liveState.praiseChangeTime = System.currentTimeMillis();
    }

    public static Boolean isCollect(String id) {
        if (map == null)
            return null;
        LiveState liveState = map.get(id);
        if (liveState == null)
            return null;
        if (liveState.collectChangeTime == 0 || System.currentTimeMillis() - liveState.collectChangeTime > STATE_EXPIRE)
            return null;
        return liveState.isCollect;
    }

    public static void setCollect(String id, boolean isCollect) {
        if (map == null)
            map = new HashMap<>(MAX_CACHE);
        LiveState liveState = map.get(id);
        if (liveState == null) {
            liveState = new LiveState();
            trimMap();
            map.put(id, liveState);
        }
        liveState.isCollect = isCollect;
        liveState.collectChangeTime = System.currentTimeMillis();
    }

    private static void trimMap() {
        if (map.size() == MAX_CACHE) {
            String key = map.keySet().iterator().next();
            map.remove(key);
        }
    }

    /**
     * One entry holds both flags, so setting only collect leaves praiseChangeTime at 0, and
     * isPraise for that id still returns null.
     */
    private static class LiveState {
        boolean isPraise;
        long praiseChangeTime;

        boolean isCollect;
        long collectChangeTime;
    }
}
