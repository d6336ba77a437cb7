package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class TencentPostCallback extends JsonCallback {
	final InviteWeiboFriendsActivity activity;

	TencentPostCallback(InviteWeiboFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		// Tencent answers ret 0 on success.
		WeiboPostResult.done(activity, json.optInt("ret", -1) == 0, json.optString("msg"));
	}

	@Override
	public void getException(Exception e) {
		WeiboPostResult.done(activity, false, e.getMessage());
	}
}
