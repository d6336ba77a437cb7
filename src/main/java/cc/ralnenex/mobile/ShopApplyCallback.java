package cc.ralnenex.mobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class ShopApplyCallback extends JsonCallback {
	final Context context;
	final RoundAddLocationInfo activity;
	final ProgressDialog dialog;

	ShopApplyCallback(Context context, RoundAddLocationInfo activity, ProgressDialog dialog) {
		this.context = context;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void getJSON(JSONObject json) {
		dialog.dismiss();
		if (json.optString("message").length() > 0) {
			Toast.makeText(context, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
		if (json.optBoolean("success", false)) {
			activity.setResult(RoundAddLocationInfo.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	public void getException(Exception e) {
		dialog.dismiss();
		Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
