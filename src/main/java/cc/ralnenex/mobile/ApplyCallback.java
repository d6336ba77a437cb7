package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class ApplyCallback extends JsonCallback {
	final GroupApplyActivity activity;

	ApplyCallback(GroupApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (json.optString("message").length() > 0) {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
		if (json.optBoolean("success", false)) {
			activity.setResult(GroupApplyActivity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	public void getException(Exception e) {
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
