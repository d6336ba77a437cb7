package cc.ralnenex.http;

/**
 * Tells the listener that the post request could not be built.
 */
class PostErrorEvent implements Runnable {
	private final ResponseListener listener;
	private final Exception e;

	PostErrorEvent(ResponseListener listener, Exception e) {
		this.listener = listener;
		this.e = e;
	}

	@Override
	public void run() {
		listener.onFailure(0, null, null, e);
	}
}
