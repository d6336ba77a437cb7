package cc.ralnenex.http;

/**
 * Tells the listener that the multipart request could not be built.
 */
class MultipartErrorEvent implements Runnable {
	private final ResponseListener listener;
	private final Exception e;

	MultipartErrorEvent(ResponseListener listener, Exception e) {
		this.listener = listener;
		this.e = e;
	}

	@Override
	public void run() {
		listener.onFailure(0, null, null, e);
	}
}
