package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class BikeShopCommentSendCallback extends JsonCallback {
	final BikeShopCommentActivity activity;
	final boolean isRefresh;

	BikeShopCommentSendCallback(BikeShopCommentActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (json.optBoolean("success", false)) {
			// The sent comment shows after the list is loaded again.
			activity.inputEdit.setText("");
			activity.onRefresh();
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
