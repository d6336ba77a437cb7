package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class LoginCallback extends JsonCallback {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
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
