package cc.ralnenex.cache.image;

/**
 * Source of one CacheInfo for each call to execute().
 */
public interface IDownload {
	/**
	 * produce a CacheInfo
	 * @return CacheInfo
	 */
	CacheInfo execute();
}
