package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class DetailEventClickListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	DetailEventClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ClubEventsActivity.class);
		intent.putExtra("id", activity.groupId);
		activity.startActivity(intent);
	}
}
