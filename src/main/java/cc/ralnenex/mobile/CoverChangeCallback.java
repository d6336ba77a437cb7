package cc.ralnenex.mobile;

import android.content.Intent;
import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class CoverChangeCallback extends JsonCallback {
	final PortalCoverActivity activity;
	final int coverId;

	CoverChangeCallback(PortalCoverActivity activity, int coverId) {
		this.activity = activity;
		this.coverId = coverId;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (json.optBoolean("success", false)) {
			activity.setResult(PortalCoverActivity.RESULT_OK, new Intent().putExtra("id", coverId));
			activity.finish();
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
