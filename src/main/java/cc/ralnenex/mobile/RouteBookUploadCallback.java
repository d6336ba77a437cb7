package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.EventBus2;

import org.json.JSONObject;

class RouteBookUploadCallback extends JsonCallback {
	final RouteBookGenerateActivity activity;

	RouteBookUploadCallback(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.dismissProgressDialog();
		if (json.optBoolean("success", false)) {
			activity.modified = false;
			EventBus2.post("os_noteutil_rf_routebook", (Object) null);
			activity.setResult(RouteBookGenerateActivity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		activity.dismissProgressDialog();
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
