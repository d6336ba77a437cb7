package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class NickUpdateCallback extends JsonCallback {
	final SettingsActivity activity;
	final String value;

	NickUpdateCallback(SettingsActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (json.optBoolean("success", false)) {
			activity.app.getUser_2().setName(value);
			activity.app.getUser_2().save();
			activity.nicknameText.setText(value);
		} else {
			activity.showToast(json.optString("message"), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void getException(Exception e) {
		activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
	}
}
