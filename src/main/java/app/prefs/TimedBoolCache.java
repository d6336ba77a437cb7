/*
 * A process-wide, in-memory cache of short-lived booleans. Each key holds two independent flags,
 * each with its own write time. A read returns null when there is no map, no entry, the flag was
 * never written, or it was written more than ten seconds ago. Puts create the map on first use.
 * Before adding a new key to a full map, they drop one existing key, so the map stays at ten keys
 * or fewer.
 */
package app.prefs;

import java.util.HashMap;

public class TimedBoolCache {
	
	/**
	 * Maximum number of keys. It also serves as the initial HashMap capacity.
	 */
	private static final int CACHE_CAPACITY = 10;

	/**
	 * Lifetime of a cached flag in milliseconds.
	 */
	private static final long CACHE_EXPIRES_TIME = 10000; //10秒
	
	private static HashMap<String, Entry> cache;
	
	/**
	 * Holds two flags that are timed separately, so one can be fresh while the other is unset or
	 * stale.
	 */
	private static class Entry {
		boolean valueFlag;
		boolean flag;
		long valueTime;
		long flagTime;
	}
	
	public static Boolean getValueFlag(String key){
		if(cache == null){
			return null;
		}
		
		Entry entry = cache.get(key);
		if(entry == null){
			return null;
		}
		// A time of 0 means this flag was never set, for example when the entry was created by
		// putFlag. A value written at t=1000 is still returned at t=11000, because the difference
		// of 10000 is not greater than the limit; at t=11001 it reads as null.
		if(entry.valueTime == 0 || (System.currentTimeMillis() - entry.valueTime) > CACHE_EXPIRES_TIME){
			return null;
		}
		
		return entry.valueFlag;
	}
	
	public static Boolean getFlag(String key){
		if(cache == null){
			return null;
		}
		
		Entry entry = cache.get(key);
		if(entry == null){
			return null;
		}
		if(entry.flagTime == 0 || (System.currentTimeMillis() - entry.flagTime) > CACHE_EXPIRES_TIME){
			return null;
		}
		
		return entry.flag;
	}
	
	public static void putValueFlag( String key, boolean flag){
		if(cache == null){
			cache = new HashMap<String, TimedBoolCache.Entry>(CACHE_CAPACITY);
		}
		
		Entry entry = cache.get(key);
		if(entry == null){
			entry = new Entry();
			// Evicting before the put keeps the size at ten or fewer. Existing keys skip this step
			// and are only refreshed.
			evictOldest();
			cache.put(key, entry);
		}
		
		entry.valueFlag = flag;
		entry.valueTime = System.currentTimeMillis();
	}
	
	public static void putFlag( String key, boolean flag){
		if(cache == null){
			cache = new HashMap<String, TimedBoolCache.Entry>(CACHE_CAPACITY);
		}
		
		Entry entry = cache.get(key);
		if(entry == null){
			entry = new Entry();
			evictOldest();
			cache.put(key, entry);
		}
		
		entry.flag = flag;
		entry.flagTime = System.currentTimeMillis();
	}
	
	// 缓存已满时移除迭代顺序中的第一个键
	private static void evictOldest(){
		if(cache.size() == CACHE_CAPACITY){
			String key =  cache.keySet().iterator().next();
			cache.remove(key);
		}
	}
}
