package cc.ralnenex.http;

/**
 * Per-request timeouts in milliseconds, for HttpHelper calls that take them.
 */
public class HttpParams {
	private int connectTimeout = 10000;
	private int readTimeout = 10000;

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
}
