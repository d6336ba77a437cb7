package cc.ralnenex.http;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply parsed as a JSON object goes to getJSON; a failed request, a reply that is not a JSON
 * object or an exception thrown by getJSON goes to getException.
 */
public abstract class JsonCallback extends ResponseListener {

	public abstract void getJSON(JSONObject json) throws JSONException;

	public void getException(Exception e) {
		Log.e("JsonCallback", String.valueOf(e), e);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			getJSON(new JSONObject(new String(responseBody, getCharset())));
		} catch (Exception e) {
			getException(e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		getException(toException(error));
	}
}
