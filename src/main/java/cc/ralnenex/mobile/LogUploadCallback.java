package cc.ralnenex.mobile;

import java.io.File;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class LogUploadCallback extends JsonCallback {
	final SettingsActivity activity;
	final File[] logFiles;
	final int index;

	LogUploadCallback(SettingsActivity activity, File[] logFiles, int index) {
		this.activity = activity;
		this.logFiles = logFiles;
		this.index = index;
	}

	@Override
	public void getJSON(JSONObject json) {
		// The files go up one after another; the next starts when this one is answered.
		if (index + 1 < logFiles.length) {
			activity.readLogFile(logFiles, index + 1);
		}
	}

	@Override
	public void getException(Exception e) {
		e.printStackTrace();
	}
}
