package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.utils.EventBus2;

import org.json.JSONObject;

/**
 * What LivePublishActivity does with a publish answer: close on success, keep the post offline
 * otherwise.
 */
class LivePublishResult {

	static void handle(LivePublishActivity activity, JSONObject json) {
		activity.loadingDialog.dismiss();
		activity.pending = false;
		if (json != null && json.optBoolean("success", false)) {
			EventBus2.post("liveReflash", (Object) null);
			activity.finish();
		} else {
			if (json != null && json.optString("message").length() > 0) {
				Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
			}
			activity.submitLive();
		}
	}
}
