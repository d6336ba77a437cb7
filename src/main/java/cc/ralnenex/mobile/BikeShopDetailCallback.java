package cc.ralnenex.mobile;

import android.widget.TextView;

import cc.ralnenex.entity.gson.Shop;
import cc.ralnenex.http.JsonCallback;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

class BikeShopDetailCallback extends JsonCallback {
	final BikeShopDetailActivity activity;

	BikeShopDetailCallback(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		JSONObject data = json.optJSONObject("data");
		if (!json.optBoolean("success", false) || data == null) {
			return;
		}
		activity.shop = new Gson().fromJson(data.toString(), Shop.class);
		activity.phoneNumber = activity.shop.getTelephone();
		activity.following = data.optBoolean("isfollow", false);
		activity.followButton.setSelected(activity.following);
		((TextView) activity.findViewById(R.id.tv_navtitle)).setText(activity.shop.getName());
		JSONArray photos = data.optJSONArray("photos");
		if (photos != null) {
			activity.photoUrls = new String[photos.length()];
			for (int i = 0; i < photos.length(); i++) {
				activity.photoUrls[i] = photos.optString(i);
			}
		}
		activity.bulletinText = data.optString("bulletin", "");
		activity.startBulletinTimer();
	}

	@Override
	public void getException(Exception e) {
		e.printStackTrace();
	}
}
