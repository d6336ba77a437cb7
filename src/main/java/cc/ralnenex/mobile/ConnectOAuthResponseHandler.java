package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class ConnectOAuthResponseHandler extends JsonCallback {
	final OAuthConnectExistsUserActivity activity;

	ConnectOAuthResponseHandler(OAuthConnectExistsUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (LoginResult.store(json)) {
			activity.finishWithOk();
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
