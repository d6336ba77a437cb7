package cc.ralnenex.mobile;

import android.view.View;

class BackClickListener5 implements View.OnClickListener {
	final RoundAddLocation activity;

	BackClickListener5(RoundAddLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
