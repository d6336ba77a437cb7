package cc.ralnenex.mobile;

import android.view.View;

class GroupRightClickListener implements View.OnClickListener {
	final GroupActivity activity;

	GroupRightClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(GroupActivity.RESULT_OK);
		activity.finish();
	}
}
