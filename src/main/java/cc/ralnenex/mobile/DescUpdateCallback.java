package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class DescUpdateCallback extends JsonCallback {
	final SettingsActivity activity;
	final String value;

	DescUpdateCallback(SettingsActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (json.optBoolean("success", false)) {
			activity.app.getUser_2().setDescription(value);
			activity.app.getUser_2().save();
			activity.descText.setText(value);
		} else {
			activity.showToast(json.optString("message"), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void getException(Exception e) {
		activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
	}
}
