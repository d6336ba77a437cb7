package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class ChooseLocConfirmListener implements View.OnClickListener {
	final RouteBookChooseLocActivity activity;

	ChooseLocConfirmListener(RouteBookChooseLocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The item being chosen goes back to the caller.
		Intent data = new Intent();
		data.putExtra("item", activity.selectedItem);
		activity.setResult(RouteBookChooseLocActivity.RESULT_OK, data);
		activity.finish();
	}
}
