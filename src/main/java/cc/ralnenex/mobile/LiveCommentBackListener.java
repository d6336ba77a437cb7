package cc.ralnenex.mobile;

import android.view.View;

class LiveCommentBackListener implements View.OnClickListener {
	final LiveCommentListActivity activity;

	LiveCommentBackListener(LiveCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
