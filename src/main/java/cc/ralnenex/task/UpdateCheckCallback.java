package cc.ralnenex.task;

/**
 * Outcome of an UpdateChecker check.
 */
public interface UpdateCheckCallback {

	void needUpdate(String url, String detail);

	void noNeedUpdate();

	void connError();
}
