package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class SinaPostCallback extends JsonCallback {
	final InviteWeiboFriendsActivity activity;

	SinaPostCallback(InviteWeiboFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		// Weibo answers with the new status, or with "error" on failure.
		WeiboPostResult.done(activity, !json.has("error"), json.optString("error"));
	}

	@Override
	public void getException(Exception e) {
		WeiboPostResult.done(activity, false, e.getMessage());
	}
}
