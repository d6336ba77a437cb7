package cc.ralnenex.http;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * onSuccess gets the reply as a JSONObject, or as its String when the request went through
 * HttpHelper.requestUrl (another site's API). onFailure gets the error and the HTTP status (0 when
 * there was no answer).
 */
public abstract class HttpCallback extends ResponseListener {

	/** Set by HttpHelper.requestUrl: the reply is handed over as text. */
	boolean text;

	public abstract void onSuccess(Object o);

	public void onFailure(Throwable t, int strMsg) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Object o;
		try {
			String s = new String(responseBody, getCharset());
			o = text ? s : new JSONObject(s);
		} catch (Exception e) {
			onFailure(e, statusCode);
			return;
		}
		onSuccess(o);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailure(error, statusCode);
	}
}
