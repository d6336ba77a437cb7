package cc.ralnenex.mobile;

import android.view.View;
import android.widget.AdapterView;

import cc.ralnenex.config.AppConfig;

class KeywordItemClickListener implements AdapterView.OnItemClickListener {
	final NavPoiSearchActivity activity;

	KeywordItemClickListener(NavPoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A picked suggestion is searched at once.
		activity.showSearchProgress(String.valueOf(parent.getItemAtPosition(position)), AppConfig.getNavAppName(activity));
	}
}
