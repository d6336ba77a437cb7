package cc.ralnenex.mobile;

import cc.ralnenex.cache.SPUtils;

/**
 * The user's body data from the server settings, kept on the device.
 */
class UserInfo {

	static void setUserHeight(int height) {
		SPUtils.putInt("user_height", height);
	}

	static void setUserWeight(int weight) {
		SPUtils.putInt("user_weight", weight);
	}

	static void setUserBirthday(String birthday) {
		SPUtils.putString("user_birthday", birthday);
	}
}
