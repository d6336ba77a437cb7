package cc.ralnenex.mobile;

import android.view.View;

class LeftTabClickListener implements View.OnClickListener {
	final NotificationTopicListActivity activity;

	LeftTabClickListener(NotificationTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TopicTabs.select(activity, true);
	}
}
