package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class GenderUpdateCallback extends JsonCallback {
	final SettingsActivity activity;
	final String genderValue;
	final String genderText;

	GenderUpdateCallback(SettingsActivity activity, String genderValue, String genderText) {
		this.activity = activity;
		this.genderValue = genderValue;
		this.genderText = genderText;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (json.optBoolean("success", false)) {
			activity.app.getUser_2().setSex(genderValue);
			activity.app.getUser_2().save();
			activity.genderText.setText(genderText);
		} else {
			activity.showToast(json.optString("message"), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void getException(Exception e) {
		activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
	}
}
