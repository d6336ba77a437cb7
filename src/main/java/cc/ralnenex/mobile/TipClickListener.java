package cc.ralnenex.mobile;

import android.view.View;

class TipClickListener implements View.OnClickListener {
	final RoundAddLocation activity;

	TipClickListener(RoundAddLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The hint is closed once read.
		activity.tipView.setVisibility(View.GONE);
		activity.tipIconView.setVisibility(View.GONE);
	}
}
