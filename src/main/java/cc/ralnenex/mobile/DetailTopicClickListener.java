package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.topic.TopicListActivity;

class DetailTopicClickListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	DetailTopicClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TopicListActivity.class);
		intent.putExtra("club_id", activity.groupId);
		activity.startActivity(intent);
	}
}
