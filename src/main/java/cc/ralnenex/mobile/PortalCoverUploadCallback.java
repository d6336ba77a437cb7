package cc.ralnenex.mobile;

import android.app.ProgressDialog;
import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.EventBus2;

import org.json.JSONObject;

class PortalCoverUploadCallback extends JsonCallback {
	final SettingsActivity activity;
	final ProgressDialog dialog;

	PortalCoverUploadCallback(SettingsActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.dismissDialog(dialog);
		if (json.optBoolean("success", false)) {
			String path = json.optString("data", "");
			if (activity.app.getUser_2() != null) {
				activity.app.getUser_2().setPortalcover_path(path);
			}
			if (path.length() > 0) {
				activity.backgroundImageView.loadFromUrl(path);
			}
			EventBus2.post("on_userSettingsChange", (Object) null);
		} else {
			Toast.makeText(activity, R.string.SettingsActivity_30, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void getException(Exception e) {
		activity.dismissDialog(dialog);
		Toast.makeText(activity, R.string.SettingsActivity_30, Toast.LENGTH_LONG).show();
	}
}
