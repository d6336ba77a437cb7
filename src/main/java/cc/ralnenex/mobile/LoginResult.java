package cc.ralnenex.mobile;

import cc.ralnenex.entity.gson.User;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Stores the user a login answer carries under "data"; returns false when there is none.
 */
class LoginResult {

	static boolean store(JSONObject json) {
		JSONObject data = json.optJSONObject("data");
		if (!json.optBoolean("success", false) || data == null) {
			return false;
		}
		User user = new Gson().fromJson(data.toString(), User.class);
		cc.ralnenex.v3.activity.RalnenexApplication.getInstance().setUser(user);
		return true;
	}
}
