package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class PasswordUpdateCallback extends JsonCallback {
	final SettingsActivity activity;

	PasswordUpdateCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		String message = json.optString("message", "");
		if (message.length() > 0) {
			activity.showToast(message, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void getException(Exception e) {
		activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
	}
}
