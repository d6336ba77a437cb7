package cc.ralnenex.task;

import java.io.File;

/**
 * Progress and end of a file download run by PoiSearcher.
 */
public interface PoiSearchCallback {

	void onProgress(int percent);

	void onFinish(File file);

	void onError(Exception e);
}
