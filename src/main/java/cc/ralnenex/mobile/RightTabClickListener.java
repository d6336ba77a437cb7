package cc.ralnenex.mobile;

import android.view.View;

class RightTabClickListener implements View.OnClickListener {
	final NotificationTopicListActivity activity;

	RightTabClickListener(NotificationTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TopicTabs.select(activity, false);
	}
}
