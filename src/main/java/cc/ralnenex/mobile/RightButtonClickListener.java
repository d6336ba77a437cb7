package cc.ralnenex.mobile;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
	final OffLineDataActivity activity;

	RightButtonClickListener(OffLineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Selects all of the user's offline entries, or clears the selection when some are picked.
		if (activity.selectedIds.isEmpty()) {
			activity.selectedIds.addAll(activity.failedPointDb.queryFailedIds(activity.failedPointDb.getDb(),
					activity.app.getUser_2().getId()));
		} else {
			activity.selectedIds.clear();
		}
		activity.adapter.notifyDataSetChanged();
	}
}
