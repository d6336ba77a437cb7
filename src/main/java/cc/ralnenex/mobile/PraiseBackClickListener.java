package cc.ralnenex.mobile;

import android.view.View;

class PraiseBackClickListener implements View.OnClickListener {
	final LivePraiselistActivity activity;

	PraiseBackClickListener(LivePraiselistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
