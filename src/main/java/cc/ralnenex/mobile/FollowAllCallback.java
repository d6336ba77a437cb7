package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.dialog.LoadingDialogUtil;
import org.json.JSONObject;

class FollowAllCallback extends JsonCallback {
	final RecommendedUserActivity activity;

	FollowAllCallback(RecommendedUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		LoadingDialogUtil.dismiss();
		if (json.optBoolean("success", false)) {
			activity.finishWithResult();
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		LoadingDialogUtil.dismiss();
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
