package cc.ralnenex.mobile;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final NavPoiSearchActivity activity;

	BackClickListener(NavPoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
