package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class LoginResponseHandler extends JsonCallback {
	final OAuthConnectExistsUserActivity activity;

	LoginResponseHandler(OAuthConnectExistsUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		// The account's serial is what the third-party account is linked to.
		JSONObject data = json.optJSONObject("data");
		if (json.optBoolean("success", false) && data != null) {
			activity.connectOAuth(data.optString("serial"));
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
