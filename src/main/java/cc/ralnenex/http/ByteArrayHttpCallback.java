package cc.ralnenex.http;

import android.util.Log;

import org.apache.http.Header;

/**
 * The raw reply and its HTTP status go to getByteArray, also for an error status such as 404; a
 * request that got no answer goes to getException.
 */
public abstract class ByteArrayHttpCallback extends ResponseListener {

	public abstract void getByteArray(int statusCode, byte[] bytes);

	public void getException(Exception e) {
		Log.e("ByteArrayHttpCallback", String.valueOf(e), e);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		getByteArray(statusCode, responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (statusCode > 0) {
			getByteArray(statusCode, responseBody);
		} else {
			getException(toException(error));
		}
	}
}
