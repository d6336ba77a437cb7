package cc.ralnenex.poi;

/**
 * Progress and result of a PoiSearcher place search.
 */
public interface PoiSearchCallback {

	void onProgress(int percent);

	void onFound(String name, double latitude, double longitude);

	void onError(Exception e);
}
