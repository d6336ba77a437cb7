package cc.ralnenex.mobile;

import android.view.View;

import cc.ralnenex.cache.SPUtils;

class FilterButtonClickListener implements View.OnClickListener {
	final MainDataListActivity activity;

	FilterButtonClickListener(MainDataListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Switches between all posts and posts with pictures only, then loads page 1 again.
		activity.onlyImage = !activity.onlyImage;
		SPUtils.putBoolean("sp_onlyimagelive", activity.onlyImage);
		activity.filterButton.setSelected(activity.onlyImage);
		activity.onRefresh();
	}
}
