package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.dialog.LoadingDialogUtil;
import org.json.JSONObject;

class JoinQuitCallback extends JsonCallback {
	final GroupDetailActivity activity;
	final boolean join;

	JoinQuitCallback(GroupDetailActivity activity, boolean join) {
		this.activity = activity;
		this.join = join;
	}

	@Override
	public void getJSON(JSONObject json) {
		LoadingDialogUtil.dismiss();
		if (json.optBoolean("success", false)) {
			activity.joined = join;
			activity.findViewById(R.id.rlJoin).setSelected(join);
		}
		if (json.optString("message").length() > 0) {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		LoadingDialogUtil.dismiss();
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
