package cc.ralnenex.mobile;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final GroupActivity activity;

	TabClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All clubs or only mine; the list reloads from page 1.
		if (v.isSelected()) {
			return;
		}
		activity.listTab.setSelected(v == activity.listTab);
		activity.myTab.setSelected(v == activity.myTab);
		activity.showMine = v == activity.myTab;
		activity.listView.setRefreshing(true);
	}
}
