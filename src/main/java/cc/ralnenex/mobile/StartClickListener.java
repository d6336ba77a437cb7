package cc.ralnenex.mobile;

import android.view.View;

import cc.ralnenex.config.AppConfig;

class StartClickListener implements View.OnClickListener {
	final NavPoiSearchActivity activity;

	StartClickListener(NavPoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keyword = activity.keywordView.getText().toString().trim();
		if (keyword.length() > 0) {
			activity.showSearchProgress(keyword, AppConfig.getNavAppName(activity));
		}
	}
}
