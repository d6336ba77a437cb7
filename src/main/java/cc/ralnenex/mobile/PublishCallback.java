package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class PublishCallback extends JsonCallback {
	final LivePublishActivity activity;

	PublishCallback(LivePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		LivePublishResult.handle(activity, json);
	}

	@Override
	public void getException(Exception e) {
		LivePublishResult.handle(activity, null);
	}
}
