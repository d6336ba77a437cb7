package cc.ralnenex.mobile;

import cc.ralnenex.utils.WebSocketSender;

import org.json.JSONObject;

class ShareLocationThread extends Thread {
	final SettingsActivity activity;
	final JSONObject json;

	ShareLocationThread(SettingsActivity activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		WebSocketSender.sendOrConnect(json);
	}
}
