package cc.ralnenex.mobile;

import android.view.View;

class LeftButtonClickListener2 implements View.OnClickListener {
	final OffLineDataActivity activity;

	LeftButtonClickListener2(OffLineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
