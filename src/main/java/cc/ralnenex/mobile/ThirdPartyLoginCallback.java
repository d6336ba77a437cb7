package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class ThirdPartyLoginCallback extends JsonCallback {
	final LoginActivity activity;
	final String providerName;
	final String openId;
	final String displayName;
	final String expiresTime;
	final String authToken;
	final String unionId;

	ThirdPartyLoginCallback(LoginActivity activity, String providerName, String openId, String displayName,
			String expiresTime, String authToken, String unionId) {
		this.activity = activity;
		this.providerName = providerName;
		this.openId = openId;
		this.displayName = displayName;
		this.expiresTime = expiresTime;
		this.authToken = authToken;
		this.unionId = unionId;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.dismissProgress();
		if (LoginResult.store(json)) {
			activity.finishWithResult(false);
		} else {
			activity.showToast(json.optString("message"));
		}
	}

	@Override
	public void getException(Exception e) {
		activity.dismissProgress();
		activity.showToast(String.valueOf(e.getMessage()));
	}
}
