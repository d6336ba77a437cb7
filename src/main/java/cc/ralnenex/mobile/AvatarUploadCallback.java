package cc.ralnenex.mobile;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.EventBus2;

import org.json.JSONObject;

class AvatarUploadCallback extends JsonCallback {
	final SettingsActivity activity;
	final ProgressDialog dialog;
	final Bitmap bitmap;

	AvatarUploadCallback(SettingsActivity activity, ProgressDialog dialog, Bitmap bitmap) {
		this.activity = activity;
		this.dialog = dialog;
		this.bitmap = bitmap;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.dismissDialog(dialog);
		if (json.optBoolean("success", false)) {
			activity.avatarView.setImageBitmap(bitmap);
			String path = json.optString("data", null);
			if (path != null && activity.app.getUser_2() != null) {
				activity.app.getUser_2().setUseravatar(path);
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
