package cc.ralnenex.mobile;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
	final NotificationTopicListActivity activity;

	BackClickListener3(NotificationTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
