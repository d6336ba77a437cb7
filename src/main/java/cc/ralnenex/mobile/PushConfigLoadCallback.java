package cc.ralnenex.mobile;

import android.app.ProgressDialog;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class PushConfigLoadCallback extends JsonCallback {
	final UserPushConfigActivity activity;
	final ProgressDialog dialog;

	PushConfigLoadCallback(UserPushConfigActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void getJSON(JSONObject json) {
		dialog.dismiss();
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			activity.talkCheckBox.setChecked(data.optBoolean("talk", true));
			activity.teamTalkCheckBox.setChecked(data.optBoolean("team_talk", true));
			activity.commentLiveCheckBox.setChecked(data.optBoolean("comment_live", true));
			activity.replyCommentCheckBox.setChecked(data.optBoolean("comment_comment", true));
			activity.eventCommentCheckBox.setChecked(data.optBoolean("event_comment", true));
		}
		// The boxes react to taps only once they show the stored state.
		activity.bindClickListeners();
	}

	@Override
	public void getException(Exception e) {
		dialog.dismiss();
		activity.bindClickListeners();
	}
}
