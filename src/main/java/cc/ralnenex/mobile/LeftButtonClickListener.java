package cc.ralnenex.mobile;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {
	final MainDataListActivity activity;

	LeftButtonClickListener(MainDataListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
