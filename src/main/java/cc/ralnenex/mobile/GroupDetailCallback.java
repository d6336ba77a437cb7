package cc.ralnenex.mobile;

import android.widget.TextView;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class GroupDetailCallback extends JsonCallback {
	final GroupDetailActivity activity;

	GroupDetailCallback(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		JSONObject data = json.optJSONObject("data");
		if (!json.optBoolean("success", false) || data == null) {
			return;
		}
		((TextView) activity.findViewById(R.id.tv_navtitle)).setText(data.optString("name"));
		activity.joined = data.optBoolean("isjoin", false);
		activity.findViewById(R.id.rlJoin).setSelected(activity.joined);
		activity.extraText = data.optString("remark");
		activity.extraUrl = data.optString("url");
		JSONArray notices = data.optJSONArray("notices");
		if (notices != null && notices.length() > 0) {
			activity.tips = new String[notices.length()];
			for (int i = 0; i < notices.length(); i++) {
				activity.tips[i] = notices.optString(i);
			}
		} else {
			activity.tips = new String[] { activity.extraText };
		}
		activity.startSwitcherTimer();
	}

	@Override
	public void getException(Exception e) {
		e.printStackTrace();
	}
}
