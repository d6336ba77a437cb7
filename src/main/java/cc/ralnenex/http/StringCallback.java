package cc.ralnenex.http;

import android.util.Log;

import org.apache.http.Header;

/**
 * The reply text goes to getString; a failed request goes to getException.
 */
public abstract class StringCallback extends ResponseListener {

	public abstract void getString(String s);

	public void getException(Exception e) {
		Log.e("StringCallback", String.valueOf(e), e);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			getString(new String(responseBody, getCharset()));
		} catch (Exception e) {
			getException(e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		getException(toException(error));
	}
}
