package cc.ralnenex.http;

import com.loopj.android.http.RequestHandle;

/**
 * The request HTTPNewUtils started.
 */
public class RequestResult {
	private final RequestHandle handle;

	public RequestResult(RequestHandle handle) {
		this.handle = handle;
	}
}
