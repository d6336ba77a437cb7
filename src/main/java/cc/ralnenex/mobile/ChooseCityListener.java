package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class ChooseCityListener implements View.OnClickListener {
	final GroupApplyActivity activity;

	ChooseCityListener(GroupApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, EventChooseCityActivity.class), activity.cityRequestCode);
	}
}
