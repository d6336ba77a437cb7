package cc.ralnenex.mobile;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final SearchUserActivity activity;

	SearchBackClickListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
