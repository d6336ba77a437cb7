package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class ApplyGroupClickListener implements View.OnClickListener {
	final GroupActivity activity;

	ApplyGroupClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GroupApplyActivity.class));
	}
}
