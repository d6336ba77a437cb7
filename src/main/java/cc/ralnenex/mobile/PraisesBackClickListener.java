package cc.ralnenex.mobile;

import android.view.View;

class PraisesBackClickListener implements View.OnClickListener {
	final PraisesListActivity activity;

	PraisesBackClickListener(PraisesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
