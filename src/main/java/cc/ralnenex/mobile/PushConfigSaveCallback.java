package cc.ralnenex.mobile;

import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class PushConfigSaveCallback extends JsonCallback {
	final UserPushConfigActivity activity;
	final ProgressDialog dialog;
	final CheckBox checkBox;

	PushConfigSaveCallback(UserPushConfigActivity activity, ProgressDialog dialog, CheckBox checkBox) {
		this.activity = activity;
		this.dialog = dialog;
		this.checkBox = checkBox;
	}

	@Override
	public void getJSON(JSONObject json) {
		dialog.dismiss();
		if (!json.optBoolean("success", false)) {
			// Not saved: the tapped box goes back to what the server has.
			checkBox.toggle();
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		dialog.dismiss();
		checkBox.toggle();
	}
}
