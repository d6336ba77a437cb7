package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class FeedbackCallback extends JsonCallback {
	final ReportRouteErrorActivity activity;

	FeedbackCallback(ReportRouteErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.findViewById(R.id.nav_rightbtn).setEnabled(true);
		if (json.optBoolean("success", false)) {
			activity.finish();
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		activity.findViewById(R.id.nav_rightbtn).setEnabled(true);
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
