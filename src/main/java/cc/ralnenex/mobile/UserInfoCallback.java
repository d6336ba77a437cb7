package cc.ralnenex.mobile;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class UserInfoCallback extends JsonCallback {
	final SettingsActivity activity;

	UserInfoCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		// The fresh profile sits under "data"; fields it lacks keep their cached values.
		JSONObject data = json.optJSONObject("data");
		User user = activity.app.getUser_2();
		if (!json.optBoolean("success", false) || data == null || user == null) {
			return;
		}
		user.setName(data.optString("name", user.getName()));
		user.setSex(data.optString("sex", user.getSex()));
		user.setDescription(data.optString("description", user.getDescription()));
		user.setEmail(data.optString("email", user.getEmail()));
		user.setUseravatar(data.optString("useravatar", user.getUseravatar()));
		activity.fillUserInfo();
	}

	@Override
	public void getException(Exception e) {
		e.printStackTrace();
	}
}
