package cc.ralnenex.mobile;

import android.view.View;
import android.widget.AdapterView;

class CoverItemClickListener implements AdapterView.OnItemClickListener {
	final PortalCoverActivity activity;

	CoverItemClickListener(PortalCoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Bundled covers are numbered -1, -2, ... in list order.
		activity.changeCover(-(position + 1));
	}
}
