package cc.ralnenex.http;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Base of this package's callbacks: the reply of a request made by HttpHelper or HTTPNewUtils,
 * delivered on the main looper whatever thread created the listener.
 */
public abstract class ResponseListener extends AsyncHttpResponseHandler {

	public ResponseListener() {
		super(Looper.getMainLooper());
	}

	/**
	 * Wraps a Throwable as the Exception the getException callbacks take.
	 */
	static Exception toException(Throwable t) {
		return t instanceof Exception ? (Exception) t : new Exception(t);
	}
}
