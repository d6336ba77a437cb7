package cc.ralnenex.mobile;

import android.view.View;

class InputBackClickListener implements View.OnClickListener {
	final InputActivity activity;

	InputBackClickListener(InputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
