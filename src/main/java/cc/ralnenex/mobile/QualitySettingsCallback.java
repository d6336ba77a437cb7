package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class QualitySettingsCallback extends JsonCallback {
	final ImageQualitySettingActivity activity;

	QualitySettingsCallback(ImageQualitySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		// The settings are kept on the device either way; only a refusal is shown.
		if (!json.optBoolean("success", false) && json.optString("message").length() > 0) {
			Toast.makeText(activity.getApplicationContext(), json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		e.printStackTrace();
	}
}
