package cc.ralnenex.http;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON reply handler of the legacy screens; a failure that the subclass does not handle itself is
 * passed to viewPanelUpdate with its message.
 */
public class RalnenexJsonHandler extends JsonHttpResponseHandler {

	public void viewPanelUpdate(String msg) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		viewPanelUpdate(throwable != null ? throwable.getMessage() : null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		viewPanelUpdate(throwable != null ? throwable.getMessage() : null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		viewPanelUpdate(throwable != null ? throwable.getMessage() : responseString);
	}
}
