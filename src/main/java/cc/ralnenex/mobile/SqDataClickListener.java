package cc.ralnenex.mobile;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class SqDataClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	SqDataClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sends the local database of points that failed to upload.
		byte[] data = activity.readFileBytes("data/data/cc.ralnenex.mobile/databases/faildPoint");
		if (data == null) {
			Toast.makeText(activity, R.string.SettingsActivity_16, Toast.LENGTH_SHORT).show();
			return;
		}
		final ProgressDialog dialog = ProgressDialog.show(activity, null,
				activity.getString(R.string.SettingsActivity_33));
		HttpHelper.upload("services/mobile/route/uploaddb.shtml", new JsonCallback() {
			@Override
			public void getJSON(JSONObject json) {
				activity.dismissDialog(dialog);
				Toast.makeText(activity, json.optBoolean("success", false) ? R.string.SettingsActivity_17
						: R.string.SettingsActivity_18, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void getException(Exception e) {
				activity.dismissDialog(dialog);
				Toast.makeText(activity, R.string.SettingsActivity_19, Toast.LENGTH_SHORT).show();
			}
		}, "file", data);
	}
}
