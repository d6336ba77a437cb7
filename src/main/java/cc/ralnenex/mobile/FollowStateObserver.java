package cc.ralnenex.mobile;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

class FollowStateObserver implements Observer {
	final LivePraiselistActivity activity;

	FollowStateObserver(LivePraiselistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		// data carries the user whose follow state changed: {"id":..,"isfollow":..}.
		if (data instanceof JSONObject) {
			JSONObject changed = (JSONObject) data;
			for (JSONObject user : activity.praisers) {
				if (user.optString("id").equals(changed.optString("id"))) {
					try {
						user.put("isfollow", changed.opt("isfollow"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
