package cc.ralnenex.mobile;

import android.view.View;

class TipIconClickListener implements View.OnClickListener {
	final RoundAddLocation activity;

	TipIconClickListener(RoundAddLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tipView.setVisibility(View.GONE);
		activity.tipIconView.setVisibility(View.GONE);
	}
}
