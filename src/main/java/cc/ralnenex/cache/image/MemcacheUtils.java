package cc.ralnenex.cache.image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存工具类
 * </p>
 * 
 * 1,保存缓存默认最多50条<br>
 * 2,写入缓存前若已达上限，先去掉最早保存的一条 <br>
 * 
 */
public class MemcacheUtils {

	/*
	 * 初始化内存缓存文集合
	 */
	private Map<String, CacheInfo> memcache;
	private int memcacheSize = 50;
	private List<String> memcacheKeyList;

	public MemcacheUtils() {
		memcache = new HashMap<String, CacheInfo>(memcacheSize);
		memcacheKeyList = new ArrayList<String>(memcacheSize);
	}

	/**
	 * cacheSize is the maximum number of entries kept, and also the initial capacity of both
	 * collections.
	 */
	public MemcacheUtils(int cacheSize) {
		memcacheSize = cacheSize;
		memcache = new HashMap<String, CacheInfo>(memcacheSize);
		memcacheKeyList = new ArrayList<String>(memcacheSize);
	}

	/**
	 * 保存内存中
	 * 
	 * @param cache
	 * @param key
	 */
	boolean saveImageInMemcache(CacheInfo cache, String key) {
		if (cache == null || key == null) {
			return false;
		}
		// memcache also serves as the lock for memcacheKeyList, so the two always change together.
		synchronized (memcache) {
			// When full, the oldest saved key is evicted first; with the default of 50, saving a
			// 51st distinct key drops the first one.
			if (memcache.size() >= memcacheSize) {
				String fn = memcacheKeyList.remove(0);
				memcache.remove(fn);
			} // this we make sure the cache file won't make oom
			memcache.put(key, cache);

			// Remove then add moves a re-saved key to the end, so it becomes the newest and the
			// list holds no duplicate keys.
			memcacheKeyList.remove(key);
			memcacheKeyList.add(key);
			return true;
		}
	}

	/**
	 * 取缓存
	 * 
	 * @param memcacheKey
	 *            key值
	 * @return 缓存信息
	 */
	CacheInfo readImageFromMemcache(String memcacheKey) {
		synchronized (memcache) {
			return memcache.get(memcacheKey);
		}
	}

	/**
	 * 清空内存缓存
	 */
	void clear() {
		synchronized (memcache) {
			memcache.clear();
			memcacheKeyList.clear();
		}
	}

}
