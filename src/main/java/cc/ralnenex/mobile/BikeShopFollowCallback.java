package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class BikeShopFollowCallback extends JsonCallback {
	final BikeShopDetailActivity activity;
	final boolean action;

	BikeShopFollowCallback(BikeShopDetailActivity activity, boolean action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (json.optBoolean("success", false)) {
			activity.following = action;
			activity.followButton.setSelected(action);
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
