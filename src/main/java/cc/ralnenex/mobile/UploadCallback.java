package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class UploadCallback extends JsonCallback {
	final LivePublishActivity activity;

	UploadCallback(LivePublishActivity activity) {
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
